/*
 * Exercises the ITM query clients end to end against one ITMServerStandIn on the loopback address.
 * The server is started once for the class, and every test shares it. The clients write descriptor
 * and observation XML to a byte stream. The helpers parse that stream again with regexes to map
 * descriptor paths to ids and ids to time=value pairs, so browsing and monitoring are checked
 * through the output itself. Other tests cover a refused logon, a time-out forced by the server's
 * delay, an empty HTTP reply to a bare SOAP call, and metadata loading from a key file that ends
 * in a blank line.
 */
package com.ibm.rpa.itm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rpa.itm.metadata.ITMMetadataDB;
import com.ibm.rpa.itm.metadata.ITMMetadataLoader;
import com.ibm.rpa.itm.util.communication.AuthenticationException;
import com.ibm.rpa.itm.util.communication.SoapCallImpl;
import com.ibm.rpa.stubs.itmserver.ITMServerStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ITM client against the stand-in ITM server on 127.0.0.1: the agent list, browsing the
 * descriptor tree, live monitoring, historical data, a refused logon and a time-out.
 */
public class ITMQueryClientTest {

	private static final String HOST = "127.0.0.1";
	/**
	 * Matches both Descriptor and CounterDescriptor elements. Group 1 is the optional parent id,
	 * which is null for roots; group 2 is the id and group 3 the name. For example,
	 * <CounterDescriptor parent="7" id="9" name="Busy_CPU"> yields 7, 9 and Busy_CPU.
	 */
	private static final Pattern DESCRIPTOR = Pattern.compile("<(?:Counter)?Descriptor (?:parent=\"(\\d+)\" )?id=\"(\\d+)\" name=\"([^\"]*)\">");
	/**
	 * Group 1 is the descriptor id, group 2 the time and group 3 the value. The attribute order
	 * and the closing " />" must match exactly, or the observation is not counted.
	 */
	private static final Pattern OBSERVATION = Pattern.compile("<ContiguousObservation memberDescriptor=\"(\\d+)\" time=\"(\\d+)\" value=\"([^\"]*)\" />");

