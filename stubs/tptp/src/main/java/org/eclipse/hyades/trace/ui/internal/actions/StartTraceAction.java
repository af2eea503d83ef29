/*
 * Stand-in for TPTP's profiling monitor popup action: starts monitoring of the agent selected in the
 * profiling monitor.
 */
package org.eclipse.hyades.trace.ui.internal.actions;

import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.action.Action;

/**
 * Starts monitoring the selected attached, unmonitored agent proxy, sets its monitored and
 * collection flags, and logs failures.
 */
public class StartTraceAction extends Action {

	public void run() {
		Object element = HyadesUtil.getMofObject();
		if (isEnabledFor(element)) {
			try {
				doAction(element);
			} catch (Exception e) {
				UIPlugin.getDefault().getLog().error(e.toString(), e);
			}
		}
	}

	protected boolean isEnabledFor(Object element) {
		return element instanceof TRCAgentProxy && ((TRCAgentProxy) element).isAttached() && !((TRCAgentProxy) element).isMonitored();
	}

	public void doAction(Object element) throws Exception {
		TRCAgentProxy proxy = (TRCAgentProxy) element;
		Object agent = LoadersUtils.locateAgentInstance(proxy);
		if (agent instanceof Agent)
			((Agent) agent).startMonitoring();
		proxy.setMonitored(true);
		proxy.setCollectionData(true);
	}
}
