/*
 * Stand-in for the WebSphere admin client factory (com.ibm.websphere.management.AdminClientFactory): makes the
 * AdminClient of a server's SOAP connector from the connect properties. The connector here is JMX over RMI on the
 * server's SOAP port (served by the stand-in server com.ibm.rpa.stubs.websphere.WebSphereServerStandIn). With
 * "securityEnabled" the client speaks TLS to that port, trusting the certificates of the trust store named by
 * javax.net.ssl.trustStore, and logs in with the user name and password. The client connects at its first call: a
 * login the server refuses comes back as ConnectorAuthenticationException when no credentials were given, and as a
 * JMRuntimeException (access denied) when they were wrong.
 */
package com.ibm.websphere.management;

import com.ibm.rpa.stubs.websphere.SoapPort;
import com.ibm.websphere.management.exception.ConnectorAuthenticationException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.JMRuntimeException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AdminClientFactory {

	private static final String SECURITY_ENABLED = "securityEnabled"; //$NON-NLS-1$
	private static final String TRUST_STORE = "javax.net.ssl.trustStore"; //$NON-NLS-1$
	private static final String TRUST_STORE_PASSWORD = "javax.net.ssl.trustStorePassword"; //$NON-NLS-1$

	public static AdminClient createAdminClient(Properties props) throws ConnectorException {
		if (!AdminClient.CONNECTOR_TYPE_SOAP.equals(props.getProperty(AdminClient.CONNECTOR_TYPE)))
			throw new ConnectorException("Connector type not supported: " + props.getProperty(AdminClient.CONNECTOR_TYPE), null); //$NON-NLS-1$
		String host = props.getProperty(AdminClient.CONNECTOR_HOST);
		int port;
		try {
			port = Integer.parseInt(props.getProperty(AdminClient.CONNECTOR_PORT));
		} catch (NumberFormatException e) {
			throw new ConnectorException("Invalid port: " + props.getProperty(AdminClient.CONNECTOR_PORT), e); //$NON-NLS-1$
		}

		Map<String, Object> env = new HashMap<String, Object>();
		if (Boolean.parseBoolean(props.getProperty(SECURITY_ENABLED))) {
			try {
				KeyStore trustStore = KeyStore.getInstance(new File(props.getProperty(TRUST_STORE)),
						props.getProperty(TRUST_STORE_PASSWORD).toCharArray());
				TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trust.init(trustStore);
				SSLContext tls = SSLContext.getInstance("TLS"); //$NON-NLS-1$
				tls.init(null, trust.getTrustManagers(), null);
				SoapPort.useTls(port, tls.getSocketFactory());
			} catch (IOException | GeneralSecurityException e) {
				throw new ConnectorException("Cannot use the trust store " + props.getProperty(TRUST_STORE), e); //$NON-NLS-1$
			}
			env.put(JMXConnector.CREDENTIALS, new String[] { props.getProperty(AdminClient.USERNAME), props.getProperty(AdminClient.PASSWORD) });
		}
		// the registry of the port is reached through the port's sockets too
		env.put("com.sun.jndi.rmi.factory.socket", new SoapPort.ClientSockets()); //$NON-NLS-1$
		// the statistics come back as objects of this bundle
		env.put(JMXConnectorFactory.DEFAULT_CLASS_LOADER, AdminClientFactory.class.getClassLoader());
		// no checker thread: the project's code drops a client without closing it
		env.put("jmx.remote.x.client.connection.check.period", Long.valueOf(0)); //$NON-NLS-1$
		try {
			return new SoapAdminClient(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/" + SoapPort.NAME), env); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (IOException e) {
			throw new ConnectorException("Invalid host: " + host, e); //$NON-NLS-1$
		}
	}

	/**
	 * The client of one server's SOAP connector.
	 */
	private static class SoapAdminClient implements AdminClient {

		private final JMXServiceURL url;
		private final Map<String, Object> env;
		private MBeanServerConnection connection;

		SoapAdminClient(JMXServiceURL url, Map<String, Object> env) {
			this.url = url;
			this.env = env;
		}

		private synchronized MBeanServerConnection getConnection() throws ConnectorException {
			if (connection == null) {
				try {
					connection = JMXConnectorFactory.connect(url, env).getMBeanServerConnection();
				} catch (SecurityException e) {
					if (!env.containsKey(JMXConnector.CREDENTIALS))
						throw new ConnectorAuthenticationException(e.getMessage(), e);
					JMRuntimeException denied = new JMRuntimeException("Access denied: " + e.getMessage()); //$NON-NLS-1$
					denied.initCause(e);
					throw denied;
				} catch (IOException e) {
					throw new ConnectorException("Cannot connect to " + url, e); //$NON-NLS-1$
				}
			}
			return connection;
		}

		public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
			try {
				return getConnection().queryNames(name, query);
			} catch (IOException e) {
				throw new ConnectorException(e.getMessage(), e);
			}
		}

		public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
				throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException {
			try {
				return getConnection().invoke(name, operationName, params, signature);
			} catch (IOException e) {
				throw new ConnectorException(e.getMessage(), e);
			}
		}
	}
}
