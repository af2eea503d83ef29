/*
 * Carries a component-collaboration change as an event whose source is an ActiveWorkspaceManager
 * and whose type name is "componentCollaboration". It records which workspace, which component and
 * which connection that component now collaborates with.
 */
package com.ibm.team.filesystem.rcp.core.internal.changes;

import com.ibm.team.repository.client.util.Event;
import com.ibm.team.scm.client.IConnection;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IContextHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;

public class ComponentCollaborationEvent extends Event implements IComponentCollaborationEvent {
	private static final long serialVersionUID= 1L;
	
	IWorkspaceHandle workspace;
	IComponentHandle component;
	IConnection collaboration;
	
	ComponentCollaborationEvent(ActiveWorkspaceManager eventSource, IWorkspaceHandle workspace, IComponentHandle component, IConnection collaboration) {
		super(eventSource, "componentCollaboration");
		this.workspace= workspace;
		this.component= component;
		this.collaboration= collaboration;
	}
	
	public IWorkspaceHandle getWorkspace() {
		return workspace;
	}
	
	public IComponentHandle getComponent() {
		return component;
	}
	
	/**
	 * Exposes only the connection's context handle, read on each call, so the stored connection
	 * must be non-null by the time this is called.
	 */
	public IContextHandle getCollaboration() {
		return collaboration.getContextHandle();
	}
}
