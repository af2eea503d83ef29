/*
 * Launch delegate for single tests that runs the shared ARM profiling launch only when
 * RpaPtUIPlugin.checkWarnRptInstalled returns true; otherwise nothing is launched.
 */
package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.ptui.RpaPtUIPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public class ArmInstrRtpTestLaunchConfigurationDelegate extends ArmInstrRtpBaseLaunchConfigurationDelegate {


	// use a new Tracer assigned to the class being loaded.
	private RpaTracer tracer = RpaTracer.getTracer(getClass());

	public void launch(ILaunchConfiguration configuration, String mode,
						ILaunch launch, IProgressMonitor monitor)
								   throws CoreException {
		
		// A false result ends the launch quietly, with no exception and no use of the monitor,
		// leaving only a debug trace.
		if(RpaPtUIPlugin.checkWarnRptInstalled()) {
			tracer.debug("ArmInstrRtpTestLaunchConfigurationDelegate.launch() deligating");
			super.launch(configuration, mode, launch, monitor);
		}else {
			tracer.debug("ArmInstrRtpTestLaunchConfigurationDelegate.launch() - NOP no RPT!");
		}
		
	}
}
