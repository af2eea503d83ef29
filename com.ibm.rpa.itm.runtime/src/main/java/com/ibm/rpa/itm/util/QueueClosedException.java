package com.ibm.rpa.itm.util;

/**
 * Thrown by {@link Queue} when an item is put into, or awaited from, a queue
 * that has been closed.
 */
public class QueueClosedException extends Exception
{
    private static final long serialVersionUID = 3412678016329911251L;

    public QueueClosedException()
    {
        super();
    }
}
