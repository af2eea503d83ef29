/*
 * Links the selection to object interactions in the trace sequence diagram, picking among the
 * agent proxies that PDContentProvider reports.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.TimeFilter;

import java.util.List;

public class LinkToObjectAction extends LinkToTraceAction {
    public LinkToObjectAction() {
    	super();
    	//set up widget to use filter
    	timeFilter = new TimeFilter(timeSelection);
    }

	protected void openTraceInteraction() {
		new OpenObjectInteractions().run();
	}

	protected List getAllMofObjects() {
		// AgentViewerFilter in LinkToTraceAction narrows this list before any choice dialog.
		return PDContentProvider.getDefault().getAgentProxies();
	}


}
