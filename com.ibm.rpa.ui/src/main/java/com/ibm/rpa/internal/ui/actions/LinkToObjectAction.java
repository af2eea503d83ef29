package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.TimeFilter;

import java.util.List;

/**
 * Action for initiating opening an object in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToObjectAction extends LinkToTraceAction {
	public LinkToObjectAction() {
		super();
		// Objects are reached through the agent proxies, so those are the candidates, filtered by
		// time only.
		timeFilter = new TimeFilter(timeSelection);
	}
	
	protected void openTraceInteraction() {
		new OpenObjectInteractions().run();		
	}
	
	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getAgentProxies();
	}	
}
