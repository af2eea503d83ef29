package com.ibm.rpa.itm.descriptortree;

/**
 * Thrown when an {@link IDescriptorNode} is asked to act on a child (eg. by
 * calling one of the monitoring methods) that it does not know.
 * 
 */
public class ChildUnknownException extends Exception
{
	/**
	 * Fixed serial version so serialized instances stay compatible when this class changes.
	 */
	private static final long serialVersionUID = 5485107759169038881L;

	public ChildUnknownException()
	{
		super();
	}

	public ChildUnknownException(String message)
	{
		super(message);
	}

	public ChildUnknownException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ChildUnknownException(Throwable cause)
	{
		super(cause);
	}
}
