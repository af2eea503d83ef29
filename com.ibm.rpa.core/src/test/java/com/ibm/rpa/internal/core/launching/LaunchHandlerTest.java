/*
 * Tests LaunchHandler.handlePostAgentActive using a model agent proxy with a profiling
 * configuration and a stub agent that records custom commands. With an agent of another name,
 * nothing is sent and the proxy's collection mode is not set to full execution. With the ARM-named
 * agent, the mode becomes full execution and exactly one binary command is sent, whose payload
 * deserializes to an ArmManagementPolicy built from the configuration's options.
 */
package com.ibm.rpa.internal.core.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.ibm.rpa.internal.core.PdeTracer;
import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.util.SerializationUtil;
import com.ibm.tivoli.transperf.arm.plugin.ArmManagementPolicy;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.common.CustomCommand;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.junit.BeforeClass;
import org.junit.Test;

public class LaunchHandlerTest {

	@BeforeClass
	public static void startTracer() {
		// what the plug-in's start does before anything asks for a tracer
		new RPACorePlugin();
		PdeTracer.doInit();
	}

	/**
	 * Appends one key/value option to the configuration; each call adds a new entry, so giving a
	 * key twice would yield two options.
	 */
	private static void option(TRCConfiguration configuration, String key, String value) {
		TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
		option.setKey(key);
		option.setValue(value);
		configuration.getOptions().add(option);
	}

	/**
	 * Both stubs in the test share one list, so the empty check after the first launch and the
	 * count of one after the second together show that only the ARM-named agent received a
	 * command.
	 */
	private static Agent agent(final String name, final List commands) {
		return new Agent() {
			public String getName() {
				return name;
			}

			public void invokeCustomCommand(CustomCommand command) {
				commands.add(command);
			}
		};
	}

	@Test
	public void sendsTheLaunchPolicyToTheArmAgentOnly() throws Exception {
		TRCAgentProxy proxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
		TRCConfiguration configuration = HierarchyFactory.eINSTANCE.createTRCConfiguration();
		option(configuration, "KEY_PROFILING_ATTR_HOSTS", "*.example.com");
		option(configuration, "KEY_PROFILING_ATTR_FLAGS", "255");
		option(configuration, "KEY_PROFILING_ATTR_SAMPLE_OPTION", "1");
		option(configuration, "KEY_PROFILING_ATTR_SAMPLE_PERCENT", "50");
		option(configuration, "KEY_PROFILING_ATTR_SAMPLE_PER_MINUTE", "0");
		option(configuration, "KEY_PROFILING_ATTR_APPLICATION", "");
		option(configuration, "KEY_PROFILING_ATTR_TRANSACTIONS", "/shop/*");
		proxy.getConfigurations().add(configuration);

		List commands = new ArrayList();
		LoadersUtils.registerAgentInstance(proxy, agent("Other Agent", commands));
		new LaunchHandler().handlePostAgentActive(proxy);
		assertTrue(commands.isEmpty());
		assertFalse(TRCCollectionMode.EXECUTION_FULL_LITERAL.equals(proxy.getCollectionMode()));

		LoadersUtils.registerAgentInstance(proxy, agent("ARM Data Collection Agent", commands));
		new LaunchHandler().handlePostAgentActive(proxy);
		assertEquals(TRCCollectionMode.EXECUTION_FULL_LITERAL, proxy.getCollectionMode());
		assertEquals(1, commands.size());
		Object policy = SerializationUtil.deSerialize(((BinaryCustomCommand) commands.get(0)).getDataBinary());
		assertTrue(policy instanceof ArmManagementPolicy);
		String text = policy.toString();
		// The host wildcard and the transaction pattern must appear as regular expressions, with
		// dots escaped and each star turned into .*, and the sample percent must carry over as 50;
		// the policy text is the assertion message, so a failure shows it.
		assertTrue(text, text.indexOf("host=.*\\.example\\.com") >= 0 && text.indexOf("transaction=/shop/.*") >= 0 && text.indexOf("percentSampleRate=50") >= 0);
	}
}
