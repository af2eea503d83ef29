package com.ibm.rpa.rm.jvm.runtime.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JVMClient against this JVM's platform MBean server, exported over JMX RMI on 127.0.0.1 the way
 * -Dcom.sun.management.jmxremote.port does it: once open, once behind a password file. A bean
 * with a tabular attribute stands beside the platform beans.
 */
public class JVMClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.jvm.ui.launching.type.statistical.jvm"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_JVM/JVM -- "; //$NON-NLS-1$
	private static final String POOLS = "rpa.test:type=Pools"; //$NON-NLS-1$

	/** A tabular attribute: the MXBean mapping turns the map into rows (key, value). */
	public interface PoolsMXBean {
		Map<String, MemoryUsage> getPools();
	}

	public static class Pools implements PoolsMXBean {
		public Map<String, MemoryUsage> getPools() {
			return Collections.singletonMap("heap", new MemoryUsage(1, 42, 1024, 2048)); //$NON-NLS-1$
		}
	}

	private static final RMIServerSocketFactory LOOPBACK = new RMIServerSocketFactory() {
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		}
	};

	private static final List<Registry> registries = new ArrayList<Registry>();
	private static final List<JMXConnectorServer> servers = new ArrayList<JMXConnectorServer>();
	private static int openPort;
	private static int securedPort;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startConnectors() throws Exception {
		// the stubs the registry hands out name the loopback address
		System.setProperty("java.rmi.server.hostname", "127.0.0.1"); //$NON-NLS-1$ //$NON-NLS-2$
		ManagementFactory.getPlatformMBeanServer().registerMBean(new Pools(), new ObjectName(POOLS));
		openPort = startConnector(new HashMap<String, Object>());
		File passwords = File.createTempFile("jmxremote", ".password"); //$NON-NLS-1$ //$NON-NLS-2$
		passwords.deleteOnExit();
		Files.write(passwords.toPath(), "monitorRole s3cret\n".getBytes("US-ASCII")); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> env = new HashMap<String, Object>();
		env.put("jmx.remote.x.password.file", passwords.getPath()); //$NON-NLS-1$
		securedPort = startConnector(env);
	}

	private static int startConnector(Map<String, Object> env) throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		registries.add(LocateRegistry.createRegistry(port, null, LOOPBACK));
		env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, LOOPBACK);
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1/jndi/rmi://127.0.0.1:" + port + "/jmxrmi"); //$NON-NLS-1$ //$NON-NLS-2$
		JMXConnectorServer server = JMXConnectorServerFactory.newJMXConnectorServer(url, env, ManagementFactory.getPlatformMBeanServer());
		server.start();
		servers.add(server);
		return port;
	}

	@AfterClass
	public static void stopConnectors() throws Exception {
		for (JMXConnectorServer server : servers)
			server.stop();
		for (Registry registry : registries)
			UnicastRemoteObject.unexportObject(registry, true);
		ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(POOLS));
	}

	private static CounterDescription child(JVMClient client, CounterDescription parent, String name) throws IOException {
		List<String> names = new ArrayList<String>();
		for (CounterDescription child : client.getChildren(parent)) {
			if (child.getName().equals(name))
				return child;
			names.add(child.getName());
		}
		throw new AssertionError(name + " not in " + names); //$NON-NLS-1$
	}

	/**
	 * The Content tab's tree: domains, beans, numeric attributes, and composite and tabular
	 * attributes opened down to their numeric items; closing the client releases its connection.
	 */
	@Test
	public void browsesTheMBeanTree() throws Exception {
		Set<String> connections = Set.of(servers.get(0).getConnectionIds());
		JVMClient client = new JVMClient("127.0.0.1", openPort); //$NON-NLS-1$
		CounterDescription javaLang = null;
		for (CounterDescription domain : client.getRootStats()) {
			if (domain.getName().equals("java.lang")) //$NON-NLS-1$
				javaLang = domain;
		}
		assertNotNull(javaLang);
		CounterDescription memory = child(client, javaLang, "type=Memory"); //$NON-NLS-1$
		assertTrue(memory instanceof CounterGroup);
		assertTrue(child(client, memory, "ObjectPendingFinalizationCount") instanceof Counter); //$NON-NLS-1$
		CounterDescription heap = child(client, memory, "HeapMemoryUsage"); //$NON-NLS-1$
		assertTrue(heap instanceof CompositeCounterGroup);
		List<String> items = new ArrayList<String>();
		for (CounterDescription item : client.getChildren(heap)) {
			assertTrue(item instanceof Counter);
			items.add(item.getName());
		}
		Collections.sort(items);
		assertEquals(List.of("committed", "init", "max", "used"), items); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		CounterDescription pools = child(client, new CounterGroup(new ObjectName(POOLS), "type=Pools", ""), "Pools"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CounterDescription row = child(client, pools, "heap"); //$NON-NLS-1$
		assertEquals(List.of("heap", "value"), ((CompositeCounterGroup) child(client, row, "value")).getKeys()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(child(client, child(client, row, "value"), "used") instanceof Counter); //$NON-NLS-1$ //$NON-NLS-2$
		client.close();
		assertEquals(connections, Set.of(servers.get(0).getConnectionIds()));
	}

	/**
	 * A run: the Memory bean chosen whole ("*": its plain attributes and the items of its
	 * composites) and one item inside a tabular row, picked as the Content tab stores it; the
	 * thread polls them into the session's store.
	 */
	@Test
	public void pollsCompositeAndTabularValues() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		JVMClient client = new JVMClient("127.0.0.1", openPort); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(60000, 100, false, listener);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("java.lang", Collections.singletonMap("type=Memory", Collections.singletonMap("*", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		descriptors.put("rpa.test", Collections.singletonMap("type=Pools", //$NON-NLS-1$ //$NON-NLS-2$
				Collections.singletonMap("Pools", Collections.singletonMap("heap", Collections.singletonMap("value", Collections.singletonMap("used", null)))))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (jvm)"); //$NON-NLS-1$
		String heapUsed = FOLDER + "java.lang:type=Memory:HeapMemoryUsage.used"; //$NON-NLS-1$
		String poolUsed = FOLDER + POOLS + ":Pools.heap.value.used"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(poolUsed).size() < 2; i++)
			Thread.sleep(50);
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		assertTrue(store.getCounters().toString(), store.getCounters().containsAll(List.of(heapUsed,
				FOLDER + "java.lang:type=Memory:HeapMemoryUsage.committed", //$NON-NLS-1$
				FOLDER + "java.lang:type=Memory:NonHeapMemoryUsage.used", //$NON-NLS-1$
				FOLDER + "java.lang:type=Memory:ObjectPendingFinalizationCount", poolUsed))); //$NON-NLS-1$
		assertTrue(((PositiveLongValue) store.getObservations(heapUsed).get(0).getValue()).getValue() > 0);
		assertEquals(new PositiveLongValue(42), store.getObservations(poolUsed).get(1).getValue());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * Behind a password file: no credentials and a wrong password are refused, the right ones
	 * browse.
	 */
	@Test
	public void authentication() throws Exception {
		try {
			new JVMClient("127.0.0.1", securedPort).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (SecurityException e) {
			// expected
		}
		try {
			new JVMClient("127.0.0.1", securedPort, "monitorRole", "wrong").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (SecurityException e) {
			// expected
		}
		assertTrue(new JVMClient("127.0.0.1", securedPort, "monitorRole", "s3cret").getRootStats().length > 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
