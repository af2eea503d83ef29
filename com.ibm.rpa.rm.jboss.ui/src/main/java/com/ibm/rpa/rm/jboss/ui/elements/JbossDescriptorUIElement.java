/*
 * Folder node of the JBoss counter tree. On a deferred fetch it asks the JbossClient cached on the
 * JbossRootUIElement for either child groups, which become more folders, or counters, which become
 * JbossCounterDescriptorUIElement leaves. getDescriptors turns the checked children into nested
 * maps keyed by name. A fetch error is logged, shown to the user, and clears the root's cached
 * client.
 */
package com.ibm.rpa.rm.jboss.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.jboss.runtime.impl.CounterGroup;
import com.ibm.rpa.rm.jboss.runtime.impl.JbossClient;
import com.ibm.rpa.rm.jboss.runtime.impl.NoJbossJarFileException;
import com.ibm.rpa.rm.jboss.ui.Activator;
import com.ibm.rpa.rm.jboss.ui.JbossMessages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IElementCollector;

public class JbossDescriptorUIElement extends AbstractTreeUIElement {

    private CounterDescription _counterDescription;

    /** Default polling interval */
    private static final int DEFAULT_POLLING_INTERVAL = 2500;

    /** Default timeout */
    private static final int DEFAULT_TIMEOUT = 20000;
    
    public JbossDescriptorUIElement(
        AbstractTreeUIElement parent,
        CounterDescription counterDescription)
    {
        _parent = parent;
        _counterDescription = counterDescription;
    }
    
    public String getDescription() {
		return RPAUIMessages.statisticalTreeCounter;
	}

	/**
	 * _counterDescription must be a CounterGroup, or the cast below throws ClassCastException;
	 * IOException and InterruptedException from the client reach the caller, unlike the two caught
	 * errors.
	 */
	public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
      
        List childList = new ArrayList();
        JbossClient querier = getJbossQuerier();
        // A pattern object name marks a group that contains further groups; any other name is
        // treated as a group of counters.
        try
        {
        	//If folder possess subfolder
        	if(((CounterGroup)_counterDescription).getObjectName().isPattern())
        	{
        		CounterDescription[] childGroups = querier.getChildCounterGroups(_counterDescription);
        		for (int i = 0; i < childGroups.length; i++) 
        		{
        			JbossDescriptorUIElement descriptor = new JbossDescriptorUIElement(this, childGroups[i]);
        			childList.add(descriptor);            
        		}  
        	}
        
        	//Else the folder possess counters
        	else
        	{
        		CounterDescription[] childCounters = querier.getChildCounters(_counterDescription);
        		for (int i = 0; i < childCounters.length; i++) 
        		{
        			CounterDescription counterDescription = childCounters[i];
        			JbossCounterDescriptorUIElement counter = new JbossCounterDescriptorUIElement(this,counterDescription);
        			childList.add(counter);            
        		}  
        	}
        }
        catch (NamingException e)
        {
            // Naming and missing-jar errors are reported, not rethrown; _children stays unset, so
            // the folder keeps its wildcard.
            String errorMessage = JbossMessages.rmJbossGeneralError;
            handleError(e, errorMessage);
            return;
        }
        catch (NoJbossJarFileException e)
        {
        	String errorMessage = JbossMessages.rmJbossGeneralError;
            handleError(e, errorMessage);
            return;
        }

        // Assigned only after a successful fetch, and from then on getDescriptors lists the
        // checked children instead of the "*" wildcard; a folder fetched with no children yields
        // an empty map.
        _children = (AbstractTreeUIElement[])childList.toArray(new AbstractTreeUIElement[0]);
        collector.add(_children, monitor);
    }

  /**
   * Maps each checked child's name to that child's own descriptors, recursively. Example: counter
   * A checked, folder B checked but never expanded, and counter C unchecked give {A: null, B:
   * {"*": null}}. If two children share a name, only the last one is kept.
   */
  public Map getDescriptors(CheckboxTreeViewer viewer)
  {
      if (_children != null)
      {
          Map map = new HashMap();
          for (int i = 0; i < _children.length; i++)
          {
              if (viewer.getChecked(_children[i]))
              {
                  map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
              }
          }
          return map;
      }

      // When no children have been fetched yet, the folder is sent as "*" with a null value, which
      // stands for everything under it.
      Map map = new HashMap();
      map.put("*", null); //$NON-NLS-1$
      return map;
  }
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER"); //$NON-NLS-1$
	}

	public String getName() {
		return _counterDescription.getName();
	}
	
	public String getLabel(Object object) {
		return getName();
	}
    
    /**
     * Get a cached reference to an Jboss querier.
     */
    public JbossClient getJbossQuerier() {
        // Assumes the tree's root is a JbossRootUIElement; any other root fails this cast.
        JbossRootUIElement root = (JbossRootUIElement) getRootElement();
        return root.getJbossQuerier();
    }

    private void handleError(Throwable e, final String errorMessage)
    {
		RPAUIPlugin.log(e.getMessage(), e, (short) 30);
		displayErrorDialog(e,errorMessage);
		// drop the cached client
		JbossRootUIElement root = (JbossRootUIElement) getRootElement();
		root.setJbossQuerier(null);
    }
    
    protected void displayErrorDialog(final Throwable e, final String errorMessage)
    {
        if (PlatformUI.isWorkbenchRunning())
        {
            // syncExec runs the dialog on the UI thread, as SWT requires for widgets, and waits
            // for it to return, so the fetching thread pauses while the dialog is open.
            Display.getDefault().syncExec(new Runnable()
            {
                public void run()
                {
                    ExceptionDialog.openException(
                        Activator.getActiveWorkbenchShell(),
                        RPAUIMessages.commonErrorDialogTitle,
                        errorMessage,
                        e);
                }
            });
        } else
        {
            // Without a running workbench there is no shell for a dialog, so the error is only
            // logged, with a generic message rather than errorMessage.
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
        }
    }
}
