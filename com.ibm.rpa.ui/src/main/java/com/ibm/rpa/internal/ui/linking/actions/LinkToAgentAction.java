/*
 * Links the selection to agent interactions in the trace sequence diagram, picking among the
 * process proxies that PDContentProvider reports.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.AgentFilter;

import java.util.List;

public class LinkToAgentAction extends LinkToTraceAction {
	public LinkToAgentAction() {
    	super();

    	//set up widget to use filter
    	timeFilter = new AgentFilter(timeSelection);

    }
    
	protected void openTraceInteraction() {
		new OpenAgentInteractions().run();
	}

	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getProcessProxies();
	}


    

}
