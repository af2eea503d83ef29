/*
 * Stand-in for JBoss's jboss.system:type=ServerInfo MBean: the figures of the JVM the stand-in
 * server runs in.
 */
package com.ibm.rpa.stubs.jbossserver;

public class ServerInfo implements ServerInfoMBean {

	public static final String OBJECT_NAME = "jboss.system:type=ServerInfo"; //$NON-NLS-1$

	public long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	public long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	public long getTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	public int getActiveThreadCount() {
		return Thread.activeCount();
	}

	public int getAvailableProcessors() {
		return Runtime.getRuntime().availableProcessors();
	}

	public String getHostAddress() {
		return "127.0.0.1"; //$NON-NLS-1$
	}
}
