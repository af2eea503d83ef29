/*
 * Finds the SAP runtime plug-in's directory: inside an Eclipse runtime it asks the OSGi bundle for
 * its file location, otherwise it reads the property that SapRecorderRemoteLauncher sets.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.delegates;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class SapRecorderCore {

	public static final String SAP_RUNTIME_PLUGIN_PATH = "sapRuntimePluginPath";

	public static boolean isLocalVM()
	{
		boolean result = true;
		try {
			// Only checks that the Platform class can be loaded; if it can't, this JVM runs
			// outside Eclipse.
			Class.forName("org.eclipse.core.runtime.Platform");
		} catch (ClassNotFoundException e) {
			result = false;
		}
		return result;
	}

	public static String getPluginPath()
	{
		String result = "";
		if (isLocalVM()) {
			final String PLUGIN_ID = "com.ibm.rational.test.lt.runtime.sap";
			final Bundle myself = Platform.getBundle(PLUGIN_ID);
			java.net.URL baseURL = myself.getEntry("/");
			try {
				java.net.URL fileURL = FileLocator.toFileURL(baseURL);
				String finalPath = fileURL.getPath();
				// Strips one leading slash, so a URL path such as /C:/sap/ becomes C:/sap/.
				if (finalPath.startsWith("/")) {
					finalPath = finalPath.substring(1);
				}
				result = finalPath;
			} catch (IOException ioe) {
				result = "";
			}
		} else {
			// This is null if the property was never set.
			result = System.getProperty(SAP_RUNTIME_PLUGIN_PATH);
		}
		return result;
	}
}
