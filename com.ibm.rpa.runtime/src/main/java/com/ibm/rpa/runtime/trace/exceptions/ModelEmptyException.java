package com.ibm.rpa.runtime.trace.exceptions;

/**
 * Thrown when the dispatch model is empty and contains no dispatch data
 */
public class ModelEmptyException extends Exception
{
	private static final long serialVersionUID = 5462125175151601558L;

	/**
	 * The no-argument form leaves the exception message null.
	 */
	public ModelEmptyException()
    {
    }
    
    public ModelEmptyException(String message)
    {
        super(message);
    }
}
