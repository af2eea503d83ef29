package com.ibm.rpa.internal.ui.preferences;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Registers default values in the plugin's preference store; values stored by the user override
 * them.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public PreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		// 60 passes the connection page's minimum of 5 seconds.
		store.setDefault("com.ibm.rpa.internal.preference.connection.timeout", 60); //$NON-NLS-1$
		store
				.setDefault(
						"com.ibm.rpa.internal.preference.statistical.itm.security", //$NON-NLS-1$
						false);
		store
				.setDefault("com.ibm.rpa.internal.preference.statistical.itm.portNumber", //$NON-NLS-1$
						1920);
		store
				.setDefault(
						"com.ibm.rpa.internal.preference.statistical.itm.useTimeInterval", //$NON-NLS-1$
						false);
		store.setDefault("com.ibm.rpa.internal.preference.statistical.itm.lastTimeUnit", 3); //$NON-NLS-1$
		store.setDefault(
				"com.ibm.rpa.internal.preference.statistical.itm.lastTimeValue", 6); //$NON-NLS-1$
		// The profiling launches and the performance data import write to this project and monitor
		// unless the user names others.
		store.setDefault("com.ibm.rpa.internal.preference.performance.projectName", "ProfileProject"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.rpa.internal.preference.performance.monitorName", "DefaultMonitor"); //$NON-NLS-1$ //$NON-NLS-2$
		// The same for the statistical data import, which offers Finish before its destination page.
		store.setDefault("com.ibm.rpa.internal.preference.statistical.projectName", "ProfileProject"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("com.ibm.rpa.internal.preference.statistical.monitorName", "DefaultMonitor"); //$NON-NLS-1$ //$NON-NLS-2$

	}
}
