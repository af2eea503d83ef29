/*
 * Starts monitoring for the selected element. An agent proxy with a registered live query client
 * context is started through that client; anything else goes to the inherited StartTraceAction
 * behaviour. Live monitoring reads a timeout preference, starts the client with the context's IDs,
 * marks the proxy as monitored and collecting, and sends two EventUtil notifications for it.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.util.AgentClientRegistry;
import com.ibm.rpa.internal.ui.util.EventUtil;
import com.ibm.rpa.internal.ui.util.ITMLiveQueryClientContext;
import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.internal.actions.StartTraceAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Custom action installed in the TPTP Process Explorer
 * View's context menu. Initiates monitoring and collection of
 * trace data for the selected node.
 */
public class OverrideStartMonitoringAction extends StartTraceAction {
	/*
	 * Overridden method
	 */
	public void doAction(Object object) throws Exception {
		if (object != null && (object instanceof TRCAgentProxy)) {
			TRCAgentProxy agentProxy = (TRCAgentProxy) object;
			ITMLiveQueryClientContext context = AgentClientRegistry.get(agentProxy);
			// With no registered context, the agent proxy falls through to the inherited start.
			if (context != null) {
				startMonitoring(agentProxy, context.getClient(),
						context.getIDs(), context.getPollingInterval());
				return;
			}				
		}
		super.doAction(object);
	}

	// start monitoring live data
	private static void startMonitoring(final TRCAgentProxy agentProxy,
			IITMLiveQueryClient client, final String[] ids, int pollingInterval) {
		try {
			IPreferenceStore store = RPAUIPlugin.getDefault()
					.getPreferenceStore();
			int timeout = store
					.getInt("com.ibm.rpa.internal.preference.connection.timeout");
			// Timeout and polling interval are both multiplied by 1000. A stored timeout of 30 and
			// an interval of 5 reach the client as 30000 and 5000.
			client.startMonitoring(ids, timeout * 1000, pollingInterval * 1000,
					new ExceptionListener() {
						// report only the first failure
						private boolean _firstException = true;

						// Synchronized so concurrent failures share one flag. Only the first
						// failure shows the dialog and logs, on the UI thread through syncExec;
						// later failures are ignored.
						public synchronized void notifyException(
								final Throwable t, String[] ids) {
							if (_firstException) {
								Display.getDefault().syncExec(new Runnable() {
									public void run() {
										ExceptionDialog
												.openException(
														RPAUIPlugin
																.getActiveWorkbenchShell(),
														RPAUIMessages
																.getString("common.errorDialog.title"),
														RPAUIMessages
																.getString("dialog.monitoring.error.message"),
														t);
										RPAUIPlugin
												.log(
														RPAUIInternalMessages
																.getString("logging.error.16"),
														t, (short) 50);
									}
								});
								// Cleared only after syncExec returns, once the runnable has
								// finished.
								_firstException = false;
							}
						}
					});
			// mark as an Interesting Process			
			agentProxy.setMonitored(true);
			// These flags and events are reached only when client.startMonitoring returned without
			// throwing.
			agentProxy.setCollectionData(true);
			// raise event in Process Explorer
			EventUtil.notify(1, agentProxy);
			EventUtil.notify(512, agentProxy);
		} catch (final Exception e) {
			// Start failures show the dialog on the UI thread and are then logged.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					ExceptionDialog.openException(RPAUIPlugin
							.getActiveWorkbenchShell(), RPAUIMessages
							.getString("common.errorDialog.title"), RPAUIMessages
							.getString("action.monitor.start.error.1"), e);
				}
			});
			RPAUIPlugin.log(RPAUIMessages.getString("action.monitor.start.error.1"), e, (short) 50);
		}
	}
}
