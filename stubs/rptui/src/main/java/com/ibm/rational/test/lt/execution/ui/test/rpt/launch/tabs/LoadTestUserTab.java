/*
 * Stand-in for the test workbench's tab of a test launch that sets the virtual users of the run.
 * The stand-in runs no virtual users (see RptLaunchConfigurationDelegate), so the tab only says so.
 */
package com.ibm.rational.test.lt.execution.ui.test.rpt.launch.tabs;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LoadTestUserTab extends AbstractLaunchConfigurationTab {

	public void createControl(Composite parent) {
		Label label = new Label(parent, SWT.WRAP);
		label.setText("The test workbench stand-in runs no virtual users."); //$NON-NLS-1$
		setControl(label);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
	}

	public String getName() {
		return "Users"; //$NON-NLS-1$
	}
}
