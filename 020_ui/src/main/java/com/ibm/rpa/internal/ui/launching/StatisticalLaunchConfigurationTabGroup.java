/*
 * Supplies the statistical launch configuration dialog with its tabs: location, content, options
 * and destination, followed by the standard Eclipse common tab.
 */
package com.ibm.rpa.internal.ui.launching;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * The tab group of the statistical launch configuration.
 */

public class StatisticalLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The array order is the order the tabs appear in the dialog, and the mode is ignored, so
		// every launch mode gets the same five tabs.
		setTabs((ILaunchConfigurationTab[]) new AbstractLaunchConfigurationTab[] {
			new LocationLaunchConfigurationTab(),
			new ContentLaunchConfigurationTab(),
			new OptionsLaunchConfigurationTab(),
			new DestinationLaunchConfigurationTab(),
			new CommonTab()
		});
	}
}