	private static ITMServerStandIn server;
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ITMServerStandIn(ITMServerStandIn.DEFAULT_USER, ITMServerStandIn.DEFAULT_PASSWORD, 0);
		server.start(0);
		// The port is read back after start rather than fixed, and every query in the class
		// connects through it.
		port = server.getPort();
		ITMQueryClientImpl.init();
	}

	@AfterClass
	public static void stopServer() {
		// Runs once after all tests, because each test shares the same server.
		server.stop();
	}

	/**
	 * Fixes host, port and user, so that each test varies only the password and the time-out.
	 */
	private static IITMAgentInfo[] queryForAgents(String password, long timeout) throws Exception {
		return ITMQueryClientImpl.queryForAgents(HOST, port, ITMServerStandIn.DEFAULT_USER, password, timeout, false);
	}

	/**
	 * Fetches the whole agent list on each call, with a 10 s time-out, and returns the first agent
	 * whose name matches exactly. If none matches, the test fails with that name as its message.
	 */
	private static IITMAgentInfo agent(String name) throws Exception {
		IITMAgentInfo[] agents = queryForAgents(ITMServerStandIn.DEFAULT_PASSWORD, 10000);
		for (int i = 0; i < agents.length; i++) {
			if (agents[i].getName().equals(name)) return agents[i];
		}
		throw new AssertionError(name);
	}

	/**
	 * The ids of the descriptors written so far, by path (names from the agent down, joined by "/").
	 */
	private static Map<String, String> idsByPath(ByteArrayOutputStream out) throws Exception {
		// Maps each id to {parent id or null, name}. If an id is written twice, its later element
		// wins.
		Map<String, String[]> nodes = new HashMap<String, String[]>();
		Matcher m = DESCRIPTOR.matcher(out.toString("UTF-8"));
		while (m.find()) {
			nodes.put(m.group(2), new String[] { m.group(1), m.group(3) });
		}
		Map<String, String> ids = new HashMap<String, String>();
		for (String id : nodes.keySet()) {
			String path = nodes.get(id)[1];
			// Walks the parent links up to a root, putting each ancestor's name in front. For
			// example, root 1 "A", 5 under 1 "B" and 9 under 5 "C" give the path "A/B/C" for id 9.
			for (String[] node = nodes.get(id); node[0] != null; node = nodes.get(node[0])) {
				path = nodes.get(node[0])[1] + "/" + path;
			}
			ids.put(path, id);
		}
		return ids;
	}

	/**
	 * Browses the agent's tree down to the given paths and returns their ids.
	 */
	private static String[] browse(IITMQueryClient client, ByteArrayOutputStream out, String[] paths) throws Exception {
		// Roots come first, so that the agent's own descriptor is in the stream before any prefix
		// lookup.
		client.queryForRootDescriptors(10000);
		List<String> queried = new ArrayList<String>();
		String[] ids = new String[paths.length];
		for (int p = 0; p < paths.length; p++) {
			// Visits each '/' in the path, so each proper prefix is handled in turn. For "A/B/C",
			// i=1 gives "A" and i=3 gives "A/B". Querying a prefix's children writes the next
			// prefix before the loop reaches it.
			for (int i = paths[p].indexOf('/'); i != -1; i = paths[p].indexOf('/', i + 1)) {
				String parentId = idsByPath(out).get(paths[p].substring(0, i));
				assertNotNull(paths[p].substring(0, i), parentId);
				// A parent shared by several paths, such as the agent node in the live test, is
				// asked for its children only once.
				if (!queried.contains(parentId)) {
					queried.add(parentId);
					client.queryForChildDescriptors(new String[] { parentId }, 10000);
				}
			}
			// The full path is the leaf, so its own children are never queried.
			ids[p] = idsByPath(out).get(paths[p]);
			assertNotNull(paths[p], ids[p]);
		}
		return ids;
	}

	/**
	 * Maps each descriptor id to its "time=value" strings in the order they were written. An id
	 * with no observations is absent, so get returns null for it.
	 */
	private static Map<String, List<String>> observations(ByteArrayOutputStream out) throws Exception {
		Map<String, List<String>> values = new HashMap<String, List<String>>();
		Matcher m = OBSERVATION.matcher(out.toString("UTF-8"));
		while (m.find()) {
			if (!values.containsKey(m.group(1))) values.put(m.group(1), new ArrayList<String>());
			values.get(m.group(1)).add(m.group(2) + "=" + m.group(3));
		}
		return values;
	}

	@Test
	public void agentList() throws Exception {
		IITMAgentInfo[] agents = queryForAgents(ITMServerStandIn.DEFAULT_PASSWORD, 10000);
		// The server is expected to list four agents, including one that is not configured.
		assertEquals(4, agents.length);
		IITMAgentInfo nt = agent("Primary:LOCALHOST:NT");
		assertEquals("localhost", nt.getHostname());
		assertEquals("127.0.0.1", nt.getHostIP());
		assertTrue(nt.isConfigured());
		assertEquals("Monitoring Agent for Windows OS", nt.getDescription());
		assertFalse(agent("localhost:ZZ").isConfigured());
	}

	@Test
	public void liveMonitoringWritesModelAndStatsStore() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MemoryStatsStore store = new MemoryStatsStore();
		ITMLiveQueryClientImpl client = new ITMLiveQueryClientImpl(HOST, port, ITMServerStandIn.DEFAULT_USER,
				ITMServerStandIn.DEFAULT_PASSWORD, agent("Primary:LOCALHOST:NT"), out, store, false, false, null, "localhost", 0);
		try {
			String[] ids = browse(client, out, new String[] { "Primary:LOCALHOST:NT/NT_Processor/Processor=_Total/% Processor Time",
					"Primary:LOCALHOST:NT/NT_Memory/Available Bytes" });
			final List<Throwable> failures = Collections.synchronizedList(new ArrayList<Throwable>());
			// The listener is called from monitoring threads, which is why the failures list is
			// synchronized.
			client.startMonitoring(ids, 5000, 200, new ExceptionListener() {
				public void notifyException(Throwable e, String[] queryParams) {
					failures.add(e);
				}
			});
			assertTrue(client.isMonitoring(ids[0]));
			long end = System.currentTimeMillis() + 10000;
			// Polls for up to 10 s, until each of the two ids has at least three observations. The
			// size()<2 check runs first, so that the get calls never return null. Each check
			// parses the whole stream again.
			while (System.currentTimeMillis() < end && (observations(out).size() < 2
					|| observations(out).get(ids[0]).size() < 3 || observations(out).get(ids[1]).size() < 3)) {
				Thread.sleep(100);
			}
			// Monitoring is stopped before the asserts, so no further writes race with the checks.
			client.stopMonitoring(ids);
			assertFalse(client.isMonitoring(ids[0]));
			// Comparing with "[]" puts the text of any exception into the failure message.
			assertEquals("[]", failures.toString());
			List<String> bytes = observations(out).get(ids[1]);
			assertTrue(String.valueOf(bytes), bytes != null && bytes.size() >= 3);
			// The first and last Available Bytes values must differ, so the samples cannot all
			// repeat one value. Index 1 of the split is the value part of "time=value".
			assertTrue("values change: " + bytes, !bytes.get(0).split("=")[1].equals(bytes.get(bytes.size() - 1).split("=")[1]));
			assertFalse(store.getObservations().isEmpty());
			// The counter path in the store joins the agent and descriptor names with ':' under
			// ResourceMonitoring/RESOURCE_DC_ITM.
			assertTrue(store.getObservations().toString(), store.getObservations().toString()
					.contains("ResourceMonitoring/RESOURCE_DC_ITM/Primary:LOCALHOST:NT:NT_Processor:Processor=_Total:% Processor Time"));
		} finally {
			// Dispose runs in finally, so a failed assert still releases the client.
			client.dispose();
		}
	}

	@Test
	public void historicalDataIsWrittenWithItsSampleTimes() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ITMHistoricalQueryClientImpl client = new ITMHistoricalQueryClientImpl(HOST, port, ITMServerStandIn.DEFAULT_USER,
				ITMServerStandIn.DEFAULT_PASSWORD, agent("localhost:LZ"), out, false);
		try {
			String[] ids = browse(client, out, new String[] { "localhost:LZ/Linux_CPU/CPU_ID=1/Busy_CPU" });
			long now = System.currentTimeMillis();
			// Asks for the five minutes ending now.
			client.retrieveData(ids, new Date(now - 5 * 60000), new Date(now), new NullProgressMonitor());
			List<String> samples = observations(out).get(ids[0]);
			assertNotNull(samples);
			// Samples fall on whole minutes, so a 300000 ms window holds five or six of them. The
			// lower bound of 4 allows one fewer at the window's edge.
			assertTrue(samples.toString(), samples.size() >= 4 && samples.size() <= 6);
			for (String sample : samples) {
				// Each sample time must be a whole minute of epoch milliseconds: 120000 % 60000 =
				// 0 passes, while 150000 leaves 30000 and fails.
				assertEquals(sample, 0, Long.parseLong(sample.split("=")[0]) % 60000);
			}
		} finally {
			client.dispose();
		}
	}

	@Test
	public void wrongPasswordTakesTheAuthenticationPath() throws Exception {
		try {
			// The refusal must arrive as a QueryExecutionException whose cause is the
			// communication package's AuthenticationException.
			queryForAgents("wrong", 10000);
			fail();
		} catch (QueryExecutionException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof AuthenticationException);
		}
	}

	@Test(expected = QueryTimeoutException.class)
	public void slowServerTimesOut() throws Exception {
		// A 3 s server delay against a 300 ms client time-out must raise QueryTimeoutException.
		// The delay is reset in finally because the other tests share the server.
		server.setDelay(3000);
		try {
			queryForAgents(ITMServerStandIn.DEFAULT_PASSWORD, 300);
		} finally {
			server.setDelay(0);
		}
	}

	@Test(timeout = 10000)
	public void emptyResponseEndsTheCall() throws Exception {
		// Port 0 lets the system pick a free port. Passing -1 as the length to sendResponseHeaders
		// sends the 200 with no body. The 10 s test time-out catches a call that would wait
		// forever for content.
		HttpServer empty = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
		empty.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.getRequestBody().readAllBytes();
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		empty.start();
		try {
			assertEquals("", new SoapCallImpl(HOST, empty.getAddress().getPort(), "<CT_Get/>", false).invokeSOAPCall());
		} finally {
			empty.stop(0);
		}
	}

	@Test
	public void keyFileEndingInABlankLineLoads() throws Exception {
		// The metadata folder is copied to a temporary directory, so the extra line never touches
		// the shared files.
		String baseDir = System.getProperty(ITMMetadataLoader.METADATA_FILE_PROPERTY);
		Path copy = Files.createTempDirectory("itmmeta");
		Files.createDirectory(copy.resolve("metadata"));
		for (File f : new File(baseDir, "metadata").listFiles()) {
			Files.copy(f.toPath(), copy.resolve("metadata").resolve(f.getName()));
		}
		// Appends a newline, so the key file ends in an empty line.
		Files.write(copy.resolve("metadata/keyklz"), "\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
		System.setProperty(ITMMetadataLoader.METADATA_FILE_PROPERTY, copy.toString());
		try {
			ITMMetadataDB.init();
		} finally {
			// Restored in finally, so later loads read the original directory. The instance that
			// init built from the copy stays in place.
			System.setProperty(ITMMetadataLoader.METADATA_FILE_PROPERTY, baseDir);
		}
		// Every supported product must load, so the trailing blank line must not drop or break
		// one.
		assertEquals(ITMMetadataLoader.SUPPORTED_PRODUCTS.length, ITMMetadataDB.getInstance().getProducts().size());
	}
}
