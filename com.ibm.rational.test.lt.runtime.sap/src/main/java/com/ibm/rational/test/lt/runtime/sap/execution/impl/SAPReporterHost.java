package com.ibm.rational.test.lt.runtime.sap.execution.impl;

/**
 * The SAPReporterHost interface defines the caller/callee mechanism 
 * allowing each SAP action to trigger his closer parent implementing this 
 * mechanism in other to access file SAP event logging. 
 */
public interface SAPReporterHost {	
	
	/**
	 * Provides access all log informations to write into SAP troubleshooting files
	 * @return a reference to the log informations
	 */
	public SAPReporter getSapReporter();
	
}				// end of interface SAPReporterHost
