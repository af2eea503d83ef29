package com.ibm.rpa.itm.api;

/**
 * Supports live queries of data from the ITM infrastructure. Data is
 * transformed into a RDF model as it is retreived from the ITM infrastructure.
 * 
 */
public interface IITMLiveQueryClient extends IITMQueryClient {

    /**
     * Initiates the scheduling of data collection with ITM. When monitoring, a
     * {@link ExceptionListener} will be notified when exceptions occur.
     * <p/>
     * 
     * @param id
     *            the descriptor identifier
     * @param queryTimeout
     *            the number of milliseconds before a request times out. This
     *            value must be positive.
     * @param pollingInterval
     *            specifies the number milliseconds that will be waited before a
     *            request is sent to CMS to retrieve new data. This value must
     *            be positive.
     * @param exceptionListener
     *            Used to notify the client that an exception occurred while
     *            executing a query. Cannot be null.
     * @throws IllegalArgumentException
     *             thrown if queryTimeout or pollingInterval is not positive
     * @throws GeneralFailureException if an error occurs that cannot otherwise
     *                be described, such as a transport failure
     */
    void startMonitoring(String[] id, long queryTimeout, long pollingInterval,
            ExceptionListener exceptionListener) throws IllegalArgumentException, GeneralFailureException;

    /**
     * Initiates the scheduling of data collection with ITM. When monitoring, a
     * {@link ExceptionListener} will be notified when exceptions occur.
     * a {@link NoServerDataListener} will be notified when the server returns no data.
     * <p/>
     *
     * @param id
     *            the descriptor identifier
     * @param queryTimeout
     *            the number of milliseconds before a request times out. This
     *            value must be positive.
     * @param pollingInterval
     *            specifies the number milliseconds that will be waited before a
     *            request is sent to CMS to retrieve new data. This value must
     *            be positive.
     * @param exceptionListener
     *            Used to notify the client that an exception occurred while
     *            executing a query. Cannot be null.
     * @param noDataListener
     *            Used to notify the client that server returns no data
     * @throws IllegalArgumentException
     *             thrown if queryTimeout or pollingInterval is not positive
     * @throws GeneralFailureException if an error occurs that cannot otherwise
     *                be described, such as a transport failure
     */
    void startMonitoring(String[] id, long queryTimeout, long pollingInterval,
                         ExceptionListener exceptionListener, NoServerDataListener noDataListener) throws IllegalArgumentException, GeneralFailureException;

    /**
     * Stops monitoring the specified descriptor.
     * <p/>
     * 
     * @param id
     *            the descriptor identifier.
     * @throws IllegalArgumentException
     *             if param is not a valid descriptor
     * @throws NotStartedException
     *             if the descriptor specified is not being monitored
     * @throws GeneralFailureException if an error occurs that cannot otherwise
     *                be described, such as a transport failure
     */
    void stopMonitoring(String[] id) throws NotStartedException, IllegalArgumentException, GeneralFailureException;

    /**
     * Returns true if the specified descriptor is being monitored.
     * 
     * <p/>
     * 
     * @param id
     *            the descriptor identifier.
     * @return whether the specified descriptor is being monitored.
     * @throws IllegalArgumentException
     *             if the specified descriptor identifier is not valid.
     * @throws GeneralFailureException if an error occurs that cannot otherwise
     *                be described, such as a transport failure
     */
    boolean isMonitoring(String id) throws IllegalArgumentException, GeneralFailureException;

}
