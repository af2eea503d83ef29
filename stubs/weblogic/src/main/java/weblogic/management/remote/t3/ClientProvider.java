/*
 * Stand-in for the WebLogic JMX client (wljmxclient.jar): the protocol provider that
 * JMXConnectorFactory finds for t3 addresses under the provider package weblogic.management.remote.
 * An address service:jmx:t3://host:port/jndi/NAME is handed on to the JDK's RMI connector: the
 * connector server's RMIServer is looked up as NAME in the RMI registry on host:port (the stand-in
 * server, com.ibm.rpa.stubs.weblogicserver.WeblogicServerStandIn). The login given as JNDI
 * properties (java.naming.security.principal and java.naming.security.credentials) is sent as the
 * JMX credentials; a login the server refuses comes back, as from the thin client, as an
 * IOException whose cause names NO_PERMISSION.
 */
package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnector;
import javax.management.remote.rmi.RMIServer;
import javax.naming.Context;
import javax.security.auth.Subject;

public class ClientProvider implements JMXConnectorProvider {

	private static final String JNDI_PREFIX = "/jndi/"; //$NON-NLS-1$

	public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
		if (!"t3".equals(serviceURL.getProtocol()) || !serviceURL.getURLPath().startsWith(JNDI_PREFIX)) //$NON-NLS-1$
			throw new MalformedURLException("Not a t3 JNDI address: " + serviceURL); //$NON-NLS-1$
		return new T3Connector(serviceURL, environment);
	}

	/**
	 * A connector to one t3 address; it connects through an RMIConnector made at connect time.
	 */
	private static class T3Connector implements JMXConnector {

		private final JMXServiceURL address;
		private final Map<String, Object> environment = new HashMap<String, Object>();
		private RMIConnector connector;

		T3Connector(JMXServiceURL address, Map<String, ?> environment) {
			this.address = address;
			if (environment != null)
				this.environment.putAll(environment);
		}

		public void connect() throws IOException {
			connect(null);
		}

		public synchronized void connect(Map<String, ?> env) throws IOException {
			Map<String, Object> use = new HashMap<String, Object>(environment);
			if (env != null)
				use.putAll(env);
			Object principal = use.get(Context.SECURITY_PRINCIPAL);
			if (principal != null)
				use.put(JMXConnector.CREDENTIALS, new String[] { principal.toString(), String.valueOf(use.get(Context.SECURITY_CREDENTIALS)) });
			String name = address.getURLPath().substring(JNDI_PREFIX.length());
			RMIServer server;
			try {
				server = (RMIServer) LocateRegistry.getRegistry(address.getHost(), address.getPort()).lookup(name);
			} catch (NotBoundException e) {
				throw new IOException("Nothing bound at " + address, e); //$NON-NLS-1$
			}
			RMIConnector rmiConnector = new RMIConnector(server, use);
			try {
				rmiConnector.connect();
			} catch (SecurityException e) {
				throw new IOException(e.getMessage(), new SecurityException("NO_PERMISSION: " + e.getMessage(), e)); //$NON-NLS-1$
			}
			connector = rmiConnector;
		}

		private RMIConnector connected() throws IOException {
			if (connector == null)
				throw new IOException("Not connected"); //$NON-NLS-1$
			return connector;
		}

		public MBeanServerConnection getMBeanServerConnection() throws IOException {
			return connected().getMBeanServerConnection();
		}

		public MBeanServerConnection getMBeanServerConnection(Subject delegationSubject) throws IOException {
			return connected().getMBeanServerConnection(delegationSubject);
		}

		public void close() throws IOException {
			if (connector != null)
				connector.close();
		}

		/** Only once connected. */
		public void addConnectionNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
			connector.addConnectionNotificationListener(listener, filter, handback);
		}

		/** Only once connected. */
		public void removeConnectionNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
			connector.removeConnectionNotificationListener(listener);
		}

		/** Only once connected. */
		public void removeConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback) throws ListenerNotFoundException {
			connector.removeConnectionNotificationListener(l, f, handback);
		}

		public String getConnectionId() throws IOException {
			return connected().getConnectionId();
		}
	}
}
