/*
 * Represents a counter group node in the statistical counter tree, wrapping a CounterDescription
 * that the fetch code casts to CounterGroup. Children are fetched lazily through the
 * SapnetweaverClient held by the root SapnetweaverRootUIElement. A non-leaf group yields nested
 * elements of this class, and a leaf group yields SapnetweaverCounterDescriptorUIElement counters.
 * getDescriptors later turns the checked children into a nested name map. A failure during fetch
 * is logged, reported, and clears the root's client, and the node keeps whatever children were
 * built before the failure.
 */
package com.ibm.rpa.rm.netweaver.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.netweaver.runtime.impl.CounterGroup;
import com.ibm.rpa.rm.netweaver.runtime.impl.NoNetweaverJarFileException;
import com.ibm.rpa.rm.netweaver.runtime.impl.SapnetweaverClient;
import com.ibm.rpa.rm.netweaver.ui.Activator;
import com.ibm.rpa.rm.netweaver.ui.SapnetweaverMessages;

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

public class SapnetweaverDescriptorUIElement extends AbstractTreeUIElement {

    /**
     * Expected to be a CounterGroup; any other type makes the cast in performFetchDeferredChildren
     * fail, which is then reported through handleError like other fetch errors.
     */
    private CounterDescription _counterDescription;

    public SapnetweaverDescriptorUIElement(AbstractTreeUIElement parent, CounterDescription counterDescription) {
        _parent = parent;
        _counterDescription = counterDescription;
    }

    public String getDescription() {
        // A fixed message shared by every group node, not text from the wrapped description.
        return RPAUIMessages.statisticalTreeCounter;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#getDescriptors(org.eclipse.jface.viewers.CheckboxTreeViewer)
     */
    @Override
    public Map getDescriptors(CheckboxTreeViewer viewer) {
        
        // Only fetched children are walked. Example: checked group G and unchecked counter C give
        // {G-name: G's own map}, and a checked counter maps to null because its getDescriptors
        // returns null. Before any fetch, _children is null and the result is the single entry "*"
        // with a null value.
        if (_children != null) {
            Map map = new HashMap();
            for (int i = 0; i < _children.length; i++) {
                if (viewer.getChecked(_children[i])) {
                    map.put(_children[i].getName(), _children[i].getDescriptors(viewer));
                }
            }

            return map;
        }

        Map map = new HashMap();
        map.put("*", null);
        return map;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_COUNTER_FOLDER");
    }

    public String getLabel(Object o) {
        // drop everything up to and including name="/ as well as the last character
        String name = getName();
        // Example: for a name ending in name="/Server/Memory" the search succeeds, and the
        // substring starts 7 characters later, past name="/, dropping the final quote to give
        // Server/Memory. Without a match, the full name is returned.
        int indexOf = name.indexOf("name=\"/");
        if (indexOf >= 0) {
            name = name.substring(indexOf + 7, name.length() - 1);
        }
        return name;
    }

    @Override
    public String getName() {
        return _counterDescription.getName();
    }

    /* (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement#performFetchDeferredChildren(java.lang.Object, org.eclipse.ui.progress.IElementCollector, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void performFetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) throws IOException, InterruptedException {
        
        List childList = new ArrayList();

        try {
            SapnetweaverClient client = getSapnetweaverQuerier();

            // isLeaf picks the client call: groups that are not leaves expand into further group
            // nodes, and leaf groups expand into counters.
            if (!((CounterGroup)_counterDescription).getCounterNode().isLeaf()) {
                CounterDescription[] childGroups = client.getChildCounterGroups(_counterDescription);
                for (int i = 0; i < childGroups.length; i++) {
                    SapnetweaverDescriptorUIElement descriptor = new SapnetweaverDescriptorUIElement(this, childGroups[i]);
                    childList.add(descriptor);
                }
            } else {
                CounterDescription[] childCounters = client.getChildCounters(_counterDescription);
                for (int i = 0; i < childCounters.length; i++) {
                    CounterDescription counterDescription = childCounters[i];
                    SapnetweaverCounterDescriptorUIElement counter = new SapnetweaverCounterDescriptorUIElement(this, counterDescription);
                    childList.add(counter);
                }
            }

        } catch (NamingException e) {
            String errorMessage = SapnetweaverMessages.rmSapnetweaverGeneralError;
            handleError(e, errorMessage);
        } catch (NoNetweaverJarFileException e) {
            String errorMessage = SapnetweaverMessages.rmSapnetweaverGeneralError;
            handleError(e, errorMessage);
        } catch (AuthenticationException e) {
            String errorMessage = SapnetweaverMessages.rmSapnetweaverGeneralError;
            handleError(e, errorMessage);
        } catch (AuthenticationRequiredException e) {
            String errorMessage = SapnetweaverMessages.rmSapnetweaverGeneralError;
            handleError(e, errorMessage);
        } catch (Throwable e) {
            String errorMessage = SapnetweaverMessages.rmSapnetweaverGeneralError;
            handleError(e, errorMessage);
        }

        // This runs after failures too, so _children becomes a non-null array, possibly empty or
        // partial. After a failed fetch, getDescriptors therefore returns an empty or partial map
        // instead of the "*" entry.
        _children = (AbstractTreeUIElement[]) childList.toArray(new AbstractTreeUIElement[0]);
        collector.add(_children, monitor);
    }

    public SapnetweaverClient getSapnetweaverQuerier() throws AuthenticationException, NoNetweaverJarFileException, AuthenticationRequiredException {

        // Assumes the tree is rooted at a SapnetweaverRootUIElement; any other root throws
        // ClassCastException here.
        SapnetweaverRootUIElement root = (SapnetweaverRootUIElement) getRootElement();
        return root.getSapnetweaverQuerier();
    }

    private void handleError(Throwable e, String errorMessage) {

        // log the exception
        RPAUIPlugin.log(e.getMessage(), e, (short) 30);

        displayErrorDialog(e, errorMessage);
        
        // reset the querier so a new one is created next time
        // and the current connection is dropped
        SapnetweaverRootUIElement root = (SapnetweaverRootUIElement) getRootElement();
        // Because it runs for every caught failure, one failed fetch drops the client held by the
        // root that all descendant nodes query.
        root.setSapnetweaverQuerier(null);
    }

    protected void displayErrorDialog(final Throwable e, final String errorMessage) {

        // With no running workbench there is nowhere to show a dialog, so the error is only
        // logged. Otherwise syncExec blocks the calling fetch thread until the runnable has run on
        // the UI thread.
        if (PlatformUI.isWorkbenchRunning()) {
            // must be displayed in UI thread
            Display.getDefault().syncExec(new Runnable() {

                @Override
                public void run() {
                    ExceptionDialog.openException(Activator.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, errorMessage, e);
                }
            });

        } else {
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError36, e, (short) 50);
        }
    }
}
