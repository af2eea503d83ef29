package com.ibm.rpa.internal.util;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

public class LayoutInitializer implements IStartup {
	private static final String PREFERENCE_KEY = RPAUIPlugin.getUniqueIdentifier() + ".navigator.layout"; //$NON-NLS-1$
	
	public void earlyStartup() {
		// Get the preference store for this plug-in
		IPreferenceStore prefs = RPAUIPlugin.getDefault().getPreferenceStore();
		
		// Runs only until the key is stored. On later startups the layout preference is left as
		// the user set it.
		if (!prefs.getBoolean(PREFERENCE_KEY)) {
			// Set the layout mode
			IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
			store.setValue("profiling_monitor_layout", 1); //$NON-NLS-1$
			
			// Put the key in the preference store to indicate we've set the layout mode
			prefs.setValue(PREFERENCE_KEY, true);
		}
	}
}
