/*
 * Stand-in for a WebLogic server as the WebLogic monitor of this project
 * (com.ibm.rpa.rm.weblogic.apiwrapper.WebLogicMBeanServerConnectionFactory, with the t3 provider of
 * the stand-in wljmxclient.jar) reaches it: this JVM's platform MBean server, served by the JDK's
 * JMX RMI connector server and bound in an RMI registry on the loopback address at port (7001 by
 * default) under the name of WebLogic's domain runtime MBean server. When a user is set, a login
 * whose user name and password do not match is refused with a SecurityException, as a JMX
 * authenticator does.
 */
package com.ibm.rpa.stubs.weblogicserver;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;

public class WeblogicServerStandIn {

	public static final int DEFAULT_PORT = 7001;
	/** The name of the domain runtime MBean server, the last part of the monitor's t3 address. */
	public static final String JNDI_NAME = "weblogic.management.mbeanservers.domainruntime"; //$NON-NLS-1$
	private static final String LOOPBACK = "127.0.0.1"; //$NON-NLS-1$

	/** Server sockets on the loopback address only; one instance, so that one port can be shared. */
	private static final RMIServerSocketFactory LOOPBACK_SOCKETS = new RMIServerSocketFactory() {
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 0, InetAddress.getByName(LOOPBACK));
		}
	};

	private int port;
	private final String user;
	private final String password;
	private Registry registry;
	private JMXConnectorServer connectorServer;

	/**
	 * @param port the registry port; 0 takes a free one
	 * @param user the user a login must name; null lets every login through
	 */
	public WeblogicServerStandIn(int port, String user, String password) {
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void start() throws IOException {
		// RMI stubs handed out name this address
		if (System.getProperty("java.rmi.server.hostname") == null) //$NON-NLS-1$
			System.setProperty("java.rmi.server.hostname", LOOPBACK); //$NON-NLS-1$
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(LOOPBACK))) {
				port = s.getLocalPort();
			}
		}
		registry = LocateRegistry.createRegistry(port, null, LOOPBACK_SOCKETS);
		Map<String, Object> env = new HashMap<String, Object>();
		env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, LOOPBACK_SOCKETS);
		if (user != null) {
			env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
				public Subject authenticate(Object credentials) {
					if (credentials instanceof String[]) {
						String[] login = (String[]) credentials;
						if (login.length == 2 && user.equals(login[0]) && password.equals(login[1]))
							return new Subject(true, Collections.singleton(new JMXPrincipal(user)), Collections.emptySet(), Collections.emptySet());
					}
					throw new SecurityException("Authentication failed: invalid user name or password"); //$NON-NLS-1$
				}
			});
		}
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://" + LOOPBACK + "/jndi/rmi://" + LOOPBACK + ":" + port + "/" + JNDI_NAME); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, env, ManagementFactory.getPlatformMBeanServer());
		connectorServer.start();
	}

	public int getPort() {
		return port;
	}

	public void stop() throws IOException {
		connectorServer.stop();
		UnicastRemoteObject.unexportObject(registry, true);
	}

	/**
	 * Arguments: [port [user password]]. Runs until the process is ended.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		String user = args.length > 2 ? args[1] : null;
		String password = args.length > 2 ? args[2] : null;
		WeblogicServerStandIn server = new WeblogicServerStandIn(port, user, password);
		server.start();
		System.out.println("WebLogic stand-in: t3://" + LOOPBACK + ":" + server.getPort() + "/jndi/" + JNDI_NAME //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ (user != null ? " (login " + user + ")" : " (no login)")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Thread.currentThread().join();
	}
}
