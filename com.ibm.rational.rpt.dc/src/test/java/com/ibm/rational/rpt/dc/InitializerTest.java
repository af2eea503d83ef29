package com.ibm.rational.rpt.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.ibm.tivoli.itcam.toolkit.ai.aspectmanager.AspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.management.IAppEnvironmentInitializer;

/**
 * Plays the agent: loads the collector's initializer by name, starts it, reports two nested method
 * calls through the aspect manager and stops it. The call stack comes out in the debug file.
 */
public class InitializerTest {

	@Test
	public void nestedCallsComeOutAsCallStack() throws Exception {
		File tmp = new File(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
		List<String> before = debugFiles(tmp);

		IAppEnvironmentInitializer collector = (IAppEnvironmentInitializer) Class.forName("com.ibm.rational.rpt.dc.Initializer") //$NON-NLS-1$
				.getDeclaredConstructor().newInstance();
		collector.initialize(new HashMap<Object, Object>());
		assertTrue(collector.start());

		AspectManager agent = AspectManager.getInstance();
		agent.methodRegistered(3, "shop.Checkout", 30, "pay", "(I)Z"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		agent.methodRegistered(4, "shop.Card", 40, "charge", "(J)V"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		agent.methodEntry(7, 30);
		agent.methodEntry(7, 40);
		agent.methodExit(7, 40);
		agent.methodExit(7, 30);
		assertTrue(collector.stop());
		agent.methodEntry(7, 30); // no longer listened to

		List<String> after = debugFiles(tmp);
		after.removeAll(before);
		assertEquals(1, after.size());
		assertEquals(Arrays.asList("initialized", //$NON-NLS-1$
				"started", //$NON-NLS-1$
				"entry thread 7 ticket 1 shop.Checkout.pay(I)Z", //$NON-NLS-1$
				"entry thread 7 ticket 2 shop.Card.charge(J)V called by ticket 1 shop.Checkout.pay(I)Z", //$NON-NLS-1$
				"exit thread 7 ticket 2 shop.Card.charge(J)V", //$NON-NLS-1$
				"exit thread 7 ticket 1 shop.Checkout.pay(I)Z", //$NON-NLS-1$
				"stopped"), //$NON-NLS-1$
				Files.readAllLines(new File(tmp, after.get(0)).toPath()));
	}

	private static List<String> debugFiles(File dir) {
		List<String> names = new ArrayList<String>();
		for (String name : dir.list()) {
			if (name.startsWith("debugout") && name.endsWith(".txt")) { //$NON-NLS-1$ //$NON-NLS-2$
				names.add(name);
			}
		}
		return names;
	}
}
