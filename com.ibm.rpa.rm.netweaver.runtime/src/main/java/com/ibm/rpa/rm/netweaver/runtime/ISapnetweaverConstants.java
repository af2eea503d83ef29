/*
 * Holds one shared constant, the default port number 50004.
 */
package com.ibm.rpa.rm.netweaver.runtime;

public interface ISapnetweaverConstants {

	public final static int DEFAULT_PORT_SAPNETWEAVER = 50004;
}
