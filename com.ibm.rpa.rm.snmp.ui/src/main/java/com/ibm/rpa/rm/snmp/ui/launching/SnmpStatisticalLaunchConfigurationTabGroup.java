/*
 * Supplies the launch dialog tabs for statistical SNMP monitoring: location, content, options and
 * cloud settings.
 */
package com.ibm.rpa.rm.snmp.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class SnmpStatisticalLaunchConfigurationTabGroup 
	extends AbstractLaunchConfigurationTabGroup {
	public void createTabs (ILaunchConfigurationDialog dialog, String mode) {
		// The array order is the order in which the tabs appear.
		setTabs(new ILaunchConfigurationTab[]{
				new SnmpLocationLaunchConfigurationTab(), 
				new SnmpContentLaunchConfigurationTab(), 
				new SnmpOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab()});
	}
}
