package com.ibm.rpa.rm.snmp.runtime;

/**
 * Interface contains the SNMP static constants
 *
 */
public interface ISnmpConstants {
	
	/**
	 * The well-known port on which SNMP agents listen for requests.
	 */
	public final static int DEFAULT_PORT_SNMP = 161;
	
}
