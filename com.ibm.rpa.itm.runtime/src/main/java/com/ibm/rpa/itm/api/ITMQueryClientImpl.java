package com.ibm.rpa.itm.api;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.ArrayPrinter;
import com.ibm.rpa.internal.core.util.AssertUtil;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.itm.controller.Controller;
import com.ibm.rpa.itm.controller.ITMServerInfoImpl;
import com.ibm.rpa.itm.controller.StatsStoreWriter;
import com.ibm.rpa.itm.metadata.ITMMetadataDB;
import com.ibm.rpa.itm.metadata.IllegalDataTypeException;
import com.ibm.rpa.itm.metadata.UnprocessedSpecialAttributesException;
import com.ibm.rpa.itm.runtime.RPAITMInternalMessages;
import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.rm.common.utils.PostRMStatsStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Perform queries against ITM.
 */
public abstract class ITMQueryClientImpl implements IITMQueryClient {

    /**
     * The logger name is the same one the subclasses use, so all API calls report to one log
     * category.
     */
    public static final RPALogger _logger = RPALogger
            .getLogger("com.ibm.rpa.itm.api");

    /**
     * Each client owns one Controller. It is set by the constructor and reset to null by
     * dispose().
     */
    private Controller _controller;
    /**
     * The statistics store that receives the observations, or null when the client was created
     * without one; the other fields choose, at queryForRootDescriptors, where they go.
     */
    private IWritableRawStatsStore _statsStore;
    private boolean _isSendToSe;
    private long _rTime;
    private String _seUrl;
    /**
     * The host named to the remote statistics engine.
     */
    protected String _host;
    /**
     * Only init() sets this flag. Constructors and queryForAgents read it while holding the lock
     * of the ITMQueryClientImpl class object.
     */
    private static boolean _isInitialized;
    /**
     * Cached class object used as the lock. It is the same object the static synchronized init()
     * locks on.
     */
    static Class queryClientClass;

    static {
        // Clients cannot be created until init() has run.
        _isInitialized = false;
    }


    /**
     * Constructs a new ITMQueryClientImpl instance.
     * <p/>
     *
     * @param cmsHost
     *            the hostname of the ITM CMS
     * @param cmsPort
     *            the port number of the CMS
     * @param user
     *            the username used to perform any queries
     * @param password
     *            the password used to perform any queries
     * @param agent
     *            {@link IITMAgentInfo} used to specify which agent to use
     * @param model
     *            an <pre>OutputStream</pre> to which the produced RDF file
     *            should be written to when retrieving data
     * @param usehttps
     *            a boolean value if set use HTTPs (HTTPS) else use HTTP
     * @throws IllegalStateException
     *             thrown if the client service is not in a valid state for
     *             executing a request to the service; such a request would not
     *             succeed in this state
     */
    public ITMQueryClientImpl(final String cmsHost,
                              final int cmsPort,
                              final String user,
                              final String password,
                              final IITMAgentInfo agent,
                              final OutputStream model,
                              final boolean usehttps)
            throws IllegalStateException {
        // The single-host form passes null and -1 for the proxy. The proxy arguments are never
        // asserted and go to ITMServerInfoImpl as given.
        this(null, -1,cmsHost, cmsPort, user, password, agent, model,usehttps);
    }

    /**
     * Constructs a new ITMQueryClientImpl instance that also writes the
     * observations it retrieves into a statistics store.
     *
     * @param statsStore
     *            the statistics store that receives the observations
     * @see #ITMQueryClientImpl(String, int, String, String, IITMAgentInfo, OutputStream, boolean)
     */
    public ITMQueryClientImpl(final String cmsHost,
                              final int cmsPort,
                              final String user,
                              final String password,
                              final IITMAgentInfo agent,
                              final OutputStream model,
                              final IWritableRawStatsStore statsStore,
                              final boolean usehttps)
            throws IllegalStateException {
        this(null, -1,cmsHost, cmsPort, user, password, agent, model,usehttps);
        _statsStore = statsStore;
    }

