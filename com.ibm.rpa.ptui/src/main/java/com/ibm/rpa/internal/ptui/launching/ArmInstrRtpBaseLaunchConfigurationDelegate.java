/*
 * Starts an RPT test or schedule launch, adding ARM profiling agents when the mode is profile. In
 * profile mode the test is read from the launch configuration and reduced to its suite. A test or
 * schedule without ARM instrumentation gets a warning dialog and the launch stops. Otherwise the
 * target hosts are collected through RpaPtUIProfileUtil and agents are attached to them. The
 * launch is then handed to RptLaunchConfigurationDelegate.
 */
package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.RptLaunchConfigurationDelegate;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.ptui.RpaPtUiMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.util.Collection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.http.internal.launch.HttpTestLaunchConfigurationFacade;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ArmInstrRtpBaseLaunchConfigurationDelegate extends ProfileAttachDelegate
		implements ILaunchConfigurationDelegate {

	// use a new Tracer assigned to the class being loaded.
	private RpaTracer tracer = RpaTracer.getTracer(getClass());

	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException {

		// This stays null when the suite type is neither a test nor a schedule, and it is passed
		// on to the attach step unchanged.
		Collection testLocationHostNames = null;

		if (tracer.isDebugEnabled()) {
			tracer.debug("ArmInstrRtpBaseLaunchConfigurationDelegate Enter launch...");
		}

		// Only profile mode sets up agents; any other mode goes straight to the RPT launch below.
		if (mode.equals("profile")) {

			//Get the Test Profile Test Object
			TPFTest test = null;
			// The HTTP facade is tried first, and a null result falls back to the generic test
			// facade; each call gets a fresh resource set.
			test = HttpTestLaunchConfigurationFacade.getTest(configuration, new ResourceSetImpl());
			if (test == null) {
				// Load as a non HTTP test
				test = TestLaunchConfigurationFacade.getTest(configuration, new ResourceSetImpl());
			}

			if (test != null) {
				TPFTestSuite testSuite = null;
				// See what test we actually have - Schedule or RPTest
				if (test instanceof TPFTestCase) {
					testSuite = ((TPFTestCase) test).getTestSuite();
				} else if (test instanceof TPFTestSuite) {
					testSuite = (TPFTestSuite) test;
				}

				if(testSuite != null) {
					
					// Collect the hosts the test or schedule will run on
					if (testSuite.getType().equals(RpaPtUIProfileUtil.TEST_TYPE)) { // we have an RPTest launch
	
						// Without ARM instrumentation there is nothing to profile, so the monitor
						// is closed and the method returns before RPT is called.
						if (!RpaPtUIProfileUtil.isARMEnabled(testSuite)) {
							monitor.done();
							// syncExec runs the dialog on the UI thread and blocks until it is
							// dismissed, so the return happens only after the warning has been
							// shown.
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									MessageDialog.openWarning(RPAUIPlugin.getActiveWorkbenchShell(),
											RPAUIMessages.getString("dialog.launching.title"),
											RpaPtUiMessages.getString("launching.info.noARM.test"));
								
								}
							});
							
							return;
						}
						testLocationHostNames = RpaPtUIProfileUtil.getTestLocationHost(testSuite, configuration);
					}
					// Schedule Attaching
					else if (testSuite.getType().equals(RpaPtUIProfileUtil.SCHEDULE_TYPE)) { // we have a Schedule launch
	
						if (!RpaPtUIProfileUtil.isARMEnabled(testSuite)) { 
							monitor.done();
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									MessageDialog.openWarning(RPAUIPlugin.getActiveWorkbenchShell(),
											RPAUIMessages.getString("dialog.launching.title"),
											RpaPtUiMessages.getString("launching.info.noARM.schedule"));
									
								}
							});

							return;
						}
						// A schedule can spread its user groups over several hosts, so every host
						// is gathered rather than one test location.
						testLocationHostNames = RpaPtUIProfileUtil.getScheduleHostLocations(testSuite);
					}

				}
				else { 
					tracer.info("Unrecognised test object found in launch config - unable to setup profiler");
				}
				
				try {
					
						// A CoreException from the attach, including one raised on cancellation,
						// is traced, and the method returns, so the test is not run at all.
						RpaPtUIProfileUtil.doRpaAgentAttachingForRptLaunch(monitor, configuration, testLocationHostNames);			
				} catch (CoreException e1) { 
					tracer.debug("Failed to get the RPA Agents setup and attached", e1);
					return;
				}

			} //if test != null
			else {
				tracer.info("No test object found in launch config - unable to setup profiler");					
			}

		} //if profile..


		// Load RPT delegate and call.
		RptLaunchConfigurationDelegate instance = new RptLaunchConfigurationDelegate();
		// This is reached in non-profile mode, when no test object was found, or after the attach
		// succeeds; a failure here is traced and rethrown to the caller.
		try {
			instance.launch(configuration, mode, launch, monitor);
		} catch (CoreException e) { // Catch and trace
			tracer.debug("Failed launching via RPT", e);
			throw e;
		}
		tracer.debug("ArmInstrRtpBaseLaunchConfigurationDelegate ... launched Exit"); //$NON-NLS-1$

	}

}
