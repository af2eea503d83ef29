package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.AgentClientRegistry;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.ITMLiveQueryClientContext;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.internal.actions.StopTraceAction;
import org.eclipse.swt.widgets.Display;

/**
 * Invokes agent API to stop monitoring. In addition, this action forces a UI update when the monitoring stops.
 */
public class OverrideStopMonitoringAction extends StopTraceAction {

	/**
	 * Stops monitoring through the ITM client when one is registered for the agent; otherwise defers to the superclass.
	 */
	public void doAction(Object value) throws Exception {
		// Only agent proxies can go to the ITM client. Null and any other object go to the
		// superclass.
		if (value != null && value instanceof TRCAgentProxy) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) value;
			if (ModelUtil.isITMAgent(agentProxy)) {
				ITMLiveQueryClientContext context = AgentClientRegistry.get(agentProxy);
				// An ITM agent with no registered client context also falls through to the
				// superclass action.
				if (context != null) {
					stopMonitoring(agentProxy, context.getClient(), context.getIDs());
					return; // stopped via ITM; otherwise let the superclass handle it
				}
			}
		}
		super.doAction(value);
	}

	private static void stopMonitoring(final TRCAgentProxy agentProxy, final IITMLiveQueryClient client, final String[] ids) {
		try {
			client.stopMonitoring(ids);
		} catch (final Exception e) {
			// syncExec runs the modal error dialog on the display thread and waits for it to
			// close, so the log entry is written after the user dismisses it.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), RPAUIMessages.getString("action.monitor.stop.error.1"), e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.getString("action.monitor.stop.error.1"), e, (short) 50);
		} finally {
			// The finally block still runs when stopMonitoring throws, so the proxy always ends up
			// unmonitored and listeners are always notified.
			agentProxy.setMonitored(false);
			agentProxy.setCollectionData(false);
			EventUtil.notify(2, agentProxy);
			EventUtil.notify(1024, agentProxy);
			EventUtil.notify(4, agentProxy);
		}
	}
}
