/*
 * Checked exception holding only a message, which callers must catch or declare.
 */
package com.ibm.rpa.runtime.trace.exceptions;

public class MethodEntryException extends Exception
{

	private static final long serialVersionUID = 5658181537319956990L;

	public MethodEntryException(String message)
  {
      super(message);
  }

}
