package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.tabs.LoadTestUserTab;

import java.util.List;

import org.eclipse.hyades.test.ui.internal.launch.tabs.TestAndDeploymentTab;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

/**
 * Insert RPT UI into the Test Tab.
 */
public class ArmInstrRptTestTabGroupImp {
	/**
	 * Add tabs that are specific to this test type.
	 * @param tabList
	 */
	public static void addAdditionalTabs(List tabList, String mode)
	{
        // Inject RPT Execution Configuration Tab
        tabList.add(
            new LoadTestUserTab());
	}
	
	/**
	 * Add the tab that presents the user with a selection of 
	 * the runnable test items
	 * @param tabList
	 */
	public static void addRunnableItemSelectionTab(List tabList, String mode)
	{	
		// Add Profile Tab but not for profiling
		if (!mode.equals("profile"))
			tabList.add(2, new ProfileTab(true));
		// Inserting the profile tab at index 2 needs at least two tabs already in the list. The
		// deployment tab is always appended last.
		tabList.add(new TestAndDeploymentTab(mode, "com.ibm.rational.test.lt.lttest")); //$NON-NLS-1$
	}
}
