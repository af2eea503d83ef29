package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.tabs.ExecutionTabs;
import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.tabs.LoadScheduleTab;

import java.util.List;

import org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab;

/**
 * Add UI contributions from RPT
 */
public class ArmInstrRptSchedTabGroupImp {
	/**
	 * Add tabs that are specific to this test type.
	 * @param tabList
	 */
	public static void addAdditionalTabs(List tabList, String mode)
	{	
		//clear out extra common tab...
		tabList.clear();
        // Inject RPT Execution Configuration Tab
        
		tabList.add(0, new LoadScheduleTab(mode, "com.ibm.rational.test.common.schedule.Schedule"));
		// The fixed indices rely on the clear above. The schedule tab goes to 0, execution to 1,
		// and the profile tab to 2 only when the mode is not "profile".
		tabList.add(1, new ExecutionTabs(mode, "com.ibm.rational.test.common.schedule.Schedule"));

		// Add Profile Tab but not for profiling
		if (!mode.equals("profile"))
			tabList.add(2, new ProfileTab(true));
	}
	
	/**
	 * Add the tab that presents the user with a selection of 
	 * the runnable test items
	 * @param tabList
	 */
	public static void addRunnableItemSelectionTab(List tabList, String mode)
	{	
		// no selection tab for schedules
	}
}
