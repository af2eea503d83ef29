package com.ibm.rpa.rm.snmp.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.snmp.runtime.SnmpRuntimeMessages;

/**
 * Exception thrown when a MIB file is not found
 *
 */
public class MibFileNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param file
	 */
	public MibFileNotFoundException(String file){
		// The file name fills the first placeholder of the translated message.
		super(OsgiStringUtil.getFormattedString(SnmpRuntimeMessages.rmSnmpMibFileNotFoundException, new String[] {file}));
	}
}
