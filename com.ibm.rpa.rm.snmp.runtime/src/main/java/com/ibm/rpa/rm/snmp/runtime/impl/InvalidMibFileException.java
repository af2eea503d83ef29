package com.ibm.rpa.rm.snmp.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.snmp.runtime.SnmpRuntimeMessages;

/**
 * Exception thrown when an invalid MIB file is encountered.
 *
 */
public class InvalidMibFileException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param file
	 */
	public InvalidMibFileException(String file){
		// The file name fills the first placeholder of the translated message.
		super(OsgiStringUtil.getFormattedString(SnmpRuntimeMessages.rmSnmpInvalidMibFileException, new String[] {file}));
	}
}
