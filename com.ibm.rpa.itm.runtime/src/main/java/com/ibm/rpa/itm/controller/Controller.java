package com.ibm.rpa.itm.controller;

import com.ibm.rpa.internal.core.util.DebugUtil;
import com.ibm.rpa.itm.adapter.AdapterException;
import com.ibm.rpa.itm.adapter.AdapterFactory;
import com.ibm.rpa.itm.adapter.IDescriptorNodeAdapter;
import com.ibm.rpa.itm.adapter.IRootQueryAdapter;
import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.api.IITMAgentInfo;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.NotStartedException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.descriptortree.ChildUnknownException;
import com.ibm.rpa.itm.descriptortree.IDescriptorNode;
import com.ibm.rpa.itm.descriptortree.ITMAgentNode;
import com.ibm.rpa.itm.metadata.IITMProductMetadata;
import com.ibm.rpa.itm.metadata.ITMMetadataDB;
import com.ibm.rpa.itm.query.CTGetQuery;
import com.ibm.rpa.itm.query.QueryFactory;
import com.ibm.rpa.itm.query.execution.QueryExecutor;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.runtime.RPAITMMessages;
import com.ibm.rpa.itm.util.IDGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller for descriptor tree and query operations facade
 */
public class Controller {

	private IITMServerInfo _serverInfo;
	private IITMAgentInfo _agent;
	private OutputStream _modelOutputStream;	
	/**
	 * Also receives every observation of the agent tree; null when none was set.
	 */
	private StatsStoreWriter _statsStoreWriter;

	// Set to keep track which parent ids have been queried.  This is
	// so we don't let a parent be queried more than once. 
	private Set/*<String>*/ _queriedIDs;
	
	// Map to allow mapping from node ID to node.
	private Map/*<String, IDescriptorNode>*/ _nodeMap;
	
	/**
	 * Marker kept in _queriedIDs for the root call, because each call gives the root a fresh
	 * generated ID.
	 */
	private static final String ROOT_ID = "ROOT";
	
	/**
	 * Cached Class for DebugUtil, shared by every Controller, used as the lock for debug dumps; it
	 * is loaded on first debug write.
	 */
	static Class debugUtilClass;
	
	/**
	 * The caller's stream is wrapped so that in debug mode each model write is also echoed to the
	 * debug log; the bytes still reach the caller's stream unchanged.
	 */
	public Controller(IITMServerInfo serverInfo, IITMAgentInfo agent, OutputStream model) {
		_serverInfo = serverInfo;
		_agent = agent;
		final OutputStream callerStream = model;
		_modelOutputStream = new OutputStream() {
			public void close() throws IOException {
				callerStream.close();
			}
			
			public synchronized void flush() throws IOException {
				callerStream.flush();
			}
			
			public synchronized void write(byte[] b) throws IOException {
				if (DebugUtil.IS_DEBUG) {
					// Lock on the DebugUtil class so concurrent model dumps don't interleave.
					Class c = debugUtilClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.rpa.internal.core.util.DebugUtil"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						debugUtilClass = c;
					}
					synchronized (c) {
						DebugUtil.writeln("TPTP stats model write(): "); //$NON-NLS-1$
						DebugUtil.writeln("------------- stats model start --------------");
						// Decoded as UTF-8 only for the log; callerStream receives the raw bytes.
						DebugUtil.writeln(new String(b, 0, b.length,"UTF-8")); //$NON-NLS-1$
						DebugUtil.writeln("------------- stats model end --------------");
					}
				}
				callerStream.write(b);
			}
			
			public synchronized void write(byte[] b, int off, int len) throws IOException {
				if (DebugUtil.IS_DEBUG) {
					// Lock on the DebugUtil class so concurrent model dumps don't interleave.
					Class c = debugUtilClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.rpa.internal.core.util.DebugUtil"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						debugUtilClass = c;
					}
					synchronized (c) {
						DebugUtil.writeln("TPTP stats model write(): "); //$NON-NLS-1$
						DebugUtil.writeln("------------- stats model start --------------");
						DebugUtil.writeln(new String(b, off, len,"UTF-8")); //$NON-NLS-1$
						DebugUtil.writeln("------------- stats model end --------------");
					}
				}
				callerStream.write(b, off, len);
			}
			
