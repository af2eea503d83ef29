package com.ibm.rpa.rm.weblogic.ui.preferences;

import com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter;
import com.ibm.rpa.rm.weblogic.ui.Activator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 
 * Reads the preferences as set in the UI, for inclusion in an exported
 * properties file.
 * 
 * 
 */
public class WeblogicPreferencesExporter extends AbstractCloudExporter {

	/* (non-Javadoc)
	 * @see com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter#getActivator()
	 */
	@Override
	protected AbstractUIPlugin getActivator() {
		return Activator.getDefault();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter#getPreferenceKeyForClientJar()
	 */
	@Override
	protected String getPreferenceKeyForClientJar() {
		// Must equal the key under which WebLogicClientPreferences stores and reads the client jar
		// location.
		return "weblogic_jar_location";
	}
}
