package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * Launch configuration tab group to select the various pieces of a
 * statistical data collection launch configuration for a WMI
 * target.
 * 
 * 
 */
public class WMIStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#createTabs(org.eclipse.debug.ui.ILaunchConfigurationDialog,
	 *      java.lang.String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// Tabs appear in this order: location, content, options, cloud. Each call builds new tabs,
		// and every new options tab registers its change listeners again.
		setTabs((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] {
				new WMILocationLaunchConfigurationTab(),
				new WMIContentLaunchConfigurationTab(),
				new WMIOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab()
				});
			}
}
