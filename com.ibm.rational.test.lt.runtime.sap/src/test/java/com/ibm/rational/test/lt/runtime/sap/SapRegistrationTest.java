/*
 * Builds a private extension registry from three plugin.xml files, installs it as the default
 * provider, and checks what the engine and the recorder core then find. Setup runs once before all
 * tests and the engine is shut down once after them, so both tests share one registry and one
 * engine.
 */
package com.ibm.rational.test.lt.runtime.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.kernel.IKInitializeFinalize;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.recorder.core.RecorderCore;
import com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPInitializeFinalize;
import com.ibm.rational.test.lt.runtime.sap.recorder.delegates.SapRecorderDelegate;

import java.io.FileInputStream;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bundle's plugin.xml, as the build ships it (target/classes, which the jar holds), joins the
 * engine (its hook) and the recorder core (the SAP recorder with its prerequisite check), in an
 * extension registry outside the OSGi framework.
 */
public class SapRegistrationTest {

	/**
	 * Passed both as the registry's master key and to each addContribution; the registry accepts
	 * contributions only when the key matches.
	 */
	private static final Object TOKEN = new Object();

	@BeforeClass
	public static void registry() throws Exception {
		// A strategy with no storage locations, so the registry keeps nothing on disk between
		// runs.
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), TOKEN, null);
		// Paths are relative to the working directory, the bundle's project folder; the SAP file
		// is read from build output, so the test needs a prior build.
		contribute(registry, "../stubs/rptkernel/plugin.xml", "com.ibm.rational.test.lt.kernel");
		contribute(registry, "../com.ibm.rational.test.lt.recorder.core/plugin.xml", "com.ibm.rational.test.lt.recorder.core");
		contribute(registry, "target/classes/plugin.xml", "com.ibm.rational.test.lt.runtime.sap");
		// Installed only after all three contributions have been added.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	@AfterClass
	public static void stopEngine() {
		Engine.getInstance().shutdown();
	}

	private static void contribute(IExtensionRegistry registry, String file, String id) throws Exception {
		assertTrue(registry.addContribution(new FileInputStream(file), ContributorFactorySimple.createContributor(id),
				false, id, null, TOKEN));
	}

	@Test
	public void engineCallsTheSapHook() {
		List<IKInitializeFinalize> hooks = Engine.getInstance().getHooks();
		// Exactly one hook, and it is the SAP one.
		assertEquals(1, hooks.size());
		assertTrue(hooks.get(0) instanceof SAPInitializeFinalize);
	}

	@Test
	public void sapRecorderNeedsSapGui() {
		IStatus status = RecorderCore.INSTANCE.getRecorderTypeStatus(SapRecorderDelegate.RECORDER_ID);
		// no SAP GUI for Windows on this machine: the validator's refusal
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(SapRecorderDelegate.RECORDER_ID, status.getPlugin());
		assertTrue(status.getMessage(), status.getMessage().startsWith("SAP GUI for Windows is not installed"));
	}
}
