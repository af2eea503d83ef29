/*
 * Holds the ID, name, description and metadata shared by every tree node and gives defaults that
 * subclasses override. The child-data and monitoring operations here just throw
 * UnsupportedOperationException, so a caller reaches real behaviour only through a subclass such
 * as ITMObjectNode that overrides them. Identity rests on the ID alone: equals and hashCode ignore
 * name, description and class. dispose drops the metadata, and subclasses that override it call it
 * through super.
 */
package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.api.ExceptionListener;
import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.NotStartedException;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.metadata.IITMMetadata;

import java.io.OutputStream;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Basic implementation shared by the different node types --- agents,
 * objects and attributes.
 * 
 */
public abstract class DescriptorNodeImpl implements IDescriptorNode
{
	private static final String DESCRIPTOR_TAG = "Descriptor";
	
	private String _id;
	private String _name;
	private String _description;
	private IITMMetadata _metadata;

	public DescriptorNodeImpl(String id, String name, String description, IITMMetadata metadata)
	{
		_id = id;
		_name = name;
		_description = description;
		_metadata = metadata;
	}

	public String getID()
	{
		return _id;
	}

	public String getName()
	{
		return _name;
	}

	public String getDescription()
	{
		return _description;
	}

	public IITMMetadata getMetadata()
	{
		return _metadata;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The default implementation returns <tt>"Descriptor"</tt>. Leaf nodes
	 * (ie. ITMAttributeNode) override it with their own tag.
	 */
	public String getDescriptorTag()
	{
		return DESCRIPTOR_TAG;
	}

	/**
	 * These four operations fail with UnsupportedOperationException at this level; node kinds that
	 * hold leaf children override them.
	 */
	public void queryForChildData(String[] id, Date t1, Date t2, NoServerDataListener noDataListener) throws ChildUnknownException
	{
		throw new UnsupportedOperationException();
	}

	public byte[] getChildData(IProgressMonitor pm) throws QueryExecutionException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}

	public void startMonitoringChildren(String[] id, long queryTimeout, long pollingInterval, OutputStream destination, ExceptionListener listener,
			NoServerDataListener noDataListener) throws ChildUnknownException
	{
		throw new UnsupportedOperationException();
	}

	public void stopMonitoringChildren(String[] id) throws NotStartedException, ChildUnknownException
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean isMonitoringChild(String id)
	{
		throw new UnsupportedOperationException();	
	}

	/**
	 * Default implementation does nothing --- nodes that run queries of their
	 * own (eg. {@link ITMObjectNode}) override this method to cancel them.
	 */
	public void cancelPendingQueries()
	{}

	/**
	 * Hashes only the ID, to match equals, so child nodes can sit in HashSet-based child sets; a
	 * null ID throws NullPointerException here.
	 */
	public int hashCode()
	{
		return getID().hashCode();
	}

	/**
	 * Any IDescriptorNode with an equal ID matches, whatever its class, name or description.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof IDescriptorNode)
		{
			IDescriptorNode node = (IDescriptorNode) o;
			return getID().equals(node.getID());
		}
		return false;
	}

	public String toString()
	{
		// Example: ID "7", name "CPU", description "Load" gives the Object string, then ": [ [ID =
		// 7], [Name = CPU], [Description = Load], [DescriptorTag = Descriptor] ]".
		return new StringBuffer(super.toString())
			.append(": ")
			.append("[ ")
			.append("[ID = ")
			.append(getID())
			.append("]")
			.append(", [Name = ")
			.append(getName())
			.append("]")
			.append(", ")
			.append("[Description = ")
			.append(getDescription())
			.append("]")
			.append(", ")
			.append("[DescriptorTag = ")
			.append(getDescriptorTag())
			.append("] ")
			.append("]")
			.toString();
	}

	/**
	 * After this, getMetadata returns null.
	 */
	public void dispose()
	{
		_metadata = null;
	}
}
