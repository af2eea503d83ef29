/*
 * Builds the launch dialog tabs for ITM statistical data collection.
 */
package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;

/**
 * A launch configuration tab group for ITM statistical data collection
 * 
 */
public class ITMStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog,
	 *      java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The mode argument is not consulted, so every mode gets these same four tabs, in this
		// order: location, content, options, cloud.
		setTabs(new AbstractLaunchConfigurationTab[] {
				new ITMLocationLaunchConfigurationTab(),
				new ITMContentLaunchConfigurationTab(),
				new ITMOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab() });
	}

}
