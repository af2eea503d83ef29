/*
 * Static helpers used by the ARM launch delegates to profile RPT runs. isARMEnabled decides
 * whether a test or schedule is worth profiling. getTestLocationHost or getScheduleHostLocations
 * then gives the hosts to profile, and each always returns at least one name.
 * doRpaAgentAttachingForRptLaunch attaches agents to those hosts. Every method shares a tracer
 * obtained through the lazily filled ownClass field.
 */
package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.test.common.schedule.RemoteHost;
import com.ibm.rational.test.common.schedule.Schedule;
import com.ibm.rational.test.common.schedule.ScheduleFactory;
import com.ibm.rational.test.common.schedule.ScheduleOptions2;
import com.ibm.rational.test.common.schedule.UserGroup;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LttestFactory;
import com.ibm.rational.test.lt.models.behavior.lttest.util.LTTestUtil;
import com.ibm.rpa.internal.core.RpaTracer;
import com.ibm.rpa.internal.core.util.ArmManagementPolicyUtil;
import com.ibm.rpa.internal.core.util.SystemUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.launching.profiling.RpaAgentAttachUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.hyades.test.ui.launch.configurations.DeploymentLaunchConfigurationFacade;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;

public class RpaPtUIProfileUtil {
	
	/**
	 * Application name and version reported in the isolation attach made by
	 * doRpaAgentAttachingForRptLaunch.
	 */
	private static final String RPT_APP_NAME =				"IBM Rational Performance Test";
	private static final String RPT_APP_VERSION_PROP_VALUE = "6.1.0";
	
	/**
	 * Suite type identifiers compared against getType() across this package to tell schedules from
	 * tests.
	 */
	public static final String SCHEDULE_TYPE = "com.ibm.rational.test.common.schedule.Schedule";
	public static final String TEST_TYPE = "com.ibm.rational.test.lt.lttest";
	
