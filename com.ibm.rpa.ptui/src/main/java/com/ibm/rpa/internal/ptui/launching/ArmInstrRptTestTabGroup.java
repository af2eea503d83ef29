package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.ptui.RpaPtUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.hyades.test.ui.launch.tabGroups.BasicTestTabGroup;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;

/**
 * Arm Instrument Launch Configuration: RPT Test Launch Tab Group
 */
public class ArmInstrRptTestTabGroup extends BasicTestTabGroup 
{

	/**
	 * Creates a new tab group.
	 */
	public ArmInstrRptTestTabGroup()
	{
		super();
	}
	
	/**
	 * @see org.eclipse.hyades.test.ui.launch.tabGroups.TestAbstractTabGroup#createTabs(ILaunchConfigurationDialog, String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		// check to see if RPT is present
		// if it's not, de-activate most tabs
		if (RpaPtUIPlugin.checkWarnRptInstalled()) {
			// Unlike the schedule group, this class keeps no flag. The missing-RPT dialog appears
			// on every createTabs call while RPT is absent.
			super.createTabs(dialog, mode);
		} else {
			// Without RPT only the common tab is offered.
			ArrayList tabs = new ArrayList();
			tabs.add(new CommonTab());
			AbstractLaunchConfigurationTab[] tabsArray = new AbstractLaunchConfigurationTab[tabs.size()];
			tabs.toArray(tabsArray);
			setTabs(tabsArray);
		}
	}

	/**
	 * Add the Tabs that are specific to this test type.
	 * This method should be overridden by subclasses to add any 
	 * test type specific tabs.
	 * @param tabList list of tabs contributed to the launch configuration tab group  
	 * @param mode launch mode 
	 */
	protected void addAdditionalTabs(List tabList, String mode)
	{
		// only import the RPT Java Test Execution if RPT code is available
		if (RpaPtUIPlugin.isRptInstalled()) {
			// The Imp class refers to RPT tab types and is called only once RPT is known to be
			// installed.
			ArmInstrRptTestTabGroupImp.addAdditionalTabs(tabList, mode); 
		}
	}
    
	/**
	 * Add the tab that presents the user with a selection of 
	 * the runnable test items
	 * @param tabList
	 * @param mode 
	 */
	protected void addRunnableItemSelectionTab(List tabList, String mode)
	{
		// only import the RPT Java Test Execution if RPT code is available
		if (RpaPtUIPlugin.isRptInstalled()) {
			ArmInstrRptTestTabGroupImp.addRunnableItemSelectionTab(tabList, mode); 
		}
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		super.setDefaults(configuration);
		// add additional default settings
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee");  //$NON-NLS-1$
		// Applied after the superclass defaults, so these values replace any it set.
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
	}

	private RpaTracer tracer = RpaTracer.getTracer(this.getClass());

}
