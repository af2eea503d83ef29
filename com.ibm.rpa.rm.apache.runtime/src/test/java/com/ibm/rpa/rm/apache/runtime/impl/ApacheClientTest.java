package com.ibm.rpa.rm.apache.runtime.impl;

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
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ApacheClient against a loopback HTTP endpoint that serves a server-status page captured from
 * Debian's apache2 2.4 (mod_status, ExtendedStatus On).
 */
public class ApacheClientTest {

	private static final String DATA_SOURCE_ID = "com.ibm.rpa.rm.apache.ui.launching.type.statistical.apache"; //$NON-NLS-1$
	private static final String FOLDER = "ResourceMonitoring/RESOURCE_DC_APACHE_HTTPD/Apache HTTP Server -- "; //$NON-NLS-1$
	private static final List<String> PAGE_COUNTERS = Arrays.asList("Total accesses", "Total traffic", //$NON-NLS-1$ //$NON-NLS-2$
			"CPU usage in user mode", "CPU usage in system mode", "CPU usage of child processes in user mode", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"CPU usage of child processes in system mode", "Requests per second", "Bytes per second", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"Bytes per request", "Requests currently being processed", "Idle workers"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private String page;
	private HttpServer server;
	/** Status of each answer to /server-status after the first; 200 serves the page. */
	private int laterStatus = 200;
	private int requests;
	private final List<Throwable> exceptions = new ArrayList<Throwable>();
	private final ExceptionListener listener = new ExceptionListener() {
		public void notifyException(Throwable t) {
			exceptions.add(t);
		}
	};

	@Before
	public void startServer() throws IOException {
		try (InputStream in = getClass().getResourceAsStream("server-status.html")) { //$NON-NLS-1$
			page = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Serves the captured page at /server-status, each answer with 10 more accesses than the one
	 * before.
	 */
	private HttpContext serve(final String statusPage) {
		return server.createContext("/server-status", new HttpHandler() { //$NON-NLS-1$
			public void handle(HttpExchange exchange) throws IOException {
				int n;
				synchronized (ApacheClientTest.this) {
					n = requests++;
				}
				byte[] body = statusPage.replace("Total accesses: 323 ", "Total accesses: " + (323 + 10 * n) + " ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.getBytes(StandardCharsets.ISO_8859_1);
				int status = n == 0 ? 200 : laterStatus;
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1"); //$NON-NLS-1$ //$NON-NLS-2$
				exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					if (status == 200)
						out.write(body);
				}
			}
		});
	}

	private int port() {
		return server.getAddress().getPort();
	}

	/**
	 * The job: the client lists the counters the page shows, then its thread builds the counter
	 * tree in the session's store and writes each poll: k/M suffixes scaled by 1024, fractions
	 * truncated, and with reset on the total accesses relative to the first reading.
	 */
	@Test
	public void readsTheStatusPageIntoTheStore() throws Exception {
		serve(page);
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		ApacheClient client = new ApacheClient("127.0.0.1", port()); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 60000, true, listener);

		Counter[] counters = client.getRootStats();
		List<String> names = new ArrayList<String>();
		Map<String, Map<?, ?>> descriptors = new HashMap<String, Map<?, ?>>();
		for (Counter counter : counters) {
			names.add(counter.getName());
			descriptors.put(counter.getName(), null);
		}
		assertEquals(PAGE_COUNTERS, names);

		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (apache)"); //$NON-NLS-1$
		// with reset on, the first poll takes the baselines and the second follows at once
		assertTrue(store.awaitObservations(2 * PAGE_COUNTERS.size(), 5000));
		client.stopMonitoring(descriptors);
		client.close();
		client.closeStatsOutput();

		assertEquals(PAGE_COUNTERS.size(), store.getCounters().size());
		assertEquals(values(0, 10), values(store, "Total accesses")); //$NON-NLS-1$
		assertEquals(values(0, 0), values(store, "Total traffic")); //$NON-NLS-1$
		assertEquals(values(449331, 449331), values(store, "Bytes per second")); // 438.8 kB //$NON-NLS-1$
		assertEquals(values(11161, 11161), values(store, "Bytes per request")); // 10.9 kB //$NON-NLS-1$
		assertEquals(values(40, 40), values(store, "Requests per second")); //$NON-NLS-1$
		assertEquals(values(49, 49), values(store, "Idle workers")); //$NON-NLS-1$
		assertEquals(values(1, 1), values(store, "Requests currently being processed")); //$NON-NLS-1$
		assertTrue(store.isClosed());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * A selection saved before the counter tree was expanded is the wildcard "*": every counter.
	 */
	@Test
	public void wildcardMonitorsEveryCounter() throws Exception {
		serve(page);
		MemoryLiveStatsData session = new MemoryLiveStatsData();
		ApacheClient client = new ApacheClient("127.0.0.1", port()); //$NON-NLS-1$
		client.setHost("127.0.0.1"); //$NON-NLS-1$
		client.setStatsOutput(new SessionStatsOutput(session), DATA_SOURCE_ID);
		client.setMonitoringParams(10000, 60000, false, listener);
		Map<String, Map<?, ?>> descriptors = Collections.<String, Map<?, ?>>singletonMap("*", null); //$NON-NLS-1$
		client.startMonitoring(descriptors);
		MemoryStatsStore store = session.getWriter("127.0.0.1 (apache)"); //$NON-NLS-1$
		assertTrue(store.awaitObservations(PAGE_COUNTERS.size(), 5000));
		client.stopMonitoring(descriptors);
		client.close();
		assertEquals(PAGE_COUNTERS.size(), store.getCounters().size());
		assertEquals(Collections.emptyList(), exceptions);
	}

	/**
	 * A protected status page: no user name means credentials are required, a wrong password is
	 * rejected, the right one reads the counters.
	 */
	@Test
	public void authentication() throws Exception {
		serve(page).setAuthenticator(new BasicAuthenticator("server-status") { //$NON-NLS-1$
			public boolean checkCredentials(String user, String password) {
				return "rpa".equals(user) && "rpapass".equals(password); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		try {
			new ApacheClient("127.0.0.1", port()).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (AuthenticationRequiredException e) {
			// expected
		}
		try {
			new ApacheClient("127.0.0.1", port(), "rpa", "wrong").getRootStats(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fail();
		} catch (AuthenticationException e) {
			// expected
		}
		assertEquals(PAGE_COUNTERS.size(), new ApacheClient("127.0.0.1", port(), "rpa", "rpapass").getRootStats().length); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A page without the "Apache Status" title, and a status page that fails after the probe as
	 * the counter tree reads it (no listener set), are not readable status pages.
	 */
	@Test
	public void unreachableStatusPage() throws Exception {
		HttpContext context = serve(page.replace("<title>Apache Status</title>", "<title>Status</title>")); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			new ApacheClient("127.0.0.1", port()).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (ServerStatusUnreachableException e) {
			// expected
		}
		server.removeContext(context);
		serve(page);
		requests = 0;
		laterStatus = 500;
		try {
			new ApacheClient("127.0.0.1", port()).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (ServerStatusUnreachableException e) {
			// expected
		}
	}

	/**
	 * A server that is down (connection refused), or that never answers, is an invalid server, not
	 * a request for credentials.
	 */
	@Test(timeout = 60000)
	public void serverDownIsInvalidServer() throws Exception {
		int port = port();
		server.stop(0);
		try {
			new ApacheClient("127.0.0.1", port).getRootStats(); //$NON-NLS-1$
			fail();
		} catch (InvalidApacheServerException e) {
			// expected
		}
		// a host that accepts the connection and never answers fails once the timeout has passed
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			ApacheClient client = new ApacheClient("127.0.0.1", silent.getLocalPort()); //$NON-NLS-1$
			client.setMonitoringParams(500, 60000, false, listener);
			client.getRootStats();
			fail();
		} catch (InvalidApacheServerException e) {
			// expected
		}
	}

	private static List<PositiveLongValue> values(long... values) {
		List<PositiveLongValue> result = new ArrayList<PositiveLongValue>();
		for (long value : values)
			result.add(new PositiveLongValue(value));
		return result;
	}

	private static List<Object> values(MemoryStatsStore store, String counter) {
		List<Object> result = new ArrayList<Object>();
		for (MemoryStatsStore.Observation observation : store.getObservations(FOLDER + counter))
			result.add(observation.getValue());
		return result;
	}
}
