/*
 * Checked exception for invalid DB2 metadata on a table; its message is the rmDb2InvalidMetaData
 * text formatted with the table name.
 */
package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;

public class InvalidDB2MetaDataException extends Exception
{
	private static final long serialVersionUID = -4467196970019921579L;

	public InvalidDB2MetaDataException(String table){
		super(OsgiStringUtil.getFormattedString(Db2RuntimeMessages.rmDb2InvalidMetaData, new String[] {table}));
	}
}
