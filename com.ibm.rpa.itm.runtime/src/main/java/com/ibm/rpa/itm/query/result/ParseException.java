package com.ibm.rpa.itm.query.result;

/**
 * Thrown when a query result lacks a closing tag or delimiter.
 */
public class ParseException extends Exception
{
    private static final long serialVersionUID = 6948737853064851851L;

    public ParseException()
    {
    }

    /**
     * Constructs a ParseException with the specified detail message.
     *
     * @param message the detail message
     */
    public ParseException(String message)
    {
        super(message);
    }
}
