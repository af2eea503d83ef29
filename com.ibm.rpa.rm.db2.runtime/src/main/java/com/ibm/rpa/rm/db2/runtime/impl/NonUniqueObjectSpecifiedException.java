/*
 * Checked exception whose message formats the rmDb2NonUniqueObject text with the SQL, the same
 * text Db2MonitoringThread logs when a counter query returns more than one row.
 */
package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;

public class NonUniqueObjectSpecifiedException extends Exception {
	private static final long serialVersionUID = 8622857197110356800L;

	public NonUniqueObjectSpecifiedException(String sql) {
		super(OsgiStringUtil.getFormattedString(Db2RuntimeMessages.rmDb2NonUniqueObject, 
				new String [] { sql }));
	}
}
