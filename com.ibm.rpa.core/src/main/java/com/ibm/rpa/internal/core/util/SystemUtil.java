package com.ibm.rpa.internal.core.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Facts about the machine and user the workbench runs for.
 */
public class SystemUtil {

	/**
	 * @return the name of the local host, or "localhost" when it cannot be found
	 */
	public static String getLocalHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost"; //$NON-NLS-1$
		}
	}

	/**
	 * @return the name of the user running the workbench
	 */
	public static String getLocalUser() {
		return System.getProperty("user.name"); //$NON-NLS-1$
	}
}
