package com.ibm.rpa.rm.db2.runtime.impl;

import static org.junit.Assert.assertArrayEquals;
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

import java.io.File;
import java.net.ConnectException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Db2Client against the stand-in DB2 driver and instance (stubs/db2): database SAMPLE on
 * localhost:50000, instance owner db2inst1 with password db2inst1, whose counters grow every second.
 * The client finds its key file through Platform.getBundle, so the built bundle
 * (target/classes) is installed in an OSGi framework that the runtime platform is started on.
 */
public class Db2ClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.db2.ui.launching.type.statistical.db2"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_DB2/IBM DB2 -- "; //$NON-NLS-1$
	private static final String SAMPLE = "DB_NAME = 'SAMPLE'"; //$NON-NLS-1$
	private static final String PARTITION = "DBPARTITIONNUM = 0"; //$NON-NLS-1$

	private static Framework framework;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@BeforeClass
	public static void startPlatform() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("db2osgi").toString()); //$NON-NLS-1$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		File classes = new File(Db2Client.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Bundle bundle = framework.getBundleContext().installBundle("reference:" + classes.toURI()); //$NON-NLS-1$
		framework.adapt(FrameworkWiring.class).resolveBundles(Collections.singleton(bundle));
		InternalPlatform.getDefault().start(framework.getBundleContext());
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		InternalPlatform.getDefault().stop(framework.getBundleContext());
		framework.stop();
		framework.waitForStop(10000);
	}

	private static Db2Client client(String database, String user, String password) {
		Db2Client client = new Db2Client("localhost", 50000, user, password, database, 0); //$NON-NLS-1$
		client.setHost("localhost"); //$NON-NLS-1$
		return client;
	}

	private static Db2CounterDescription child(Db2Client client, Db2CounterDescription parent, String name) throws Exception {
		for (Db2CounterDescription child : client.getChildDescriptors(parent)) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		throw new AssertionError(name + " is not a child of " + parent.getId()); //$NON-NLS-1$
	}

	private static List<String> names(Db2CounterDescription[] descriptions) {
		List<String> names = new ArrayList<String>();
		for (Db2CounterDescription description : descriptions) {
			names.add(description.getName());
		}
		return names;
	}

	/**
	 * The job: the views of the key file are the roots; each key column adds a level of its values
	 * (an optional key only where it has values); the numeric columns are the leaves, described from
	 * the bundle's messages. A run writes one observation per chosen counter and poll, for counters
	 * chosen one by one and for a whole view chosen before it was expanded.
	 */
	@Test
	public void browsesTheViewsAndRecordsPolls() throws Exception {
		Db2Client client = client("SAMPLE", "db2inst1", "db2inst1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CounterDescription[] roots = client.getRootStats();
		assertEquals(39, roots.length);
		Map<String, Db2CounterDescription> views = new HashMap<String, Db2CounterDescription>();
		for (CounterDescription root : roots) {
			views.put(root.getName(), (Db2CounterDescription) root);
		}
		assertEquals("Database snapshot", views.get("SNAPDB").getDescription()); //$NON-NLS-1$ //$NON-NLS-2$

		Db2CounterDescription sample = child(client, views.get("SNAPDB"), SAMPLE); //$NON-NLS-1$
		Db2CounterDescription[] leaves = client.getChildDescriptors(child(client, sample, PARTITION));
		List<String> leafNames = names(leaves);
		assertTrue(leafNames.containsAll(Arrays.asList("ROWS_READ", "COMMIT_SQL_STMTS", "DBPARTITIONNUM"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(!leafNames.contains("DB_NAME") && !leafNames.contains("SNAPSHOT_TIMESTAMP")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(leaves[0].isLeaf());
		assertEquals("Rows read", leaves[leafNames.indexOf("ROWS_READ")].getDescription()); //$NON-NLS-1$ //$NON-NLS-2$

		Db2CounterDescription pools = child(client, child(client, views.get("SNAPDB_MEMORY_POOL"), SAMPLE), PARTITION); //$NON-NLS-1$
		assertEquals(Arrays.asList("POOL_SECONDARY_ID = '1'", "POOL_SECONDARY_ID = '4096'"), //$NON-NLS-1$ //$NON-NLS-2$
				names(client.getChildDescriptors(child(client, pools, "POOL_ID = 'BP'")))); //$NON-NLS-1$
		assertTrue(client.getChildDescriptors(child(client, pools, "POOL_ID = 'UTILITY'"))[0].isLeaf()); //$NON-NLS-1$

		MemoryLiveStatsData session = new MemoryLiveStatsData();
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 200, false, listener);
		Map<String, Object> partition = new HashMap<String, Object>();
		partition.put("ROWS_READ", null); //$NON-NLS-1$
		partition.put("COMMIT_SQL_STMTS", null); //$NON-NLS-1$
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("SNAPDB", Collections.singletonMap(SAMPLE, Collections.singletonMap(PARTITION, partition))); //$NON-NLS-1$
		descriptors.put("BP_HITRATIO", Collections.singletonMap("*", null)); //$NON-NLS-1$ //$NON-NLS-2$
		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("localhost (db2)"); //$NON-NLS-1$
		int counters = 2 + 2 * 13; // two buffer pools with 13 numeric columns each
		assertTrue(store.awaitObservations(3 * counters, 10000));
		assertEquals(Collections.emptyList(), exceptions);
		client.stopMonitoring(descriptors);
		client.close();
		client.closeStatsOutput();

		assertEquals(counters, store.getCounters().size());
		List<MemoryStatsStore.Observation> rowsRead = store.getObservations(FOLDER + "SNAPDB:" + SAMPLE + ':' + PARTITION + ":ROWS_READ"); //$NON-NLS-1$ //$NON-NLS-2$
		long first = ((PositiveLongValue) rowsRead.get(0).getValue()).getValue();
		long last = ((PositiveLongValue) rowsRead.get(rowsRead.size() - 1).getValue()).getValue();
		assertTrue(first >= 1288220 && last >= first);
		List<MemoryStatsStore.Observation> hitRatio = store.getObservations(FOLDER
				+ "BP_HITRATIO:BP_NAME = 'IBMDEFAULTBP':" + PARTITION + ":TOTAL_HIT_RATIO_PERCENT"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(new PositiveLongValue(97), hitRatio.get(0).getValue());
	}

	/**
	 * The monitoring status: the monitor switches that are on and off in the instance's
	 * configuration.
	 */
	@Test
	public void readsTheMonitorSwitches() throws Exception {
		Db2Client client = client("SAMPLE", "db2inst1", "db2inst1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertArrayEquals(new String[] { "dft_mon_bufpool", "dft_mon_lock", "dft_mon_stmt", "dft_mon_timestamp" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				client.getEnabledSwitches());
		assertArrayEquals(new String[] { "dft_mon_sort", "dft_mon_table", "dft_mon_uow" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				client.getDisabledSwitches());
		client.close();
	}

	/**
	 * Each failed connection takes its own path: a missing or unnamed database, a wrong password,
	 * no credentials, no instance at the port.
	 */
	@Test
	public void connectionFailures() throws Exception {
		for (String database : new String[] { "NOSUCHDB", "" }) { //$NON-NLS-1$ //$NON-NLS-2$
			try {
				client(database, "db2inst1", "db2inst1").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$
				fail(database);
			} catch (NoSuchDatabaseException e) {
				// expected
			}
		}
		try {
			client("SAMPLE", "db2inst1", "wrong").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		try {
			client("SAMPLE", "", "").getEnabledSwitches(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationRequiredException e) {
			// expected
		}
		try {
			new Db2Client("localhost", 50001, "db2inst1", "db2inst1", "SAMPLE", 0).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			fail();
		} catch (ConnectException e) {
			// expected
		}
	}

	/**
	 * A query that fails, here on a view this instance does not have, reports the database's error.
	 */
	@Test
	public void failedQueryReportsItsError() throws Exception {
		Db2Client client = client("SAMPLE", "db2inst1", "db2inst1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try {
			client.getChildDescriptors(new Db2CounterDescription("SNAPNOSUCH", "SNAPNOSUCH", Arrays.asList("DBPARTITIONNUM"), false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (SQLException e) {
			// expected
		}
		client.close();
	}

	/**
	 * A counter whose row is gone (here an application that has disconnected) reports that no data
	 * came back, and polling goes on.
	 */
	@Test
	public void vanishedRowReportsNoData() throws Exception {
		Db2Client client = client("SAMPLE", "db2inst1", "db2inst1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.setStatsOutput(new SessionStatsOutput(new MemoryLiveStatsData()), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 100, false, listener);
		Map<String, Object> descriptors = Collections.<String, Object>singletonMap("SNAPAPPL", //$NON-NLS-1$
				Collections.singletonMap("AGENT_ID = 999", Collections.singletonMap(PARTITION, //$NON-NLS-1$
						Collections.singletonMap("ROWS_READ", null)))); //$NON-NLS-1$
		client.startMonitoring(descriptors);
		long end = System.currentTimeMillis() + 5000;
		while (exceptions.size() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		client.stopMonitoring(descriptors);
		assertTrue(exceptions.size() >= 2);
		assertTrue(exceptions.get(0) instanceof NoDataForCountersException);
		assertTrue(exceptions.get(0).getMessage().contains("AGENT_ID = 999")); //$NON-NLS-1$
	}
}
