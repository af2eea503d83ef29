package com.ibm.rpa.webservices.dataquery.impl;

import DataQuery.IDataQueryClientDataSinkGenerator;
import DataQuery.IProductInfo;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Client of the data-query web service of a TransPerf management server, reached at
 * http(s)://host:port/tmtp/services/. Connecting checks that the service answers over HTTP and,
 * when a user name is given, that it accepts the credentials (HTTP basic authentication); a refused
 * login raises AuthenticationException, an unreachable server ConnectException.
 * <p>
 * The queries are not implemented: the request format of the service's operations is not known
 * here, so each query raises UnsupportedOperationException once the client is connected.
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
		throw notImplemented("getAllManagementPolicies"); //$NON-NLS-1$
	}

	public Vector getHosts(Vector policyNames) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		throw notImplemented("getHosts"); //$NON-NLS-1$
	}

	public Vector getTransactionDetails(TmtpPolicyStatusOnHost hostPolicyStatus, Date startTime, Date endTime) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		throw notImplemented("getTransactionDetails"); //$NON-NLS-1$
	}

	public int performInstanceQuery(Map hostPolicyMapForQuery, IDataQueryClientDataSinkGenerator dataSinkGenerator, IProgressMonitor progressMonitor, Map options) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		throw notImplemented("performInstanceQuery"); //$NON-NLS-1$
	}

	public int performAggregateQuery(Vector vTimestamps, Date requestStartTime, Date requestEndTime, IDataQueryClientDataSinkGenerator dataSinkGenerator, Map hostPolicyMapForQuery, IProgressMonitor progressMonitor) throws AuthenticationException, ConnectException, RemoteException, NoDataException, TimeoutException {
		throw notImplemented("performAggregateQuery"); //$NON-NLS-1$
	}

	public IProductInfo getVersionInfo(String historyHostName, String processIdentifier) throws AuthenticationException, ConnectException, RemoteException, TimeoutException {
		throw notImplemented("getVersionInfo"); //$NON-NLS-1$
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

	private RuntimeException notImplemented(String operation) throws ConnectException {
		if (!_connected)
			throw new ConnectException("Not connected to a management server."); //$NON-NLS-1$
		return new UnsupportedOperationException("The data-query operation " + operation + " is not implemented by this client."); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
