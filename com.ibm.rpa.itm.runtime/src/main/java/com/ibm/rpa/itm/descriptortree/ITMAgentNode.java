package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.controller.IITMServerInfo;
import com.ibm.rpa.itm.controller.StatsStoreWriter;
import com.ibm.rpa.itm.metadata.IITMObjectMetadata;
import com.ibm.rpa.itm.metadata.IITMProductMetadata;
import com.ibm.rpa.itm.query.execution.QueryExecutor;
import com.ibm.rpa.itm.util.IDGenerator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An {@link IDescriptorNode} implementation for an ITM agent.
 * 
 */
public class ITMAgentNode extends DescriptorNodeImpl
{	
	/*
	 * Keeps track of the metadata for pouring into the ITMObjectNodes.
	 */
	private IITMProductMetadata _metadata;
	
	/*
	 * Keeps track of the originating ITM server, needed to run queries. 
	 */
	private IITMServerInfo _serverInfo;
	/*
	 * Keeps track of all children (ITMObjectNodes) until dispose is called. 
	 */
	private Set _children;
	
	private QueryExecutor _executor;
	
	/*
	 * Writes the observations of this agent's attributes into a statistics store; may be null.
	 */
	private StatsStoreWriter _statsStoreWriter;
	
	/**
	 * Each agent created this way gets its own executor, which its object nodes reach through
	 * getQueryExecutor.
	 */
	public ITMAgentNode(String id, IITMProductMetadata metadata, String agentName, IITMServerInfo serverInfo)
	{
		this(id, metadata, agentName, serverInfo, new QueryExecutor());
	}
	
	/**
	 * Constructor with an explicit query executor.
	 * @param id ID of this node.
	 * @param metadata metadata associated with this node.
	 * @param agentName name of the agent represented by this node.
	 * @param serverInfo model of the ITM server on which the agent resides.
	 * @param executor query executor associated with this node. Reused by
	 * children nodes.
	 */
	public ITMAgentNode(String id, IITMProductMetadata metadata, String agentName, IITMServerInfo serverInfo, QueryExecutor executor)
	{
		super(id, agentName, metadata.getDescription(), metadata);
		_metadata = metadata;
		_serverInfo = serverInfo;
		_executor = executor;
	}
	
	public IITMServerInfo getServerInfo()
	{
		return _serverInfo;
	}
	
	/*
	 * It creates Objects from the metadata for the agent which this node
	 * represents. It doesn't need to query for anything.
	 */
	public void queryForChildren(NoServerDataListener noDataListener)
	{
		// Object nodes are built from metadata alone, so no server query runs and the listener is
		// never used. The set is filled locally and then published in a single assignment under
		// the lock.
		Set childSet = new HashSet();
		
		Iterator it = _metadata.getObjects().iterator();
		while(it.hasNext())
		{
			IITMObjectMetadata objMetadata = (IITMObjectMetadata)it.next();
			ITMObjectNode objNode = new ITMObjectNode(IDGenerator.next(), 
					this, objMetadata);
			childSet.add(objNode);
		}
		synchronized(this)
		{
			_children = Collections.unmodifiableSet(childSet);
		}
	}

	/*
	 * Just return the local Set from querying for children.
	 */
	public Set getChildren(long queryTimeout) throws QueryExecutionException, 
			QueryTimeoutException
	{
		// The timeout is ignored and the declared exceptions are never thrown. The returned set is
		// unmodifiable, and this throws IllegalStateException again after dispose.
		if(_children == null)
		{
			throw new IllegalStateException("Must call queryForChildren before" +
			" getChildren");
		}
		return _children;
	}
	
	/**
	 * Retrieves centralised query executor associated with this agent node.
	 * Not exposed as part of {@link IDescriptorNode} interface ---
	 * used internally by children data queries and monitors.
	 * 
	 * @return query executor.
	 */
	QueryExecutor getQueryExecutor()
	{
		return _executor;
	}

	public StatsStoreWriter getStatsStoreWriter()
	{
		return _statsStoreWriter;
	}
	
	public void setStatsStoreWriter(StatsStoreWriter statsStoreWriter)
	{
		_statsStoreWriter = statsStoreWriter;
	}

	/**
	 * Agents are the roots of the tree.
	 */
	public IDescriptorNode getParentNode()
	{
		return null;
	}

	/**
	 * The executor is cancelled before the children are disposed; every object node runs its
	 * special-attributes query on this same executor.
	 */
	public void dispose()
	{	
		super.dispose();
		
		// Cancel outstanding query futures.
		if (_executor != null)
		{
			_executor.cancel();
		}

		// Dispose of child nodes.
		if (_children != null)
		{
			for (Iterator i = _children.iterator(); i.hasNext(); )
			{
				IDescriptorNode child = (IDescriptorNode)i.next();
				child.dispose();
			}
		}
		
		// Release internal resources.
		_children = null;
		_executor = null;
		_metadata = null;
		_serverInfo = null;
	}
}
