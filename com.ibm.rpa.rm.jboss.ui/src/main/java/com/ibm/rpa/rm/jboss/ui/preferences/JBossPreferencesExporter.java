/*
 * Gives the shared cloud exporter the JBoss plug-in and the preference key under which the client
 * JAR path is stored.
 */
package com.ibm.rpa.rm.jboss.ui.preferences;

import com.ibm.rpa.rm.common.ui.preferences.AbstractCloudExporter;
import com.ibm.rpa.rm.jboss.ui.Activator;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class JBossPreferencesExporter extends AbstractCloudExporter {

	protected AbstractUIPlugin getActivator() {
		return Activator.getDefault();
	}

	protected String getPreferenceKeyForClientJar() {		
		// Same key the client preference page stores the JAR path under.
		return "jboss_jar_location"; //$NON-NLS-1$
	}
}
