package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.adapter.AdapterException;
import com.ibm.rpa.itm.adapter.AdapterFactory;
import com.ibm.rpa.itm.adapter.ISpecialAttributesAdapter;
import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.GeneralFailureException;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.NotStartedException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.controller.IITMServerInfo;
import com.ibm.rpa.itm.metadata.IITMObjectMetadata;
import com.ibm.rpa.itm.query.CTGetQuery;
import com.ibm.rpa.itm.query.IQueryFragment;
import com.ibm.rpa.itm.query.QueryFactory;
import com.ibm.rpa.itm.query.execution.IQueryFuture;
import com.ibm.rpa.itm.query.execution.QueryExecutor;
import com.ibm.rpa.itm.query.result.IQueryResult;
import com.ibm.rpa.itm.util.concurrent.CancelledException;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class ITMObjectNode extends DescriptorNodeImpl
{
	private IITMObjectMetadata _metadata;
	private ITMAgentNode _parent;
	/**
	 * Non-null only between starting a special-attributes query and collecting or cancelling its
	 * result.
	 */
	private IQueryFuture _queryFuture;
	
	/*
	 * Children built from the special attributes query.
	 */
	private Set _children;
	
	/*
	 * This is the node which holds onto the Attributes for an
	 * Object which does not have SpecialAttributes. It is never accessed
	 * unless the Object doesn't have SpecialAttributes
	 */
	private ITMSpecialAttributesNode _emptyNode;
	
	public ITMObjectNode(String id, ITMAgentNode parent, IITMObjectMetadata metadata)
	{
		super(id, metadata.getRawName(), metadata.getDescription(), metadata);
		_metadata = metadata;
		_parent = parent;
	}
	
	ITMAgentNode getParent()
	{
		return _parent;
	}
	
	/*
	 * Returns true if the metadata has no SpecialAttributes (null or empty),
	 * otherwise false.
	 */
	private boolean isSpecialAttributesEmpty()
	{
		// Reads the metadata on each call, so every method chooses its branch from the current
		// special-attribute list; null and empty are treated the same.
		if(_metadata.getSpecialAttributes() != null &&
				_metadata.getSpecialAttributes().size() != 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Synchronized together with getChildren, so starting a query and collecting its result do not
	 * interleave on this node.
	 */
	public synchronized void queryForChildren(NoServerDataListener noDataListener)
	{
		if(isSpecialAttributesEmpty())
		{
			queryForAttributes();
		}
		else
		{
			queryForSpecialAttributes(noDataListener);
		}
	}
	
	/*
	 * Used when the Object has no SpecialAttributes: creates an
	 * ITMSpecialAttributesNode without a special attribute, which then
	 * queries for the Attributes and holds them.
	 */
	private void queryForAttributes()
	{
		// The empty node reuses this object's ID and name and has a null special attribute. Its
		// children are queried at once with a null listener, so the caller's listener is unused on
		// this path.
		_emptyNode = new ITMSpecialAttributesNode(getID(), this, this.getName(),
				null);
		_emptyNode.queryForChildren(null);		
	}

	/*
	 * Builds the special attributes query for this Object and starts it on
	 * the agent's query executor.
	 */
	private void queryForSpecialAttributes(final NoServerDataListener noDataListener)
	{
		com.ibm.rpa.itm.query.execution.NoServerDataListener wrapperListener =
			null;
		
		// Wrap the listener
		if (noDataListener != null)
		{
			wrapperListener = new com.ibm.rpa.itm.query.execution.NoServerDataListener()
			{
				// Built once per wrapper and passed to the caller's listener on every
				// notification, identifying this object as the source.
				private String[] _id = new String[] { ITMObjectNode.this.getID() };
				
				public void notifyNoServerData(String query, String queryResult)
				{
					noDataListener.notifyNoServerData(_id, query, queryResult);	
				}
			};
		}
		
		/*
		 * These are the Agent level pieces needed to construct a
		 * CTGetQuery against the Agent.
		 */
		IITMServerInfo serverInfo = getParent().getServerInfo();
    	// The query targets the agent by its node name and runs with the credentials from the
    	// agent's server info.
    	String targetName = getParent().getName();
    	
    	// This is the object which we want the special attribute of.
    	String objectName = _metadata.getName();
		
		IQueryFragment queryFragment = QueryFactory.getInstance()
				.createQueryFragment(targetName, objectName);
		CTGetQuery query = new CTGetQuery(queryFragment, serverInfo.getUsername(),
				serverInfo.getPassword());
		
		QueryExecutor executor = getParent().getQueryExecutor();		
        // Uses the agent's shared executor, the same one the agent cancels in its dispose.
        _queryFuture = executor.invoke(query, serverInfo, wrapperListener);
	}
	
	/*
	 * Returns the children: the attributes from the empty node, or the
	 * nodes built from the special attributes query result.
	 */
	public synchronized Set getChildren(long queryTimeout)
			throws QueryExecutionException, QueryTimeoutException,
			InterruptedException
	{
		// If the Object has no SpecialAttributes, the empty node holds the children.
		if(isSpecialAttributesEmpty())
		{
			// _emptyNode is set only by queryForChildren, so null here means it was never called
			// on this path.
			if(_emptyNode != null)
			{
				return _emptyNode.getChildren(queryTimeout);
			}
			// If not, then the query was not made from queryForChildren
			else
			{
				throw new IllegalStateException("Must call queryForChildren " +
						"prior to calling getChildren");
			}
		}
		// If not then handle the special attributes..
		else
		{
			// If this is not null then getSpecialAttributesChildren has not been
			// called and it needs to be because _children has not been
			// populated.
			if(_queryFuture != null)
			{
				return getSpecialAttributesChildren(queryTimeout);
			}
			// If not, then the query was not made from queryForChildren
			else if(_children == null)
			{
				throw new IllegalStateException("Must call queryForChildren " +
				"prior to calling getChildren");
			}
			// Just return the cached value, getSpecialAttributesChildren 
			// has already been called.
			else
			{
				return _children;
			}
		}

	}
	
	/*
	 * Waits for the query result and adapts it into the child nodes.
	 */
	private Set getSpecialAttributesChildren(long queryTimeout)
		throws QueryExecutionException, QueryTimeoutException,
		InterruptedException
	{
		IQueryResult result;
		IQueryFuture future = _queryFuture;
		// Set only once get returns. If get times out, is interrupted or is cancelled, the finally
		// block cancels the future. The future is cleared on every path, so a later getChildren
		// returns the cached _children or throws IllegalStateException.
		boolean resultObtained = false;
		
		try
		{
			result = future.get(queryTimeout);
			resultObtained = true;
			ISpecialAttributesAdapter adapter = AdapterFactory.getInstance().
			createSpecialAttributesAdapter();
			
			_children = adapter.adapt(result, this);
		}
		// Don't bubble up cancel exceptions, handle things as normal.
		catch(CancelledException e)
		{}
		catch (AdapterException e)
		{
			// The future is not cancelled here because its result was already obtained.
			throw new GeneralFailureException(e);
		}
		finally
		{
			if (!resultObtained)
			{
				// Cancel the query future
				future.cancel();
			}
			
			// Clear cache.
			_queryFuture = null;
		}
		// After a cancelled query this is null unless an earlier call already filled it.
		return _children;
	}
	
	/*
	 *  Return the owning ITMAgentNode.
	 */
	public IDescriptorNode getParentNode()
	{
		return getParent();
	}

	/*
	 * Forward this to the empty node as it will need to make this query.
	 */
	public void queryForChildData(String[] id, Date t1, Date t2,
			NoServerDataListener noDataListener) throws ChildUnknownException
	{
		// Child-data operations are supported only when the object has no special attributes,
		// because only then is the empty node the direct parent of the attribute leaves.
		if(isSpecialAttributesEmpty())
		{
			if(_emptyNode != null)
			{
				// The caller's noDataListener is forwarded to the empty node.
				_emptyNode.queryForChildData(id, t1, t2, noDataListener);
			}
			// If not, then the query was not made from queryForChildren
			else
			{
				throw new IllegalStateException("Must call queryForChildren " +
						"first");
			}
		}
		else
		{
			throw new UnsupportedOperationException("Can only call " +
					"queryForChildData on immediate parents of " +
					"ITMAttributeNode (leaf nodes)");
		}
	}

	/*
	 * Forward this to the empty node as it will need to make this query.
	 */
	public byte[] getChildData(IProgressMonitor pm) throws
			QueryExecutionException, InterruptedException
	{
		if(isSpecialAttributesEmpty())
		{
			if(_emptyNode != null)
			{
				return _emptyNode.getChildData(pm);
			}
			// If not, then the query was not made from queryForChildren
			else
			{
				throw new IllegalStateException("Must call queryForChildren " +
						"first");
			}
		}
		else
		{
			throw new UnsupportedOperationException("Can only call " +
					"getChildData on immediate parents of " +
					"ITMAttributeNode (leaf nodes)");
		}
	}

	/*
	 * Forward this to the empty node as it will need to make this query.
	 */	
	public void startMonitoringChildren(String[] id, long queryTimeout,
			long pollingInterval, OutputStream stream,
			ExceptionListener exceptionListener,
			NoServerDataListener noDataListener) throws ChildUnknownException
	{
		if(isSpecialAttributesEmpty())
		{
			if(_emptyNode != null)
			{
				_emptyNode.startMonitoringChildren(id, queryTimeout, 
						pollingInterval, stream, exceptionListener, 
						noDataListener);
			}
			// If not, then the query was not made from queryForChildren
			else
			{
				throw new IllegalStateException("Must call queryForChildren " +
						"first");
			}
		}
		else
		{
			throw new UnsupportedOperationException("Can only call " +
					"startMonitoringChildren on immediate parents of " +
					"ITMAttributeNode (leaf nodes)");
		}
	}

	/*
	 * Forward this to the empty node as it will need to make this query.
	 */	
	public void stopMonitoringChildren(String[] id) throws NotStartedException,
			ChildUnknownException 
	{
		if(isSpecialAttributesEmpty())
		{
			if(_emptyNode != null)
			{
				_emptyNode.stopMonitoringChildren(id);
			}
			// If not, then the query was not made from queryForChildren
			else
			{
				throw new IllegalStateException("Must call queryForChildren " +
						"first");
			}
		}
		else
		{
			throw new UnsupportedOperationException("Can only call " +
					"stopMonitoringChildren on immediate parents of " +
					"ITMAttributeNode (leaf nodes)");
		}
	}
	
	/*
	 * Test if current node is monitoring a child (ITMAttributeNodes in this
	 * case) with a particular ID.
	 * @param id the child node id to check for.
	 * @return <tt>true</tt> iff the child node ID with the specified <tt>id</tt>
	 * is currently being monitored.
	 */
	public boolean isMonitoringChild(String id)
	{
		if (isSpecialAttributesEmpty()) {
			if (_emptyNode != null) {
				return _emptyNode.isMonitoringChild(id);
			}
			else throw new IllegalStateException("Must call queryForChildren " + "first");
		}
		else throw new UnsupportedOperationException("Can only call "
				+ "isMonitoringChildren on immediate parents of " + "ITMAttributeNode (leaf nodes)");
	}


	/*
	 * If there is a _queryFuture here cancel it; if the Object has no
	 * SpecialAttributes, the _emptyNode cancels its pending queries too.
	 */
	public void cancelPendingQueries()
	{
		// An outstanding future is cancelled and cleared. If _children was never filled, a later
		// getChildren then throws IllegalStateException.
		if (isSpecialAttributesEmpty())
		{
			if (_emptyNode != null)
			{
				_emptyNode.cancelPendingQueries();
			}
		}
		
		IQueryFuture future = _queryFuture;
		if (future != null)
		{
			future.cancel();
			_queryFuture = null;
		}
	}
	
	/**
	 * Pending queries are cancelled before any child is disposed. _metadata is kept, so the branch
	 * checks still run; afterwards the forwarding methods throw IllegalStateException because the
	 * empty node is gone.
	 */
	public void dispose()
	{
		// Cancel outstanding query futures.
		cancelPendingQueries();
		
		// Dispose of child nodes.
		if (_children != null)
		{
			for (Iterator i = _children.iterator(); i.hasNext(); )
			{
				IDescriptorNode child = (IDescriptorNode)i.next();
				child.dispose();
			}
		}
		if (_emptyNode != null)
		{
			_emptyNode.dispose();
		}
		
		// Release internal resources.
		_children = null;
		_parent = null;
		_emptyNode = null;
	}
}
