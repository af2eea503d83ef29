/*
 * Adapts the generic descriptor tree to browse SNMP counters. setParameters and
 * setSnmpV3Parameters record the connection settings, dispose the previous root element, build a
 * new SnmpRootUIElement and reset the viewer input. refresh re-creates the root from the host and
 * credentials supplied by the authentication listener. It keeps the current checked descriptors
 * only when the host name is unchanged, then schedules a UI job that applies either those
 * descriptors or the defaults. setDefaultDescriptors expands the tree along a nested name map
 * while the control is disabled. The authentication listener passed to the constructor must also
 * implement ISnmpAuthenticationInfoChangeListener, because both set methods cast it.
 */
package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.util.DefaultCounterUtil;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.ISnmpAuthenticationInfoChangeListener;
import com.ibm.rpa.rm.snmp.ui.ISnmpWarningInfoChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * This class represents the UI element used to display the different counters available
 * when selecting the SNMP resource manager.  This element will allow the user to select
 * the counters that they want to use.
 */
public class SnmpDescriptorTreeSelectionUI extends DescriptorTreeSelectionUI
{
  /**
   * Port, MIB path and the SNMP v3 security flags are kept so refresh can rebuild the root with
   * the same settings. Host name, user name and password are not stored; refresh reads them from
   * the listener each time.
   */
  private int _portNumber;
  private String _mibPath;
  private boolean _isSnmpV3;
  private boolean _isNoAuthNoPriv;
  private boolean _isAuthNoPriv;
  private boolean _isMD5;
  private boolean _isAES;

  private ISnmpWarningInfoChangeListener _warningListener;

  public SnmpDescriptorTreeSelectionUI(IAuthenticationInfoChangeListener authenticationListener, ISnmpWarningInfoChangeListener warningListener)
  {
    super(false, authenticationListener, false);
    _warningListener = warningListener;
  }
  
  /**
   * Creates a control to be presented in the wizard UI.
   * @param parent The parent component.
   */
  public Control createControl(Composite parent)
  {
    // We want to hide the selected counters composite since it is not necessary
	  Composite result = (Composite) super.createControl(parent);
    // Called only after super.createControl, so the composite it hides already exists.
    setShowSelectedCounters(false);
    return result;
  }
  
  /**
   * This method is used to set the parameters used to connect to the snmp
   * resource manager
   */
  public void setParameters(String hostName, int portNumber, String mibPath, String communityString)
  {    
    this._portNumber = portNumber;
    this._mibPath = mibPath;
    this._isSnmpV3 = false;
    // The old root is disposed before it is replaced, so each call leaves exactly one live root.
    if (this._rootElement != null)
    {
      this._rootElement.dispose();
    }
    // Non-v3 path: the community string is passed instead of user credentials. The listener cast
    // throws ClassCastException if the listener is not the SNMP variant.
    this._rootElement = new SnmpRootUIElement(hostName, portNumber, mibPath, communityString,(ISnmpAuthenticationInfoChangeListener) this._authenticationListener, this._warningListener);
    // Setting the input again makes the viewer drop the old tree and ask the new root for its
    // children.
    this._viewer.setInput(this);
  }

  public void setSnmpV3Parameters(String hostName, int portNumber, String mibPath, boolean isNoAuthNoPriv, boolean isAuthNoPriv, boolean isMD5, boolean isAES, String userName, String password)
  {    
    this._portNumber = portNumber;
    this._mibPath = mibPath;
    this._isSnmpV3 = true;
    this._isNoAuthNoPriv = isNoAuthNoPriv;
    this._isAuthNoPriv = isAuthNoPriv;
    this._isMD5 = isMD5;
    this._isAES = isAES;
    if (this._rootElement != null)
    {
      this._rootElement.dispose();
    }
    this._rootElement = new SnmpRootUIElement(hostName, portNumber, mibPath, isNoAuthNoPriv, isAuthNoPriv, isMD5, isAES, userName, password,(ISnmpAuthenticationInfoChangeListener) this._authenticationListener, this._warningListener);
    this._viewer.setInput(this);
  }

  public boolean isSnmpV3()
  {
    return _isSnmpV3;
  }
  
