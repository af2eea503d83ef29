/*
 * Links the selection to host interactions in the trace sequence diagram, picking among the
 * monitors that PDContentProvider reports.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.HostFilter;

import java.util.List;

public class LinkToHostAction extends LinkToTraceAction {
    public LinkToHostAction() {
    	super();

    	//set up widget to use filter
    	timeFilter = new HostFilter(timeSelection);
    	
   	}
    
   	protected void openTraceInteraction() {
		new OpenHostInteractions().run();
	}
	
	protected List getAllMofObjects() {
		// Monitors are resolved to a process by walking their nodes, process proxies and profiler
		// agents.
		return PDContentProvider.getDefault().getMonitors();
	}
}
