/*
 * Lets the shared cloud exporter read this plugin's preferences and find the client jar location
 * under the key the preference page stores.
 */
package com.ibm.rpa.rm.netweaver.ui.preferences;

import com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter;
import com.ibm.rpa.rm.netweaver.ui.Activator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class NetweaverPreferencesExporter extends AbstractCloudExporter {
    protected AbstractUIPlugin getActivator() {
	return Activator.getDefault();
    }

    protected String getPreferenceKeyForClientJar() {
	return "sapnetweaver_jar_location";
    }
    
}
