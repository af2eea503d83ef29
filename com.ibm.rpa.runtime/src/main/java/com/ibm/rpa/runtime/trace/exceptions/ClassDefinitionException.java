/*
 * Checked exception built only from a message string; it carries no cause.
 */
package com.ibm.rpa.runtime.trace.exceptions;

public class ClassDefinitionException extends Exception
{

	private static final long serialVersionUID = 1103104082108172521L;

	public ClassDefinitionException(String message)
  {
      super(message);
  }

}
