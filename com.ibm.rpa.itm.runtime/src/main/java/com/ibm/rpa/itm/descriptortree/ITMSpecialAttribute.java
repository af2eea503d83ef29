/*
 * Pairs an attribute's metadata with one string value; both are set once in the constructor and
 * only read afterwards.
 */
package com.ibm.rpa.itm.descriptortree;

import com.ibm.rpa.itm.metadata.IITMAttributeMetadata;

public class ITMSpecialAttribute
{
	private IITMAttributeMetadata _metadata;
	private String _value;
	
	public ITMSpecialAttribute(IITMAttributeMetadata metadata, String value)
	{
		_metadata = metadata;
		_value = value;
	}
	
	public IITMAttributeMetadata getMetadata()
	{
		return _metadata;
	}
	
	public String getValue()
	{
		return _value;
	}
}
