package com.ibm.rpa.rm.oracledb.runtime.impl;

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
import com.ibm.rpa.rm.oracledb.runtime.IOracledbConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * OracledbClient against the stand-in Oracle instance (stubs/oracledb) on a loopback port, reached
 * through the connection factory that this bundle's plugin.xml names, with the driver jar given as
 * the preference gives it. The bundle (target/classes) is installed in an OSGi framework whose
 * context the Eclipse runtime takes, so that the client reads metadata/discreteCounterKeys.txt
 * as in the workbench.
 */
public class OracledbClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.oracledb.ui.launching.type.statistical.oracledb"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_ORACLEDB/Oracle Database -- "; //$NON-NLS-1$
	private static final String STANDIN_JAR = new File("target/drivers/oracledb-standin.jar").getAbsolutePath(); //$NON-NLS-1$
	private static final String ORACLE_JAR = new File("target/drivers/ojdbc11.jar").getAbsolutePath(); //$NON-NLS-1$

	private static int port;
	private static Framework framework;

	private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	@BeforeClass
	public static void startInstanceAndPlatform() throws Exception {
		// the stand-in instance, from its jar as java -jar runs it: SID ORCL, user system/manager
		port = freePort();
		URLClassLoader instance = new URLClassLoader(new URL[] { new File(STANDIN_JAR).toURI().toURL() }, ClassLoader.getPlatformClassLoader());
		instance.loadClass("com.ibm.rpa.stubs.oracledb.OracleStandInServer").getMethod("main", String[].class) //$NON-NLS-1$ //$NON-NLS-2$
				.invoke(null, (Object) new String[] { Integer.toString(port), "ORCL", "system", "manager" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, new File("target/osgi").getAbsolutePath()); //$NON-NLS-1$
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		framework.getBundleContext().installBundle("reference:" + new File("target/classes").toURI()).start(); //$NON-NLS-1$ //$NON-NLS-2$
		InternalPlatform.getDefault().start(framework.getBundleContext());

		final Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		try (InputStream in = new FileInputStream("plugin.xml")) { //$NON-NLS-1$
			registry.addContribution(in, ContributorFactorySimple.createContributor("com.ibm.rpa.rm.oracledb.runtime"), //$NON-NLS-1$
					false, "plugin.xml", null, token); //$NON-NLS-1$
		}
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		framework.stop();
	}

	private static OracledbClient client(int port, String user, String password, String database, String jar) {
		return new OracledbClient("127.0.0.1", port, user, password, database, jar); //$NON-NLS-1$
	}

	private static OracledbCounterDescription child(OracledbClient client, CounterDescription parent, String name) throws Exception {
		List<String> names = new ArrayList<String>();
		for (OracledbCounterDescription child : client.getChildDescriptors((OracledbCounterDescription) parent)) {
			if (child.getName().equals(name))
				return child;
			names.add(child.getName());
		}
		throw new AssertionError(name + " not in " + names); //$NON-NLS-1$
	}

	private static Set<String> names(CounterDescription[] descriptions) {
		Set<String> names = new HashSet<String>();
		for (CounterDescription description : descriptions)
			names.add(description.getName());
		return names;
	}

	/**
	 * The Content tab's tree: one root per view of the key file, the views expanded by their key
	 * columns (strings quoted, numbers not) down to their numeric columns; views with no rows and
	 * views the instance lacks have no children. Descriptions link the view's documentation.
	 */
	@Test
	public void browsesTheViews() throws Exception {
		OracledbClient client = client(port, "system", "manager", "ORCL", STANDIN_JAR); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CounterDescription[] roots = client.getRootStats();
		assertEquals(IOracledbConstants.class.getFields().length - 3, roots.length);
		CounterDescription sysstat = null, sesstat = null, recovery = null, transaction = null, aq = null;
		for (CounterDescription root : roots) {
			switch (root.getName()) {
			case "V$SYSSTAT": sysstat = root; break; //$NON-NLS-1$
			case "V$SESSTAT": sesstat = root; break; //$NON-NLS-1$
			case "V$INSTANCE_RECOVERY": recovery = root; break; //$NON-NLS-1$
			case "V$TRANSACTION": transaction = root; break; //$NON-NLS-1$
			case "V$AQ": aq = root; break; //$NON-NLS-1$
			}
		}
		assertTrue(sysstat.getDescription().contains("<A>" + IOracledbConstants.V$SYSSTAT + "</A>")); //$NON-NLS-1$ //$NON-NLS-2$

		OracledbCounterDescription commits = child(client, sysstat, "NAME = 'user commits'"); //$NON-NLS-1$
		OracledbCounterDescription[] columns = client.getChildDescriptors(commits);
		assertEquals(Set.of("STATISTIC#", "CLASS", "VALUE", "STAT_ID"), names(columns)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertTrue(columns[0].isLeaf());
		assertTrue(columns[0].getDescription().contains(IOracledbConstants.V$SYSSTAT));

		OracledbCounterDescription session = child(client, child(client, sesstat, "SID = 17"), "STATISTIC# = 6"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("V$SESSTAT/SID = 17/STATISTIC# = 6", session.getId()); //$NON-NLS-1$
		assertEquals(Set.of("SID", "STATISTIC#", "VALUE"), names(client.getChildDescriptors(session))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		assertTrue(names(client.getChildDescriptors((OracledbCounterDescription) recovery)).contains("ACTUAL_REDO_BLKS")); //$NON-NLS-1$
		assertEquals(0, client.getChildDescriptors((OracledbCounterDescription) transaction).length);
		assertEquals(0, client.getChildDescriptors((OracledbCounterDescription) aq).length);
		client.close();
	}

	/**
	 * Expanding each view of the tree closes the statement of every query it makes, also those of
	 * the query that first looks for a row of the view.
	 */
	@Test
	public void expandingTheViewsClosesTheirStatements() throws Exception {
		OracledbClient client = client(port, "system", "manager", "ORCL", STANDIN_JAR); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		CounterDescription[] roots = client.getRootStats();
		Field field = OracledbClient.class.getDeclaredField("connection"); //$NON-NLS-1$
		field.setAccessible(true);
		final Connection connection = (Connection) field.get(client);
		final List<Statement> statements = new ArrayList<Statement>();
		field.set(client, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, (proxy, method, args) -> {
			Object result = method.invoke(connection, args);
			if (result instanceof Statement)
				statements.add((Statement) result);
			return result;
		}));
		for (CounterDescription root : roots)
			client.getChildDescriptors((OracledbCounterDescription) root);
		int open = 0;
		for (Statement statement : statements)
			open += statement.isClosed() ? 0 : 1;
		assertEquals(statements.size() + " statements", 0, open); //$NON-NLS-1$
		client.close();
	}

	/**
	 * A run: one column picked under its key and a whole view picked unexpanded ("*"), as the
	 * Content tab stores them; the thread polls them into the session's store while the instance
	 * works.
	 */
	@Test
	public void pollsTheChosenCounters() throws Exception {
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		OracledbClient client = client(port, "system", "manager", "ORCL", STANDIN_JAR); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(60000, 100, true, listener);
		Map<String, Object> descriptors = new HashMap<String, Object>();
		descriptors.put("V$SYSSTAT", Collections.singletonMap("NAME = 'user commits'", Collections.singletonMap("VALUE", null))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		descriptors.put("V$SESSTAT", Collections.singletonMap("*", null)); //$NON-NLS-1$ //$NON-NLS-2$

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (oracledb)"); //$NON-NLS-1$
		String commits = FOLDER + "V$SYSSTAT/NAME = 'user commits':VALUE"; //$NON-NLS-1$
		Set<Object> values = new HashSet<Object>();
		for (int i = 0; i < 100 && values.size() < 2; i++) {
			Thread.sleep(50);
			for (MemoryStatsStore.Observation observation : store.getObservations(commits))
				values.add(observation.getValue());
		}
		assertEquals(Collections.emptyList(), exceptions);
		client.stopMonitoring(descriptors);
		client.closeStatsOutput();

		assertEquals(store.getCounters().toString(), 1 + 3 * 3 * 3, store.getCounters().size());
		assertTrue(store.getCounters().contains(FOLDER + "V$SESSTAT/SID = 33/STATISTIC# = 8:VALUE")); //$NON-NLS-1$
		assertEquals(new PositiveLongValue(17), store.getObservations(FOLDER + "V$SESSTAT/SID = 17/STATISTIC# = 8:SID").get(0).getValue()); //$NON-NLS-1$
		assertEquals("the instance's work shows in the polls", 2, values.size()); //$NON-NLS-1$
	}

	/**
	 * The connection's error paths: a SID the instance lacks, a wrong password, no user, nothing
	 * listening, no driver jar; and the real Oracle driver, loaded from its jar, answering for a
	 * port where no listener is.
	 */
	@Test
	public void connectionErrors() throws Exception {
		try {
			client(port, "system", "manager", "NOSUCHDB", STANDIN_JAR).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (NoSuchDatabaseException e) {
			assertEquals(12505, ((SQLException) e.getCause()).getErrorCode());
		}
		try {
			client(port, "system", "wrong", "ORCL", STANDIN_JAR).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationException e) {
			assertEquals(1017, ((SQLException) e.getCause()).getErrorCode());
		}
		try {
			client(port, "", "", "ORCL", STANDIN_JAR).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationRequiredException e) {
			// expected
		}
		int closedPort = freePort();
		try {
			client(closedPort, "system", "manager", "ORCL", STANDIN_JAR).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (ConnectException e) {
			// expected
		}
		try {
			client(port, "system", "manager", "ORCL", new File("target/drivers/none.jar").getPath()).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			fail();
		} catch (NoOracledbJarFileException e) {
			// expected
		}
		try {
			client(closedPort, "system", "manager", "ORCL", ORACLE_JAR).getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("ORA-12541")); //$NON-NLS-1$
		}
	}
}
