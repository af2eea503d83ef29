/*
 * Links the selection to process interactions in the trace sequence diagram, picking among the
 * process proxies that PDContentProvider reports.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.linking.ProcessFilter;

import java.util.List;

public class LinkToProcessAction extends LinkToTraceAction {
    	
    public LinkToProcessAction() {
        super();

        //set up widget to use filter
        timeFilter = new ProcessFilter(timeSelection);

    }
    
	protected void openTraceInteraction() {
		new OpenProcessInteractions().run();
	}

	protected List getAllMofObjects() {
		return PDContentProvider.getDefault().getProcessProxies();
	}

}
