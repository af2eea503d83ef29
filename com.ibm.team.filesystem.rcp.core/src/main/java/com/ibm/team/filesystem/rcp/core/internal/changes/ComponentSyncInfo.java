/*
 * Pairs a component with the local connection it lives in and the remote collaboration it is
 * compared against during synchronization. When no remote is given, the local connection is
 * wrapped as its own remote, so getRemote never returns null. isPrivateCollaboration reports
 * whether that remote describes the local side.
 */
package com.ibm.team.filesystem.rcp.core.internal.changes;

import com.ibm.team.filesystem.client.internal.utils.ConnectionFacade;
import com.ibm.team.scm.client.IConnection;
import com.ibm.team.scm.client.IWorkspaceConnection;
import com.ibm.team.scm.common.IComponent;

import org.eclipse.core.runtime.Assert;
import org.eclipse.osgi.util.NLS;

public class ComponentSyncInfo {

	IComponent component;
	IConnection local;
	ConnectionFacade remote;
	
	public ComponentSyncInfo(IComponent component, IConnection local, ConnectionFacade remote) {
		Assert.isNotNull(component);
		Assert.isNotNull(local);
		
		this.component= component;
		this.local= local;
		if (remote == null) {
			this.remote= new ConnectionFacade(local);
		} else {
			this.remote= remote;
		}
	}
	
	public IComponent getComponent() {
		return component;
	}
	
	public IConnection getLocal() {
		return local;
	}
	
	public ConnectionFacade getRemote() {
		return remote;
	}
	
	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (! (object instanceof ComponentSyncInfo)) {
			return false;
		}
		ComponentSyncInfo other= (ComponentSyncInfo) object;
		// Components match by item id, local connections only by identity, and remotes by equals.
		// For example, two infos over the same component but distinct local connection objects are
		// unequal.
		if (other.component.sameItemId(component) && other.local == local && other.remote.equals(remote)) {
			return true;			
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		int hash= component.hashCode();
		if (local != null) {
			hash^= local.hashCode();
		}
		if (remote != null) {
			hash^= remote.hashCode();
		}
		return hash;
	}

	/**
	 * Throws an IllegalStateException if the local connection is not a workspace.
	 * @return the workspace connection on the local side of this synchronization descriptor
	 */
	public IWorkspaceConnection getLocalWorkspaceConnection() {
		// Use this rather than casting getLocal; a non-workspace local connection raises the
		// exception naming both the connection and the component.
		if (! (local instanceof IWorkspaceConnection)) {
			throw new IllegalStateException(NLS.bind("Connection {0} for synchronization of component {1} is not a workspace", local.getName(), component.getName()));
		}
		return (IWorkspaceConnection) local;
	}
	
	/**
	 * @return true if the remote collaboration describes the local connection
	 */
	public boolean isPrivateCollaboration() {
		return getRemote().describesConnection(getLocal());
	}

}
