package com.ibm.rpa.rm.weblogic.apiwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.weblogic.runtime.impl.NoWebLogicJarFileException;
import com.ibm.rpa.rm.weblogic.runtime.impl.WeblogicClient;
import com.ibm.rpa.stubs.weblogicserver.WeblogicServerStandIn;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * WeblogicClient as the launch delegate and the Content tab use it: the connection factory comes
 * from this bundle's extension (both plugin.xml files in an extension registry), the client jars
 * from the directory stubs/weblogic makes (its wljmxclient.jar holds the t3 provider, which is on
 * no other class path here), and the server is the stand-in (this JVM's MBean server over JMX RMI
 * on 127.0.0.1), once open and once behind a login.
 */
public class WeblogicClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.weblogic.ui.launching.type.statistical.weblogic"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_WEBLOGIC/Oracle WebLogic Server -- "; //$NON-NLS-1$
	private static final Object USER_TOKEN = new Object();
	private static final String PARTIAL = "rpa.test:type=Partial"; //$NON-NLS-1$

	/** A bean whose middle attribute (by name) cannot be read: getAttributes leaves it out. */
	public interface PartialMBean {
		int getAlpha();

		int getBeta();

		int getGamma();
	}

	public static class Partial implements PartialMBean {
		public int getAlpha() {
			return 1;
		}

		public int getBeta() {
			throw new UnsupportedOperationException();
		}

		public int getGamma() {
			return 3;
		}
	}

	private static WeblogicServerStandIn openServer;
	private static WeblogicServerStandIn securedServer;
	private static String clientDir;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startServers() throws Exception {
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, new Object(), USER_TOKEN);
		contribute(registry, WeblogicClient.class, "com.ibm.rpa.rm.weblogic.runtime"); //$NON-NLS-1$
		contribute(registry, WebLogicMBeanServerConnectionFactory.class, "com.ibm.rpa.rm.weblogic.apiwrapper"); //$NON-NLS-1$
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		clientDir = System.getProperty("weblogic.client.dir"); //$NON-NLS-1$
		ManagementFactory.getPlatformMBeanServer().registerMBean(new Partial(), new ObjectName(PARTIAL));
		openServer = new WeblogicServerStandIn(0, null, null);
		openServer.start();
		securedServer = new WeblogicServerStandIn(0, "weblogic", "s3cret"); //$NON-NLS-1$ //$NON-NLS-2$
		securedServer.start();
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
	public static void stopServers() throws Exception {
		openServer.stop();
		securedServer.stop();
		ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(PARTIAL));
	}

	private static CounterDescription find(CounterDescription[] descriptions, String name) {
		List<String> names = new ArrayList<String>();
		for (CounterDescription d : descriptions) {
			if (d.getName().equals(name))
				return d;
			names.add(d.getName());
		}
		throw new AssertionError(name + " not in " + names); //$NON-NLS-1$
	}

	/**
	 * The Content tab's tree: domains, the MBeans of a domain, and the readable int, long, float
	 * and double attributes of an MBean (the boolean Verbose and the ObjectName are not offered).
	 */
	@Test
	public void browsesTheMBeanTree() throws Exception {
		WeblogicClient client = new WeblogicClient("127.0.0.1", openServer.getPort(), clientDir); //$NON-NLS-1$
		CounterDescription domain = find(client.getRootStats(), "java.lang"); //$NON-NLS-1$
		assertEquals(0, client.getChildCounters(domain).length);
		CounterDescription bean = find(client.getChildCounterGroups(domain), "type=ClassLoading"); //$NON-NLS-1$
		assertEquals(0, client.getChildCounterGroups(bean).length);
		List<String> attributes = new ArrayList<String>();
		for (CounterDescription counter : client.getChildCounters(bean))
			attributes.add(counter.getName());
		Collections.sort(attributes);
		assertEquals(List.of("LoadedClassCount", "TotalLoadedClassCount", "UnloadedClassCount"), attributes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A run: one MBean chosen whole ("*": its numeric attributes) and one attribute of another
	 * picked by name, as the Content tab stores them; the thread polls them into the session's
	 * store, each value under its own attribute also when one the bean cannot read is left out.
	 */
	@Test
	public void pollsChosenAttributes() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		WeblogicClient client = new WeblogicClient("127.0.0.1", openServer.getPort(), null, null, clientDir); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 100, false, listener);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("java.lang", Collections.singletonMap("type=Threading", Collections.singletonMap("ThreadCount", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		descriptors.put("rpa.test", Collections.singletonMap("type=Partial", Collections.singletonMap("*", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (weblogic)"); //$NON-NLS-1$
		String threads = FOLDER + "java.lang:type=Threading:ThreadCount"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(threads).size() < 2; i++)
			Thread.sleep(50);
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		List<String> counters = new ArrayList<String>(store.getCounters());
		Collections.sort(counters);
		assertEquals(List.of(threads, FOLDER + PARTIAL + ":Alpha", FOLDER + PARTIAL + ":Beta", FOLDER + PARTIAL + ":Gamma"), counters); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(((PositiveLongValue) store.getObservations(threads).get(1).getValue()).getValue() > 0);
		assertEquals(new PositiveLongValue(1), store.getObservations(FOLDER + PARTIAL + ":Alpha").get(0).getValue()); //$NON-NLS-1$
		assertEquals(new PositiveLongValue(3), store.getObservations(FOLDER + PARTIAL + ":Gamma").get(0).getValue()); //$NON-NLS-1$
		assertEquals(0, store.getObservations(FOLDER + PARTIAL + ":Beta").size()); //$NON-NLS-1$
		assertEquals(Collections.emptyList(), exceptions);
	}

	/** A client started twice polls with one thread, which the stop ends. */
	@Test
	public void secondStartLeavesOneThread() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		WeblogicClient client = new WeblogicClient("127.0.0.1", openServer.getPort(), null, null, clientDir); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 50, false, listener);
		Map<String, Object> descriptors = Collections.singletonMap("java.lang", (Object) Collections.singletonMap("type=Threading", Collections.singletonMap("ThreadCount", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.startMonitoring(descriptors);
		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (weblogic)"); //$NON-NLS-1$
		String threads = FOLDER + "java.lang:type=Threading:ThreadCount"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(threads).size() < 2; i++)
			Thread.sleep(50);
		client.stopMonitoring(descriptors);
		Thread.sleep(200);
		int written = store.getObservations(threads).size();
		Thread.sleep(300);
		client.closeStatsOutput();
		assertEquals(written, store.getObservations(threads).size());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * The client jar directory must hold wljmxclient.jar, wljmsclient.jar and wlclient.jar; a
	 * directory without them, or none, is refused before any connection.
	 */
	@Test
	public void missingClientJars() throws Exception {
		File empty = Files.createTempDirectory("wlclient").toFile(); //$NON-NLS-1$
		empty.deleteOnExit();
		for (String dir : new String[] { empty.getPath(), null }) {
			try {
				new WeblogicClient("127.0.0.1", openServer.getPort(), dir).getRootStats(); //$NON-NLS-1$
				fail(dir);
			} catch (NoWebLogicJarFileException e) {
				// expected
			}
		}
	}

	/**
	 * No server at the address: the IOException's cause names the ConnectException (what the
	 * Content tab looks for to say it cannot connect).
	 */
	@Test
	public void unreachableServer() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		try {
			new WeblogicClient("127.0.0.1", port, clientDir).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (IOException e) {
			assertTrue(e.getCause().toString(), e.getCause().toString().toLowerCase().contains("connectexception")); //$NON-NLS-1$
		}
	}

	/**
	 * Security on: a wrong password, or none, is refused with an IOException whose cause names
	 * NO_PERMISSION (what the Content tab looks for), and a run's start throws it for the launch
	 * delegate to ask for credentials (AuthenticationException when a user was given,
	 * AuthenticationRequiredException when none); the right login browses.
	 */
	@Test
	public void authentication() throws Exception {
		WeblogicClient wrongPassword = new WeblogicClient("127.0.0.1", securedServer.getPort(), "weblogic", "wrong", clientDir); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		WeblogicClient noLogin = new WeblogicClient("127.0.0.1", securedServer.getPort(), clientDir); //$NON-NLS-1$
		Map<String, Object> descriptors = Collections.singletonMap("java.lang", (Object) Collections.singletonMap("*", null)); //$NON-NLS-1$ //$NON-NLS-2$
		for (WeblogicClient client : new WeblogicClient[] { wrongPassword, noLogin }) {
			try {
				client.getRootStats();
				fail();
			} catch (IOException e) {
				assertTrue(e.getCause().toString(), e.getCause().toString().contains("NO_PERMISSION")); //$NON-NLS-1$
			}
			client.setMonitoringParams(10000, 100, false, listener);
		}
		try {
			wrongPassword.startMonitoring(descriptors);
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		try {
			noLogin.startMonitoring(descriptors);
			fail();
		} catch (AuthenticationRequiredException e) {
			// expected
		}
		assertEquals(Collections.emptyList(), exceptions);
		WeblogicClient client = new WeblogicClient("127.0.0.1", securedServer.getPort(), "weblogic", "s3cret", clientDir); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		find(client.getRootStats(), "java.lang"); //$NON-NLS-1$
	}
}
