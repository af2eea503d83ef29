/*
 * The wire format of the data-query web service used here is not the real service's, which is not
 * to be had: it is a plain XML-over-HTTP format defined from what this client's callers pass and
 * read, and served by the stand-in server stubs/tmtp-server (TMTPServerStandIn, which describes it
 * in full). In short: POST http(s)://host:port/tmtp/services/DataQuery with HTTP basic
 * authentication, body <dataQuery operation="..." attributes>children</dataQuery>; the answer is
 * <dataQueryResult>elements</dataQueryResult> or <dataQueryFault code="NoData|...">message</dataQueryFault>.
 * Times are milliseconds since 1970, durations seconds.
 */
package com.ibm.rpa.webservices.dataquery.impl;

import DataQuery.IDataQueryClientDataSinkGenerator;
import DataQuery.IProductInfo;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.core.util.XmlStringUtil;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpHost;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpInstanceDetails;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicy;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client of the data-query web service of a TransPerf management server, reached at
 * http(s)://host:port/tmtp/services/. Connecting checks that the service answers over HTTP and,
 * when a user name is given, that it accepts the credentials (HTTP basic authentication); a refused
 * login raises AuthenticationException, an unreachable server ConnectException.
 * <p>
 * The queries POST a plain XML request to the service DataQuery and read its plain XML answer; the
 * instance and aggregate queries write what they get as an XML trace into the data sink of each
 * host.
 */
public class DataQueryClient implements IDataQueryClient {

	private static final XRandom _random = new XRandom(System.currentTimeMillis());

	private URL _serviceUrl;
	private String _userName;
	private String _password;
	private int _timeout = DEFAULT_TIMEOUT;
	private boolean _connected;

	public DataQueryClient() {
	}

	/**
	 * A new random UUID in its 36-character text form (8-4-4-4-12 hexadecimal digits), used as the
	 * runtime id of the imported nodes and processes.
	 */
	public static String createUUID() {
		byte[] b = new byte[16];
		synchronized (_random) {
			_random.nextBytes(b);
		}
		// version 4 (random), variant 10
		b[6] = (byte) ((b[6] & 0x0f) | 0x40);
		b[8] = (byte) ((b[8] & 0x3f) | 0x80);
		StringBuffer uuid = new StringBuffer(36);
		for (int i = 0; i < b.length; i++) {
			if (i == 4 || i == 6 || i == 8 || i == 10)
				uuid.append('-');
			uuid.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
		}
		return uuid.toString();
	}

	public void connect(String hostName, int portNumber, boolean secure, int timeout) throws ConnectException {
		disconnect();
		_serviceUrl = serviceUrl(hostName, portNumber, secure);
		_userName = null;
		_password = null;
		_timeout = timeout;
		// without credentials only the reachability counts; a login is asked for by the queries
		probe();
		_connected = true;
	}

	public void connect(String hostName, int portNumber, boolean secure, String userName, String password, int timeout) throws AuthenticationException, ConnectException {
		disconnect();
		_serviceUrl = serviceUrl(hostName, portNumber, secure);
		_timeout = timeout;
		authenticate(userName, password);
	}

	public boolean isConnected() {
		return _connected;
	}

	public void authenticate(String userName, String password) throws AuthenticationException, ConnectException {
		if (_serviceUrl == null)
			throw new ConnectException("Not connected to a management server."); //$NON-NLS-1$
		_userName = userName;
		_password = password;
		_connected = false;
		int code = probe();
		if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN)
			throw new AuthenticationException("The management server " + _serviceUrl.getHost() + " refused the user " + userName + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		_connected = true;
	}

	public boolean disconnect() {
		boolean wasConnected = _connected;
		_connected = false;
		return wasConnected;
	}

	public Vector getAllManagementPolicies(Date startTime, Date endTime) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		Element result = query("getAllManagementPolicies", attr("startTime", startTime.getTime()) + attr("endTime", endTime.getTime()), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		Vector policies = new Vector();
		NodeList list = result.getElementsByTagName("policy"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			TmtpPolicy policy = new TmtpPolicy();
			policy.setMgmtPolicyID(Integer.valueOf(e.getAttribute("mgmtPolicyID"))); //$NON-NLS-1$
			policy.setName(e.getAttribute("name")); //$NON-NLS-1$
			policy.setType(e.getAttribute("type")); //$NON-NLS-1$
			policies.add(policy);
		}
		return policies;
	}

