package com.ibm.team.log4j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.log4j.Logger;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The plug-in started on a running platform: log4j events reach the Eclipse log, with the level
 * mapped to a severity and a CoreException's status kept.
 */
public class Log4jUiPluginTest {

	private static Framework framework;

	@BeforeClass
	public static void startPlatform() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("log4josgi").toString()); //$NON-NLS-1$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		InternalPlatform.getDefault().start(framework.getBundleContext());
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		framework.stop();
		framework.waitForStop(10000);
	}

	@Test
	public void log4jEventsGoToTheEclipseLog() throws Exception {
		Log4jUiPlugin plugin = new Log4jUiPlugin();
		plugin.start(framework.getBundleContext());
		// a second start finds its appender and adds none
		plugin.start(framework.getBundleContext());

		final List<IStatus> logged = Collections.synchronizedList(new ArrayList<IStatus>());
		ILogListener listener = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				logged.add(status);
			}
		};
		plugin.getLog().addLogListener(listener);
		try {
			Logger logger = Logger.getLogger("com.ibm.team.test"); //$NON-NLS-1$
			logger.warn("disk almost full"); //$NON-NLS-1$
			IStatus cause = new Status(IStatus.ERROR, "com.ibm.team.test.core", "repository offline"); //$NON-NLS-1$ //$NON-NLS-2$
			logger.info("sync failed", new CoreException(cause)); //$NON-NLS-1$
		} finally {
			plugin.getLog().removeLogListener(listener);
		}

		assertEquals(2, logged.size());
		IStatus warning = logged.get(0);
		assertEquals(IStatus.WARNING, warning.getSeverity());
		assertEquals("com.ibm.team.test", warning.getPlugin()); //$NON-NLS-1$
		assertEquals("disk almost full", warning.getMessage()); //$NON-NLS-1$
		IStatus info = logged.get(1);
		assertEquals(IStatus.INFO, info.getSeverity());
		assertEquals("sync failed", info.getMessage()); //$NON-NLS-1$
		assertEquals("repository offline", info.getChildren()[0].getMessage()); //$NON-NLS-1$
		assertSame(plugin, Log4jUiPlugin.getDefault());
	}
}
