package com.ibm.rpa.rm.snmp.runtime.impl;

import com.ibm.rpa.rm.snmp.runtime.SnmpRuntimeMessages;

/**
 * Exception thrown when no MIB file is specified in the Resource Configuration
 *
 */
public class NoMibFileSpecifiedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public NoMibFileSpecifiedException(){
		// This message takes no arguments, so the translated text is used unchanged.
		super(SnmpRuntimeMessages.rmSnmpNoMibFileSpecifiedException);
	}
}
