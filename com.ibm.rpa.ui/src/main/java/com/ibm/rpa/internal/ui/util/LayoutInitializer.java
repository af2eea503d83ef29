package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

/**
 * LayoutInitializer is an internal class that sets the profiling monitor layout
 * preference of the Tracing & Profiling UI plugin once, on the first startup.
 *  
 * <p><b>Note:</b> this is internal implementation and is not intended for use in other applications.
 *
 */
public class LayoutInitializer implements IStartup
{
	private static final String PREFERENCE_KEY = RPAUIPlugin.getUniqueIdentifier() + ".navigator.layout"; //$NON-NLS-1$
	
	/**
	 * Runs at every workbench start, but the flag defaults to false, so the layout is forced only
	 * on the first start and later user changes are kept.
	 */
	public void earlyStartup()
	{
		//Retrieve plugin preferences
		IPreferenceStore prefs = RPAUIPlugin.getDefault().getPreferenceStore();
		//if the layout has not been initialized yet then modify it
		if (!prefs.getBoolean(PREFERENCE_KEY))
		{
			// Switch the profiling monitor layout preference
			IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
			// The layout goes into the Tracing & Profiling store, while the done flag stays in
			// this plugin's own store.
			store.setValue("profiling_monitor_layout", 1);
			//Set preference to indicate that the default layout has been initialized
			prefs.setValue(PREFERENCE_KEY,true);
		}
	}
}
