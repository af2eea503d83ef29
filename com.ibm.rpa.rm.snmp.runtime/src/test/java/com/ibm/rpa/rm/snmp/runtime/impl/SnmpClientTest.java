package com.ibm.rpa.rm.snmp.runtime.impl;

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
import com.tivoli.snmp.data.OID;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SnmpClient against Debian's snmpd (package snmpd) with the MIB modules of libsnmp-base, both
 * started and read here; skipped when they are not installed. The agent is started by the test on
 * a free loopback port with the snmpd.conf beside this class.
 */
public class SnmpClientTest {

	private static final String MIBS = "/usr/share/snmp/mibs/"; //$NON-NLS-1$
	private static final String UCD_SNMP_MIB = MIBS + "UCD-SNMP-MIB.txt"; //$NON-NLS-1$
	private static final OID MEM_TOTAL_REAL = new OID("1.3.6.1.4.1.2021.4.5"); //$NON-NLS-1$
	private static final OID LA_LOAD_INT = new OID("1.3.6.1.4.1.2021.10.1.5"); //$NON-NLS-1$

	private static Process snmpd;
	private static int port;

	private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			errors.add(t);
		}
	};

	@BeforeClass
	public static void startSnmpd() throws Exception {
		Assume.assumeTrue("snmpd and libsnmp-base not installed", new File("/usr/sbin/snmpd").canExecute() && new File(UCD_SNMP_MIB).isFile()); //$NON-NLS-1$ //$NON-NLS-2$
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		File dir = Files.createTempDirectory("snmpd").toFile(); //$NON-NLS-1$
		File log = new File(dir, "snmpd.log"); //$NON-NLS-1$
		String conf = new File(SnmpClientTest.class.getResource("snmpd.conf").toURI()).getPath(); //$NON-NLS-1$
		ProcessBuilder pb = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Lo", "-C", "-c", conf, "udp:127.0.0.1:" + port); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		pb.environment().put("SNMP_PERSISTENT_DIR", dir.getPath()); //$NON-NLS-1$
		pb.redirectErrorStream(true).redirectOutput(log);
		snmpd = pb.start();
		for (int i = 0; i < 100 && !new String(Files.readAllBytes(log.toPath())).contains("NET-SNMP version"); i++) { //$NON-NLS-1$
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopSnmpd() {
		if (snmpd != null) {
			snmpd.destroy();
		}
	}

	private static SnmpClient client(String community, String mibFiles) {
		return new SnmpClient("127.0.0.1", port, mibFiles, community); //$NON-NLS-1$
	}

	/** The counters from the root down to the one with this OID, as the Content tab expands them. */
	private static List<Counter> path(SnmpClient client, OID oid) throws Exception {
		List<Counter> path = new ArrayList<Counter>();
		CounterDescription[] children = client.getRootStats();
		for (boolean found = true; found && (path.isEmpty() || !path.get(path.size() - 1).getOID().equals(oid));) {
			found = false;
			for (CounterDescription child : children) {
				if (oid.startsWith(((Counter) child).getOID())) {
					path.add((Counter) child);
					children = client.getChildren(child, client.getOids());
					found = true;
					break;
				}
			}
		}
		return path;
	}

	/**
	 * The descriptor map the Content tab saves for the chosen counters, each given by the names on
	 * its path; a group checked but never expanded ends in "*".
	 */
	@SafeVarargs
	private static Map<String, Object> descriptors(List<String>... paths) {
		Map<String, Object> root = new HashMap<String, Object>();
		for (List<String> path : paths) {
			Map<String, Object> map = root;
			for (int i = 0; i < path.size() - 1; i++) {
				if (!map.containsKey(path.get(i))) {
					map.put(path.get(i), new HashMap<String, Object>());
				}
				map = (Map<String, Object>) map.get(path.get(i));
			}
			map.put(path.get(path.size() - 1), null);
		}
		return root;
	}

	private static List<String> names(List<Counter> path) {
		List<String> names = new ArrayList<String>();
		for (Counter counter : path) {
			names.add(counter.getName());
		}
		return names;
	}

	private static long memTotalKb() throws Exception {
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) { //$NON-NLS-1$
			if (line.startsWith("MemTotal:")) { //$NON-NLS-1$
				return Long.parseLong(line.replaceAll("[^0-9]", "")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		throw new IllegalStateException("no MemTotal"); //$NON-NLS-1$
	}

	/**
	 * The job: the tree from the MIB holds the agent's scalars as leaves and the table column's
	 * rows as sequence leaves; a run of the chosen ones writes the agent's values into the store,
	 * each object of a group chosen whole ("*") as a counter of its own. HCNUM-TC, which
	 * UCD-SNMP-MIB imports from and libsnmp-base lacks, is reported missing.
	 */
	@Test
	public void treeFromMibAndPollWriteObservations() throws Exception {
		SnmpClient client = client("public", UCD_SNMP_MIB); //$NON-NLS-1$
		List<Counter> memTotalReal = path(client, MEM_TOTAL_REAL);
		List<Counter> laLoadInt = path(client, LA_LOAD_INT);
		assertEquals(Arrays.asList("HCNUM-TC"), client.getMissingMIBFiles()); //$NON-NLS-1$
		Counter leaf = memTotalReal.get(memTotalReal.size() - 1);
		assertEquals(MEM_TOTAL_REAL, leaf.getOID());
		assertEquals("(5) memTotalReal", leaf.getName()); //$NON-NLS-1$
		assertEquals(Counter.LEAF, leaf.getStatus());
		assertEquals("(4) memory", memTotalReal.get(memTotalReal.size() - 2).getName()); //$NON-NLS-1$
		assertEquals(Counter.SEQUENCE_LEAF_GROUP, laLoadInt.get(laLoadInt.size() - 1).getStatus());
		Counter[] rows = client.getChildren(laLoadInt.get(laLoadInt.size() - 1), client.getOids());
		assertEquals(3, rows.length); // the 1, 5 and 15 minute load averages
		assertEquals(Counter.SEQUENCE_LEAF, rows[0].getStatus());
		client.close();

		List<String> memory = names(memTotalReal.subList(0, memTotalReal.size() - 1));
		memory.add("*"); //$NON-NLS-1$
		List<String> firstRow = names(laLoadInt);
		firstRow.add(rows[0].getName());
		MemoryLiveStatsData data = new MemoryLiveStatsData();
		client = client("public", UCD_SNMP_MIB); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(data), "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp"); //$NON-NLS-1$
		client.setMonitoringParams(10000, 200, false, listener);
		Map<String, Object> descriptors = descriptors(memory, firstRow);
		client.startMonitoring(descriptors);
		MemoryStatsStore store = data.getWriter("127.0.0.1 (snmp)"); //$NON-NLS-1$
		String memCounter = "ResourceMonitoring/RESOURCE_DC_SNMP/SNMP -- " + leaf.getFullPath(); //$NON-NLS-1$
		String rowCounter = "ResourceMonitoring/RESOURCE_DC_SNMP/SNMP -- " + rows[0].getFullPath(); //$NON-NLS-1$
		for (int i = 0; i < 50 && store.getObservations(rowCounter).size() < 2; i++) {
			Thread.sleep(100);
		}
		client.stopMonitoring(descriptors);
		client.close();
		client.closeStatsOutput();
		assertEquals(Collections.emptyList(), errors);
		assertTrue(store.getCounters().toString(), store.getCounters().contains(memCounter));
		assertTrue(store.getCounters().toString(), store.getCounters().size() > 2 && !store.getCounters().toString().contains("/*")); //$NON-NLS-1$
		assertEquals(memTotalKb(), ((PositiveLongValue) store.getObservations(memCounter).get(0).getValue()).getValue());
		assertTrue(store.getObservations(rowCounter).size() >= 2);
	}

	/**
	 * The agent drops requests with an unknown community: the client reads that as rejected
	 * credentials, the path to the authentication dialog.
	 */
	@Test(expected = AuthenticationException.class)
	public void wrongCommunityIsAnAuthenticationError() throws Exception {
		client("private", UCD_SNMP_MIB).getRootStats(); //$NON-NLS-1$
	}

	/** A client whose session was rejected is rejected again when it is used again. */
	@Test
	public void rejectedSessionIsNotReused() throws Exception {
		SnmpClient client = client("private", MIBS + "UCD-DEMO-MIB.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < 2; i++) {
			try {
				client.getRootStats();
				fail("call " + i + " not rejected"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (AuthenticationException e) {
			}
		}
		client.close();
	}

	/**
	 * SNMPv3 with SHA and AES: the agent's user reads it, an unknown user is rejected (a USM
	 * report).
	 */
	@Test
	public void snmpV3UserIsAuthenticated() throws Exception {
		SnmpClient client = new SnmpClient("127.0.0.1", port, UCD_SNMP_MIB, false, false, false, true, "rpauser", "rpapassword"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		List<Counter> memTotalReal = path(client, MEM_TOTAL_REAL);
		assertEquals(MEM_TOTAL_REAL, memTotalReal.get(memTotalReal.size() - 1).getOID());
		client.close();
		try {
			new SnmpClient("127.0.0.1", port, UCD_SNMP_MIB, false, false, false, true, "nosuchuser", "rpapassword").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail("unknown user accepted"); //$NON-NLS-1$
		} catch (AuthenticationException e) {
		}
	}

	/**
	 * A MIB whose imports are not given: the missing module is reported and its objects, whose
	 * OIDs hang from the missing one, give no tree.
	 */
	@Test
	public void missingImportIsReported() throws Exception {
		SnmpClient client = client("public", MIBS + "UCD-DEMO-MIB.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(0, client.getRootStats().length);
		assertEquals(Arrays.asList("UCD-SNMP-MIB"), client.getMissingMIBFiles()); //$NON-NLS-1$
		client.close();
	}

	/** A MIB path that is no file, and a file that is no MIB module, are told apart by name. */
	@Test
	public void mibFileErrorsNameTheFile() throws Exception {
		try {
			client("public", MIBS + "NO-SUCH-MIB.txt").getOids(); //$NON-NLS-1$ //$NON-NLS-2$
			fail("no MibFileNotFoundException"); //$NON-NLS-1$
		} catch (MibFileNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NO-SUCH-MIB.txt")); //$NON-NLS-1$
		}
		String conf = new File(getClass().getResource("snmpd.conf").toURI()).getPath(); //$NON-NLS-1$
		try {
			client("public", UCD_SNMP_MIB + File.pathSeparator + conf).getOids(); //$NON-NLS-1$
			fail("no InvalidMibFileException"); //$NON-NLS-1$
		} catch (InvalidMibFileException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(conf));
		}
	}
}
