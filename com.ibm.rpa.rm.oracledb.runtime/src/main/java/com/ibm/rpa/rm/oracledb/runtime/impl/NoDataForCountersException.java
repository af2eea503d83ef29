/*
 * Checked exception whose message is the localized no-data text, formatted with the SQL statement
 * passed in.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;

public class NoDataForCountersException extends Exception {

    private static final long serialVersionUID = -2266103049695001457L;

    public NoDataForCountersException(String sql) {
        // The SQL string is the only format argument.
        super(OsgiStringUtil.getFormattedString(OracledbRuntimeMessages.rmOracledbNoData,
                new String[] {sql}));
    }
}
