/*
 * Stand-in for the ARM plug-in's ArmGenericException: the checked exception that the ARM engine
 * and data controllers throw when a request cannot be carried out.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public class ArmGenericException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ArmGenericException(String message)
	{
		super(message);
	}
}
