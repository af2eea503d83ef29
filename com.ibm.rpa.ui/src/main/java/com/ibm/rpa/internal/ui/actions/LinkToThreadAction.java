package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.TimeFilter;

import java.util.List;

/**
 * Action for initiating opening a thread in the trace navigator from a monitoring view by using a tool bar
 * button.  
 * 
 */
public class LinkToThreadAction extends LinkToTraceAction {

	public LinkToThreadAction() {
		super();
		// Threads are reached through the agent proxies, so those are the candidates, filtered by
		// time only.
		timeFilter = new TimeFilter(timeSelection);
	}

	protected void openTraceInteraction() {
        new OpenThreadInteractions().run();
	}

	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getAgentProxies();
	}
}
