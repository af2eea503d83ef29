/*
 * Supplies the Oracledb plugin and its jar-location preference key, the same one the preference
 * page saves, to the shared cloud preference exporter.
 */
package com.ibm.rpa.rm.oracledb.ui.preferences;

import com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter;
import com.ibm.rpa.rm.oracledb.ui.Activator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class OracledbPreferencesExporter extends AbstractCloudExporter {

	@Override
	protected AbstractUIPlugin getActivator() {
		return Activator.getDefault();
	}

	@Override
	protected String getPreferenceKeyForClientJar() {
		return "oracledb_jar_location";
	}
}
