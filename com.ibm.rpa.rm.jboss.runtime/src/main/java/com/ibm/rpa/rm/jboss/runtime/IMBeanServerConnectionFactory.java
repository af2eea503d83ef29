/*
 * Defines how a JMX MBean server connection is obtained from host, port, naming factory class
 * name, optional credentials and a client jar name, with naming and URL failures thrown as checked
 * exceptions.
 */
package com.ibm.rpa.rm.jboss.runtime;

import java.net.MalformedURLException;

import javax.management.MBeanServerConnection;
import javax.naming.NamingException;

public interface IMBeanServerConnectionFactory
{
    public MBeanServerConnection getMBeanServerConnection( String hostname, int port, String factory, boolean securityEnabled, String userName, String password, String clientJarFileName ) throws NamingException, MalformedURLException;
}
