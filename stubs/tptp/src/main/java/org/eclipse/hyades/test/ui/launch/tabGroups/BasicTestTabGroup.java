/*
 * Stand-in for TPTP's tab group of a test launch: a common tab, then the tabs of the test type
 * (addAdditionalTabs), then the tab that selects what runs (addRunnableItemSelectionTab). The
 * subclasses of the test types fill the two hooks.
 */
package org.eclipse.hyades.test.ui.launch.tabGroups;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

public class BasicTestTabGroup extends AbstractLaunchConfigurationTabGroup {

	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		List tabs = new ArrayList();
		tabs.add(new CommonTab());
		addAdditionalTabs(tabs, mode);
		addRunnableItemSelectionTab(tabs, mode);
		setTabs((ILaunchConfigurationTab[]) tabs.toArray(new ILaunchConfigurationTab[tabs.size()]));
	}

	protected void addAdditionalTabs(List tabList, String mode) {
	}

	protected void addRunnableItemSelectionTab(List tabList, String mode) {
	}
}
