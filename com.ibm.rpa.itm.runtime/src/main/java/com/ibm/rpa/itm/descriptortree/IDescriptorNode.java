package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.NotStartedException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.metadata.IITMMetadata;

import java.io.OutputStream;
import java.util.Date;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to the RPA Descriptor Tree facility. Instances of this interface
 * represent agents, object types and attributes in ITM and may be queried for
 * children and children data. The node types correspond to the levels in the
 * ITM knowledge hierarchy (agent, object, attribute); their implementations
 * are hidden from clients by the <tt>IDescriptorNode</tt> abstraction.
 * 
 */
public interface IDescriptorNode
{
	/**
	 * Retrieves the ID associated with this node.
	 * 
	 * @return ID associated with this node.
	 */
	public String getID();
	
	/**
	 * Starts querying for the immediate children of this node. The results
	 * are retrieved with {@link #getChildren(long)}. If no data is returned
	 * by the server for some query, the listener can be notified - this
	 * method may be called with a <tt>null</tt> value.
	 * @param listener listener that can optionally be notified if no server
	 * data is returned.
	 */
	public void queryForChildren(NoServerDataListener listener);

	/**
	 * Retrieves a <tt>Set</tt> of children.
	 * 
	 * @param timeout timeout interval, in milliseconds.
	 * @return <tt>Set</tt> of children.
	 * @throws QueryExecutionException Error (ITM server / channel, agent, query
	 * parsing) while querying for children.
	 * @throws QueryTimeoutException Query timed out while querying for children.
	 * @throws InterruptedException Thread interrupted while blocked.
	 */
	public Set getChildren(long timeout) throws QueryExecutionException, 
			QueryTimeoutException, InterruptedException;
	
	/**
	 * Retrieves the name associated with this node.
	 * 
	 * @return name associated with this node.
	 */
	public String getName();
	
	/**
	 * Retrieves a user-friendly description associated with this node.
	 * 
	 * @return user-friendly description associated with this node.
	 */
	public String getDescription();

	/**
	 * Retrieves the metadata associated with this node.
	 * 
	 * @return metadata associated with this node.
	 */
	public IITMMetadata getMetadata();
	
	/**
	 * Retrieves the descriptor tag associated with this node.
	 * 
	 * @return descriptor tag associated with this node.
	 */
	public String getDescriptorTag();

	/**
	 * Return handle to parent node.
	 * 
	 * @return handle to parent node.
	 */
	public IDescriptorNode getParentNode();

	/**
	 * Queries for data associated with each of an array of specified child
	 * nodes, from <tt>startDate</tt> to <tt>endDate</tt>.
	 * @param ids identifiers of the children for which data are to be queried.
	 * @param startDate earliest acceptable date for which data are to be
	 * returned.
	 * @param endDate latest acceptable date for which data are to be
	 * returned.
	 * @param noDataListener listener that can optionally be notified if no
	 * server data is returned.
	 * @throws ChildUnknownException thrown when a child is not known to this
	 * node.
	 */
	public void queryForChildData(String[] ids, Date startDate, Date endDate, NoServerDataListener noDataListener) throws ChildUnknownException;

	/**
	 * Cancels pending queries performed during calls to this node's
	 * {@link #queryForChildren(NoServerDataListener)} and
	 * {@link #queryForChildData(String[], Date, Date, NoServerDataListener)}.
	 */
	public void cancelPendingQueries();

	/**
	 * Retrieves the data of a previous
	 * {@link #queryForChildData(String[], Date, Date, NoServerDataListener)}.
	 * @param pm progress monitor.
	 * @return child data.
	 * @throws QueryExecutionException Error while querying for child data.
	 * @throws InterruptedException Thread interrupted while blocked.
	 */
	public byte[] getChildData(IProgressMonitor pm) throws QueryExecutionException, InterruptedException;

	/**
	 * Monitors the child data of previously queried children, writing results
	 * to the specified destination stream for each query. Invokes the specified
	 * <tt>exceptionListener</tt> if an exception occurs.
	 * @param ids specified child IDs to monitor.
	 * @param timeout subsequent query timeout (in milliseconds).
	 * @param pollingInterval the frequency at which new queries are run,
	 * in milliseconds.
	 * @param stream the stream to which results of each subsequent query are
	 * written.
	 * @param exceptionListener exception listener.
	 * @param noDataListener listener that can optionally be notified if no
	 * server data is returned.
	 * @throws ChildUnknownException thrown when a child is not known to this
	 * node.
	 */
	public void startMonitoringChildren(String[] ids, long timeout, long pollingInterval, OutputStream stream, ExceptionListener exceptionListener, NoServerDataListener noDataListener) throws ChildUnknownException;
	
	/**
	 * Stops the child data monitor associated with each of the specified
	 * child IDs.
	 * @param ids array of child IDs.
	 * @throws NotStartedException thrown if {@link #startMonitoringChildren
	 * (String[], long, long, OutputStream, ExceptionListener,
	 * NoServerDataListener)} was not called previously.
	 * @throws ChildUnknownException thrown when a child is not known to this
	 * node.
	 */
	public void stopMonitoringChildren(String[] ids) throws NotStartedException, ChildUnknownException;

	/**
	 * Indicate whether we are currently monitoring a particular child node.
	 * @param id identifier of child to check.
	 * @return <tt>true</tt> iff a monitor is currently running on the child.
	 */
	public boolean isMonitoringChild(String id);
	
	/**
	 * Cancels any outstanding queries and releases internal data structures
	 * prior to the node being garbage collected.
	 */
	public void dispose();
}
