/*
 * A single shared tree content provider that forwards every tree query to the content provider of
 * the profiling explorer's viewer, which it looks up through LinkerUtils. It also flattens the
 * profiling model one level at a time: monitors, then nodes, then process proxies, then agent
 * proxies. Each of these helpers calls the one above it and joins the child lists. dispose and
 * inputChanged do nothing, so the shared instance keeps no per-viewer state.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PDContentProvider implements ITreeContentProvider
{
    /**
     * The instance is created on the first getDefault call and reused after that.
     */
    private static PDContentProvider staticContentProvider = null;
    
    private PDContentProvider()
    {
    }
    
    public static PDContentProvider getDefault()
    {
        if (staticContentProvider == null)
        {
            staticContentProvider = new PDContentProvider();
        }
        return staticContentProvider;
    }
    
    public ArrayList getMonitors()
    {
        List monitors = org.eclipse.hyades.trace.internal.ui.PDContentProvider.getMonitors();
        if (monitors instanceof ArrayList) 
        {
            // An ArrayList is returned as the same object, so changes made by the caller reach the
            // source list; any other list type is copied.
            return (ArrayList)monitors;
        }
        else
        {
            return new ArrayList(monitors); 
        }
    }
    
    public List getNodes()
    {
        ArrayList nodes = new ArrayList();        
        // Each call rebuilds the list from the current monitors in monitor order; for example, two
        // monitors with 2 and 3 nodes give a new list of 5 nodes.
        for (Iterator monitors = getMonitors().iterator(); monitors.hasNext();)
        {
            TRCMonitor monitor = (TRCMonitor)monitors.next();
            nodes.addAll(monitor.getNodes());
        }
        return nodes;
    }
    
    public List getProcessProxies()
    {
        ArrayList processes = new ArrayList();
        // The whole chain from monitors down is walked again on every call, so the result reflects
        // the model at the moment of the call.
        for (Iterator nodes = getNodes().iterator(); nodes.hasNext();)
        {
            TRCNode node = (TRCNode)nodes.next();
            processes.addAll(node.getProcessProxies());
        }
        return processes;
    }
    
    public List getAgentProxies()
    {
        ArrayList agents = new ArrayList();
        for (Iterator processProxies = getProcessProxies().iterator(); processProxies.hasNext();)
        {
            TRCProcessProxy proxy  = (TRCProcessProxy)processProxies.next();
            // Agents are appended process by process, so agents of the same process stay next to
            // each other.
            agents.addAll(proxy.getAgentProxies());
        }
        return agents;
    }    
    
    private ITreeContentProvider getTreeContentProvider()
    {
        // The explorer's provider is looked up on every call and never cached, so the explorer
        // must be reachable through LinkerUtils whenever the tree is queried.
        return (ITreeContentProvider)LinkerUtils.getPDExplorer().getViewer().getContentProvider();
    }
    
    /*
     * @see ITreeContentProvider#getChildren(Object)
     */
    public Object[] getChildren(Object parentElement)
    {
        // Delegating means this tree shows the same children as the explorer's own tree.
        return getTreeContentProvider().getChildren(parentElement);
    }
    
    /*
     * @see ITreeContentProvider#getParent(Object)
     */
    public Object getParent(Object element)
    {
        return getTreeContentProvider().getParent(element);
    }
    
    /*
     * @see ITreeContentProvider#hasChildren(Object)
     */
    public boolean hasChildren(Object element)
    {
        return getTreeContentProvider().hasChildren(element);
    }
    
    /*
     * @see IStructuredContentProvider#getElements(Object)
     */
    public Object[] getElements(Object inputElement)
    {
        return getTreeContentProvider().getElements(inputElement);
    }
    
    /*
     * @see IContentProvider#dispose()
     */
    public void dispose()
    {
    }
    
    /*
     * @see IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
}
