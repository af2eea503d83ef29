/*
 * Checked exception whose message is the localized invalid-metadata text, formatted with the table
 * name passed in.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;

public class InvalidOracledbMetaDataException extends Exception {

    private static final long serialVersionUID = -4467196970019921579L;

    public InvalidOracledbMetaDataException(String tableName) {
        // The table name is passed as the only format argument to the bundle message.
        super(OsgiStringUtil.getFormattedString(OracledbRuntimeMessages.rmOracledbInvalidMetaData,
                new String[] {tableName}));
    }
}
