package com.ibm.rpa.internal.util;

/**
 * Help interface used by executable client to register some shutdown hook.
 */
public interface ClientShutdownHook {
	/**
	 * Clean-up the client before to shutdown.
	 */
	public void shutdown();
}
