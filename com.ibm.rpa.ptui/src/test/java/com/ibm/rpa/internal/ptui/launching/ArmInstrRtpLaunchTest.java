/*
 * Drives the profile launch of ArmInstrRtpBaseLaunchConfigurationDelegate and the ARM and host
 * helpers of RpaPtUIProfileUtil on EMF models saved as files in a temporary folder. Launch
 * configurations and launches are dynamic proxies over plain maps, so the test sees each attribute
 * read or set, and any other call throws. The first test follows an ARM-enabled suite deployed to
 * one host through to the attach step, which must cancel and leave the launch unset. The second
 * checks ARM detection and the host set for plain suites and schedules.
 */
package com.ibm.rpa.internal.ptui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.common.schedule.RemoteHost;
import com.ibm.rational.test.common.schedule.Schedule;
import com.ibm.rational.test.common.schedule.ScheduleFactory;
import com.ibm.rational.test.common.schedule.ScheduleOptions2;
import com.ibm.rational.test.common.schedule.UserGroup;
import com.ibm.rational.test.lt.models.behavior.lttest.LttestFactory;
import com.ibm.rpa.internal.core.PdeTracer;
import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.ptui.RpaPtUiMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.Common_ConfigurationFactory;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofileFactory;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.launch.configurations.DeploymentLaunchConfigurationFacade;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The profile launch of a test or schedule of the test workbench: its ARM check, the hosts it
 * runs on and the attach of their agents before the test workbench gets the launch. The attach
 * itself needs the workbench's profiling sets; outside it, RpaAgentAttachUtil finds none and
 * cancels, which must stop the launch.
 */
public class ArmInstrRtpLaunchTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void tracer() {
		// what the core plug-in's start does before anything asks for a tracer
		new RPACorePlugin();
		PdeTracer.doInit();
		// Registers XMI for the ".location" extension, so the saved location file resolves when
		// loaded through its URI.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("location", new XMIResourceFactoryImpl());
	}

	@Test
	public void profileLaunchOfArmTestAsksTheAttachOnItsDeployedHost() throws Exception {
		TPFTestSuite test = suite("shop.testsuite", RpaPtUIProfileUtil.TEST_TYPE);
		// ARM is switched on through the LTTest built on the suite, and the suite is saved again
		// so the flag is on disk.
		LttestFactory.eINSTANCE.createLTTest(test).setArmEnabled(true);
		test.eResource().save(null);

		CFGLocation location = Common_ConfigurationFactory.eINSTANCE.createCFGMachineConstraint();
		location.setHostname("lab-host");
		save("lab.location", location);
		TPFDeployment deployment = Common_TestprofileFactory.eINSTANCE.createTPFDeployment();
		CFGArtifactLocationPair pair = Common_ConfigurationFactory.eINSTANCE.createCFGArtifactLocationPair();
		CFGArtifact artifact = Common_ConfigurationFactory.eINSTANCE.createCFGArtifact();
		// The deployment links the test to a host by an artifact that holds the suite, paired with
		// the machine location.
		artifact.getDeployableInstances().add(test);
		pair.setArtifact(artifact);
		pair.setLocation(location);
		deployment.getArtifactLocations().add(pair);
		save("lab.deploy", deployment);

		Map attributes = new HashMap();
		// Both models are referenced by their URI strings, as a stored configuration holds them.
		attributes.put(TestLaunchConfigurationFacade.ATTR_TEST, EcoreUtil.getURI(test).toString());
		attributes.put(DeploymentLaunchConfigurationFacade.ATTR_DEPLOYMENT, EcoreUtil.getURI(deployment).toString());
		attributes.put(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee");
		ILaunchConfiguration configuration = configuration(attributes);

		// The host comes from the deployment's artifact-location pair, which yields only lab-host.
		assertEquals(Collections.singleton("lab-host"), RpaPtUIProfileUtil.getTestLocationHost(test, configuration));

		final List subTasks = new ArrayList();
		// Overriding only subTask keeps NullProgressMonitor's cancel flag, so isCanceled later
		// reports whether the attach cancelled.
		NullProgressMonitor monitor = new NullProgressMonitor() {
			public void subTask(String name) {
				subTasks.add(name);
			}
		};
		Map launchAttributes = new HashMap();
		new ArmInstrRtpBaseLaunchConfigurationDelegate().launch(configuration, "profile", launch(launchAttributes), monitor);

		// The same attach text is expected twice, once through getString and once through the
		// message field, in that order.
		assertEquals(Arrays.asList(RPAUIMessages.getString("launching.task.attach"), RPAUIMessages.launchingTaskAttach), subTasks);
		assertTrue("the attach found no profiling set, so it cancels", monitor.isCanceled());
		// An empty map means the launch proxy's setAttribute was never called.
		assertEquals("a cancelled attach must not hand the launch on", Collections.EMPTY_MAP, launchAttributes);
	}

	@Test
	public void armCheckAndHostsOfTestsAndSchedules() throws Exception {
		TPFTestSuite test = suite("plain.testsuite", RpaPtUIProfileUtil.TEST_TYPE);
		// A suite with no LTTest and no schedule is not ARM enabled.
		assertFalse(RpaPtUIProfileUtil.isARMEnabled(test));

		TPFTestSuite scheduleSuite = suite("load.testsuite", RpaPtUIProfileUtil.SCHEDULE_TYPE);
		Schedule schedule = ScheduleFactory.eINSTANCE.createSchedule(scheduleSuite);
		schedule.getGroups().add(group("remote", new String[] { "lab-a", "lab-b" }));
		schedule.getGroups().add(group("more", new String[] { "lab-a" }));
		// lab-a appears in two groups, and the last group has no remote hosts.
		schedule.getGroups().add(group("local", new String[0]));
		assertFalse(RpaPtUIProfileUtil.isARMEnabled(scheduleSuite));
		((ScheduleOptions2) schedule.getOptions("com.ibm.rational.test.common.schedule.ScheduleOptions2")).setEnableARM(true);
		// Saved after ARM is set in ScheduleOptions2, so a fresh load sees the flag.
		scheduleSuite.eResource().save(null);

		// A new resource set forces the checks to read the saved file rather than the in-memory
		// objects.
		TPFTestSuite loaded = (TPFTestSuite) new ResourceSetImpl().getEObject(EcoreUtil.getURI(scheduleSuite), true);
		assertTrue(RpaPtUIProfileUtil.isARMEnabled(loaded));
		// The result is a set, so lab-a counts once, and localhost appears alongside the remote
		// hosts.
		assertEquals(new HashSet(Arrays.asList(new String[] { "lab-a", "lab-b", "localhost" })),
				RpaPtUIProfileUtil.getScheduleHostLocations(loaded));
		// A plain test suite yields only localhost.
		assertEquals(Collections.singleton("localhost"), RpaPtUIProfileUtil.getScheduleHostLocations(test));

		// the warnings of the no-ARM path have their text
		assertFalse(RpaPtUiMessages.getString("launching.info.noARM.test").startsWith("!"));
		// As for the test warning, a leading "!" would mean the key has no text.
		assertFalse(RpaPtUiMessages.getString("launching.info.noARM.schedule").startsWith("!"));
	}

	/**
	 * The suite is named after its file and saved at once, so it has a resource and a URI for
	 * later references.
	 */
	private TPFTestSuite suite(String file, String type) throws Exception {
		TPFTestSuite suite = Common_TestprofileFactory.eINSTANCE.createTPFTestSuite();
		suite.setName(file);
		suite.setType(type);
		save(file, suite);
		return suite;
	}

	private static UserGroup group(String name, String[] hosts) {
		UserGroup group = ScheduleFactory.eINSTANCE.createUserGroup();
		group.setName(name);
		for (int i = 0; i < hosts.length; i++) {
			RemoteHost host = ScheduleFactory.eINSTANCE.createRemoteHost();
			host.setHostName(hosts[i]);
			group.getRemoteHosts().add(host);
		}
		return group;
	}

	/**
	 * Every model saved by a test shares this set, so a reference from one file to another, such
	 * as artifact to suite, can be saved as a link.
	 */
	private final ResourceSet resourceSet = new ResourceSetImpl();

	private void save(String file, EObject object) throws Exception {
		Resource resource = resourceSet.createResource(URI.createFileURI(new File(folder.getRoot(), file).getPath()));
		resource.getContents().add(object);
		resource.save(null);
	}

	/** A launch configuration holding the given attributes. */
	private static ILaunchConfiguration configuration(final Map attributes) {
		// getAttribute returns the stored value or, when there is none, the default passed as
		// args[1]. getName returns "shop". Any other call throws, so an unexpected read by the
		// delegate fails the test.
		return (ILaunchConfiguration) Proxy.newProxyInstance(ArmInstrRtpLaunchTest.class.getClassLoader(),
				new Class[] { ILaunchConfiguration.class }, (proxy, method, args) -> {
					if (method.getName().equals("getAttribute")) {
						Object value = attributes.get(args[0]);
						return value != null ? value : args[1];
					}
					if (method.getName().equals("getName")) {
						return "shop";
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/** A launch that keeps the attributes set on it. */
	private static ILaunch launch(final Map attributes) {
		return (ILaunch) Proxy.newProxyInstance(ArmInstrRtpLaunchTest.class.getClassLoader(),
				new Class[] { ILaunch.class }, (proxy, method, args) -> {
					// setAttribute stores into the map. Any other launch call throws
					// UnsupportedOperationException.
					if (method.getName().equals("setAttribute")) {
						return attributes.put(args[0], args[1]);
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}
}