	/**
	 * @param policyNames the management policy ids (as the callers pass them)
	 */
	public Vector getHosts(Vector policyNames) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		StringBuffer children = new StringBuffer();
		for (int i = 0; i < policyNames.size(); i++)
			children.append("<policy").append(attr("mgmtPolicyID", policyNames.get(i))).append("/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Element result = query("getHosts", "", children.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		Vector hosts = new Vector();
		NodeList list = result.getElementsByTagName("policyStatusOnHost"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			TmtpHost host = new TmtpHost();
			host.setHostName(e.getAttribute("hostName")); //$NON-NLS-1$
			TmtpPolicyStatusOnHost status = new TmtpPolicyStatusOnHost();
			status.setArmHost(host);
			status.setOverallStatus(Integer.parseInt(e.getAttribute("overallStatus"))); //$NON-NLS-1$
			status.setRelationMapID(Integer.parseInt(e.getAttribute("relationMapID"))); //$NON-NLS-1$
			status.setTransactionName(e.getAttribute("transactionName")); //$NON-NLS-1$
			hosts.add(status);
		}
		return hosts;
	}

	public Vector getTransactionDetails(TmtpPolicyStatusOnHost hostPolicyStatus, Date startTime, Date endTime) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		Element result = query("getTransactionDetails", attr("relationMapID", hostPolicyStatus.getRelationMapID()) //$NON-NLS-1$ //$NON-NLS-2$
				+ attr("startTime", startTime.getTime()) + attr("endTime", endTime.getTime()), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Vector instances = new Vector();
		NodeList list = result.getElementsByTagName("instance"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			TmtpInstanceDetails instance = new TmtpInstanceDetails();
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(Long.parseLong(e.getAttribute("date"))); //$NON-NLS-1$
			instance.setDate(date);
			instance.setDurationSecs(Float.parseFloat(e.getAttribute("durationSecs"))); //$NON-NLS-1$
			instance.setViolationInstance(Boolean.valueOf(e.getAttribute("violation")).booleanValue()); //$NON-NLS-1$
			instances.add(instance);
		}
		return instances;
	}

