package com.ibm.rpa.rm.jvm.runtime;

/**
 * Constants for the JVM data source
 * 
 * 
 */
public interface IJVMConstants {

	/**
	 * Port on which the MBean server is accessible by default
	 */
	static final int DEFAULT_PORT_JVM = 8880;

}
