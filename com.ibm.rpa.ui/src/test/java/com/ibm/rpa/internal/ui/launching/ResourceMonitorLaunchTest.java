package com.ibm.rpa.internal.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.rstat.api.RstatClient;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.Assume;
import org.junit.Test;

/**
 * What ResourceMonitorManager does for each data source of a test run: the data source's launch
 * configuration, wrapped in a ResourceMonitorConfiguration that carries the run's stats output, is
 * launched by the delegate of its type. Here the rstatd data source of this machine (the launch
 * manager's part needs the workbench, so the delegate is called as the wrapper calls it).
 * Needs rpcbind and rstatd on this machine; skipped without them.
 */
public class ResourceMonitorLaunchTest {

	@Test
	public void delegateWritesToTheStatsOutput() throws Exception {
		Socket portmapper = new Socket();
		try {
			portmapper.connect(new InetSocketAddress("localhost", 111), 1000);
		} catch (Exception e) {
			Assume.assumeNoException("no portmapper on this machine", e);
		} finally {
			portmapper.close();
		}

		// Context switches change on every poll; a CPU share of a quiet machine may not.
		String counter = RstatClient.getCounterDescriptions()[15].getName();
		Map attributes = new HashMap();
		attributes.put("com.ibm.rpa.internal.preference.host.target.name", "localhost");
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", Integer.valueOf(RstatClient.TRANSPORT_UDP));
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.pollingInterval", Integer.valueOf(1));
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.timeoutInterval", Integer.valueOf(5));
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors",
				PreferenceUtility.mapToString(Collections.singletonMap(counter, null)));

		MemoryLiveStatsData liveData = new MemoryLiveStatsData();
		final List errors = new ArrayList();
		ResourceMonitorConfiguration configuration = new ResourceMonitorConfiguration(launchConfiguration(attributes));
		configuration.setStatsOutput(new SessionStatsOutput(liveData));
		configuration.setDataSourceId("com.ibm.rpa.internal.ui.launching.type.statistical.rstatd");
		configuration.setDataSourceName("UNIX rstatd monitor");
		configuration.setExceptionListener(new IResourceMonitorExceptionListener() {
			public void notifyException(Throwable t) {
				errors.add(t);
			}
		});

		new RstatdStatisticalLaunchConfigurationDelegate().launch(configuration, "resourceMonitoring", null, null);
		try {
			assertEquals(Collections.EMPTY_LIST, errors);
			assertEquals(1, liveData.getWriters().size());
			MemoryStatsStore store = liveData.getWriters().get(0);
			assertTrue("no observation arrived", store.awaitObservations(1, 10000));
		} finally {
			configuration.getShutdownHook().shutdown();
		}
		assertTrue(liveData.getWriters().get(0).isClosed());
	}

	/**
	 * A data source whose launch configuration holds no polling interval (nor time-out) polls at
	 * the delegate's default of 5 seconds.
	 */
	@Test
	public void delegatePollsAtTheDefaultIntervalWhenNoneIsStored() throws Exception {
		assumePortmapper();
		Map attributes = new HashMap();
		attributes.put("com.ibm.rpa.internal.preference.host.target.name", "localhost");
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.protocol", Integer.valueOf(RstatClient.TRANSPORT_UDP));
		attributes.put("com.ibm.rpa.internal.preference.statistical.rstatd.descriptors",
				PreferenceUtility.mapToString(Collections.singletonMap(RstatClient.getCounterDescriptions()[15].getName(), null)));

		MemoryLiveStatsData liveData = new MemoryLiveStatsData();
		final List errors = new ArrayList();
		ResourceMonitorConfiguration configuration = new ResourceMonitorConfiguration(launchConfiguration(attributes));
		configuration.setStatsOutput(new SessionStatsOutput(liveData));
		configuration.setDataSourceId("com.ibm.rpa.internal.ui.launching.type.statistical.rstatd");
		configuration.setExceptionListener(new IResourceMonitorExceptionListener() {
			public void notifyException(Throwable t) {
				errors.add(t);
			}
		});

		new RstatdStatisticalLaunchConfigurationDelegate().launch(configuration, "resourceMonitoring", null, null);
		try {
			assertEquals(Collections.EMPTY_LIST, errors);
			// the first value comes with the second poll
			assertTrue("no observation within 10 s", liveData.getWriters().get(0).awaitObservations(1, 10000));
		} finally {
			configuration.getShutdownHook().shutdown();
		}
	}

	private static void assumePortmapper() throws Exception {
		Socket portmapper = new Socket();
		try {
			portmapper.connect(new InetSocketAddress("localhost", 111), 1000);
		} catch (Exception e) {
			Assume.assumeNoException("no portmapper on this machine", e);
		} finally {
			portmapper.close();
		}
	}

	/** A launch configuration holding the given attributes. */
	private static ILaunchConfiguration launchConfiguration(final Map attributes) {
		return (ILaunchConfiguration) Proxy.newProxyInstance(ResourceMonitorLaunchTest.class.getClassLoader(),
				new Class[] { ILaunchConfiguration.class }, (proxy, method, args) -> {
					if (method.getName().equals("getAttribute")) {
						Object value = attributes.get(args[0]);
						return value != null ? value : args[1];
					}
					if (method.getName().equals("getName")) {
						return "localhost rstatd";
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}
}
