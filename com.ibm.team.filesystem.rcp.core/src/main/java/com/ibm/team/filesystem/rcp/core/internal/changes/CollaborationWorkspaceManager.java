package com.ibm.team.filesystem.rcp.core.internal.changes;

import com.ibm.team.filesystem.client.internal.IRepositoryResolver;
import com.ibm.team.filesystem.client.internal.utils.ConnectionFacade;
import com.ibm.team.filesystem.client.internal.utils.FlowTableUtil;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.scm.client.IBaselineConnection;
import com.ibm.team.scm.client.IConnection;
import com.ibm.team.scm.client.IWorkspaceConnection;
import com.ibm.team.scm.client.internal.ConnectionDescriptor;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A manager of connections for an active workspace.
 */
class CollaborationWorkspaceManager {	

	/**
	 * Map<UUID, WorkspaceCollaboration>, mapping workspace id to its current 
	 * collaboration.
	 */
	private final Map<UUID, WorkspaceCollaboration> workspaceCollaborations = 
		new HashMap<UUID, WorkspaceCollaboration>();
	
	/**
	 * Return the context in which the workspace is being revised with respect to other components.  This will typically
	 * be the context that was last set as the workspace's flow target.
	 * @param activeWorkspace
	 * @param monitor
	 * @return the workspace revision context
	 * @throws TeamRepositoryException 
	 */
	public ConnectionFacade getWorkspaceCollaborationContext(IWorkspaceHandle activeWorkspace, IProgressMonitor monitor) throws TeamRepositoryException {
        // Two ticks are allocated but only the lookup, which may load the collaboration, reports
        // progress here.
        SubMonitor progress= SubMonitor.convert(monitor, 2);
        WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
        return c.getCollaboration();
	}
	
	/**
	 * Returns the cached collaboration for the workspace, keyed by item id, loading it on first
	 * use. The load runs while holding the map lock, so concurrent first calls for any workspace
	 * wait, and each workspace is loaded once. If load throws, nothing is cached and the next call
	 * tries again. This class never removes entries.
	 */
	private WorkspaceCollaboration internalGetCollaboration(IWorkspaceHandle activeWorkspace, IProgressMonitor monitor) throws TeamRepositoryException {
		synchronized (workspaceCollaborations) {
			WorkspaceCollaboration c= (WorkspaceCollaboration)workspaceCollaborations.get(activeWorkspace.getItemId());
			if (c == null) {
				c= load(activeWorkspace, monitor);
				workspaceCollaborations.put(activeWorkspace.getItemId(), c);
			}
			return c;
		}
	}
	
	/**
	 * Builds the collaboration from the workspace's flow table. Components with no recorded
	 * collaboration get no entry.
	 */
	private WorkspaceCollaboration load(IWorkspaceHandle workspace, IProgressMonitor monitor) throws TeamRepositoryException {
        SubMonitor progress= SubMonitor.convert(monitor, 5);
        IWorkspaceConnection connection= getWorkspaceConnection(workspace, progress.newChild(1));
        ConnectionDescriptor desc= FlowTableUtil.getCurrentCollaborationDescriptor(connection);
        ConnectionFacade facade;
        // With no current collaboration descriptor, the workspace collaborates with its own
        // connection.
        if (desc == null) {
        	desc = new ConnectionDescriptor(connection.teamRepository().getId(), connection.teamRepository().getRepositoryURI(), connection.getContextHandle());
        	facade = new ConnectionFacade(connection);
        } else {
        	// The workspace-level facade resolves with EXISTING_SHARED, while component facades
        	// use DEFAULT.
        	facade = new ConnectionFacade(desc, IRepositoryResolver.EXISTING_SHARED);
        }
		WorkspaceCollaboration result= new WorkspaceCollaboration(facade);
		
		for (Iterator i= connection.getComponents().iterator(); i.hasNext();) {
			IComponentHandle component= (IComponentHandle) i.next();
			ConnectionDescriptor componentCollaborationDescriptor= FlowTableUtil.getCurrentCollaborationDescriptor(connection, component);
			// Components without a descriptor are left unset, so getCollaboration(component)
			// handles them.
			if (componentCollaborationDescriptor != null) {
				ConnectionFacade componentCollaboration= new ConnectionFacade(componentCollaborationDescriptor, IRepositoryResolver.DEFAULT);
				result.setComponentCollaboration(component, componentCollaboration);
			}
		}
		return result;
	}
	
