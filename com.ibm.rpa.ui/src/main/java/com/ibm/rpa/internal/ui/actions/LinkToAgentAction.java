package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.AgentFilter;

import java.util.List;

/**
 * Action for initiating opening an agent in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToAgentAction extends LinkToTraceAction {

	/**
	 * Agent links draw their candidates from process proxies, so this action shares that list with
	 * LinkToProcessAction.
	 */
	private static final String HOST_FILTER = "org.eclipse.hyades.trace.ui.navigatorFilterSet.hosts";

	public LinkToAgentAction() {
		super();
		// The filter is built after super() returns and is handed the inherited timeSelection.
		timeFilter = new AgentFilter(timeSelection);
	}

	protected void openTraceInteraction() {
		new OpenAgentInteractions().run();
	}

	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getProcessProxies();
	}
}