    /**
     * Constructs a new ITMQueryClientImpl instance.
     * <p/>
     *
     * @param proxyHost
     *            the hostname of the Proxy machine
     * @param proxyPort
     *            the Port number of the Proxy machine
     * @param cmsHost
     *            the hostname of the ITM CMS
     * @param cmsPort
     *            the port number of the CMS
     * @param user
     *            the username used to perform any queries
     * @param password
     *            the password used to perform any queries
     * @param agent
     *            {@link IITMAgentInfo} used to specify which agent to use
     * @param model
     *            an <pre>OutputStream</pre> to which the produced RDF file
     *            should be written to when retrieving data
     * @param usehttps
     *            a boolean value if set use HTTPs (HTTPS) else use HTTP
     * @throws IllegalStateException
     *             thrown if the client service is not in a valid state for executing a request to the service; such a request would not
     *             succeed in this state
     */
    public ITMQueryClientImpl(final String proxyHost,  final int proxyPort,
                              String cmsHost,
                              final int cmsPort,
                              final String user,
                              final String password,
                              final IITMAgentInfo agent,
                              final OutputStream model,
                              final boolean usehttps)
            throws IllegalStateException  {
        // The password is always logged as asterisks, never in plain text.
        _logger.logReport((short) 10, "IWAY0182I", //$NON-NLS-1$
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoCreateclient,
                                                            new String[] { super.toString(), cmsHost,
                                                                           Integer.toString(cmsPort), user,
                                                                           "********", String.valueOf(agent), Boolean.toString(usehttps) }),
                          "LOG");


        // Every argument except the proxy is checked. The agent must also report isConfigured() as
        // true.
        AssertUtil.assertIsNotNull("cmsHost", cmsHost); //$NON-NLS-1$
        AssertUtil.assertIsPositive("cmsPort", cmsPort); //$NON-NLS-1$
        AssertUtil.assertIsNotNull("user", user);
        AssertUtil.assertIsNotNull("password", password);
        AssertUtil.assertIsNotNull("agent", agent);
        AssertUtil.assertIsTrue("agent.isConfigured()", agent.isConfigured());
        AssertUtil.assertIsNotNull("model", model); //$NON-NLS-1$

        // convert hostname to lowercase
        cmsHost = cmsHost.toLowerCase();

