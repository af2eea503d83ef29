/*
 * Declares a factory that opens a JMX MBeanServerConnection from an address, port, user id,
 * password, client number and language.
 */
package com.ibm.rpa.rm.netweaver.runtime;

import com.ibm.rpa.rm.netweaver.runtime.impl.NoNetweaverJarFileException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

import javax.management.MBeanServerConnection;
import javax.naming.NamingException;

public interface IMBeanServerConnectionFactory {

	/**
	 * Callers must catch or propagate every checked exception listed, including the reflection
	 * ones such as ClassNotFoundException, NoSuchMethodException and InvocationTargetException, as
	 * well as NoNetweaverJarFileException.
	 */
	public abstract MBeanServerConnection getMBeanServerConnection(
			String ipAddress, int port, String userid, String password,
			String clientNumber, String language) throws NamingException,
			MalformedURLException, IOException, NoNetweaverJarFileException,
			ClassNotFoundException, IllegalArgumentException, SecurityException,
			IllegalAccessException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException;

}
