/*
 * Opens an MBeanServerConnection to a WebLogic host and port with optional credentials, a client
 * jar path and a millisecond timeout; WeblogicClient loads an implementation from an extension.
 */
package com.ibm.rpa.rm.weblogic.runtime;

import com.ibm.rpa.rm.weblogic.runtime.impl.NoWebLogicJarFileException;

import java.io.IOException;
import java.net.MalformedURLException;

import javax.management.MBeanServerConnection;

public interface IMBeanServerConnectionFactory {
	MBeanServerConnection getMBeanServerConnection(String hostName, int portNumber, String userName, String password, String clientJarPath, long timeout)throws IOException, MalformedURLException, NoWebLogicJarFileException;
}