        // Class.forName on this class gives the same object as ITMQueryClientImpl.class, so
        // caching it without a lock is harmless: every thread ends up with the same monitor.
        Class clazz = queryClientClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("com.ibm.rpa.itm.api.ITMQueryClientImpl");
            }
            catch (ClassNotFoundException cnfe) {
                // A missing class is turned into an Error, so callers see no checked exception
                // here.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            queryClientClass = clazz;
        }

        // This uses the same monitor as the static synchronized init(), so a thread sees the flag
        // written by init(). A constructor that arrives while init() is loading metadata blocks
        // until the load finishes.
        synchronized (clazz) {
            if (!_isInitialized) {
                throw new IllegalStateException("Must call init method first");
            }
        }
        ITMServerInfoImpl serverInfo = new ITMServerInfoImpl(proxyHost,proxyPort,cmsHost, cmsPort, user, password, usehttps);

        // The model stream goes to the Controller, which this client releases in dispose().
        _controller = new Controller(serverInfo, agent, model);
    }


    /**
     * Queries CMS to retrieve information on all agents being managed by the CMS.
     * <p/>
     * 
     * @param cmsHost
     *            the hostname of the ITM CMS
     * @param cmsPort
     *            the port number of the CMS
     * @param user
     *            the username used to perform any queries
     * @param password
     *            the password used to perform any queries
     * @param queryTimeout
     *            the number of milliseconds to wait before a query should be
     *            considered to time out. This number must be a positive value.
     * @param usehttps
     *            a boolean value if set use HTTPs (HTTPS) else use HTTP
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws QueryTimeoutException
     *             thrown if the query does not complete within the time allotted
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its response;
     *             this indicates the client should not call the service again
     * @throws IllegalStateException
     *             thrown if the client service is not in a valid state for
     *             executing a request to the service; such a request would not
     *             succeed in this state
     * @return the {@link IITMAgentInfo} for the agents managed by the
     *         cmsHost.
     */
    public static IITMAgentInfo[] queryForAgents(String proxyHost,int proxyPort,String cmsHost,
            final int cmsPort, final String user, final String password, final long queryTimeout, boolean usehttps)
    throws QueryExecutionException, QueryTimeoutException, InterruptedException, IllegalStateException {

            // A static call that needs no client instance, but it still requires init(). The
            // password is masked in the log.
            _logger.logReport((short) 10, "IWAY0183I", //$NON-NLS-1$
                    OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoStartQueryForAgents,
                            new String[] { cmsHost, Integer.toString(cmsPort), user, "********", Long.toString(queryTimeout), Boolean.toString(usehttps) }),
                            "LOG");

            // This stays null when the query fails, so the end report then prints the null result.
            IITMAgentInfo[] info = null;

            // Everything, including the init check, is inside the try so the end report is always
            // logged.
            try {
                Class clazz = queryClientClass;
                if (clazz == null) {
                    try {
                        clazz = Class.forName("com.ibm.rpa.itm.api.ITMQueryClientImpl");
                    }
                    catch (ClassNotFoundException cnfe) {
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    queryClientClass = clazz;
                }

                synchronized (clazz) {
                    if (!_isInitialized) {
                        throw new IllegalStateException("Must call init method first");
                    }
                }	
                // The arguments are checked only after the init check, so an uninitialized service
                // reports IllegalStateException even when the arguments are bad.
                AssertUtil.assertIsNotNull("cmsHost", cmsHost); //$NON-NLS-1$
                AssertUtil.assertIsPositive("cmsPort", cmsPort); //$NON-NLS-1$
                AssertUtil.assertIsNotNull("user", user);
                AssertUtil.assertIsNotNull("password", password);
                // The timeout must be greater than zero.
                AssertUtil.assertIsPositive("queryTimeout", queryTimeout); //$NON-NLS-1$

                // convert hostname to lowercase
                cmsHost = cmsHost.toLowerCase();

                ITMServerInfoImpl serverInfo = new ITMServerInfoImpl(proxyHost,proxyPort,cmsHost, cmsPort, user, password, usehttps);

                info = Controller.queryForAgents(serverInfo, queryTimeout);
            }
            finally {
                _logger.logReport((short) 10, "IWAY0184I",
                        OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEndQueryForAgents, ArrayPrinter.toString(info)),
                        "LOG");
            }

            return info;
    }


    /**
     * Queries CMS to retrieve information on all agents being managed by the CMS.
     * <p/>
     * 
     * @param cmsHost
     *            the hostname of the ITM CMS
     * @param cmsPort
     *            Port Number
     * @param user
     *            username used to perform any queries
     * @param password
     *            password used to perform any queries
     * @param queryTimeout
     *       	number of milliseconds to wait before a query should be
     *            considered to time out. This number must be a positive value.
     * @param usehttps
     *            a boolean value if set use HTTPs (HTTPS) else use HTTP
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws QueryTimeoutException
     *             thrown if the query does not complete within the time allotted
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its response;
     *             this indicates the client should not call the service again
     * @throws IllegalStateException
     *             thrown if the client service is not in a valid state for
     *             executing a request to the service; such a request would not
     *             succeed in this state
     * @return the {@link IITMAgentInfo} for the agents managed by the
     *         cmsHost.
     */
    public static IITMAgentInfo[] queryForAgents(final String cmsHost,
                                                        final int cmsPort,
                                                        final String user,
                                                        final String password,
                                                        final long queryTimeout,
                                                        final boolean usehttps)
            throws QueryExecutionException, QueryTimeoutException,
            InterruptedException, IllegalStateException {
        // A lookup with no proxy; null and -1 are passed as the proxy host and port.
        return queryForAgents(null, -1, cmsHost, cmsPort, user, password, queryTimeout, usehttps);
    }

    /**
     * Initializes the client service.
     * <p/>
     * The client model manages the initialization of the enterprise metadata.
     * This metadata must be present before it can be used to process queries.
     * This load operation may be expensive, depending upon the size of the
     * metamodel.
     * <p/>
     * As such, this method preload metadata required by all clients.
     * This <em>MUST</em> be called before any other methods of the
     * client api.
     *
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to load the metamodel
     * @throws IllegalDataTypeException
     *             thrown when an ITM Metamodel has an unexpected data type
     * @throws UnprocessedSpecialAttributesException
     */
    public static synchronized void init() throws IllegalDataTypeException,
                                                 IOException,
                                                 UnprocessedSpecialAttributesException {
        // The flag and the metadata load run under the class lock. Readers that synchronize on the
        // class therefore wait until ITMMetadataDB.init() returns.
        ITMMetadataDB.init();
        _isInitialized = true;
    }

    /**
     * {@inheritDoc}
     */
    public void queryForRootDescriptors(final long queryTimeout) throws IOException {
        // queryTimeout is not validated here and reaches only the log; the controller call takes
        // no timeout.
        _logger.logReport((short) 10, "IWAY0185I", //$NON-NLS-1$
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoStartQueryForRootDescriptors,
                                                            new String[] { super.toString(), Long.toString(queryTimeout) }),
                          "LOG");
        
        try {
            if (_statsStore != null || _isSendToSe) {
                _controller.setStatsStoreWriter(new StatsStoreWriter(_isSendToSe ? new PostRMStatsStore(_seUrl, _host) : _statsStore, _rTime));
            }
            _controller.queryForRootDescriptors();        
        }
        catch (PersistenceException e) {
            throw new GeneralFailureException(e);
        }
        finally {
            _logger.logReport((short) 10, "IWAY0186I", //$NON-NLS-1$
                              OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEndQueryForRootDescriptors,
                                                                super.toString()),
                              "LOG");
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void queryForChildDescriptors(final String[] id,
                                         final long queryTimeout)
            throws IOException, QueryExecutionException, QueryTimeoutException,
            InterruptedException, IllegalArgumentException {
        // A null listener means empty results are not reported to the caller.
        queryForChildDescriptors(id, queryTimeout, null);
    }

    /**
     * {@inheritDoc}
     */
    public void queryForChildDescriptors(final String[] id,
                                         final long queryTimeout,
                                         NoServerDataListener noDataListener)
            throws QueryTimeoutException, IllegalStateException, QueryExecutionException, IOException, InterruptedException,
            IllegalArgumentException,
            GeneralFailureException {

        _logger.logReport((short) 10, "IWAY0187I", //$NON-NLS-1$
                          OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoStartQueryForChildDescriptors,
                                                            new String[] { super.toString(), ArrayPrinter.toString(id),
                                                                           Long.toString(queryTimeout) }),
                          "LOG");

        try {
            AssertUtil.assertIsNotNull("id", id); //$NON-NLS-1$
            // A positive timeout is required here, unlike queryForRootDescriptors, which accepts
            // any value.
            AssertUtil.assertIsPositive("queryTimeout", queryTimeout); //$NON-NLS-1$

            _controller.queryForChildDescriptors(id, queryTimeout, noDataListener);
        }
        finally {
            _logger.logReport((short) 10, "IWAY0188I", //$NON-NLS-1$
                              OsgiStringUtil.getFormattedString(RPAITMInternalMessages.apiInfoEndQueryForChildDescriptors,
                                                                super.toString()),
                              "LOG");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setIsSendToSe(boolean isSendToSe) {
        _isSendToSe = isSendToSe;
    }

    /**
     * {@inheritDoc}
     */
    public void setRTime(long rTime) {
        _rTime = rTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setSeUrl(String seUrl) {
        _seUrl = seUrl;
    }

    /**
     * Return our controller instance.
     * @return the {@link Controller} instance
     */
    protected Controller getController() {
        // Returns null once dispose() has run.
        return _controller;
    }

    /**
     * Disposes all resources associated with this client. Clients should call
     * this when they are done with this client. Once disposed, the client
     * cannot be reused and must be destroyed. Calls to dispose() subsequent to
     * the first one will have no effect.
     */
    public synchronized void dispose() {
        // Because the method is synchronized and the field is cleared afterwards, the controller
        // is disposed at most once. Later calls do nothing.
        if (_controller != null) {
            _controller.dispose();
        }
        _controller = null;
    }
}
