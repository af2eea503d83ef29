package com.ibm.rpa.rm.was.runtime.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.stats.store.value.PositiveLongValue;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.stubs.websphere.WebSphereServerStandIn;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * WebSphereJMXClient against the stand-in server's SOAP connector port on 127.0.0.1: once unsecured, once secured
 * (TLS and a login).
 */
public class WebSphereJMXClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.was.ui.launching.type.statistical.websphere"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_WAS/WebSphere Application Server -- "; //$NON-NLS-1$

	private static WebSphereServerStandIn open;
	private static WebSphereServerStandIn secured;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startServers() throws Exception {
		open = new WebSphereServerStandIn(0, null, null);
		open.start();
		secured = new WebSphereServerStandIn(0, "wsadmin", "s3cret"); //$NON-NLS-1$ //$NON-NLS-2$
		secured.start();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		open.stop();
		secured.stop();
	}

	private static WSStats named(WSStats[] stats, String name) {
		List<String> names = new ArrayList<String>();
		for (WSStats s : stats) {
			if (s.getName().equals(name))
				return s;
			names.add(s.getName());
		}
		throw new AssertionError(name + " not in " + names); //$NON-NLS-1$
	}

	/**
	 * The Content tab's tree: the server's modules, the groups below them and their statistics.
	 */
	@Test
	public void browsesThePmiTree() throws Exception {
		WSStats[] modules = new WebSphereJMXClient("127.0.0.1", open.getPort()).getRootStats(); //$NON-NLS-1$
		WSStats webContainer = named(named(modules, "Thread Pools").getSubStats(), "WebContainer"); //$NON-NLS-1$ //$NON-NLS-2$
		List<String> statistics = new ArrayList<String>();
		for (WSStatistic statistic : webContainer.getStatistics())
			statistics.add(statistic.getName());
		assertEquals(List.of("CreateCount", "ActiveCount", "PoolSize", "ActiveTime"), statistics); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		named(named(named(modules, "JDBC Connection Pools").getSubStats(), "Derby JDBC Provider").getSubStats(), "jdbc/DefaultDS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A run, with the counters reset: one statistic of each PMI type picked as the Content tab stores it, and a
	 * thread pool chosen whole ("*"); the thread polls them into the session's store while the server works.
	 */
	@Test
	public void pollsEachStatisticType() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		WebSphereJMXClient client = new WebSphereJMXClient("127.0.0.1", open.getPort(), "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(60000, 100, true, listener);
		Map<String, Object> jvm = new HashMap<String, Object>();
		for (String statistic : new String[] { "HeapSize", "UsedMemory", "UpTime", "GCTime" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			jvm.put(statistic, null);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("JVM Runtime", jvm); //$NON-NLS-1$
		descriptors.put("Servlet Session Manager", Collections.singletonMap("DefaultApplication#DefaultWebApplication.war", //$NON-NLS-1$ //$NON-NLS-2$
				Collections.singletonMap("SessionObjectSize", null))); //$NON-NLS-1$
		descriptors.put("Thread Pools", Collections.singletonMap("*", null)); //$NON-NLS-1$ //$NON-NLS-2$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (websphere)"); //$NON-NLS-1$
		String upTime = FOLDER + "JVM Runtime:UpTime"; //$NON-NLS-1$
		List<MemoryStatsStore.Observation> upTimes = store.getObservations(upTime);
		for (int i = 0; i < 100 && (upTimes.size() < 2 || upTimes.get(0).getValue().equals(upTimes.get(upTimes.size() - 1).getValue())); i++) {
			Thread.sleep(50);
			upTimes = store.getObservations(upTime);
		}
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		assertNotEquals(upTimes.get(0).getValue(), upTimes.get(upTimes.size() - 1).getValue());
		for (String counter : new String[] { "JVM Runtime:HeapSize", "JVM Runtime:UsedMemory", "JVM Runtime:GCTime", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"Servlet Session Manager:DefaultApplication#DefaultWebApplication.war:SessionObjectSize", //$NON-NLS-1$
				"Thread Pools:WebContainer:PoolSize", "Thread Pools:Default:ActiveTime" }) { //$NON-NLS-1$ //$NON-NLS-2$
			assertTrue(counter, ((PositiveLongValue) store.getObservations(FOLDER + counter).get(0).getValue()).getValue() > 0);
		}
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * A chosen statistic that the server does not report is left out; the others are still polled.
	 */
	@Test
	public void skipsAStatisticTheServerDoesNotReport() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		WebSphereJMXClient client = new WebSphereJMXClient("127.0.0.1", open.getPort(), "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(60000, 100, false, listener);
		Map<String, Object> jvm = new HashMap<String, Object>();
		jvm.put("UpTime", null); //$NON-NLS-1$
		jvm.put("NoSuchStatistic", null); //$NON-NLS-1$
		client.startMonitoring(Collections.singletonMap("JVM Runtime", jvm)); //$NON-NLS-1$
		MemoryStatsStore store = session.getWriter("127.0.0.1 (websphere)"); //$NON-NLS-1$
		for (int i = 0; i < 100 && store.getObservations(FOLDER + "JVM Runtime:UpTime").isEmpty(); i++) //$NON-NLS-1$
			Thread.sleep(50);
		client.stopMonitoring(null);
		client.closeStatsOutput();

		assertEquals(Collections.emptyList(), exceptions);
		assertTrue(!store.getObservations(FOLDER + "JVM Runtime:UpTime").isEmpty()); //$NON-NLS-1$
	}

	/**
	 * The secured server: without credentials it asks for them, a wrong password is refused (after the client pulled
	 * the server's certificate over TLS), the right login browses.
	 */
	@Test
	public void authentication() throws Exception {
		try {
			new WebSphereJMXClient("127.0.0.1", secured.getPort()).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (AuthenticationRequiredException e) {
			// expected
		}
		try {
			new WebSphereJMXClient("127.0.0.1", secured.getPort(), "wsadmin", "wrong").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		WebSphereJMXClient client = new WebSphereJMXClient("127.0.0.1", secured.getPort(), "wsadmin", "wrong"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.setMonitoringParams(60000, 100, false, listener);
		try {
			client.startMonitoring(Collections.singletonMap("JVM Runtime", Collections.singletonMap("*", null))); //$NON-NLS-1$ //$NON-NLS-2$
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		assertTrue(new WebSphereJMXClient("127.0.0.1", secured.getPort(), "wsadmin", "s3cret").getRootStats().length > 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A server whose groups have no names shows an empty tree; one without the Perf MBean has PMI disabled.
	 */
	@Test
	public void unnamedStatsAndNoPerfMBean() throws Exception {
		final Set<ObjectName> perf = Collections.singleton(new ObjectName(WebSphereServerStandIn.PERF_MBEAN));
		final WSStats server = new WSStats("server1", new WSStatistic[0], new WSStats[] { new WSStats(null, new WSStatistic[0], new WSStats[0]) }); //$NON-NLS-1$
		final Set<?>[] names = { perf };
		WebSphereJMXClient client = new WebSphereJMXClient("127.0.0.1", open.getPort()); //$NON-NLS-1$
		client.setAdminClient(new AdminClient() {
			public Set queryNames(ObjectName name, QueryExp query) {
				return names[0];
			}

			public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) {
				return new WSStats[] { server };
			}
		});
		assertEquals(0, client.getRootStats().length);
		names[0] = Collections.emptySet();
		try {
			client.getRootStats();
			fail();
		} catch (PMIDisabledException e) {
			// expected
		}
	}
}
