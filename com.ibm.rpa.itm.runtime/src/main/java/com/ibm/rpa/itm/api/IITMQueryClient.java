package com.ibm.rpa.itm.api;

import java.io.IOException;

/**
 * The base interface for querying data from the ITM infrastructure. Data is
 * transformed into a RDF model as it is retreived from the ITM infrastructure.
 * 
 */
public interface IITMQueryClient {

    /**
     * Queries CMS to retrieve all top level Descriptors currently available.
     * <p/>
     * 
     * @param queryTimeout
     *            the amount of time, specified in milliseconds, to wait for CMS
     *            to return a result before closing the network connection
     * 
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws QueryTimeoutException
     *             thrown if the query does not complete within the time allotted
     * @throws IllegalStateException
     *             thrown if the client is not in a valid state for executing a
     *             request to the service; such a request would not succeed in
     *             this state
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to communicate with a host
     * @throws GeneralFailureException a general failure occurred, potentially at a
     *                                 lower level in the library
     */
    void queryForRootDescriptors(long queryTimeout) throws QueryTimeoutException,
            IllegalStateException, QueryExecutionException, IOException,
            GeneralFailureException;

    /**
     * Queries CMS to retrieve all of the Descriptors children of the Descriptor
     * identified by the specified path.
     * <p/>
     * 
     * @param id
     *            the descriptor identifier
     * @param queryTimeout
     *            the amount of time, specified in milliseconds, to wait for CMS
     *            to return a result before closing the network connection
     *            Query timeout must be greater than zero
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its response;
     *             this indicates the client should not call the service again
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to communicate with a host
     * @throws IllegalArgumentException
     *             used when an invalid parameter has been passed to this method,
     *             e.g. the path to a Descriptor is null, and empty or it fails
     *             to correspond to a valid Descriptor instance
     * @throws QueryTimeoutException
     *             thrown if the query does not complete within the time allotted
     * @throws IllegalStateException
     *             thrown if the client is not in a valid state for
     *             executing a request to the service; such a request would not
     *             succeed in this state
     * @throws GeneralFailureException a general failure occurred, potentially at a
     *                                 lower level in the library
     * 
     */
    void queryForChildDescriptors(String[] id, long queryTimeout)
            throws QueryTimeoutException, IllegalStateException, QueryExecutionException, IOException,
            InterruptedException, IllegalArgumentException, GeneralFailureException;

    /**
     * Queries CMS to retrieve all of the Descriptors children of the Descriptor
     * identified by the specified path.
     * <p/>
     *
     * @param id
     *            the descriptor identifier
     * @param queryTimeout
     *            the amount of time, specified in milliseconds, to wait for CMS
     *            to return a result before closing the network connection
     *            Query timeout must be greater than zero
     * @param noDataListener
     *             {@link NoServerDataListener}
     *
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its response;
     *             this indicates the client should not call the service again
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to communicate with a host
     * @throws IllegalArgumentException
     *             used when an invalid parameter has been passed to this method,
     *             e.g. the path to a Descriptor is null, and empty or it fails
     *             to correspond to a valid Descriptor instance
     * @throws QueryTimeoutException
     *             thrown if the query does not complete within the time allotted
     * @throws IllegalStateException
     *             thrown if the client is not in a valid state for
     *             executing a request to the service; such a request would not
     *             succeed in this state
     * @throws GeneralFailureException a general failure occurred, potentially at a
     *                                 lower level in the library
     */
    void queryForChildDescriptors(String[] id, long queryTimeout, NoServerDataListener noDataListener)
            throws QueryTimeoutException, IllegalStateException, QueryExecutionException,
                   IOException, InterruptedException, IllegalArgumentException,
                   GeneralFailureException;

    /**
     * Sets whether the observations of this client go to the remote statistics
     * engine at the URL given by {@link #setSeUrl(String)} instead of the
     * statistics store the client was created with. Takes effect at
     * {@link #queryForRootDescriptors(long)}.
     */
    void setIsSendToSe(boolean isSendToSe);

    /**
     * Sets the offset, in milliseconds, added to the time of every observation
     * written to the statistics store.
     */
    void setRTime(long rTime);

    /**
     * Sets the URL of the remote statistics engine.
     */
    void setSeUrl(String seUrl);

    /**
     * Releases the resources held by this client.
     */
    public void dispose();

}
