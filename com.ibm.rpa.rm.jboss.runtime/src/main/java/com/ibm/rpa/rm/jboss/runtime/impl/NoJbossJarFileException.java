/*
 * Checked exception raised when the JBoss connection factory cannot be found or created, or when
 * it reports a malformed URL; it wraps the underlying cause when there is one.
 */
package com.ibm.rpa.rm.jboss.runtime.impl;

public class NoJbossJarFileException extends Exception
{
	private static final long	serialVersionUID	= 1L;

	public NoJbossJarFileException()
    {
        super();
    }

    public NoJbossJarFileException( String message )
    {
        super( message );
    }

    public NoJbossJarFileException( Throwable cause )
    {
        super( cause );
    }

    public NoJbossJarFileException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
