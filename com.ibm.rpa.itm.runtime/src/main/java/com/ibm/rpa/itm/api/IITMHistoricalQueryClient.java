package com.ibm.rpa.itm.api;

import java.io.IOException;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Supports historical queries of data from the ITM infrastructure. Data is
 * transformed into a RDF model as it is retreived from the ITM infrastructure.
 */
public interface IITMHistoricalQueryClient extends IITMQueryClient {

    /**
     * Retrieves historical data for the specified descriptor and all of its. children.
     * Descriptors collect all the data capture for a collection of "monitored
     * resources". Monitored resources correspond to a single instance of an
     * attribute group (table). So, all data recorded in a descriptor's data is
     * somehow associated with a monitored resource.
     * <p/>
     * 
     * @param id
     *            the descriptor identifier
     * @param t1
     *            the start time
     * @param t2
     *            the end time
     * @param monitor
     *            the progress monitor
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its
     *             response; this indicates the client should not call the
     *             service again
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to communicate with a host
     * @throws IllegalArgumentException
     *             used when an invalid parameter has been passed to this
     *             method, e.g. the path to a Descriptor is null, and empty or
     *             it fails to correspond to a valid Descriptor instance
     * @throws GeneralFailureException thrown if an error occurs
     * 
     */
    void retrieveData(String[] id, Date t1, Date t2, IProgressMonitor monitor) throws QueryExecutionException, IOException, InterruptedException,
            IllegalArgumentException, GeneralFailureException;

    /**
     * Retrieves historical data for the specified descriptor and all of its. children.
     * Descriptors collect all the data capture for a collection of "monitored
     * resources". Monitored resources correspond to a single instance of an
     * attribute group (table). So, all data recorded in a descriptor's data is
     * somehow associated with a monitored resource.
     * <p/>
     *
     * @param id
     *            the descriptor identifier
     * @param t1
     *            the start time
     * @param t2
     *            the end time
     * @param monitor
     *            the progress monitor
     * @param noDataListener
     *           {@link NoServerDataListener}
     * @throws QueryExecutionException
     *             thrown if an error occurs building the query or executing it
     *             on the host
     * @throws InterruptedException
     *             thrown if query is interrupted while waiting for its
     *             response; this indicates the client should not call the
     *             service again
     * @throws IOException
     *             used to indicate network IO errors that occurred while trying
     *             to communicate with a host
     * @throws IllegalArgumentException
     *             used when an invalid parameter has been passed to this
     *             method, e.g. the path to a Descriptor is null, and empty or
     *             it fails to correspond to a valid Descriptor instance
     * @throws GeneralFailureException thrown if an error occurs
     * 
     */
    void retrieveData(String[] id, Date t1, Date t2, IProgressMonitor monitor, NoServerDataListener noDataListener) throws QueryExecutionException,
            IOException, InterruptedException, IllegalArgumentException, GeneralFailureException;

}
