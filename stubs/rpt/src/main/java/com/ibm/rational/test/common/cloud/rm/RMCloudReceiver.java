/*
 * Stand-in for the cloud workbench's resource monitoring receiver (the side that a local
 * workbench's data sources post to in a cloud run): an HTTP server on 127.0.0.1 answering
 *   GET  <url>/gettime              the server clock in ms (plus a settable offset)
 *   POST <url>/metadata/<type>      form: host, rootstat (data source name), writeas
 *   POST <url>/data/<type>          form: host, data (text of SerializingStatsStore)
 *   POST <url>/shutdown/<type>      form: host, shutdown
 * Each host and type gets a writer "<host> (<type>)" in getLiveData(); data batches are replayed
 * into it with StatsTextReader and a shutdown closes it. Every request is kept for reading back.
 */
package com.ibm.rational.test.common.cloud.rm;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.store.convert.StatsTextReader;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RMCloudReceiver {

	/** The path of the receiver on the cloud workbench. */
	public static final String PATH = "/rptcloudrm2/schexec/rm"; //$NON-NLS-1$

	/** A request as received: its kind ("gettime", "metadata", "data", "shutdown"), type and form. */
	public static final class Request {
		private final String kind;
		private final String type;
		private final Map<String, String> form;

		Request(String kind, String type, Map<String, String> form) {
			this.kind = kind;
			this.type = type;
			this.form = form;
		}

		public String getKind() {
			return kind;
		}

		/** The data source type from the path, for example "apache"; null for gettime. */
		public String getType() {
			return type;
		}

		public Map<String, String> getForm() {
			return form;
		}

		@Override
		public String toString() {
			return kind + '/' + type + ' ' + form;
		}
	}

	private final MemoryLiveStatsData liveData = new MemoryLiveStatsData();
	private final Map<String, StatsTextReader> readers = new HashMap<String, StatsTextReader>();
	private final Map<String, IWritableRawStatsStore> writers = new HashMap<String, IWritableRawStatsStore>();
	private final List<Request> requests = new ArrayList<Request>();
	private long clockOffset;
	private HttpServer server;

	/** Starts on a free port of 127.0.0.1. */
	public void start() throws IOException {
		start(0);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The receiver's URL, for example "http://127.0.0.1:41234/rptcloudrm2/schexec/rm". */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH; //$NON-NLS-1$
	}

	/** Makes gettime answer the clock plus offset ms, as a cloud workbench whose clock is ahead. */
	public synchronized void setClockOffset(long offset) {
		this.clockOffset = offset;
	}

	/** One writer "<host> (<type>)" per host and type that posted metadata or data. */
	public MemoryLiveStatsData getLiveData() {
		return liveData;
	}

	public synchronized List<Request> getRequests() {
		return new ArrayList<Request>(requests);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] tail = exchange.getRequestURI().getPath().substring(PATH.length()).split("/"); //$NON-NLS-1$
		String kind = tail.length > 1 ? tail[1] : ""; //$NON-NLS-1$
		String type = tail.length > 2 ? tail[2] : null;
		Map<String, String> form;
		try (InputStream in = exchange.getRequestBody()) {
			form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		int status = 200;
		String answer = ""; //$NON-NLS-1$
		synchronized (this) {
			requests.add(new Request(kind, type, Collections.unmodifiableMap(form)));
			try {
				if ("gettime".equals(kind)) { //$NON-NLS-1$
					answer = Long.toString(System.currentTimeMillis() + clockOffset);
				} else if (("metadata".equals(kind) || "data".equals(kind) || "shutdown".equals(kind)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						&& type != null && form.get("host") != null) { //$NON-NLS-1$
					String key = form.get("host") + " (" + type + ")"; //$NON-NLS-1$ //$NON-NLS-2$
					StatsTextReader reader = readers.get(key);
					if (reader == null) {
						Map<String, String> tags = new HashMap<String, String>();
						tags.put("shortname", form.get("host")); //$NON-NLS-1$ //$NON-NLS-2$
						IWritableRawStatsStore writer = liveData.createWriter(key, "rm", tags, 0, false); //$NON-NLS-1$
						writers.put(key, writer);
						reader = new StatsTextReader(writer);
						readers.put(key, reader);
					}
					if ("data".equals(kind) && form.get("data") != null) { //$NON-NLS-1$ //$NON-NLS-2$
						reader.read(form.get("data")); //$NON-NLS-1$
					} else if ("shutdown".equals(kind)) { //$NON-NLS-1$
						writers.get(key).close();
					}
				} else {
					status = 404;
				}
			} catch (PersistenceException e) {
				status = 400;
				answer = e.toString();
			}
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) { //$NON-NLS-1$
			if (pair.length() > 0) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8); //$NON-NLS-1$
				form.put(key, value);
			}
		}
		return form;
	}
}
