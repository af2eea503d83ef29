/*
 * Checked exception for a counter query that returns no row; Db2MonitoringThread reports it to the
 * listener with the SQL formatted into rmDb2NoData.
 */
package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;

public class NoDataForCountersException extends Exception {
	private static final long serialVersionUID = 5699508865568214502L;
	
	public NoDataForCountersException(String sql) {
		super(OsgiStringUtil.getFormattedString(Db2RuntimeMessages.rmDb2NoData, 
				new String [] { sql }));
	}
}
