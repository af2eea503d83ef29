/*
 * Checked exception carrying just a message passed to its one constructor.
 */
package com.ibm.rpa.runtime.trace.exceptions;

public class ThreadStartException extends Exception
{


	private static final long serialVersionUID = -5783134117089472587L;

	public ThreadStartException(String message)
  {
      super(message);
  }

}