	/**
	 * Cached class reference used to obtain the tracer.
	 */
	static Class ownClass = null;
	
	
	/**
	 * This overwrites any profiling set already stored on the working copy with the J2EE set.
	 */
	static public void setupDefaultJ2eePolicyConfig(ILaunchConfigurationWorkingCopy inConfig) {
		if (ownClass == null) {
			try {
				// A missing class is turned into NoClassDefFoundError, an unchecked Error, so
				// callers need not catch a checked exception.
				ownClass = Class.forName("com.ibm.rpa.internal.ptui.launching.RpaPtUIProfileUtil");
			}
			catch (ClassNotFoundException e) {
				// This should never happen.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		RpaTracer tracer = RpaTracer.getTracer( ownClass);
		tracer.debug(new StringBuffer("Adding com.ibm.rpa.internal.launching.profilingSet.j2ee to conf: ")
				.append(inConfig.getName()).toString());
		inConfig.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee");
	}
	
	
	/**
	 * Perform the rpa agent attach for an RPT java launch.
	 * 
	 * @throws CoreException if the monitor was cancelled during the attach
	 */
	public static void doRpaAgentAttachingForRptLaunch(final IProgressMonitor monitor, ILaunchConfiguration configuration, Collection hostNames)
		throws CoreException {
		
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.rpa.internal.ptui.launching.RpaPtUIProfileUtil");
			}
			catch (ClassNotFoundException e) {
				// This should never happen.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		RpaTracer tracer = RpaTracer.getTracer(ownClass);

		monitor.subTask(RPAUIMessages.getString("launching.task.attach"));
	
		if(tracer.isDebugEnabled()) {
			tracer.debug(new StringBuffer("doRpaAgentAttachingForRptLaunch ").append(configuration.getName()).toString());
		}
		// These properties describe the IDE side of the attach, and they are flattened to one
		// string because the attach helper takes a string.
		Hashtable isoAppProps = new Hashtable();
		isoAppProps.put("ApplicationVersion", RPT_APP_VERSION_PROP_VALUE);
		isoAppProps.put("ApplicationKind",  "Desktop");
		isoAppProps.put("IDEHost",  SystemUtil.getLocalHostName());
		isoAppProps.put("IDEUser",   SystemUtil.getLocalUser());
		String isoAppPropsStr = ArmManagementPolicyUtil.convertToString(isoAppProps);
		String isoAppNameStr = RPT_APP_NAME;
		// The collected host names and the J2EE profiling type are passed to the shared attach
		// helper.
		RpaAgentAttachUtil.doRptAgentIsolationPolicyAttach(configuration, monitor, isoAppNameStr, isoAppPropsStr, true, hostNames, "com.ibm.rpa.internal.launching.j2eeProfilingType", true);

		// Cancellation is the only outcome checked here. A cancelled monitor becomes a
		// CoreException with an ERROR status and an empty message, and the base delegate catches
		// it and skips the RPT launch.
		if(monitor.isCanceled()) {
			tracer.debug("The RPA Agent isolation launch attach start failed");
			IStatus status = new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, "", null);
			throw new CoreException(status );
		}
		
	}
	
	/**
	 * Obtain the host names that we need to get RPA agents on
	 */
	public static Collection getScheduleHostLocations(TPFTestSuite testSuite) {
		
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.rpa.internal.ptui.launching.RpaPtUIProfileUtil");
			}
			catch (ClassNotFoundException e) {
				// This should never happen.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		RpaTracer tracer = RpaTracer.getTracer(ownClass);
		
		//hosts which are to be profiled
		Set hostsToProfile = new HashSet();
		
		// About to get the schedule object and its user groups
		tracer.debug("Get test execution location hosts from Schedule...");
		// Any other suite type leaves the set empty, and the fallback below turns that into
		// localhost alone.
		if (testSuite.getType().equals(RpaPtUIProfileUtil.SCHEDULE_TYPE)) { // Schedule
			
			Schedule sched = ScheduleFactory.eINSTANCE.createSchedule(testSuite);
			if(sched != null){
				
				EList userGrpsList = sched.getGroups();
				Iterator userGrpsIter = userGrpsList.iterator();
				while(userGrpsIter.hasNext()){
					UserGroup userGrp = (UserGroup)userGrpsIter.next();
					EList hostsList = userGrp.getRemoteHosts();
					// A group with no remote hosts runs locally, so localhost is added for it. For
					// example, group A with no hosts, group B on hostX and hostY, and group C on
					// hostX give {localhost, hostX, hostY}, with size 3.
					if(hostsList.size()==0){ // localhost
						hostsToProfile.add("localhost");
						if(tracer.isDebugEnabled()){
							tracer.debug(new StringBuffer("Schedule Group ").append(userGrp.getName()).append(" defaults to execute on localhost").toString());
						}
						continue;
					}
					Iterator hostsIter = hostsList.iterator();
					while(hostsIter.hasNext()){
						RemoteHost host = (RemoteHost)hostsIter.next();
						if(tracer.isDebugEnabled()){
							tracer.debug(new StringBuffer("Schedule Group ").append(userGrp.getName()).append(" will execute on host ").append(host.getHostName()).toString());
						}
						hostsToProfile.add(host.getHostName());
					}//Remote user loop
				}//User grp loop
				
			}//Sched != null
			
		}
		
		
		// This makes the result non-empty, so callers always have at least one host to attach to.
		if(hostsToProfile.size() == 0) {
			hostsToProfile.add("localhost"); // We always have localhost
			if(tracer.isDebugEnabled()) {
				tracer.debug("No host configured - defaulted to localhost");
			}
		}else {
			if(tracer.isDebugEnabled()) {
				tracer.debug(new StringBuffer("Hosts found profile on ").append(hostsToProfile.size()).toString());
			}
		}

		return hostsToProfile;

	}
	
	/**
	 * Get the host the test will be run on!
	 * @throws CoreException
	 */
	public static Collection getTestLocationHost(TPFTestSuite testSuite, ILaunchConfiguration configuration) throws CoreException {
		
		if (ownClass == null) {
			try {
				ownClass = Class.forName("com.ibm.rpa.internal.ptui.launching.RpaPtUIProfileUtil");
			}
			catch (ClassNotFoundException e) {
				// This should never happen.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		RpaTracer tracer = RpaTracer.getTracer(ownClass);
	
		Set testLocationHostNames = new HashSet();
		tracer.debug("We are launching a test - get location to determine the host for profiling...");
		
		// Get the deployment from the launch config
		TPFDeployment deployment = DeploymentLaunchConfigurationFacade.getDeployment(configuration, EMFUtil.getResourceSet());
	
		// Now we want the location of the test asset, to which host is it assigned at runtime
		CFGArtifactLocationPair pair = ConfigurationUtil.searchPairWithTestAsset(testSuite, deployment);
		// A matching pair gives the host the test asset is deployed to. The location must be a
		// CFGMachineConstraint for the cast to succeed.
		if (pair != null) {
			CFGLocation loc = pair.getLocation();
			String hostName = ((CFGMachineConstraint)loc).getHostname();
			testLocationHostNames.add(hostName);
			if(tracer.isDebugEnabled())
				tracer.debug(new StringBuffer("Deployment -> ArtifactLocationPair -> Location -> Hostname : ").append(hostName).toString());
			
		}else {
			// No location found for the test - default to localhost
			testLocationHostNames.add("localhost");
			if(tracer.isDebugEnabled())
				tracer.debug("No host configured - default to localhost");
		}
		
		// Either branch adds exactly one entry, so the set always holds a single host.
		return testLocationHostNames;
		
	}
	
	
	/**
	 * Check whether a test or schedule needs ARM instrumentation or not.
	 *  
	 * @param testSuite - test or schedule
	 */
	public static boolean isARMEnabled(ITestSuite testSuite) {
		// A test is checked through LTTestUtil.containsArmEnabled on an LTTest view of the suite,
		// while a schedule is checked through the ARM flag in its ScheduleOptions2 options.
		if (testSuite.getType().equals(RpaPtUIProfileUtil.TEST_TYPE)) { // we have an RPTest launch
		
			LTTest ltTest = LttestFactory.eINSTANCE.createLTTest(testSuite);
			
			return LTTestUtil.containsArmEnabled(ltTest);
					
		} else if (testSuite.getType().equals(RpaPtUIProfileUtil.SCHEDULE_TYPE)) {
		
			Schedule s = ScheduleFactory.eINSTANCE.createSchedule( testSuite);
			
			// The options are looked up by their class name and cast so the ARM flag can be read.
			return ((ScheduleOptions2)s.getOptions("com.ibm.rational.test.common.schedule.ScheduleOptions2")).isEnableARM();
		}
		
		// Any other suite type counts as not ARM-enabled; the base delegate calls this only inside
		// its test and schedule branches.
		return false;
		
	}
	
	
}
