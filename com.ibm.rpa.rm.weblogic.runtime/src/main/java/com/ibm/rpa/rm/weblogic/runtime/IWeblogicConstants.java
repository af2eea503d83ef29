/*
 * Declares 7001 as the default WebLogic server port constant.
 */
package com.ibm.rpa.rm.weblogic.runtime;

@SuppressWarnings("nls")
public interface IWeblogicConstants {
	public static final int DEFAULT_PORT_WEBLOGIC = 7001;
}
