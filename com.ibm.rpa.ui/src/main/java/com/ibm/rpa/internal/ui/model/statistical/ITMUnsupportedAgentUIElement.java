/*
 * Represents an agent that is not configured as a grey, non-checkable leaf whose label and
 * description wrap the inherited text in the unsupported-agent message, and which never fetches
 * children.
 */
package com.ibm.rpa.internal.ui.model.statistical;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.util.INonCheckable;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IElementCollector;

public class ITMUnsupportedAgentUIElement extends ITMAgentUIElement implements INonCheckable {

    public ITMUnsupportedAgentUIElement(AbstractTreeUIElement parent, IITMAgentInfo agentInfo, TRCAgent trcAgent) {
		super(parent, agentInfo, trcAgent);
        // Marked grey at construction, so it looks disabled as soon as it appears in the tree.
        setGrayed(true);
    }

    public ImageDescriptor getImageDescriptor(Object object) {
		return RPAUIPluginImages.getImageDescriptor("IMG_OBJ_AGENT_DISABLED");
    }

    public String getDescription() {
    	// The inherited description is formatted into the unsupported message and then trimmed, so
    	// padding around the inserted text is dropped.
    	return OsgiStringUtil.getFormattedString(RPAUIMessages.statisticalTreeAgentUnsupportedLabel, super.getDescription()).trim();
    }
    
	public String getLabel(Object o) {
		return OsgiStringUtil.getFormattedString(RPAUIMessages.statisticalTreeAgentUnsupportedLabel, super.getLabel(o));
	}

	public void performFetchDeferredChildren(Object object,
			IElementCollector collector, IProgressMonitor monitor,
			TRCAgent agent) throws IOException, QueryTimeoutException,
			QueryExecutionException, InterruptedException {

	}

	/**
	 * Reports the node as a leaf, in step with the empty fetch above.
	 */
	public boolean isContainer() {
		return false;
	}

}
