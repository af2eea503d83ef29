/*
 * Checked exception whose message is the localized non-unique-object text, formatted with the SQL
 * statement passed in.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;

public class NonUniqueObjectSpecifiedException extends Exception {

    private static final long serialVersionUID = -2266103049695001457L;

    public NonUniqueObjectSpecifiedException(String sql) {
        // The SQL string is passed as the single format argument to the bundle message.
        super(OsgiStringUtil.getFormattedString(OracledbRuntimeMessages.rmOracledbNonUniqueObject,
                new String[] {sql}));
    }
}
