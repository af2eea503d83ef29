/*
 * Declares a default WebSphere port number as an interface constant.
 */
package com.ibm.rpa.rm.was.runtime;

public interface IWebSphereConstants
{
	public static final int	DEFAULT_PORT_WEBSPHERE = 8880;	
}
