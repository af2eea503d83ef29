/*
 * Supplies the launch dialog for an Apache statistical monitor with four tabs: location, content,
 * options and cloud settings.
 */
package com.ibm.rpa.rm.apache.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class ApacheStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {

	public ApacheStatisticalLaunchConfigurationTabGroup() {

	}

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {

		// The array order is the order in which the tabs appear in the dialog.
		ILaunchConfigurationTab[] tabs = new AbstractLaunchConfigurationTab[] {
			new ApacheLocationLaunchConfigurationTab(),
			new ApacheContentLaunchConfigurationTab(),
			new ApacheOptionsLaunchConfigurationTab(),
			new CloudLaunchConfigurationTab()
		};

		setTabs(tabs);

	}

}
