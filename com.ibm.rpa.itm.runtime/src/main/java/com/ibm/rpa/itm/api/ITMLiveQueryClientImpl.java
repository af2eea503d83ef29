/*
 * Live form of the ITM query client: it starts, stops and reports on periodic data collection for
 * a descriptor through the Controller built by ITMQueryClientImpl. Each public method logs an
 * entry record, checks its arguments, calls the Controller and logs an exit record from a finally
 * block, so every entry has a matching exit even on failure. Constructors defer to the superclass,
 * which requires ITMQueryClientImpl.init() to have run. The statistics-store constructor also
 * fills the superclass settings that queryForRootDescriptors reads later.
 */
package com.ibm.rpa.itm.api;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.ArrayPrinter;
import com.ibm.rpa.internal.core.util.AssertUtil;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.logging.RPALogger;

import java.io.OutputStream;

public class ITMLiveQueryClientImpl extends ITMQueryClientImpl implements IITMLiveQueryClient {

    private static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.itm.api");


    public ITMLiveQueryClientImpl(final String cmsHost,
                                  final int cmsPort,
                                  final String user,
                                  final String password,
                                  final IITMAgentInfo agent,
                                  final OutputStream model,
                                  final boolean usehttps) throws IllegalStateException {
        super(cmsHost, cmsPort, user, password, agent, model,usehttps);
    }

    /**
     * The form that also writes the observations into a statistics store, or, when isSendToSe is
     * set, to the remote statistics engine at seUrl on behalf of host.
     */
    public ITMLiveQueryClientImpl(final String cmsHost,
                                  final int cmsPort,
                                  final String user,
                                  final String password,
                                  final IITMAgentInfo agent,
                                  final OutputStream model,
                                  final IWritableRawStatsStore statsStore,
                                  final boolean usehttps,
                                  final boolean isSendToSe,
                                  final String seUrl,
                                  final String host,
                                  final long rTime) throws IllegalStateException {
        // The setters run after the superclass constructor has already built the Controller. None
        // of these values is read until queryForRootDescriptors. At that point observations go to
        // a PostRMStatsStore for seUrl and host when isSendToSe is true, and otherwise to
        // statsStore, with rTime as the time offset.
        super(cmsHost, cmsPort, user, password, agent, model, statsStore, usehttps);
        setIsSendToSe(isSendToSe);
        setSeUrl(seUrl);
        setRTime(rTime);
        // Only this constructor sets _host, so clients built by the other two constructors have a
        // null host if isSendToSe is later turned on through the public setter.
        _host = host;
    }

    public ITMLiveQueryClientImpl(String proxyHost, final int proxyPort, final String cmsHost,
                                  final int cmsPort,
                                  final String user,
                                  final String password,
                                  final IITMAgentInfo agent,
                                  final OutputStream model,
                                  final boolean usehttps) throws IllegalStateException {
        super(proxyHost, proxyPort, cmsHost, cmsPort, user, password, agent, model,usehttps);
    }


    public void startMonitoring(String[] id, long queryTimeout, long pollingInterval,
                                ExceptionListener exceptionListener) throws IllegalArgumentException {
        // Passes a null NoServerDataListener, which the five-argument form accepts without
        // checking.
        startMonitoring(id, queryTimeout, pollingInterval, exceptionListener, null);
    }

    public void startMonitoring(String[] id, long queryTimeout, long pollingInterval,
                                ExceptionListener exceptionListener, NoServerDataListener noDataListener) throws IllegalArgumentException, GeneralFailureException {
        _logger.logReport((short) 10, "IWAY0195I",
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEntryStartMonitoring,
                                                            new String[] { super.toString(), ArrayPrinter.toString(id),
                                                                           Long.toString(queryTimeout), Long.toString(pollingInterval) }),
                          "LOG");

        try {
            AssertUtil.assertIsNotNull("id", id); //$NON-NLS-1$

            // Zero or negative values are rejected before the Controller sees them; for example, a
            // pollingInterval of 0 fails here.
            AssertUtil.assertIsPositive("queryTimeout", queryTimeout); //$NON-NLS-1$
            AssertUtil.assertIsPositive("pollingInterval", pollingInterval); //$NON-NLS-1$

            // exceptionListener must be non-null since the interface reports monitoring errors
            // through it, while noDataListener may be null.
            AssertUtil.assertIsNotNull("exListener", exceptionListener); //$NON-NLS-1$

            super.getController().startMonitoring(id, queryTimeout, pollingInterval, exceptionListener, noDataListener);
        }
        finally {
            // The exit record carries only the client's identity, from Object.toString via the
            // superclass, and not the descriptor id.
            _logger.logReport((short) 10, "IWAY0196I",
                              OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoExitStartMonitoring,
                                                                new String[] { super.toString() }),
                              "LOG");
        }
    }

    public void stopMonitoring(String[] id) throws IllegalArgumentException, NotStartedException {
        _logger.logReport((short) 10, "IWAY0193I",
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEntryStopMonitoring,
                                                            new String[] { super.toString(), ArrayPrinter.toString(id) }),
                          "LOG");

        try {
            AssertUtil.assertIsNotNull("id", id); //$NON-NLS-1$

            // Whether an id that is not being monitored raises NotStartedException is left to the
            // Controller; this method only checks for null.
            super.getController().stopMonitoring(id);
        }
        finally {
            _logger.logReport((short) 10, "IWAY0194I",
                              OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoExitStopMonitoring,
                                                                new String[] { super.toString() }),
                              "LOG");
        }
    }

    /**
     * Takes one String rather than the String[] path used by startMonitoring and stopMonitoring,
     * and passes it to the Controller as is.
     */
    public boolean isMonitoring(String id) throws IllegalArgumentException {
        _logger.logReport((short) 10, "IWAY0191I",
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoStartIsMonitoring,
                                                            new String[] { super.toString(), id }),
                          "LOG");

        // Starts as false so the finally block has a value to log; if the check or the Controller
        // throws, the exit record shows false although no answer was obtained.
        boolean result = false;
        try {
            AssertUtil.assertIsNotNull("id", id); //$NON-NLS-1$

            result = super.getController().isMonitoring(id);
        }
        finally {
            _logger.logReport((short) 10, "IWAY0192I",
                              OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEndIsMonitoring,
                                                                new String[] { super.toString(), Boolean.toString(result) }),
                              "LOG");

        }
        return result;
    }
}