	/**
	 * Loads the call trees of the chosen instances into one trace per host (the data sink of that
	 * host), one thread per instance.
	 * 
	 * @param hostPolicyMapForQuery TmtpPolicyStatusOnHost -> Vector of its TmtpInstanceDetails
	 * @return the number of instances loaded
	 */
	public int performInstanceQuery(Map hostPolicyMapForQuery, IDataQueryClientDataSinkGenerator dataSinkGenerator, IProgressMonitor progressMonitor, Map options) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		progressMonitor.beginTask("", hostPolicyMapForQuery.size()); //$NON-NLS-1$
		Map traces = new HashMap();
		int count = 0;
		NoDataException noData = null;
		try {
			for (Iterator i = hostPolicyMapForQuery.entrySet().iterator(); i.hasNext();) {
				if (progressMonitor.isCanceled())
					throw new OperationCanceledException();
				Map.Entry entry = (Map.Entry) i.next();
				TmtpPolicyStatusOnHost host = (TmtpPolicyStatusOnHost) entry.getKey();
				StringBuffer children = new StringBuffer();
				for (Iterator j = ((Collection) entry.getValue()).iterator(); j.hasNext();)
					children.append("<instance").append(attr("date", ((TmtpInstanceDetails) j.next()).getDate().getTimeInMillis())).append("/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Element result;
				try {
					result = query("performInstanceQuery", attr("relationMapID", host.getRelationMapID()), children.toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				catch (NoDataException e) {
					// the other hosts may still have data
					noData = e;
					progressMonitor.worked(1);
					continue;
				}
				NodeList list = result.getElementsByTagName("instance"); //$NON-NLS-1$
				for (int k = 0; k < list.getLength(); k++) {
					Element instance = (Element) list.item(k);
					long date = Long.parseLong(instance.getAttribute("date")); //$NON-NLS-1$
					TraceWriter trace = trace(traces, host.getArmHost().getHostName(), dataSinkGenerator, options, date);
					int thread = trace.threadStart(instance.getAttribute("transactionName"), date); //$NON-NLS-1$
					NodeList calls = instance.getChildNodes();
					for (int c = 0; c < calls.getLength(); c++) {
						if (calls.item(c) instanceof Element)
							trace.call((Element) calls.item(c), thread, 1, date);
					}
					count++;
				}
				progressMonitor.worked(1);
			}
		}
		finally {
			end(traces);
			progressMonitor.done();
		}
		if (count == 0 && noData != null)
			throw noData;
		return count;
	}

	/**
	 * Loads the calls of each host's transactions between the two times, summed up per method
	 * (count, total, minimum and maximum time), into one trace per host.
	 * 
	 * @param hosts TmtpPolicyStatusOnHost elements; null asks for all hosts
	 * @return the number of transactions (on their hosts) loaded
	 */
	public int performAggregateQuery(Vector hosts, Date requestStartTime, Date requestEndTime, IDataQueryClientDataSinkGenerator dataSinkGenerator, Map options, IProgressMonitor progressMonitor) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		progressMonitor.beginTask("", 2); //$NON-NLS-1$
		StringBuffer children = new StringBuffer();
		for (int i = 0; hosts != null && i < hosts.size(); i++)
			children.append("<host").append(attr("relationMapID", ((TmtpPolicyStatusOnHost) hosts.get(i)).getRelationMapID())).append("/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Element result = query("performAggregateQuery", attr("startTime", requestStartTime.getTime()) + attr("endTime", requestEndTime.getTime()), children.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		progressMonitor.worked(1);
		if (progressMonitor.isCanceled())
			throw new OperationCanceledException();
		Map traces = new HashMap();
		NodeList list = result.getElementsByTagName("aggregate"); //$NON-NLS-1$
		try {
			for (int i = 0; i < list.getLength(); i++) {
				Element aggregate = (Element) list.item(i);
				TraceWriter trace = trace(traces, aggregate.getAttribute("hostName"), dataSinkGenerator, options, requestStartTime.getTime()); //$NON-NLS-1$
				int thread = trace.threadStart(aggregate.getAttribute("transactionName"), requestStartTime.getTime()); //$NON-NLS-1$
				NodeList methods = aggregate.getElementsByTagName("method"); //$NON-NLS-1$
				for (int j = 0; j < methods.getLength(); j++)
					trace.methodInvocations((Element) methods.item(j), thread, requestStartTime.getTime());
			}
		}
		finally {
			end(traces);
			progressMonitor.done();
		}
		return list.getLength();
	}

	public IProductInfo getVersionInfo(String historyHostName, String processIdentifier) throws AuthenticationException, ConnectException, RemoteException, TimeoutException {
		final Element info;
		try {
			info = (Element) query("getVersionInfo", attr("historyHostName", historyHostName) + attr("processIdentifier", processIdentifier), "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.getElementsByTagName("productInfo").item(0); //$NON-NLS-1$
		}
		catch (NoDataException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return new IProductInfo() {
			public String getProductName() {
				return info.getAttribute("productName"); //$NON-NLS-1$
			}
		};
	}

	private static URL serviceUrl(String hostName, int portNumber, boolean secure) throws ConnectException {
		try {
			return new URL(secure ? SECURE_HTTP : NON_SECURE_HTTP, hostName, portNumber, TMTP_WEBSERVICE_PATH);
		}
		catch (IOException e) {
			throw new ConnectException(e.getMessage());
		}
	}

	/**
	 * One HTTP request to the services path, with the credentials if a user name is set; returns
	 * the HTTP status.
	 */
	private int probe() throws ConnectException {
		try {
			HttpURLConnection connection = (HttpURLConnection) _serviceUrl.openConnection();
			connection.setConnectTimeout(_timeout);
			connection.setReadTimeout(_timeout);
			if (_userName != null && _userName.length() > 0) {
				String credentials = _userName + ":" + (_password != null ? _password : ""); //$NON-NLS-1$ //$NON-NLS-2$
				connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))); //$NON-NLS-1$ //$NON-NLS-2$
			}
			int code = connection.getResponseCode();
			connection.disconnect();
			return code;
		}
		catch (IOException e) {
			ConnectException ce = new ConnectException(_serviceUrl + ": " + e.getMessage()); //$NON-NLS-1$
			ce.initCause(e);
			throw ce;
		}
	}

	/**
	 * One request to the data-query service: POSTs <dataQuery operation="..." attributes>children</dataQuery>
	 * and returns the root element of the answer, <dataQueryResult>. A refused login raises
	 * AuthenticationException, a <dataQueryFault code="NoData"> NoDataException, any other fault or
	 * failed exchange RemoteException; an answer slower than the time-out TimeoutException.
	 */
	private Element query(String operation, String attributes, String children) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		if (!_connected)
			throw new ConnectException("Not connected to a management server."); //$NON-NLS-1$
		URL url;
		int code;
		byte[] answer;
		HttpURLConnection connection = null;
		try {
			url = new URL(_serviceUrl, DATAQUERY_WEBSERVICE_NAME);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(_timeout);
			connection.setReadTimeout(_timeout);
			connection.setRequestMethod("POST"); //$NON-NLS-1$
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$
			if (_userName != null && _userName.length() > 0) {
				String credentials = _userName + ":" + (_password != null ? _password : ""); //$NON-NLS-1$ //$NON-NLS-2$
				connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))); //$NON-NLS-1$ //$NON-NLS-2$
			}
			OutputStream out = connection.getOutputStream();
			out.write(("<dataQuery" + attr("operation", operation) + attributes + ">" + children + "</dataQuery>").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			out.close();
			code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN)
				throw new AuthenticationException("The management server " + _serviceUrl.getHost() + " refused the user " + _userName + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			answer = in == null ? new byte[0] : in.readAllBytes();
			connection.disconnect();
		}
		catch (SocketTimeoutException e) {
			throw new TimeoutException(e);
		}
		catch (ConnectException e) {
			throw e;
		}
		catch (IOException e) {
			throw new RemoteException(_serviceUrl + ": " + e.getMessage(), e); //$NON-NLS-1$
		}
		finally {
			if (connection != null)
				connection.disconnect();
		}
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(answer)).getDocumentElement();
		}
		catch (Exception e) {
			throw new RemoteException(url + " answered " + code + " with no data-query result.", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ("dataQueryFault".equals(root.getTagName())) { //$NON-NLS-1$
			if ("NoData".equals(root.getAttribute("code"))) //$NON-NLS-1$ //$NON-NLS-2$
				throw new NoDataException(root.getTextContent());
			throw new RemoteException(root.getTextContent());
		}
		return root;
	}

	private static String attr(String name, Object value) {
		return " " + name + "=\"" + XmlStringUtil.escapeXML(String.valueOf(value)) + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String attr(String name, long value) {
		return attr(name, Long.toString(value));
	}

	/**
	 * The trace of a host, begun (from its first data, at time) when the host first comes up.
	 */
	private static TraceWriter trace(Map traces, String hostName, IDataQueryClientDataSinkGenerator dataSinkGenerator, Map options, long time) throws RemoteException {
		TraceWriter trace = (TraceWriter) traces.get(hostName);
		if (trace == null) {
			trace = new TraceWriter(dataSinkGenerator.getDataSink(hostName));
			traces.put(hostName, trace);
			trace.begin(hostName, dataSinkGenerator, options, time);
		}
		return trace;
	}

	/**
	 * Ends the traces; their streams stay open for their owner (the data sink generator) to close.
	 */
	private static void end(Map traces) throws RemoteException {
		for (Iterator i = traces.values().iterator(); i.hasNext();)
			((TraceWriter) i.next()).end();
	}

	/**
	 * Writes one host's trace, in the XML trace format of the profiling agents (node, process,
	 * agent, trace start, threads, class and method definitions, method entries and exits or
	 * aggregated method invocations, trace end), one element per write.
	 */
	private static class TraceWriter {
		private final OutputStream _out;
		private final Map _classIds = new HashMap();
		private final Map _methodIds = new HashMap();
		private int _threads;
		private long _ticket;
		private long _lastTime;

		TraceWriter(OutputStream out) {
			_out = out;
		}

		void begin(String hostName, IDataQueryClientDataSinkGenerator dataSinkGenerator, Map options, long time) throws RemoteException {
			String nodeId = dataSinkGenerator.getNodeUuid(hostName);
			String processId = dataSinkGenerator.getProcessUuid(hostName, PROCESS_NAME);
			String agentId = createUUID();
			String t = time(time, 0);
			write("<TRACE>"); //$NON-NLS-1$
			write("<node" + attr("nodeId", nodeId) + attr("hostname", hostName) + attr("time", t) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			write("<processCreate" + attr("processId", processId) + attr("name", PROCESS_NAME) + attr("pid", 0) + attr("nodeIdRef", nodeId) + attr("time", t) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			write("<agentCreate" + attr("agentId", agentId) + attr("processIdRef", processId) + attr("agentName", AGENT_NAME) + attr("agentType", AGENT_TYPE) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					+ attr("version", "1") + attr("time", t) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			for (Iterator i = options == null ? Collections.EMPTY_SET.iterator() : options.entrySet().iterator(); i.hasNext();) {
				Map.Entry option = (Map.Entry) i.next();
				write("<option" + attr("key", option.getKey()) + attr("value", option.getValue()) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			write("<traceStart" + attr("traceId", "trace_" + agentId) + attr("agentIdRef", agentId) + attr("time", t) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			_lastTime = time;
		}

		/** @return the id of the new thread, named after the transaction */
		int threadStart(String name, long time) throws RemoteException {
			_threads++;
			// the group, which the breakdown shows as the application, as the ARM agent names it
			write("<threadStart" + attr("threadId", _threads) + attr("time", time(time, 0)) + attr("threadName", name) + attr("groupName", "none") + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			return _threads;
		}

		/**
		 * Entry and exit of one call (element <call class method signature offsetSecs
		 * durationSecs>) of the instance that started at date, with its nested calls between.
		 */
		void call(Element call, int thread, int depth, long date) throws RemoteException {
			double offset = Double.parseDouble(call.getAttribute("offsetSecs")); //$NON-NLS-1$
			double duration = Double.parseDouble(call.getAttribute("durationSecs")); //$NON-NLS-1$
			String ids = ids(call, thread, date) + attr("stackDepth", depth); //$NON-NLS-1$
			long ticket = ++_ticket;
			write("<methodEntry" + attr("threadIdRef", thread) + attr("time", time(date, offset)) + ids + attr("ticket", ticket) + attr("sequenceCounter", ticket) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			NodeList calls = call.getChildNodes();
			for (int i = 0; i < calls.getLength(); i++) {
				if (calls.item(i) instanceof Element)
					call((Element) calls.item(i), thread, depth + 1, date);
			}
			write("<methodExit" + attr("threadIdRef", thread) + attr("time", time(date, offset + duration)) + ids + attr("ticket", ticket) + attr("sequenceCounter", ++_ticket) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			_lastTime = Math.max(_lastTime, date + (long) Math.ceil((offset + duration) * 1000));
		}

		/**
		 * The invocations of one method (element <method class method signature count totalSecs
		 * minSecs maxSecs>).
		 */
		void methodInvocations(Element method, int thread, long time) throws RemoteException {
			String ids = ids(method, thread, time);
			write("<agMethodEntry" + ids.substring(ids.indexOf(" methodIdRef")) + attr("baseTime", time(0, Double.parseDouble(method.getAttribute("totalSecs")))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ attr("minTime", time(0, Double.parseDouble(method.getAttribute("minSecs")))) + attr("maxTime", time(0, Double.parseDouble(method.getAttribute("maxSecs")))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ attr("count", method.getAttribute("count")) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		/**
		 * Defines the class and the method of the element the first time they come up; returns
		 * their references (classIdRef, methodIdRef).
		 */
		private String ids(Element e, int thread, long time) throws RemoteException {
			String className = e.getAttribute("class"); //$NON-NLS-1$
			Integer classId = (Integer) _classIds.get(className);
			if (classId == null) {
				classId = Integer.valueOf(_classIds.size() + 1);
				_classIds.put(className, classId);
				write("<classDef" + attr("threadIdRef", thread) + attr("time", time(time, 0)) + attr("name", className) + attr("classId", classId) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			}
			String key = className + e.getAttribute("method") + e.getAttribute("signature"); //$NON-NLS-1$ //$NON-NLS-2$
			Integer methodId = (Integer) _methodIds.get(key);
			if (methodId == null) {
				methodId = Integer.valueOf(_methodIds.size() + 1);
				_methodIds.put(key, methodId);
				write("<methodDef" + attr("threadIdRef", thread) + attr("name", e.getAttribute("method")) + attr("signature", e.getAttribute("signature")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
						+ attr("methodId", methodId) + attr("classIdRef", classId) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return attr("classIdRef", classId) + attr("methodIdRef", methodId); //$NON-NLS-1$ //$NON-NLS-2$
		}

		void end() throws RemoteException {
			write("<traceEnd" + attr("time", time(_lastTime, 0)) + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			write("</TRACE>"); //$NON-NLS-1$
		}

		/**
		 * A trace time: seconds since 1970 with nine decimals, for the given milliseconds plus
		 * seconds.
		 */
		private static String time(long millis, double plusSecs) {
			long nanos = millis * 1000000L + Math.round(plusSecs * 1e9);
			return (nanos / 1000000000L) + "." + Long.toString(1000000000L + nanos % 1000000000L).substring(1); //$NON-NLS-1$
		}

		/** Each element goes to the sink in a write of its own whole bytes. */
		private void write(String element) throws RemoteException {
			try {
				_out.write(element.getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException e) {
				throw new RemoteException("The trace could not be loaded: " + e.getMessage(), e); //$NON-NLS-1$
			}
		}
	}
}
