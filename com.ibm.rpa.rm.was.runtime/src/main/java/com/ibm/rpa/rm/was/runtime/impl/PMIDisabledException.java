/*
 * Checked exception that getPerfMBean in WebSphereJMXClient throws when its ObjectName query finds
 * no MBean; each constructor only forwards its arguments to Exception.
 */
package com.ibm.rpa.rm.was.runtime.impl;

@SuppressWarnings("serial")
public class PMIDisabledException extends Exception
{

	public PMIDisabledException()
	{
	}

	public PMIDisabledException(String message)
	{
		super(message);
	}

	public PMIDisabledException(Throwable cause)
	{
		super(cause);
	}

	public PMIDisabledException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
