package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.HostFilter;

import java.util.List;

/**
 * Action for initiating opening a host in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToHostAction extends LinkToTraceAction {

	/**
	 * Hosts are reached through the monitors that hold them, so monitors are the candidate list
	 * below.
	 */
	private static final String MONITOR_FILTER = "org.eclipse.hyades.trace.ui.navigatorFilterSet.monitors";

	public LinkToHostAction() {
		super();
		// HostFilter is built after super() returns and is handed the inherited timeSelection.
		timeFilter = new HostFilter(timeSelection);
	}

	protected void openTraceInteraction() {
		new OpenHostInteractions().run();
	}

	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getMonitors();
	}
}