  public void refresh()
  {
    // No root exists until one of the set methods has run, so there is nothing to rebuild yet.
    if (!(this._rootElement instanceof SnmpRootUIElement))
    {
      // return because there is nothing to refresh at this point
      return;
    }
    
    String hostName = _authenticationListener.getHostName();
    String userName = _authenticationListener.getUserName();
    String password = _authenticationListener.getPassword();
    final Map descriptors;
    // Checked counters are captured here, before the set methods below dispose the root they
    // belong to. A changed host yields null, which later selects the default counters.
    if (((SnmpRootUIElement)_rootElement).getHostName().equals(hostName)) {
        descriptors = this._rootElement.getDescriptors(this._viewer.getTreeViewer());
    } else {
        descriptors = null;
    }

    
    if (!this._isSnmpV3) 
    {
      // For non-v3 connections the listener's password is used as the community string.
      setParameters(hostName, this._portNumber, this._mibPath, password);
    }
    else 
    {
      setSnmpV3Parameters(hostName, this._portNumber, this._mibPath, this._isNoAuthNoPriv, this._isAuthNoPriv, this._isMD5, this._isAES, userName, password);
    }
    
    final IRunnableWithProgress runnable = 
      new IRunnableWithProgress() {
	    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	    {
	      monitor.beginTask(RPAUIMessages.wizardImportStatisticalPage3Progress, 1);
        // Defaults are applied when the host changed or a restore was requested. The inherited
        // restore flag is cleared here so it applies only once.
        if (descriptors == null || _restoreDefaultsFlag) {
          _restoreDefaultsFlag = false;
          setDescriptors(DefaultCounterUtil.getDefaultCountersMap());
        } else {
          setDescriptors(descriptors);
        }
	      monitor.worked(1);
	      monitor.done();
	    }
	  };
      
    // The workbench job runs on the UI thread. It hands the runnable to the runnable context with
    // fork=true and cancelable=false. Any failure is shown in an ExceptionDialog, and the job
    // still returns OK.
    Job refreshJob = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
      public IStatus runInUIThread(IProgressMonitor monitor) {
        try
        {
          _runnableContext.run(true, false, runnable);
        }
        catch(final Exception e)
        {
          Display.getDefault().syncExec(new Runnable() {
            public void run() 
            {
              ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.jobRefreshError1, e);
            }           
          });
      
        }
        return Status.OK_STATUS;
      }
    };
    // Marking the job as a system job keeps it out of the standard progress views.
    refreshJob.setSystem(true);
    refreshJob.schedule();
  }

  /**
   * The control is disabled for the whole expansion. The finally block re-enables it even if
   * expanding or loading children throws. Widget calls go through syncExec so they run on the UI
   * thread.
   */
  public void setDefaultDescriptors(final Map map) {
    Display.getDefault().syncExec(new Runnable() {
      public void run() {
        setEnabled(false);
      }
    });
    try {
      setExpandedBlocking(_rootElement);
      setElementsBlocking(map, _rootElement.getChildren(null));
      Display.getDefault().syncExec(new Runnable() {
        public void run() {
          uiChanged();
        }
      });
    } finally {
      Display.getDefault().syncExec(new Runnable() {
        public void run() {
          setEnabled(true);
        }
      });
    }
  }

  /**
   * The map is nested by element name: a value is either a child map, or a map containing "*"
   * meaning the whole node is selected. The method returns true if any element matched and was not
   * recursed into, or its recursion returned true. For example, map {"system": {"*": null}} with
   * elements [system, interfaces] matches "system", skips recursion because of "*", and returns
   * true. A null map or null elements returns false.
   */
  private boolean setElementsBlocking(Map map, Object[] elements) {
    if ((map == null) || (elements == null)) {
      return false;
    }
    boolean globalCallResult = false;
    Map originalMap = map;
    for (int i = 0; i < elements.length; i++) {
      // Reset on every pass because the loop body replaces map with the matched element's nested
      // map.
      map = originalMap;
      String name = ((AbstractTreeUIElement) elements[i]).getName();
      if (map.containsKey(name)) {
        AbstractTreeUIElement element = (AbstractTreeUIElement)elements[i];
        map = (Map) map.get(name);
        boolean currentCallResult = true;
        // Only containers with a concrete child map are expanded. "*" means the whole subtree is
        // chosen, so expanding it is not needed.
        if (element.isContainer() && (map != null) && !map.containsKey("*")) {
          setExpandedBlocking(element);
          currentCallResult = setElementsBlocking(map, element.getChildren(null));
        }
        globalCallResult |= currentCallResult;
      }
    }
    return globalCallResult;
  }

}