			public synchronized void write(int b) throws IOException {
				if (DebugUtil.IS_DEBUG) {
					DebugUtil.writeln("TPTP stats model write(): "); //$NON-NLS-1$
					DebugUtil.writeln("------------- stats model start --------------");
					// A single byte is shown as one char, so multi-byte characters written byte by
					// byte appear split in the log.
					DebugUtil.writeln(Character.toString((char)b));
					DebugUtil.writeln("------------- stats model end --------------");
				}
				callerStream.write(b);
			}
		};
		_queriedIDs = new HashSet();
		_nodeMap = new HashMap();
	}
	
	/**
	 * Queries for the agent instances of ITM, and returns available instances.
	 * @param serverInfo Information needed to contact the server.
	 * @param queryTimeout Timeout value of the query request.
	 * @return Array of IITMAgentInfo objects
	 * @throws QueryExecutionException
	 * @throws InterruptedException
	 * @throws GeneralFailureException 
	 */
	public static IITMAgentInfo[] queryForAgents(
			IITMServerInfo serverInfo, long queryTimeout) 
			throws QueryExecutionException, QueryTimeoutException, InterruptedException, GeneralFailureException {
		// Static, so agents can be listed before any Controller exists; the root query carries the
		// server credentials.
		CTGetQuery q = QueryFactory.getInstance().createRootQuery(serverInfo.getUsername(),serverInfo.getPassword());
		
		QueryExecutor queryExecutor = new QueryExecutor();
		IQueryResult queryResult = null;
		
		try {
			queryResult = queryExecutor.invokeAndWait(q, serverInfo, queryTimeout, null);
			IRootQueryAdapter adapter = AdapterFactory.getInstance().createRootQueryAdapter();
			return adapter.adapt(queryResult);
		} catch (AdapterException e) {
			throw new GeneralFailureException(e);
		}
	}

	/**
	 * Sets the writer handed to the agent node built by queryForRootDescriptors.
	 */
	public void setStatsStoreWriter(StatsStoreWriter statsStoreWriter) {
		_statsStoreWriter = statsStoreWriter;
	}

	/**
	 * Builds the single agent root node, registers it and writes its model bytes. ROOT_ID is
	 * recorded only after the write succeeds, so a failed call may be repeated.
	 */
	public synchronized void queryForRootDescriptors() 
			throws IOException, IllegalStateException, GeneralFailureException {
		if (_queriedIDs.contains(ROOT_ID)) {
			throw new IllegalStateException("Not allowed to query for root descriptors multiple times; a previous call already succeeded.");
		}
		ITMAgentNode root = new ITMAgentNode(
				IDGenerator.next(),
				lookupProductMetadata(_agent),
				_agent.getName(),
				_serverInfo);
		root.setStatsStoreWriter(_statsStoreWriter);
		_nodeMap.put(root.getID(), root);
		IDescriptorNodeAdapter adapter = AdapterFactory.getInstance().createDescriptorNodeAdapter();
		try {
			byte[] result = adapter.adapt(root);
			_modelOutputStream.write(result);
		} catch (AdapterException e) {
			throw new GeneralFailureException(e);
		}
		_queriedIDs.add(ROOT_ID);
	}
	
	/**
	 * First pass rejects already-queried ids before any query starts. Second pass starts the child
	 * query for every id, and only then are results collected, each waiting up to queryTimeout.
	 */
	public synchronized void queryForChildDescriptors(String[] id, long queryTimeout, NoServerDataListener noDataListener) 
			 throws IllegalStateException, IOException, QueryExecutionException, QueryTimeoutException, InterruptedException, GeneralFailureException,
			 	IllegalArgumentException {
		for (int i = 0; i < id.length; i++) {
			if (_queriedIDs.contains(id[i])) {
				throw new IllegalStateException("Not allowed to query for child descriptors multiple times; a previous call querying for id "
						+ id[i] + " already succeeded.");
			}
		}
		IDescriptorNode node;
		for (int i = 0; i < id.length; i++) {
			node = getNode(id[i]);		
			try {
				node.queryForChildren(noDataListener);
			} catch (UnsupportedOperationException e) {
				// A node that cannot have children signals this with
				// UnsupportedOperationException.
				throw new IllegalArgumentException("Id " + id[i] + " does not have any child descriptors");
			}
		}
		
		IDescriptorNodeAdapter adapter = AdapterFactory.getInstance().createDescriptorNodeAdapter();
		IDescriptorNode parent = null;		
		for (int i = 0; i < id.length; i++) {			
			// Present in _nodeMap, because getNode already succeeded for every id above.
			parent = (IDescriptorNode)_nodeMap.get(id[i]);
			Set children = parent.getChildren(queryTimeout);
			Iterator it = children.iterator();
			while (it.hasNext()) {
				node = (IDescriptorNode)it.next();
				// Registered so that later calls can address each child by its ID.
				_nodeMap.put(node.getID(), node);
				try {
					byte[] result = adapter.adapt(node);
					_modelOutputStream.write(result);	
				} catch (AdapterException e) {
					throw new GeneralFailureException(e);
				}
				// An id is marked as queried only when it yields at least one child.
				_queriedIDs.add(id[i]);
			}
		}
		
	}
	
	/**
	 * Blocks until result is obtained.  (i.e. no asynchronous mode)
	 * @throws IllegalArgumentException
	 * @throws InterruptedException
	 * @throws IOException
	 * @throws GeneralFailureException 
	 */
	public synchronized void retrieveData(
			String[] id, 
			Date t1, 
			Date t2, 
			final IProgressMonitor pm, 
			NoServerDataListener noDataListener) 
			throws QueryExecutionException, InterruptedException, IOException, IllegalArgumentException, GeneralFailureException {
		
		// Group the passed in ids by their parent
		Map/*<IDescriptorNode, Set<String>>*/ groupedNodes = createParentChildGrouping(id);
		
		// Two work units per parent, one for invoking and one for retrieving; ids under 3 parents
		// give 6 units.
		pm.beginTask(RPAITMMessages.progressmonInfoRetrievingdata, groupedNodes.keySet().size() * 2);
		pm.subTask(RPAITMMessages.progressmonInfoInvokingqueries);

		// Set to keep track of the nodes we need to clean up in case we need to cancel out.
		final Set/*<IDescriptorNode>*/ cancelSet = new HashSet();
	    
		// Send out queries for the data for the passed in ids.
		try {
			invokeQueriesForChildData(t1, t2, groupedNodes, cancelSet, pm, noDataListener);

			// The finally block still cancels the queries started so far.
			if (pm.isCanceled()) return;
			
			// Blocking call to get the child data.
			pm.subTask(RPAITMMessages.progressmonInfoRetrievingresults);		
			retrieveChildData(groupedNodes, cancelSet, pm, noDataListener);			
		} finally {
			// Whether an exception was thrown or the task got cancelled, cancel any
			// query that has been invoked but whose result was not retrieved.
			cancelRetrieveData(pm, cancelSet);
		}				
	}

	private void invokeQueriesForChildData(Date t1, Date t2, Map groupedNodes,
			final Set cancelSet, final IProgressMonitor pm, NoServerDataListener noDataListener) {
		Map.Entry p;
		Iterator i = groupedNodes.entrySet().iterator();
		while (i.hasNext()) {
			IDescriptorNode parentNode;
			Set childSet;
			p = (Map.Entry)i.next();
			parentNode = (IDescriptorNode)p.getKey();
			childSet = (Set)p.getValue();
		
			String[] childIDs = new String[childSet.size()];
			try {
				parentNode.queryForChildData((String[])childSet.toArray(childIDs), t1, t2, noDataListener);
				// Added only after the query was issued, so the cleanup cancels only real pending
				// queries.
				cancelSet.add(parentNode);
				if (!pm.isCanceled()) {
					pm.worked(1);
				} else {
					return;
				}
			} catch (ChildUnknownException e) {
				throw new GeneralFailureException(e);
			} catch (UnsupportedOperationException e) {
				// Always throws, ending the loop.
				nonLeafNodesException(childIDs);
			}
		}
	}

	private void retrieveChildData(Map groupedNodes, final Set cancelSet,
			final IProgressMonitor pm, NoServerDataListener noDataListener) 
			throws QueryExecutionException, InterruptedException, IOException {
	    Iterator i = groupedNodes.keySet().iterator();	    
		while (i.hasNext()) {
			IDescriptorNode parentNode;
			parentNode = (IDescriptorNode)i.next();
			byte[] result = parentNode.getChildData(pm);
			if (!pm.isCanceled()) {
				// Removed once its result is in hand, so the cleanup leaves it alone.
				cancelSet.remove(parentNode);
				_modelOutputStream.write(result);
				pm.worked(1);
			} else {
				// On cancel this parent's result is dropped and it stays in cancelSet to be
				// cancelled.
				break;
			}
		}
	}

	private void cancelRetrieveData(final IProgressMonitor pm,
			final Set cancelSet) {
		if (cancelSet.size() > 0) {
			pm.subTask(RPAITMMessages.progressmonInfoCancelling);
			Iterator it = cancelSet.iterator();
			IDescriptorNode node;
			while (it.hasNext()) {
				node = (IDescriptorNode)it.next();
				node.cancelPendingQueries();
			}
		}
	}

	/**
	 * Groups ids by parent so that each parent gets one call covering all of its children.
	 * Duplicate ids collapse in the set. An unknown id throws before anything is grouped.
	 */
	private Map/*<IDescriptorNode, Set<String>>*/ createParentChildGrouping(String[] id) throws IllegalArgumentException {
		Map/*<IDescriptorNode, Set<String>>*/ groupedNodes = new HashMap();
		for (int i = 0; i < id.length; i++) {
			IDescriptorNode node = getNode(id[i]);
			IDescriptorNode parentNode = node.getParentNode();
			if (parentNode == null) {
				// If the id does not have a parent (i.e. is a root node), throw an exception
				// because querying for data on root nodes is not allowed.
				nonLeafNodesException(id);
			}
			Set childSet = (Set)groupedNodes.get(parentNode);
			if (childSet == null) {
				childSet = new HashSet();
				groupedNodes.put(parentNode, childSet);
			}
			childSet.add(id[i]);
		}
		return groupedNodes;
	}
	
	private IDescriptorNode getNode(String id) throws IllegalArgumentException {
		IDescriptorNode node = (IDescriptorNode)_nodeMap.get(id);
		// if node is not there, then throw IllegalArgumentException
		if (node == null) {
			throw new IllegalArgumentException("Id " + id + " is not a known descriptor.");
		} 
		return node;
	}
	
	/**
	 * Each parent writes its monitoring results to the shared model stream. On a failure, parents
	 * already handled stay started.
	 */
	public synchronized void startMonitoring(String[] id, long queryTimeout, long pollingInterval, ExceptionListener exListener, NoServerDataListener noDataListener) 
			throws IllegalArgumentException, GeneralFailureException {		
		
		Map/*<IDescriptorNode, Set<String>>*/ groupedNodes = createParentChildGrouping(id);
		Map.Entry p;
		Iterator i = groupedNodes.entrySet().iterator();
		while (i.hasNext()) {
			IDescriptorNode parentNode;
			Set childSet;
			p = (Map.Entry)i.next();
			parentNode = (IDescriptorNode)p.getKey();
			childSet = (Set)p.getValue();
		
			String[] childIDs = new String[childSet.size()];
			try {
				childIDs = (String[])childSet.toArray(childIDs);
				parentNode.startMonitoringChildren(childIDs, queryTimeout, pollingInterval, _modelOutputStream, exListener, noDataListener);
			} catch (ChildUnknownException e) {
				throw new GeneralFailureException(e);
			} catch (UnsupportedOperationException e) {
				nonLeafNodesException(childIDs);
			}			
		}
		
	}
	
	public synchronized void stopMonitoring(String[] id) 
			throws IllegalArgumentException, NotStartedException, GeneralFailureException {
		Map/*<IDescriptorNode, Set<String>>*/ groupedNodes = createParentChildGrouping(id);
		Map.Entry p;
		Iterator i = groupedNodes.entrySet().iterator();
		while (i.hasNext()) {
			IDescriptorNode parentNode;
			Set childSet;
			p = (Map.Entry)i.next();
			parentNode = (IDescriptorNode)p.getKey();
			childSet = (Set)p.getValue();
		
			String[] childIDs = new String[childSet.size()];
			try {
				parentNode.stopMonitoringChildren((String[])childSet.toArray(childIDs));
			} catch (ChildUnknownException e) {
				throw new GeneralFailureException(e);	
			} catch (UnsupportedOperationException e) {
				nonLeafNodesException(childIDs);
			}			
		}
	}
	
	public boolean isMonitoring(String id) throws IllegalArgumentException {
		IDescriptorNode node = getNode(id);
		try {
			// The parent keeps the monitoring state for its children.
			return node.getParentNode().isMonitoringChild(id);
		} catch (UnsupportedOperationException e) {
			throw new IllegalArgumentException("Id "+ id + " is not monitorable. (Passed in ids must" +
					" be from CounterDescriptor elements.)");
		}		
	}
	
	/**
	 * Looks up the metadata for the agent's product.
	 */
	private IITMProductMetadata lookupProductMetadata(IITMAgentInfo agent)  {
		ITMMetadataDB metadataDB = ITMMetadataDB.getInstance();
		
		return metadataDB.getProduct(agent.getProduct());
	}
	
	/**
	 * Never returns; always throws, listing the ids space-separated.
	 */
	private void nonLeafNodesException(String[] childIDs) throws IllegalArgumentException {
		StringBuffer idbuf = new StringBuffer();
		for (int i = 0; i < childIDs.length; ++i) {
			idbuf.append(childIDs[i]);
			idbuf.append(" ");
		}
		throw new IllegalArgumentException("The following ids: " + idbuf.toString() + "do not have data associated with them. " +
				"(Passed in ids must be from CounterDescriptor elements.)");
	}
	
	/**
	 * Release resources associated with this controller.
	 */
	public synchronized void dispose() {
		if (_nodeMap != null) {
			// Going to iterate through all the IDs and get the root nodes of each of the trees.
		    Iterator i = _nodeMap.values().iterator();
		    while (i.hasNext()) {
		    	IDescriptorNode node = (IDescriptorNode)i.next();
		        // Walks up to the ITMAgentNode at the top of the tree. A root reached from several
		        // descriptors gets dispose() once for each of them.
		        while (node != null)  {
		            if (node instanceof ITMAgentNode) break;
		            node = node.getParentNode();
		        }
		        if (node != null) {
		            node.dispose();
		        }
		    }
		}

		// After this, the public query and monitoring methods hit null fields; dispose itself
		// tolerates a second call because it checks _nodeMap.
		_agent = null;
		_modelOutputStream = null;
		_nodeMap = null;
		_queriedIDs = null;
		_serverInfo = null;		
	}

}
