/*
 * Terminates an agent proxy according to its agent kind. An ITM agent with a registered client
 * context is stopped through that client and its XML loader stream is closed, and a DCI agent is
 * detached. Anything else goes to the superclass, including an ITM agent with no context. Both
 * direct paths show a failure in an error dialog on the UI thread and log it, and in every case
 * then mark the proxy as not monitored, not collecting, not attached and not active and send three
 * notifications.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.AgentClientRegistry;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.ITMLiveQueryClientContext;
import com.ibm.rpa.internal.ui.util.ModelUtil;
import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.internal.actions.TerminateProcessAction;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;
import org.eclipse.swt.widgets.Display;

/**
 * Invokes agent API to sever connections to monitored processes. In addition, this action forces a UI update when the monitoring stops.
 */
public class OverrideTerminateAction extends TerminateProcessAction {

	/**
	 * Terminates ITM and DCI agents directly; other objects are handled by the superclass.
	 */
	public void doAction(Object value) throws Exception {
		if (value != null && value instanceof TRCAgentProxy) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) value;
			if (ModelUtil.isITMAgent(agentProxy)) {
				ITMLiveQueryClientContext context = AgentClientRegistry.get(agentProxy);
				if (context != null) {
					// Returns after handling, so the superclass termination does not also run for
					// this proxy.
					terminateITM(agentProxy, context.getClient(), context.getIDs(), context.getXMLStream());
					return;
				}
			} else if (ModelUtil.isDCIAgent(agentProxy)) {
				terminateDCI(agentProxy);
				return;
			}
		}
		super.doAction(value);
	}

	private static void terminateDCI(final TRCAgentProxy agentProxy) {
		try {
			PDCoreUtil.detachAgent(agentProxy);
		} catch (final Exception e) {
			// syncExec runs the dialog on the UI thread and blocks this thread until the dialog
			// closes, so the log entry is written only after the user dismisses it.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), RPAUIMessages.getString("action.terminate.error.1"), e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.getString("action.terminate.error.1"), e, (short) 50);
		} finally {
			// Runs on success and on failure alike, so the proxy never stays marked attached or
			// active after a terminate attempt.
			agentProxy.setMonitored(false);
			agentProxy.setCollectionData(false);
			agentProxy.setAttached(false);
			agentProxy.setActive(false);
			EventUtil.notify(16, agentProxy);
			EventUtil.notify(1024, agentProxy);
			EventUtil.notify(4096, agentProxy);
		}
	}

	private static void terminateITM(final TRCAgentProxy agentProxy, IITMLiveQueryClient client, String[] ids, XMLLoaderOutputStream out) {
		try {
			try {
				// stop request needs to be terminated, if it is still running.
				if (ids != null && ids.length > 0 && client.isMonitoring(ids[0])) {
					client.stopMonitoring(ids); 
				}
			} finally {
				// The stream is closed even when stopMonitoring throws.
				out.close(); // closes the XML loader stream
			}
		} catch (final Exception e) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), RPAUIMessages.getString("action.terminate.error.1"), e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.getString("action.terminate.error.1"), e, (short) 50);
		} finally {
			agentProxy.setMonitored(false);
			agentProxy.setCollectionData(false);
			agentProxy.setAttached(false);
			agentProxy.setActive(false);
			EventUtil.notify(16, agentProxy);
			EventUtil.notify(1024, agentProxy);
			EventUtil.notify(4096, agentProxy);
		}
	}
}
