/*
 * Shows a monitoring agent reported as offline as a grayed, non-checkable tree node with an
 * offline image and a description wrapped in the offline label.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.INonCheckable;
import com.ibm.rpa.itm.api.IITMAgentInfo;

import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.jface.resource.ImageDescriptor;

public class ITMOfflineAgentUIElement extends ITMAgentUIElement implements
		INonCheckable {
	public ITMOfflineAgentUIElement(AbstractTreeUIElement parent,
			IITMAgentInfo agent, TRCAgent trcAgent) {
		super(parent, agent, trcAgent);
		setGrayed(true);
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages
				.getImageDescriptor("IMG_OBJ_AGENT_OFFLINE"); //$NON-NLS-1$
	}

	public String getDescription() {
		return OsgiStringUtil.getFormattedString(
				RPAUIMessages.statisticalTreeAgentOfflineLabel,
				super.getDescription()).trim();
	}

	public String getLabel(Object o) {
		return super.getLabel(o);
	}

	/**
	 * Counts as a container when any agent known to the management server names this agent as its
	 * managing system; it scans getAllAgents from the start on each call.
	 */
	public boolean isContainer() {
		ITMManagementServerUIElement ms = getManagementServer();
		IITMAgentInfo[] agents = ms.getAllAgents();
		for (int i = 0; i < agents.length; i++) {
			if (agents[i].getManagingSystem().equals(_agent.getName())) {
				return true;
			}
		}
		return false;
	}

}
