package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.ProcessFilter;

import java.util.List;

/**
 * Action for initiating opening a process in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToProcessAction extends LinkToTraceAction {

	private static final String HOST_FILTER = "org.eclipse.hyades.trace.ui.navigatorFilterSet.hosts";

	public LinkToProcessAction() {
		super();
		// ProcessFilter is built after super() returns and is handed the inherited timeSelection.
		timeFilter = new ProcessFilter(timeSelection);
	}

	protected void openTraceInteraction() {
        new OpenProcessInteractions().run();
	}
	
	/**
	 * Same candidate list as LinkToAgentAction; only the filter and the interaction opened differ.
	 */
	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getProcessProxies();
	}
}
