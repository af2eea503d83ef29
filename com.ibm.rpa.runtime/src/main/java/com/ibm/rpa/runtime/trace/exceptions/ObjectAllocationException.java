/*
 * Checked exception made from a message alone; it has no cause constructor.
 */
package com.ibm.rpa.runtime.trace.exceptions;

public class ObjectAllocationException extends Exception
{

	private static final long serialVersionUID = -7836310695391777367L;

	public ObjectAllocationException(String message)
  {
      super(message);
  }

}
