package com.ibm.rpa.rm.netweaver.apiwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.netweaver.runtime.impl.Counter;
import com.ibm.rpa.rm.netweaver.runtime.impl.NoNetweaverJarFileException;
import com.ibm.rpa.rm.netweaver.runtime.impl.SapnetweaverClient;
import com.ibm.rpa.rm.netweaver.runtime.impl.SapnetweaverMonitoringThread;
import com.ibm.rpa.stubs.sapnetweaverserver.SapNetweaverServerStandIn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SapnetweaverClient as the launch delegate and the Content tab use it: the connection factory
 * comes from this bundle's extension (both plugin.xml files in an extension registry), the client
 * jars are the stand-in SAP jars in a directory, and the server is the stand-in (per-node monitor
 * MBeans served over JMX RMI on 127.0.0.1, behind a login).
 */
public class SapnetweaverClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.netweaver.ui.launching.type.statistical.sapnetweaver"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_NETWEAVER/SAP NetWeaver Web Application Server -- "; //$NON-NLS-1$
	private static final String KERNEL = "sap:j2eeType=SAP_MonitorPerNode,name=\"/Kernel\""; //$NON-NLS-1$
	private static final Object USER_TOKEN = new Object();

	private static SapNetweaverServerStandIn server;
	private static String clientJars;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, new Object(), USER_TOKEN);
		contribute(registry, SapnetweaverClient.class, "com.ibm.rpa.rm.netweaver.runtime"); //$NON-NLS-1$
		contribute(registry, NetweaverMBeanServerConnectionFactory.class, "com.ibm.rpa.rm.netweaver.apiwrapper"); //$NON-NLS-1$
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		clientJars = System.getProperty("sapnetweaver.client.dir"); //$NON-NLS-1$
		server = new SapNetweaverServerStandIn(0, "Administrator", "s3cret"); //$NON-NLS-1$ //$NON-NLS-2$
		server.start();
	}

	/** Adds the plugin.xml of the bundle (jar or classes folder) holding the class. */
	private static void contribute(IExtensionRegistry registry, Class<?> bundleClass, String bundleId) throws Exception {
		URL location = bundleClass.getProtectionDomain().getCodeSource().getLocation();
		URL pluginXml = location.getPath().endsWith(".jar") ? new URL("jar:" + location + "!/plugin.xml") : new URL(location, "plugin.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		try (InputStream in = pluginXml.openStream()) {
			registry.addContribution(in, ContributorFactorySimple.createContributor(bundleId), false, bundleId, null, USER_TOKEN);
		}
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	private static SapnetweaverClient client(String password, String jars) {
		return new SapnetweaverClient("127.0.0.1", server.getPort(), "Administrator", password, jars); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static List<String> names(CounterDescription[] descriptions) {
		List<String> names = new ArrayList<String>();
		for (CounterDescription d : descriptions)
			names.add(d.getName());
		Collections.sort(names);
		return names;
	}

	private static CounterDescription find(CounterDescription[] descriptions, String name) {
		for (CounterDescription d : descriptions)
			if (d.getName().equals(name))
				return d;
		throw new AssertionError(name + " not in " + names(descriptions)); //$NON-NLS-1$
	}

	/**
	 * The Content tab's tree: the first path element of each monitor as the root groups, the
	 * further elements as child groups, and the numeric attributes of a monitor as its counters
	 * (the String attribute is not offered).
	 */
	@Test
	public void browsesTheMonitorTree() throws Exception {
		SapnetweaverClient client = client("s3cret", clientJars); //$NON-NLS-1$
		CounterDescription[] roots = client.getRootStats();
		assertEquals(List.of(KERNEL, "sap:j2eeType=SAP_MonitorPerNode,name=\"/Services\""), names(roots)); //$NON-NLS-1$
		CounterDescription[] kernel = client.getChildCounterGroups(find(roots, KERNEL));
		assertEquals(List.of("Memory", "System", "Threads"), names(kernel)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CounterDescription pool = find(client.getChildCounterGroups(find(kernel, "Threads")), "Pool"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("ActiveThreadsCount", "DaemonThreadsCount", "PeakThreadsCount"), names(client.getChildCounters(pool))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.close();
	}

	/**
	 * A run, with the descriptors as the Content tab stores them (root groups by canonical name): a
	 * group of several monitors chosen whole ("*") and one attribute picked by name; the thread polls
	 * each monitor's attributes into the session's store, each value under its own counter.
	 */
	@Test
	public void pollsChosenCounters() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		SapnetweaverClient client = client("s3cret", clientJars); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 100, true, listener);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put(KERNEL, Collections.singletonMap("*", null)); //$NON-NLS-1$
		descriptors.put("sap:j2eeType=SAP_MonitorPerNode,name=\"/Services\"", //$NON-NLS-1$
				Collections.singletonMap("P4", Collections.singletonMap("Connections", Collections.singletonMap("OpenConnectionsCount", null)))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (sapnetweaver)"); //$NON-NLS-1$
		String memory = FOLDER + "sap:j2eeType=SAP_MonitorPerNode,name=\"/Kernel/Memory\":"; //$NON-NLS-1$
		String system = FOLDER + "sap:j2eeType=SAP_MonitorPerNode,name=\"/Kernel/System\":"; //$NON-NLS-1$
		String pool = FOLDER + "sap:j2eeType=SAP_MonitorPerNode,name=\"/Kernel/Threads/Pool\":"; //$NON-NLS-1$
		String connections = FOLDER + "sap:j2eeType=SAP_MonitorPerNode,name=\"/Services/P4/Connections\":OpenConnectionsCount"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(connections).size() < 2; i++)
			Thread.sleep(50);
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		List<String> counters = new ArrayList<String>(store.getCounters());
		Collections.sort(counters);
		assertEquals(List.of(memory + "FreeMemory", memory + "TotalMemory", memory + "UsedMemory", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				system + "AvailableProcessors", system + "UpTime", //$NON-NLS-1$ //$NON-NLS-2$
				pool + "ActiveThreadsCount", pool + "DaemonThreadsCount", pool + "PeakThreadsCount", connections), counters); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(new PositiveLongValue(Runtime.getRuntime().availableProcessors()), store.getObservations(system + "AvailableProcessors").get(0).getValue()); //$NON-NLS-1$
		assertTrue(((PositiveLongValue) store.getObservations(memory + "TotalMemory").get(1).getValue()).getValue() > 1000000); //$NON-NLS-1$
		assertTrue(((PositiveLongValue) store.getObservations(connections).get(1).getValue()).getValue() > 0);
		assertEquals(Collections.emptyList(), exceptions);
	}

	/** A per-node monitor whose second attribute cannot be read. */
	public interface ReadingsMBean {
		long getFirst();
		long getBroken();
		long getLast();
	}

	public static class Readings implements ReadingsMBean {
		public long getFirst() {
			return 11;
		}
		public long getBroken() {
			throw new IllegalStateException("cannot be read"); //$NON-NLS-1$
		}
		public long getLast() {
			return 33;
		}
	}

	/**
	 * A monitor one of whose chosen attributes cannot be read: the server leaves it out of the
	 * values it returns, and each value that comes back is stored under its own counter.
	 */
	@Test
	public void pollsPastAnUnreadableAttribute() throws Exception {
		MBeanServer mbeans = MBeanServerFactory.newMBeanServer();
		ObjectName readings = new ObjectName("sap:j2eeType=SAP_MonitorPerNode,name=\"/Test/Readings\""); //$NON-NLS-1$
		mbeans.registerMBean(new Readings(), readings);
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		SapnetweaverClient client = client("s3cret", clientJars); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		Counter[] counters = { new Counter("1", "First", ""), new Counter("2", "Broken", ""), new Counter("3", "Last", "") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		SapnetweaverMonitoringThread thread = new SapnetweaverMonitoringThread(Collections.singletonMap(readings, counters), 100, listener, mbeans, client);

		thread.start();
		MemoryStatsStore store = session.getWriter("127.0.0.1 (sapnetweaver)"); //$NON-NLS-1$
		String prefix = FOLDER + readings.getCanonicalName() + ":"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(prefix + "First").size() < 2; i++) //$NON-NLS-1$
			Thread.sleep(50);
		thread.terminate();
		client.closeStatsOutput();

		assertEquals(new PositiveLongValue(11), store.getObservations(prefix + "First").get(0).getValue()); //$NON-NLS-1$
		assertEquals(Collections.emptyList(), store.getObservations(prefix + "Broken")); //$NON-NLS-1$
		assertEquals(new PositiveLongValue(33), store.getObservations(prefix + "Last").get(0).getValue()); //$NON-NLS-1$
	}

	/**
	 * The errors the Content tab and the delegate report: a refused login, and a jar directory
	 * that lacks the SAP client jars.
	 */
	@Test
	public void refusedLoginAndMissingJars() throws Exception {
		try {
			client("wrong", clientJars).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		File empty = Files.createTempDirectory("sapclient").toFile(); //$NON-NLS-1$
		try {
			client("s3cret", empty.getPath()).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (NoNetweaverJarFileException e) {
			// expected
		} finally {
			empty.delete();
		}
	}
}
