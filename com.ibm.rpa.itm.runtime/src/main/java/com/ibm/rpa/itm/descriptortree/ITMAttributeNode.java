package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.api.NoServerDataListener;
import com.ibm.rpa.itm.api.QueryExecutionException;
import com.ibm.rpa.itm.api.QueryTimeoutException;
import com.ibm.rpa.itm.metadata.IITMAttributeMetadata;

import java.util.Set;

public class ITMAttributeNode extends DescriptorNodeImpl
{
	private static final String COUNTER_DESCRIPTOR_TAG = "CounterDescriptor";
	private static final String TEXT_OBSERVATION_TAG = "TextObservation";
	private static final String NUMERIC_OBSERVATION_TAG = "ContiguousObservation";
	
	private String _observationTag;
	private IDescriptorNode _parent;
	
	/*
	 * The parent is either an ITMSpecialAttributesNode or an ITMObjectNode.
	 */
	public ITMAttributeNode(String id, ITMSpecialAttributesNode parent, IITMAttributeMetadata metadata)
	{
		this(id, (IDescriptorNode)parent, metadata);
	}
	
	public ITMAttributeNode(String id, ITMObjectNode parent, IITMAttributeMetadata metadata)
	{
		this(id, (IDescriptorNode)parent, metadata);
	}
	
	private ITMAttributeNode(String id, IDescriptorNode parent, IITMAttributeMetadata metadata)
	{
		super(id, metadata.getRawName(), metadata.getDescription(), metadata);
		
		// STRING_TYPE selects the text tag; every other value, including unknown ones, gets the
		// numeric tag.
		if(metadata.getDataType() == IITMAttributeMetadata.STRING_TYPE)
		{
			_observationTag = TEXT_OBSERVATION_TAG;
		}
		else
		{
			_observationTag = NUMERIC_OBSERVATION_TAG;
		}
		
		_parent = parent;
	}

	/**
	 * {@inheritDoc}
	 * <p>ITMAttributeNode returns "CounterDescriptor" for every leaf node.
	 * Use {@link #getObservationTag()} to tell the kinds of leaf apart.
	 */
	public String getDescriptorTag()
	{
		return COUNTER_DESCRIPTOR_TAG;
	}
	
	/**
	 * Leaf-specific tag. Returns <tt>"TextObservation"</tt> when the
	 * attribute's data type is 4, <tt>"ContiguousObservation"</tt> otherwise.
	 * @return observation tag associated with this leaf node.
	 */
	public String getObservationTag()
	{
		return _observationTag;
	}
	
	/**
	 * Leaves have no children, so both child methods always throw.
	 */
	public void queryForChildren(NoServerDataListener listener)
	{
		throw new UnsupportedOperationException("Cannot query for children" +
				" of leaf nodes");
	}

	public Set getChildren(long queryTimeout) throws QueryExecutionException,
			QueryTimeoutException 
	{
		throw new UnsupportedOperationException("Cannot get the children of" +
				" leaf nodes");
	}
	
	public IDescriptorNode getParentNode()
	{
		return _parent;
	}

	/**
	 * Only the tag and parent are cleared, so getObservationTag and getParentNode return null
	 * afterwards.
	 */
	public void dispose()
	{
		_observationTag = null;
		_parent = null;
	}
}
