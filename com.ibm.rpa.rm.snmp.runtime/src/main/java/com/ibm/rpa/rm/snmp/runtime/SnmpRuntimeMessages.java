package com.ibm.rpa.rm.snmp.runtime;

import org.eclipse.osgi.util.NLS;

/**
 * Class contains the error messages for the SNMP Resource Monitor
 *
 *
 */

public class SnmpRuntimeMessages {

	private static final String BUNDLE_NAME = "com.ibm.rpa.rm.snmp.runtime.SnmpRuntimeMessagesTranslatable"; //$NON-NLS-1$
	
	/**
	 * NLS fills each public static String field from the bundle key of the same name, so renaming
	 * a field breaks its message.
	 */
	public static String rmSnmpMibFileNotFoundException;
	public static String rmSnmpInvalidMibFileException;
	public static String rmSnmpNoMibFileSpecifiedException;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SnmpRuntimeMessages.class);
	}
	
}