	/**
	 * Assumes the connection returned for a workspace handle is a workspace connection. Any other
	 * kind throws ClassCastException.
	 */
	private IWorkspaceConnection getWorkspaceConnection(IWorkspaceHandle workspace, IProgressMonitor monitor) throws TeamRepositoryException {
		return (IWorkspaceConnection) ActiveWorkspaceManager.getConnection(workspace, monitor);
		
	}
	
	/**
	 * Return the context in which the component revisions in the workspace are being revised.  
	 * @param activeWorkspace
	 * @param component
	 * @param monitor
	 * @return the component revision context
	 * @throws TeamRepositoryException 
	 */
	public ConnectionFacade getComponentCollaboration(IWorkspaceHandle activeWorkspace, IComponentHandle component, IProgressMonitor monitor) throws TeamRepositoryException {
        SubMonitor progress= SubMonitor.convert(monitor, 2);

		WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
        return c.getCollaboration(component);
	}
	
	/**
	 * Set the context in which the workspace revisions are being revised with respect to other components.
	 * @param activeWorkspace
	 * @param collaboration
	 * @param monitor
	 * @return the connection returned when resetting the workspace collaboration
	 * @throws TeamRepositoryException 
	 */
    public IConnection setWorkspaceCollaboration(IWorkspaceHandle activeWorkspace, IConnection collaboration, IProgressMonitor monitor) throws TeamRepositoryException {
        // One tick goes to the lookup and one to the reset. The finally block completes the
        // monitor even when either step throws.
        SubMonitor progress= SubMonitor.convert(monitor, 2);
        try {
			WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
			
			return c.resetCollaboration(collaboration, progress.newChild(1));
        } finally {
			progress.done();
		}
	}

    /**
     * Same as the overload above, but the collaboration is a baseline connection.
     */
    public IConnection setWorkspaceCollaboration(IWorkspaceHandle activeWorkspace, IBaselineConnection collaboration, IProgressMonitor monitor) throws TeamRepositoryException {
        SubMonitor progress= SubMonitor.convert(monitor, 2);
        try {
			WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
			
	        return c.resetCollaboration(collaboration, progress.newChild(1));
        } finally {
			progress.done();
		}
	}

	/**
	 * Set the context in which the component revisions are being revised, using the given workspace collaboration as an underpinning.   
	 * @param activeWorkspace
	 * @param components
	 * @param collaboration
	 * @param monitor
	 * @throws TeamRepositoryException 
	 */
	public void setComponentCollaboration(IWorkspaceHandle activeWorkspace, Collection<? extends IComponentHandle> components, IWorkspaceConnection collaboration, IProgressMonitor monitor) throws TeamRepositoryException {
        // Only the lookup reports progress. The finally block marks the remaining work done.
        SubMonitor progress= SubMonitor.convert(monitor, 4);
        try {
			WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
			
			// An empty collection changes nothing, but the workspace collaboration is still loaded
			// and cached.
			for (IComponentHandle component : components) {
				c.setComponentCollaboration(component, collaboration);
			}
        } finally {
			progress.done();
		}
	}

	/**
	 * Set the context for a single component in which its revisions are being revised, using the given 
	 * baseline connection as an underpinning.   
	 * @param activeWorkspace
	 * @param component
	 * @param collaboration
	 * @param monitor
	 * @throws TeamRepositoryException 
	 */
	public void setComponentCollaboration(IWorkspaceHandle activeWorkspace, IComponentHandle component, IBaselineConnection collaboration, IProgressMonitor monitor) throws TeamRepositoryException {
        // The single tick goes entirely to the lookup.
        SubMonitor progress= SubMonitor.convert(monitor, 1);
        try {
			WorkspaceCollaboration c= internalGetCollaboration(activeWorkspace, progress.newChild(1));
			c.setComponentCollaboration(component, collaboration);
        } finally {
			progress.done();
		}
	}
}
