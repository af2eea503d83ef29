package com.ibm.rpa.rm.jboss.ui.elements;

import static org.junit.Assert.assertEquals;

import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.jboss.runtime.impl.JbossClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Plugin;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The Content tab's root element of a JBoss host, on a running platform whose log the UI plug-in writes to.
 */
public class JbossRootUIElementTest {

	private static Framework framework;

	@BeforeClass
	public static void startPlatform() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("jbossui").toString()); //$NON-NLS-1$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		InternalPlatform.getDefault().start(framework.getBundleContext());
		// the UI plug-in logs as the system bundle
		Field bundle = Plugin.class.getDeclaredField("bundle"); //$NON-NLS-1$
		bundle.setAccessible(true);
		bundle.set(new RPAUIPlugin(), framework);
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		framework.stop();
		framework.waitForStop(10000);
	}

	/**
	 * Without error dialogs, a fetch that fails drops the cached client, so the next fetch does not reuse it.
	 */
	@Test
	public void failedFetchDropsTheClient() throws Exception {
		final int[] calls = { 0 };
		JbossRootUIElement root = new JbossRootUIElement("127.0.0.1", 1099, false, "", "", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		root.setJbossQuerier(new JbossClient("127.0.0.1", 1099, null) { //$NON-NLS-1$
			public CounterDescription[] getRootStats() throws IOException {
				calls[0]++;
				throw new IOException("Connection refused"); //$NON-NLS-1$
			}
		});
		root.performFetchDeferredChildren(root, null, null);
		root.performFetchDeferredChildren(root, null, null);
		assertEquals(1, calls[0]);
	}
}
