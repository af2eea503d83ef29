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
 * Arm Instrument Launch Configuration: RPT Schedule Launch Tab Group
 */
public class ArmInstrRptSchedTabGroup extends BasicTestTabGroup 
{

	/**
	 * Once RPT is known to be missing, later createTabs calls do nothing. The warning dialog
	 * therefore appears at most once per tab group instance, and the tabs set earlier stay in
	 * place.
	 */
	private boolean confirmedRtpNotPresent = false;
	
	/**
	 * Creates a new tab group.
	 */
	public ArmInstrRptSchedTabGroup()
	{
		super();
	}
	
	/**
	 * @see org.eclipse.hyades.test.ui.launch.tabGroups.TestAbstractTabGroup#createTabs(ILaunchConfigurationDialog, String)
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
		if (!confirmedRtpNotPresent) {
			// check to see if RPT is present
			// if it's not, de-activate most tabs
			if (RpaPtUIPlugin.checkWarnRptInstalled()) {
				super.createTabs(dialog, mode);
			} else {
				// This flag is set only on the missing-RPT path. While RPT is present, every call
				// rebuilds the full tab set.
				confirmedRtpNotPresent = true;
				tracer.debug("ArmInstrRptSchedTabGroup.createTabs() Confirmed RPT not present");
				// Without RPT only the common tab is offered.
				ArrayList tabs = new ArrayList();
				tabs.add(new CommonTab());
				AbstractLaunchConfigurationTab[] tabsArray = new AbstractLaunchConfigurationTab[tabs.size()];
				tabs.toArray(tabsArray);
				setTabs(tabsArray);
			}
		} else {
			tracer.debug("ArmInstrRptSchedTabGroup.createTabs() Already confirmed RPT not present");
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
			// The Imp class refers to RPT tab types. Calling it only after the check keeps those
			// types from being resolved when RPT is absent.
			ArmInstrRptSchedTabGroupImp.addAdditionalTabs(tabList, mode); 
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
			ArmInstrRptSchedTabGroupImp.addRunnableItemSelectionTab(tabList, mode); 
		}
	}
	
	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTabGroup#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// The profiling and filter sets are written after the superclass defaults, so they replace
		// any values it set.
		super.setDefaults(configuration);
		// add additional default settings
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee");  //$NON-NLS-1$
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
	}

	private RpaTracer tracer = RpaTracer.getTracer(this.getClass());

}
