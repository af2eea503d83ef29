package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.TimeFilter;

import java.util.List;

/**
 * Action for initiating opening a class in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToClassAction extends LinkToTraceAction {
	public LinkToClassAction() {
		super();
		// Uses the plain TimeFilter over the agent proxies, the same pair as the object and thread
		// actions.
		timeFilter = new TimeFilter(timeSelection);
	}
	
	protected void openTraceInteraction() {
		new OpenClassInteractions().run();		
	}
	
	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getAgentProxies();
	}	
}
