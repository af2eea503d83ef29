/*
 * Launch shortcut hooks that bind a selected schedule to the ARM schedule launch type and store
 * the suite in the new configuration with deployment creation turned on.
 */
package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.RunTestShortcutConfigurationFacade;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class ProfileArmInstrRtpSchedShortcut extends AbstractProfileWithTestLaunchShortcut {

	protected String getLaunchConfigurationTypeId() {
		return "com.ibm.rpa.internal.ptui.rpaArmInstRptSched";
	}

	protected void setTestAttributes(ILaunchConfigurationWorkingCopy conf, TPFTestSuite test) {
		RunTestShortcutConfigurationFacade.setTest(conf, test);
		RunTestShortcutConfigurationFacade.setCreateDeployment(conf, true);
	}

}
