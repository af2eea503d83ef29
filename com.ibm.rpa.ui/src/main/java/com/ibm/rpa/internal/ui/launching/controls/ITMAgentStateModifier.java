package com.ibm.rpa.internal.ui.launching.controls;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.util.EventUtil;
import com.ibm.rpa.internal.util.ITMAgentClientRegistry;
import com.ibm.rpa.internal.util.ITMLiveQueryClientContext;
import com.ibm.rpa.internal.util.XMLLoaderOutputStream;
import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.IITMLiveQueryClient;
import com.ibm.rpa.itm.api.NoServerDataListener;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier;
import org.eclipse.ui.PlatformUI;

/**
 * ITM Agent State Modifier.<br><br>
 * This modifier provides hooks to implement the start/stop monitoring features
 * in the statistical profiling user interface.
 */
public class ITMAgentStateModifier implements IAgentStateModifier, IProcessStateModifier {

    /** The selected agent proxy. */
    private TRCAgentProxy _agentProxy;
    
    /**
     * Instantiates a new iTM agent state modifier.
     */
    public ITMAgentStateModifier() {
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier#detach()
     */
    public void detach() throws CoreException {
    }
    
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#attach()
     */
    public void attach() throws CoreException {
    }

    /**
     * Begin monitoring ITM.
     * 
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IAgentStateModifier#startMonitoring()
     */
    public void startMonitoring() throws CoreException {
        // If this is not a suitable agent, return
        if (_agentProxy == null)
            return;
        if (!(_agentProxy instanceof TRCAgentProxy))
            return;
        
        // Get the context for this agent
        ITMLiveQueryClientContext context = ITMAgentClientRegistry.get(_agentProxy);
        // An agent with no registered client context has nothing to monitor, so nothing starts.
        if (context != null) {
            // Start monitoring
            startMonitoring(_agentProxy, context.getClient(), context.getIDs(), context.getPollingInterval());
        }
    }

    /**
     * @param agentProxy
     *            The selected agent proxy
     * @param client
     *            An ITMLiveClient instance associated with the IDs
     * @param ids
     *            The resource IDs
     * @param pollingInterval
     *            The polling interval in seconds
     */
    private static void startMonitoring(TRCAgentProxy agentProxy, final IITMLiveQueryClient client, final String[] ids,
            final int pollingInterval) {
        try {
            // retrieve timeout value from preference store
            IPreferenceStore _chart_preference_store = RPAUIPlugin.getDefault().getPreferenceStore();
            // Both values are multiplied by 1000 below, so a stored timeout of 30 and a polling
            // interval of 15 are passed as 30000 and 15000.
            final int timeout = _chart_preference_store.getInt("com.ibm.rpa.internal.preference.statistical.itm.timeoutInterval"); //$NON-NLS-1$

            client.startMonitoring(ids, timeout * 1000, pollingInterval * 1000, new ExceptionListener() {
                // Each start gets its own flag. Only the first exception opens a dialog and is
                // logged, and only while the workbench runs. Otherwise the flag stays set and
                // nothing is logged.
                private boolean _firstException = true;

                // Synchronized so two concurrent notifications cannot both see the flag still
                // true.
                public synchronized void notifyException(final Throwable t, String[] ids) {
                    if (_firstException && PlatformUI.isWorkbenchRunning()) {
                        // syncExec runs the dialog on the UI thread and blocks the notifying
                        // thread until the runnable finishes.
                        Display.getDefault().syncExec(new Runnable() {
                            public void run() {
                                ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                        RPAUIMessages.commonErrorDialogTitle,
                                        RPAUIMessages.dialogMonitoringErrorMessage, t);
                            }
                        });
                        RPAUIPlugin.log(RPAUIInternalMessages.loggingError16, t, (short) 50);
                        _firstException = false;
                    }
                }
            }, new NoServerDataListener() {
                private boolean _firstNotification = true;

                /**
                 * Notification that the query specified no data is available
                 * from the server.
                 * 
                 * @param query
                 *            - query
                 * @param queryResult
                 *            - sanitized query result
                 */
                public void notifyNoServerData(String[] id, String query, String queryResult) {
                    // Only the first no-data notice is logged, and only while the workbench runs;
                    // the user is not shown anything.
                    if (_firstNotification && PlatformUI.isWorkbenchRunning()) {
                        // We will just log this exception but
                        // not notify the user.
                        Throwable t = new Throwable("Exception in NoServerDataListener, Query: " + query + "\nQuery Result: " + queryResult); //$NON-NLS-1$	//$NON-NLS-2$
                        // An empty stack trace keeps the log entry to the message, without the
                        // frames of this listener.
                        t.setStackTrace(new StackTraceElement[0]);
                        RPAUIPlugin.log(RPAUIInternalMessages.loggingError37, t, (short) 50);
                        _firstNotification = false;
                    }
                }
            });

            // Event notification
            agentProxy.setMonitored(true);
            // Reached only if client.startMonitoring returned normally. On an exception the proxy
            // keeps its previous state and no events fire.
            agentProxy.setCollectionData(true);
            EventUtil.notify(1, agentProxy);
            EventUtil.notify(512, agentProxy);
        }
        catch (final Exception e) {
            // The dialog needs a running workbench, but the failure is logged either way.
            if (PlatformUI.isWorkbenchRunning()) {
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.actionMonitorStartError3, e);
                    }
                });
            }
            RPAUIPlugin.log(RPAUIMessages.actionMonitorStartError3, e, (short) 50);
        }
    }

    /**
     * Stop monitoring ITM.
     * 
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.IProcessStateModifier#pauseMonitoring()
     */
    public void pauseMonitoring() throws CoreException {
        if (_agentProxy == null)
            return;
        if (!(_agentProxy instanceof TRCAgentProxy))
            return;
        
        final TRCAgentProxy agentProxy = _agentProxy;
        // Only agents configured with the statistical pseudo profiling type are stopped here.
        if (!isITMAgent(agentProxy)) {
            return;
        }
        
        ITMLiveQueryClientContext context = ITMAgentClientRegistry.get(agentProxy);
        if (context != null) {
            stopMonitoring(_agentProxy, context.getClient(), context.getIDs());
        }
    }

    /**
     * @param agentProxy
     *            The selected agent proxy
     * @param client
     *            An ITMLiveClient instance associated with the IDs
     * @param ids
     *            The resource IDs
     */
    private static void stopMonitoring(final TRCAgentProxy agentProxy, final IITMLiveQueryClient client, final String[] ids) {
        try {
            client.stopMonitoring(ids);
        }
        catch (final Exception e) {
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                            RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.actionMonitorStopError1, e);
                }
            });
            RPAUIPlugin.log(RPAUIMessages.actionMonitorStopError1, e, (short) 50);
        } finally {
            // Event notification			
            agentProxy.setMonitored(false);
            agentProxy.setCollectionData(false);
            EventUtil.notify(2, agentProxy);
            EventUtil.notify(1024, agentProxy);
        }
    }

    /**
     * @return whether or not we can "attach" an agent -- always <code>false</code>
     */
    public boolean canAttach() {
        // Attach is never offered, and attach() does nothing.
        return false;
    }

    /**
     * @return whether we can "detach" an agent - always <code>false</code>
     */
    public boolean canDetach() {
    	return false;
    }
    
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canResume()
     */
    public boolean canResume() {
        try {
            // A null proxy surfaces as NullPointerException and is reported as false. Resume needs
            // an attached agent that is not being monitored.
            return _agentProxy.isAttached() && !_agentProxy.isMonitored();
        } catch (NullPointerException npe) {
            return false;
        }
    }
    
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canPause()
     */
    public boolean canPause() {
        try {
            return _agentProxy.isMonitored();
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#setInput(StructuredSelection)
     */
    public void setInput(StructuredSelection input) {
        // A selection that is not an agent proxy clears the input
        try {
            // A selected element that is not a proxy throws ClassCastException and clears the
            // input. An empty selection yields null directly.
            _agentProxy = (TRCAgentProxy) input.getFirstElement();
        } catch (ClassCastException e) {
            _agentProxy = null;
        }
    }
    
    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#canTerminate()
     */
    public boolean canTerminate() {
        // terminate is valid anytime TPTP is attached
        try {
            // Terminate is allowed whenever the agent is attached, whether or not it is being
            // monitored.
            return _agentProxy.isAttached(); 
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * @see org.eclipse.tptp.trace.ui.provisional.control.provider.StandardAgentStateModifier#terminate()
     */
    public void terminate() throws CoreException {
        try {
            if (_agentProxy == null) {
                return;
            }
            if (!(_agentProxy instanceof TRCAgentProxy)) {
                return;
            }
            
            final TRCAgentProxy agentProxy = _agentProxy; 
            if (!isITMAgent(agentProxy)) {
                return;
            }
            
            ITMLiveQueryClientContext context = ITMAgentClientRegistry.get(agentProxy);
            if (context == null) {
                return;
            }
            
            // terminateITM handles its own failures, so the registry entry is removed even when
            // stopping or closing failed.
            terminateITM(agentProxy, context.getClient(), context.getIDs(), context.getXMLStream());
            ITMAgentClientRegistry.remove(agentProxy);            
        }
        catch (Exception e) {
            // Any other failure is rethrown as a CoreException with ERROR status, carrying the
            // cause.
            throw new CoreException(new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, e.getMessage(), e));
        }
    }
    
    /**
     * @param agentProxy
     *            The selected agent proxy
     * @param client
     *            An ITMLiveClient instance associated with the IDs
     * @param ids
     *            The resource IDs
     * @param out
     *            The ITM collection output stream
     */
    private static void terminateITM(final TRCAgentProxy agentProxy, final IITMLiveQueryClient client, final String[] ids, XMLLoaderOutputStream out) {
        try {
            try {
                if (ids != null && ids.length > 0) {
                    // Only the first ID is checked; if it is monitoring, all IDs are stopped. With
                    // null or empty IDs, stopping is skipped but the stream is still closed.
                    if (client.isMonitoring(ids[0])) {
                        client.stopMonitoring(ids);
                    }
                }
            } finally {
                out.close();
            }
        }
        catch (final Exception e) {
            if (PlatformUI.isWorkbenchRunning()) {
                Display.getDefault().syncExec(new Runnable() {
                    public void run() {
                        ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                                RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.actionTerminateError1, e);
                    }
                });
            }
            RPAUIPlugin.log(RPAUIMessages.actionTerminateError1, e, (short) 50);
        } finally {
            // Event notification			
            agentProxy.setMonitored(false);
            agentProxy.setCollectionData(false);
            agentProxy.setAttached(false);
            agentProxy.setActive(false);
            EventUtil.notify(16, agentProxy);
            EventUtil.notify(1024, agentProxy);
            EventUtil.notify(4096, agentProxy);
        }
    }    
    
    /**
     * Examines the configurations for the agent and determines
     * if this is an ITM agent or not.
     * 
     * @param agentProxy Agent proxy.
     * @return true, if checks if is iTM agent.
     */
    public static boolean isITMAgent(final TRCAgentProxy agentProxy) {
        if (agentProxy != null) {
            // True on the first option whose key is the pseudo profiling type and whose value is
            // the statistical type. A null proxy gives false.
            for (Iterator i = agentProxy.getConfigurations().iterator(); i.hasNext();) {
                TRCConfiguration conf = (TRCConfiguration)i.next();
                for (Iterator j = conf.getOptions().iterator(); j.hasNext();) {
                    TRCOption option = (TRCOption)j.next();
                    if ("com.ibm.rpa.internal.ui.profiling.type.pseudo".equals( option.getKey() )) { //$NON-NLS-1$
                        if ("com.ibm.rpa.internal.ui.type.pseudo.statistical".equals( option.getValue() )) { //$NON-NLS-1$
                            return true;
                        }
                    }
                }
            }
        }  
        
        return false;
    }
}
