/*
 * Disables detaching for agent proxies that have an AgentClientRegistry entry; every other element
 * gets DetachAction's inherited enablement decision.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.util.AgentClientRegistry;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.internal.actions.DetachAction;

public class OverrideDetachAction extends DetachAction {
	protected boolean isEnabledFor(Object element) {
		if (element != null && (element instanceof TRCAgentProxy))
			if (AgentClientRegistry.get((TRCAgentProxy) element) != null)
				return false;
		return super.isEnabledFor(element);
    }
}
