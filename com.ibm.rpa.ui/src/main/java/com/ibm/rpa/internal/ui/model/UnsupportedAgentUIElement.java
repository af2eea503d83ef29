/*
 * Shows an agent of an unsupported kind as a grayed, non-checkable node whose label wraps the
 * normal agent label in an unsupported message.
 */
package com.ibm.rpa.internal.ui.model;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.INonCheckable;
import com.ibm.rpa.itm.api.IITMAgentInfo;

import org.eclipse.jface.resource.ImageDescriptor;

public class UnsupportedAgentUIElement extends AgentUIElement implements INonCheckable{

	public UnsupportedAgentUIElement(AbstractUIElement parent, IITMAgentInfo agent) {
		super(parent, agent);
	}

	/**
	 * @see com.ibm.rpa.internal.ui.model.AbstractUIElement#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_DISABLED"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getLabel(java.lang.Object)
	 */
	public String getLabel(Object o) {

		return RPAUIMessages.getFormattedString("statistical.tree.agent.unsupported.label", super.getLabel(o)); //$NON-NLS-1$
	}	

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapterExtension#isContainer()
	 */
	public boolean isContainer() {
		// Returns true when any agent in the server's full list names this agent as its managing
		// system. This relies on the server's fetch having already filled getAllAgents.
		ManagementServerUIElement ms = getManagementServer();
		IITMAgentInfo[] agents = ms.getAllAgents();
		for (int i = 0; i < agents.length; i++) {
			if( agents[i].getManagingSystem().equals(_agent.getName())) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * @return always true, unsupported agents are shown grayed
	 */
	protected boolean isGrayed() {
		// The node always reports itself as grayed, whatever its check state.
		return true;
	}	

}
