/*
 * Historical form of the ITM query client: it adds retrieval of recorded data over a time window
 * to the descriptor queries inherited from ITMQueryClientImpl. Each constructor passes its
 * arguments to the matching superclass constructor, which validates them, builds the Controller,
 * and throws IllegalStateException unless ITMQueryClientImpl.init() has run. The retrieveData
 * overloads log an entry record, check their arguments and hand the work to that Controller,
 * logging an exit record whether or not the work succeeds.
 */
package com.ibm.rpa.itm.api;

import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.ArrayPrinter;
import com.ibm.rpa.internal.core.util.AssertUtil;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.logging.RPALogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

public class ITMHistoricalQueryClientImpl extends ITMQueryClientImpl implements IITMHistoricalQueryClient {
    public static final RPALogger _logger = RPALogger
            .getLogger("com.ibm.rpa.itm.api");

    public ITMHistoricalQueryClientImpl(String cmsHost, int cmsPort, String user,
                                        String password, IITMAgentInfo agent, OutputStream model,boolean usehttps)
            throws IllegalStateException {
        super(cmsHost, cmsPort, user, password, agent, model,usehttps);
    }

    /**
     * The form that also writes the retrieved observations into a statistics store.
     */
    public ITMHistoricalQueryClientImpl(String cmsHost, int cmsPort, String user,
                                        String password, IITMAgentInfo agent, OutputStream model,
                                        IWritableRawStatsStore statsStore, boolean usehttps)
            throws IllegalStateException {
        // The superclass keeps this store and wraps it in a StatsStoreWriter only when
        // queryForRootDescriptors runs, so it must be supplied here; no setter for it exists.
        super(cmsHost, cmsPort, user, password, agent, model, statsStore, usehttps);
    }

    public ITMHistoricalQueryClientImpl(String proxyHost, int proxyPort, String cmsHost, int cmsPort, String user,
                                 String password, IITMAgentInfo agent, OutputStream model,boolean usehttps)
            throws IllegalStateException {
        super(proxyHost, proxyPort, cmsHost, cmsPort, user, password, agent, model,usehttps);
    }

    public void retrieveData(String[] id, Date t1, Date t2,
            IProgressMonitor monitor) throws QueryExecutionException,
            IOException, InterruptedException, IllegalArgumentException {
    	// Delegates with a null NoServerDataListener; the listener is the one argument the
    	// five-argument form does not check.
    	retrieveData(id, t1, t2, monitor, null);
    }
    
    public void retrieveData(String[] id, Date t1, Date t2,
            IProgressMonitor monitor, NoServerDataListener noDataListener) throws QueryExecutionException, IOException, InterruptedException,
            IllegalArgumentException,
            GeneralFailureException {
    	_logger.logReport((short) 10, "IWAY0189I", OsgiStringUtil.getFormattedString(
                        RPAITMInternalMessages.apiInfoStartRetrieveData,
                        new String[] { super.toString(), ArrayPrinter.toString(id), String.valueOf(t1), String.valueOf(t2) }),
                        "LOG");
        
        try {
            // id, both dates and the monitor must be non-null; noDataListener is passed on
            // unchecked, and t1 is not compared with t2 here.
            AssertUtil.assertIsNotNull("id", id); //$NON-NLS-1$
            AssertUtil.assertIsNotNull("t1", t1); //$NON-NLS-1$
            AssertUtil.assertIsNotNull("t2", t2); //$NON-NLS-1$
            AssertUtil.assertIsNotNull("pm", monitor); //$NON-NLS-1$

            super.getController().retrieveData(id, t1, t2, monitor, noDataListener);
        }
        finally {
            // This sits in finally so the end record is logged even when a check or the controller
            // throws, pairing every start record.
            _logger.logReport((short) 10, "IWAY0190I", OsgiStringUtil.getFormattedString(
                            RPAITMInternalMessages.apiInfoEndRetrieveData,
                            new String[] { super.toString(), ArrayPrinter.toString(id), String.valueOf(t1), String.valueOf(t2) }),
                            "LOG");

        }
    }
}
