package com.ibm.rpa.rm.jboss.apiwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.jboss.runtime.impl.JbossClient;
import com.ibm.rpa.stubs.jbossserver.JbossServerStandIn;
import com.ibm.rpa.stubs.jbossserver.ServerInfo;

import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ObjectName;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.jboss.jmx.adaptor.rmi.RMIAdaptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JbossClient as the launch delegate and the Content tab use it: the connection factory comes from
 * this bundle's extension (both plugin.xml files in an extension registry), the client jar is the
 * real JBoss client jar, and the server is the stand-in (the real jnp naming server on 127.0.0.1
 * with jmx/invoker/RMIAdaptor over this JVM's MBean server), once open and once behind a login.
 */
public class JbossClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.jboss.ui.launching.type.statistical.jboss"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_JBOSS/JBoss Application Server -- "; //$NON-NLS-1$
	private static final Object USER_TOKEN = new Object();

	private static JbossServerStandIn openServer;
	private static JbossServerStandIn securedServer;
	private static String clientJar;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startServers() throws Exception {
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, new Object(), USER_TOKEN);
		contribute(registry, JbossClient.class, "com.ibm.rpa.rm.jboss.runtime"); //$NON-NLS-1$
		contribute(registry, JbossMBeanServerConnectionFactory.class, "com.ibm.rpa.rm.jboss.apiwrapper"); //$NON-NLS-1$
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		clientJar = RMIAdaptor.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		openServer = new JbossServerStandIn(0, null, null);
		openServer.start();
		securedServer = new JbossServerStandIn(0, "admin", "s3cret"); //$NON-NLS-1$ //$NON-NLS-2$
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
	 * The Content tab's tree: domains, the MBeans of a domain, and the readable numeric
	 * attributes of an MBean (a String attribute is not offered).
	 */
	@Test
	public void browsesTheMBeanTree() throws Exception {
		JbossClient client = new JbossClient("127.0.0.1", openServer.getPort(), clientJar); //$NON-NLS-1$
		CounterDescription domain = find(client.getRootStats(), "jboss.system"); //$NON-NLS-1$
		CounterDescription bean = find(client.getChildCounterGroups(domain), "type=ServerInfo"); //$NON-NLS-1$
		assertEquals(0, client.getChildCounterGroups(bean).length);
		List<String> attributes = new ArrayList<String>();
		for (CounterDescription counter : client.getChildCounters(bean))
			attributes.add(counter.getName());
		Collections.sort(attributes);
		assertEquals(List.of("ActiveThreadCount", "AvailableProcessors", "FreeMemory", "MaxMemory", "TotalMemory"), attributes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		client.close();
	}

	/**
	 * A run: one MBean chosen whole ("*": its numeric attributes) and one attribute picked by
	 * name, as the Content tab stores them; the thread polls them into the session's store.
	 */
	@Test
	public void pollsChosenAttributes() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		JbossClient client = new JbossClient("127.0.0.1", openServer.getPort(), clientJar); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 100, false, listener);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("jboss.system", Collections.singletonMap("type=ServerInfo", Collections.singletonMap("*", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		descriptors.put("java.lang", Collections.singletonMap("type=Threading", Collections.singletonMap("ThreadCount", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (jboss)"); //$NON-NLS-1$
		String processors = FOLDER + ServerInfo.OBJECT_NAME + ":AvailableProcessors"; //$NON-NLS-1$
		String threads = FOLDER + "java.lang:type=Threading:ThreadCount"; //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(threads).size() < 2; i++)
			Thread.sleep(50);
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		List<String> counters = new ArrayList<String>(store.getCounters());
		Collections.sort(counters);
		assertEquals(List.of(threads, FOLDER + ServerInfo.OBJECT_NAME + ":ActiveThreadCount", processors, //$NON-NLS-1$
				FOLDER + ServerInfo.OBJECT_NAME + ":FreeMemory", FOLDER + ServerInfo.OBJECT_NAME + ":MaxMemory", //$NON-NLS-1$ //$NON-NLS-2$
				FOLDER + ServerInfo.OBJECT_NAME + ":TotalMemory"), counters); //$NON-NLS-1$
		assertEquals(new PositiveLongValue(Runtime.getRuntime().availableProcessors()), store.getObservations(processors).get(0).getValue());
		assertTrue(((PositiveLongValue) store.getObservations(threads).get(1).getValue()).getValue() > 0);
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * An attribute that cannot be read is left out of the bulk read; the value read after it still
	 * goes to its own counter.
	 */
	@Test
	public void unreadableAttributeLeavesTheOthersInPlace() throws Exception {
		ObjectName name = new ObjectName("test:type=Pairing"); //$NON-NLS-1$
		ManagementFactory.getPlatformMBeanServer().registerMBean(new DynamicMBean() {
			public Object getAttribute(String attribute) throws MBeanException {
				if (attribute.equals("Busy")) //$NON-NLS-1$
					throw new MBeanException(new IllegalStateException(attribute));
				return 42;
			}
			public AttributeList getAttributes(String[] attributes) {
				AttributeList list = new AttributeList();
				for (String attribute : attributes) {
					try {
						list.add(new Attribute(attribute, getAttribute(attribute)));
					} catch (MBeanException e) {
						// left out, as an MBean server leaves out what it cannot read
					}
				}
				return list;
			}
			public MBeanInfo getMBeanInfo() {
				return new MBeanInfo(getClass().getName(), null, new MBeanAttributeInfo[] {
						new MBeanAttributeInfo("Busy", "int", null, true, false, false), //$NON-NLS-1$ //$NON-NLS-2$
						new MBeanAttributeInfo("Count", "int", null, true, false, false) }, null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			public void setAttribute(Attribute attribute) {
			}
			public AttributeList setAttributes(AttributeList attributes) {
				return new AttributeList();
			}
			public Object invoke(String actionName, Object[] params, String[] signature) {
				return null;
			}
		}, name);
		try {
			MemoryLiveStatsData session = new MemoryLiveStatsData();
			JbossClient client = new JbossClient("127.0.0.1", openServer.getPort(), clientJar); //$NON-NLS-1$
			client.setHost("127.0.0.1"); //$NON-NLS-1$
			client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
			client.setMonitoringParams(10000, 100, false, listener);
			Map<String, Object> descriptors = Collections.singletonMap("test", Collections.singletonMap("type=Pairing", Collections.singletonMap("*", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			client.startMonitoring(descriptors);
			MemoryStatsStore store = session.getWriter("127.0.0.1 (jboss)"); //$NON-NLS-1$
			String count = FOLDER + "test:type=Pairing:Count"; //$NON-NLS-1$
			for (int i = 0; i < 100 && store.getObservations(count).size() < 2; i++)
				Thread.sleep(50);
			client.stopMonitoring(descriptors);
			client.closeStatsOutput();
			assertEquals(new PositiveLongValue(42), store.getObservations(count).get(0).getValue());
			assertEquals(Collections.emptyList(), store.getObservations(FOLDER + "test:type=Pairing:Busy")); //$NON-NLS-1$
		} finally {
			ManagementFactory.getPlatformMBeanServer().unregisterMBean(name);
		}
	}

	/**
	 * Security on: the login goes with each call (JndiLoginInitialContextFactory); a wrong password
	 * is refused by the server, the right one browses.
	 */
	@Test
	public void authentication() throws Exception {
		try {
			new JbossClient("127.0.0.1", securedServer.getPort(), "admin", "wrong", clientJar).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (SecurityException e) {
			// expected
		}
		JbossClient client = new JbossClient("127.0.0.1", securedServer.getPort(), "admin", "s3cret", clientJar); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		find(client.getRootStats(), "jboss.system"); //$NON-NLS-1$
	}
}
