package com.ibm.rpa.itm.adapter;

/**
 * Thrown when a query result or a descriptor node cannot be adapted.
 * 
 */
public class AdapterException extends Exception
{
    private static final long serialVersionUID = 1927746017325880532L;

    /**
     * @param message the message describing the failure
     */
    public AdapterException(String message)
    {
        super(message);
    }

    /**
     * @param cause the underlying cause of the failure
     */
    public AdapterException(Throwable cause)
    {
        super(cause);
    }
}
