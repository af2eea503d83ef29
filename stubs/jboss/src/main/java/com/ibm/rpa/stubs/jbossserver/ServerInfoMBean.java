/*
 * Stand-in for the management interface of JBoss's jboss.system:type=ServerInfo MBean: the
 * server's memory and thread figures, read from this JVM.
 */
package com.ibm.rpa.stubs.jbossserver;

public interface ServerInfoMBean {

	long getFreeMemory();

	long getMaxMemory();

	long getTotalMemory();

	int getActiveThreadCount();

	int getAvailableProcessors();

	String getHostAddress();
}
