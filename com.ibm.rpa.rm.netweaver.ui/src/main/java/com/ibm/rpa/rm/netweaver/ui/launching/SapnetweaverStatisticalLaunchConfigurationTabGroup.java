package com.ibm.rpa.rm.netweaver.ui.launching;

import com.ibm.rpa.internal.ui.launching.CloudLaunchConfigurationTab;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * Netweaver statistical launch configuration tab group.
 * This aggregates several classes:
 * <ul>
 * <li>SapnetweaverLocationLaunchConfigurationTab for setting the host name, port, username, and password</li>
 * <li>SapnetweaverContentLaunchConfigurationTab for setting the content</li> 
 * <li>SapnetweaverOptionsLaunchConfigurationTab for setting the monitoring options</li>
 * <li>CloudLaunchConfigurationTab so user can run in cloud or locally</li>
 * </ul>
 */
public class SapnetweaverStatisticalLaunchConfigurationTabGroup extends
		AbstractLaunchConfigurationTabGroup {
	/**
	 * The array order is the order the dialog shows the tabs: location, content, options, then
	 * cloud.
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// The array is typed as AbstractLaunchConfigurationTab, so every tab added here must
		// extend it.
		ILaunchConfigurationTab[] tabs = new AbstractLaunchConfigurationTab[] {				
				new SapnetweaverLocationLaunchConfigurationTab(),
				new SapnetweaverContentLaunchConfigurationTab(),					
				new SapnetweaverOptionsLaunchConfigurationTab(),
				new CloudLaunchConfigurationTab()
		};
		setTabs(tabs);
	}	
}
