/*
 * Checked exception whose single constructor takes just a message, with no cause.
 */
package com.ibm.rpa.runtime.trace.exceptions;

public class MethodDefinitionException extends Exception
{
	private static final long serialVersionUID = 2762689426624526656L;

	public MethodDefinitionException(String message)
  {
      super(message);
  }

}
