/*
 * Builds one attribute child per attribute of the parent object's metadata, then serves data for
 * chosen children in two ways: a one-shot query started by queryForChildData and collected by
 * getChildData, and a repeating live query run by the inner LiveMonitor that writes adapted
 * results to an output stream. Both kinds of query come from one fragment naming the grandparent's
 * target and the parent's object, the chosen attribute names, and an equality filter per special
 * attribute. queryForChildren must run first, since every other method reads the ID and child maps
 * it publishes; getChildData needs a prior queryForChildData. The pending one-shot future and the
 * name map are shared between these paths.
 */
package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.adapter.AdapterException;
import com.ibm.rpa.itm.adapter.AdapterFactory;
import com.ibm.rpa.itm.adapter.IDataToXMLAdapter;
import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.NotStartedException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.controller.IITMServerInfo;
import com.ibm.rpa.itm.metadata.IITMAttributeMetadata;
import com.ibm.rpa.itm.metadata.IITMObjectMetadata;
import com.ibm.rpa.itm.query.CTGetQuery;
import com.ibm.rpa.itm.query.IQueryFragment;
import com.ibm.rpa.itm.query.QueryFactory;
import com.ibm.rpa.itm.query.execution.IQueryFuture;
import com.ibm.rpa.itm.query.execution.QueryExecutor;
import com.ibm.rpa.itm.query.execution.QueryTask;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.util.IDGenerator;
import com.ibm.rpa.itm.util.concurrent.CancelledException;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class ITMSpecialAttributesNode extends DescriptorNodeImpl {
	/**
	 * When null or empty the node counts as empty: no filters are added and children are parented
	 * directly by the object node.
	 */
	private ITMSpecialAttribute [] _specialAttributes;
	/**
	 * The parent's own parent supplies the target name, the query executor and the server
	 * credentials.
	 */
	private ITMObjectNode _parent;
	/**
	 * Null until queryForChildren runs, which the checks below treat as not yet queried; replaced
	 * wholesale on each run.
	 */
	private Map _IDChildMap;
	private Set _cachedChildSet;
	/**
	 * Built lazily by getNameChildMap and reset to null whenever the children are rebuilt, so it
	 * never names stale children.
	 */
	private Map _cachedNameChildMap;
	private IQueryFuture _dataRetrievalFuture;
	private LiveMonitor _liveMonitor;
	
	public ITMSpecialAttributesNode(String id, ITMObjectNode parent, String nodeName,
			ITMSpecialAttribute [] specialAttributes) {
		super(id, nodeName, "", null);
		_parent = parent;
		_specialAttributes = specialAttributes;
		_liveMonitor = new LiveMonitor();
	}

	ITMObjectNode getParent() {
		return _parent;
	}
	
	public ITMSpecialAttribute [] getSpecialAttributes() {
		return _specialAttributes;
	}
	

	private boolean isEmptyNode() {
		
		if (_specialAttributes == null || _specialAttributes.length == 0)
			return true;
		return false;
	}


	/**
	 * Works only from local metadata, with no server call. Each run creates children with fresh
	 * generated IDs, so IDs handed out by an earlier run are then rejected by verifyChildrenExist.
	 */
	public synchronized void queryForChildren(NoServerDataListener noDataListener) {
		Map tempChildren = new HashMap();

		IITMObjectMetadata objMetadata =  (IITMObjectMetadata)getParent().getMetadata();
		for (Iterator it = objMetadata.getAttributes().iterator(); it.hasNext();) {
			IITMAttributeMetadata attribMetadata = (IITMAttributeMetadata)it.next();
			ITMAttributeNode childNode;
			// without special attributes the children belong directly to the object node
			if (isEmptyNode()){
				childNode = new ITMAttributeNode(IDGenerator.next(), getParent(), attribMetadata);				
			} else {
				childNode = new ITMAttributeNode(IDGenerator.next(), this, attribMetadata);
			}
			
			tempChildren.put(childNode.getID(), childNode);
		}
		// Both views are published only after the loop, as unmodifiable collections, so readers
		// see either the previous or the complete new set.
		_IDChildMap = Collections.unmodifiableMap(tempChildren);
		_cachedChildSet = Collections.unmodifiableSet(new HashSet(_IDChildMap.values()));
		_cachedNameChildMap = null;
	}

	/**
	 * Returns the set cached by the last queryForChildren without contacting the server.
	 */
	public synchronized Set getChildren(long queryTimeout) throws QueryExecutionException, QueryTimeoutException, InterruptedException {
		if (_cachedChildSet == null)
			throw new IllegalStateException("must call queryForChildren before getChildren");
		
		return _cachedChildSet;
	}

	public IDescriptorNode getParentNode() {
		return getParent();
	}

	public synchronized void queryForChildData(final String[] id, Date t1, Date t2,
			final NoServerDataListener noDataListener) throws ChildUnknownException {
		// Only t1 later than t2 is rejected; equal dates pass and ask for a single instant.
		if (t1.compareTo(t2) > 0)
			throw new IllegalArgumentException("Date t1 must be before Date t2");
		
		verifyChildrenExist(id);
		IQueryFragment queryFragment = createQueryFragment(id, t1, t2);

		IITMServerInfo serverInfo = getServerInfo();
		CTGetQuery query = new CTGetQuery(queryFragment, serverInfo.getUsername(),
				serverInfo.getPassword());

		// Adapts the executor's two-argument callback to the API listener, which also receives the
		// requested child IDs.
		com.ibm.rpa.itm.query.execution.NoServerDataListener wrapperListener = null;
		if (noDataListener != null) {
			wrapperListener = new com.ibm.rpa.itm.query.execution.NoServerDataListener() {
				public void notifyNoServerData(String query, String queryResult) {
					noDataListener.notifyNoServerData(id, query, queryResult);
				}
			};
		}
		
		QueryExecutor executor = getQueryExecutor();
		// invoke returns a future at once; the result is collected later by getChildData.
		_dataRetrievalFuture = executor.invoke(query, serverInfo, wrapperListener);
	}
	
	/**
	 * Not synchronized, so it can cancel while getChildData holds the lock blocked in future.get;
	 * the field is read once into a local so a concurrent clear cannot cause a null dereference.
	 */
	public void cancelPendingQueries() {
		IQueryFuture future = _dataRetrievalFuture;
		if (future != null) {
			future.cancel();
			_dataRetrievalFuture = null;
		}
	}

	private IQueryFragment createQueryFragment(String[] id, Date t1, Date t2) {
		String target = getParent().getParent().getName();
		String object = getParent().getMetadata().getName();

		
		IQueryFragment queryFragment;
		
		// Dates are given for one-shot queries; live monitoring passes nulls and gets an untimed
		// fragment that also asks for the timestamp attribute when a child carries it.
		if (t1 != null && t2 != null) {
			queryFragment = QueryFactory.getInstance().createQueryFragment(target, object, t1, t2);
		} else {
			queryFragment = QueryFactory.getInstance().createQueryFragment(target, object);
			if (getTimestampAttribute() != null)
				queryFragment.addAttributeName(getTimestampName());
		}

		addAttributesToFragment(id, queryFragment);

		ITMSpecialAttribute[] specialAttribs = getSpecialAttributes();

	
		if (!isEmptyNode()) {
			
			// A special attribute whose value has an enum mapping is filtered on the mapped value;
			// otherwise its raw value is used.
			for (int i = 0; i < specialAttribs.length; i++) {
				String name = specialAttribs[i].getMetadata().getName();
				String value = specialAttribs[i].getValue();
				String enumMapping = specialAttribs[i].getMetadata().getEnumMapping(value);
				value = (enumMapping != null) ? enumMapping : value;
				queryFragment.addEqualsFilter(name, value);
			}

		}
		return queryFragment;
	}

	public ITMAttributeNode getTimestampAttribute() {
		Map nameChildMap = getNameChildMap();
		// Null when no child's metadata name equals the object's timestamp name.
		return (ITMAttributeNode)(nameChildMap.get(getTimestampName()));
	}

	private String getTimestampName() {
		return ((IITMObjectMetadata)getParent().getMetadata()).getTimestampName();
	}
	
	private void addAttributesToFragment(String[] id, IQueryFragment queryFragment) {
		for (int i = 0; i < id.length; i++) {
			// Callers run verifyChildrenExist first, so each lookup finds a child.
			ITMAttributeNode childNode = (ITMAttributeNode)_IDChildMap.get(id[i]);
			queryFragment.addAttributeName(childNode.getMetadata().getName());
		}
	}

	/**
	 * Every ID is checked before any work is done, so one unknown ID fails the whole request
	 * before a query is built.
	 */
	private void verifyChildrenExist(String[] id) throws ChildUnknownException {
		if (_IDChildMap == null)
			throw new IllegalStateException("Must call queryForChildren first");
		
		for (int i = 0; i < id.length; i++) {
			if (!_IDChildMap.containsKey(id[i]))
				throw new ChildUnknownException(
						new StringBuffer("Node ").append(getID()).append("+ does not have a child ").append(id[i]).toString());	
		}
	}

	/**
	 * Blocks in future.get until the query ends. A timer polls the progress monitor every 100 ms,
	 * starting at once, and cancels the future when the user cancels, which makes get throw
	 * CancelledException and this method return null.
	 */
	public synchronized byte[] getChildData(final IProgressMonitor pm) throws QueryExecutionException, InterruptedException {
		final IQueryFuture future = _dataRetrievalFuture;
		if (future == null)
			throw new IllegalStateException("Must call queryForChildData first");
		
		TimerTask task = new TimerTask() {
			public void run() {
				if (pm.isCanceled()) 
					future.cancel();
			}
		};
		
		// A fresh timer per call, cancelled in the finally block so its thread does not outlive
		// the call.
		java.util.Timer timer = new java.util.Timer();
		timer.scheduleAtFixedRate(task, 0, 100);
		
		boolean resultObtained = false;
		try {
			IQueryResult result = future.get();
			resultObtained = true;
			
			IDataToXMLAdapter adapter = AdapterFactory.getInstance().createDataToXMLAdapter();
			return adapter.adapt(result, getNameChildMap(), getTimestampName());		
		} catch (CancelledException e) {
			// a cancelled query yields no data
		} catch (AdapterException e) {
			// Adapter failures are rethrown as the API's general failure.
			throw new GeneralFailureException(e);
		} finally {
			task.cancel();
			timer.cancel();
			
			// If get did not return, whether through interruption, execution failure or
			// cancellation, the query is cancelled; the future is cleared either way, so calling
			// again without queryForChildData throws IllegalStateException.
			if (!resultObtained) {
				future.cancel();
			}
			
			_dataRetrievalFuture = null;
		}
		return null;
	}

	
	/**
	 * One repeating query covers every monitored child; this only validates the IDs and hands them
	 * to LiveMonitor.
	 */
	public synchronized void startMonitoringChildren(String[] id, long queryTimeout, long pollingInterval,
			OutputStream destination, ExceptionListener exListener, NoServerDataListener noDataListener) throws ChildUnknownException {
		if (id == null)
			throw new NullPointerException("Must pass in non-null id array");
		
		verifyChildrenExist(id);
		_liveMonitor.startMonitoringChildren(id, queryTimeout, pollingInterval, destination, exListener, noDataListener);
	}

	private QueryExecutor getQueryExecutor() {
		return getParent().getParent().getQueryExecutor();
	}

	private IITMServerInfo getServerInfo() {
		return getParent().getParent().getServerInfo();
	}
	
	/**
	 * Start and stop are serialized by LiveMonitor's own lock.
	 */
	public void stopMonitoringChildren(String[] id) throws NotStartedException, ChildUnknownException {
		if (id == null)
			throw new NullPointerException("Must pass in non-null id array");
		
		verifyChildrenExist(id);
		_liveMonitor.stopMonitoringChildren(id);
	}

	/**
	 * False for IDs never started, including IDs from before a later queryForChildren.
	 */
	public synchronized boolean isMonitoringChild(String id) {
		if (_IDChildMap == null)
			throw new IllegalStateException("Must call queryForChildren first");

		return _liveMonitor.isMonitoringChild(id);
	}
	
	/**
	 * Built on first use after each queryForChildren, from the cached child set and keyed by attribute metadata name.
	 * Calling it before queryForChildren fails.
	 */
	private Map getNameChildMap() {
		if (_cachedNameChildMap == null) {
			_cachedNameChildMap = new HashMap();

			for (Iterator it = _cachedChildSet.iterator(); it.hasNext();) {
				ITMAttributeNode childNode = (ITMAttributeNode)it.next();
				_cachedNameChildMap.put(childNode.getMetadata().getName(), childNode);
			}
		} 
		return _cachedNameChildMap;
	}

	/**
	 * Keeps one accumulated fragment and at most one repeating future. Each start or stop cancels
	 * the running repetition and launches a new one from the updated fragment, so the timeout,
	 * interval, destination and listeners of the latest start apply to all monitored children.
	 */
	private class LiveMonitor {

		private IQueryFuture _future;
		private IQueryFragment _queryFragment;
		private long _queryTimeout;
		private long _pollingInterval;
		private ExceptionListener _exListener;
		private NoServerDataListener _noDataListener;
		private Set _startedIDs = new HashSet();
		private OutputStream _destination;

		public LiveMonitor() {
		}

		public synchronized void startMonitoringChildren(final String[] id, long queryTimeout, long pollingInterval, 
				final OutputStream destination, final ExceptionListener exListener, final NoServerDataListener noDataListener) {
			// The first start builds the fragment with filters and the timestamp name; later
			// starts only add attribute names to it.
			if (_queryFragment == null) {
				_queryFragment = createQueryFragment(id, null, null);
			} else {
				addAttributesToFragment(id, _queryFragment);
			}
			
			// Cancelling before restarting keeps at most one repetition writing to the
			// destination.
			cancelCurrentMonitoring();
				
			for (int i = 0; i < id.length; i++) {
				_startedIDs.add(id[i]);
			}

			// The settings are stored so that stopMonitoringChildren can restart the remaining
			// children with them.
			startMonitoringFragment(_queryFragment, queryTimeout, pollingInterval, destination, exListener, noDataListener);
			
			_destination = destination;
			_queryTimeout = queryTimeout;
			_pollingInterval = pollingInterval;
			_exListener = exListener;
			_noDataListener = noDataListener;
		}
		
		public synchronized void stopMonitoringChildren(String[] id) throws NotStartedException {
						
			// All IDs are checked first, so one unmonitored ID leaves the fragment and the running
			// query untouched.
			for (int i = 0; i < id.length; i++) {
				if (!isMonitoringChild(id[i]))
					throw new NotStartedException(id[i] + " is not being monitored currently.");
			}
			
			if (_queryFragment != null) {
				for (int i = 0; i < id.length; i++) {
					ITMAttributeNode childNode = (ITMAttributeNode)_IDChildMap.get(id[i]);
					_queryFragment.removeAttributeName(childNode.getMetadata().getName());
					_startedIDs.remove(id[i]);
				}
			}

			cancelCurrentMonitoring();
			
			// Example: with A and B monitored, stopping A restarts with a fragment naming only B;
			// stopping B then leaves nothing running.
			if (_startedIDs.size() > 0) {
				startMonitoringFragment(_queryFragment, _queryTimeout, _pollingInterval, _destination, _exListener, _noDataListener);
			}
		}

		private void cancelCurrentMonitoring() {
			if (_future != null) {
				_future.cancel();
			}
		}

		private void startMonitoringFragment(IQueryFragment fragment, long queryTimeout,
				long pollingInterval, final OutputStream destination, 
				final ExceptionListener exListener, 
				final NoServerDataListener noDataListener) {
			

			IITMServerInfo serverInfo = getServerInfo();
			CTGetQuery query = new CTGetQuery(fragment, serverInfo.getUsername(),
					serverInfo.getPassword());

			com.ibm.rpa.itm.query.execution.NoServerDataListener wrapperNoDataListener = null;
			if (noDataListener != null) {
				wrapperNoDataListener = new com.ibm.rpa.itm.query.execution.NoServerDataListener() {
					private String[] _ids;
					{
						// Like the exception listener below, the IDs are those of every child
						// monitored when monitoring (re)starts, so a restart after a stop no
						// longer names the stopped children.
						_ids = (String[])_startedIDs.toArray(new String[0]);
					}
					
					public void notifyNoServerData(String query, String queryResult) {
						noDataListener.notifyNoServerData(_ids, query, queryResult);
					}
				};
			}

			// Each repetition runs the query through the superclass, adapts the result with the
			// current name map and writes the bytes to the destination.
			QueryTask task = new QueryTask(query, serverInfo, wrapperNoDataListener) {
				public Object invokeTask() throws Exception {
					IQueryResult result = (IQueryResult)super.invokeTask();
					
					byte[] statsModelData = AdapterFactory.getInstance().createDataToXMLAdapter().adapt(result, getNameChildMap(), getTimestampName());
					destination.write(statsModelData);
					return null;
				}
			};
			
			com.ibm.rpa.itm.util.concurrent.ExceptionListener wrapperExListener = new com.ibm.rpa.itm.util.concurrent.ExceptionListener() {
				private String[] _exIDs;
				{
					// The IDs are fixed when the listener is created, so reported exceptions name
					// the children monitored at that restart.
					_exIDs = (String[])_startedIDs.toArray(new String[_startedIDs.size()]);
				}
				
				public void notifyException(Throwable t) {
					exListener.notifyException(t, _exIDs);
				}
			};
			
			// The future is kept so the next start, stop or dispose can cancel this repetition.
			_future = getQueryExecutor().invokeRepeatedly(task, queryTimeout, pollingInterval, wrapperExListener);
		}

		public synchronized boolean isMonitoringChild(String id) {
			return _startedIDs.contains(id);
		}
		
		/**
		 * Cancels the repetition and drops all references.
		 */
		public void dispose() {
			_destination = null;
			_exListener = null;
			if (_future != null)
				_future.cancel();
			_future = null;
			_noDataListener = null;
			_queryFragment = null;
			_startedIDs = null;
		}
	}

	/**
	 * Stops monitoring, disposes each child, cancels any pending one-shot query and drops
	 * references.
	 */
	public void  dispose() {
		if (_liveMonitor != null)
			_liveMonitor.dispose();
		_liveMonitor = null;

		if (_cachedChildSet != null) {
			for (Iterator it = _cachedChildSet.iterator(); it.hasNext();) {
				IDescriptorNode node = (IDescriptorNode)it.next();
				node.dispose();
			}
		}
		_cachedChildSet = null;
		
		_cachedNameChildMap = null;
		
		if (_dataRetrievalFuture != null)
			_dataRetrievalFuture.cancel();
		_dataRetrievalFuture = null;

		_parent = null;
		_specialAttributes = null;
	}
}
