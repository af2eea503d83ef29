package com.ibm.rpa.rm.db2.runtime;

/**
 * Constants that relate to monitored DB2 server(s).
 */
public interface IDb2Constants {

	/** Default DB2 port */
	public static final int DEFAULT_PORT_DB2 = 50000;
	/** Default DB2 partition number */
	public static final int DEFAULT_PARTITION_DB2 = 0;
}
