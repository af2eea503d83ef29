/*
 * Stand-in for an SAP NetWeaver Java application server as the SAP NetWeaver monitor of this
 * project (com.ibm.rpa.rm.netweaver.apiwrapper.NetweaverMBeanServerConnectionFactory, with the
 * stand-in client jars: com.sap.engine.services.jndi.InitialContextFactoryImpl and
 * com.sap.jmx.remote.JmxConnectionFactory) reaches it: an MBean server of its own holding per-node
 * monitor MBeans (sap:j2eeType=SAP_MonitorPerNode,name="/Kernel/Memory" and so on) whose values are
 * read from this JVM when asked for, served by the JDK's JMX RMI connector server and bound in an RMI
 * registry on the loopback address at port (50004 by default) under BINDING. When a user is set, a
 * login whose user name and password do not match is refused with a SecurityException, as a JMX
 * authenticator does, and counted.
 */
package com.ibm.rpa.stubs.sapnetweaverserver;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;

public class SapNetweaverServerStandIn {

	public static final int DEFAULT_PORT = 50004;
	/** The registry name of the JMX connector; the stand-in JmxConnectionFactory looks it up. */
	public static final String BINDING = "sap.com/jmx/p4"; //$NON-NLS-1$
	/** The object name of a per-node monitor: the domain, the type and a quoted /-path. */
	public static final String MONITOR_NAME = "sap:j2eeType=SAP_MonitorPerNode,name=\"{0}\""; //$NON-NLS-1$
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
	private final AtomicInteger rejectedLogins = new AtomicInteger();
	private MBeanServer mbeanServer;
	private Registry registry;
	private JMXConnectorServer connectorServer;

	/**
	 * @param port the registry port; 0 takes a free one
	 * @param user the user a login must name; null lets every login through
	 */
	public SapNetweaverServerStandIn(int port, String user, String password) {
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/** The object name of the monitor at path, e.g. "/Kernel/Memory". */
	public static ObjectName monitorName(String path) throws JMException {
		return new ObjectName(MONITOR_NAME.replace("{0}", path)); //$NON-NLS-1$
	}

	public void start() throws IOException, JMException {
		// RMI stubs handed out name this address
		if (System.getProperty("java.rmi.server.hostname") == null) //$NON-NLS-1$
			System.setProperty("java.rmi.server.hostname", LOOPBACK); //$NON-NLS-1$
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(LOOPBACK))) {
				port = s.getLocalPort();
			}
		}
		mbeanServer = MBeanServerFactory.newMBeanServer();
		registerMonitors();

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
					rejectedLogins.incrementAndGet();
					throw new SecurityException("Authentication failed: invalid user name or password"); //$NON-NLS-1$
				}
			});
		}
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://" + LOOPBACK + "/jndi/rmi://" + LOOPBACK + ":" + port + "/" + BINDING); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, env, mbeanServer);
		connectorServer.start();
	}

	/**
	 * The server node's monitors: Java heap, threads and system of the kernel, and the P4 service's
	 * connections; each leaf also has a non-numeric attribute.
	 */
	private void registerMonitors() throws JMException {
		final Runtime runtime = Runtime.getRuntime();
		final ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		mbeanServer.registerMBean(new MonitorPerNode("Java heap of the server node") //$NON-NLS-1$
				.add("UsedMemory", "long", "Heap memory in use, in bytes", () -> runtime.totalMemory() - runtime.freeMemory()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("FreeMemory", "long", "Free heap memory, in bytes", () -> runtime.freeMemory()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("TotalMemory", "long", "Heap memory allocated, in bytes", () -> runtime.totalMemory()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("Unit", "java.lang.String", "Unit of the values", () -> "bytes"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				monitorName("/Kernel/Memory")); //$NON-NLS-1$
		mbeanServer.registerMBean(new MonitorPerNode("Application threads pool") //$NON-NLS-1$
				.add("ActiveThreadsCount", "int", "Threads currently alive", () -> threads.getThreadCount()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("PeakThreadsCount", "java.lang.Integer", "Most threads alive at one time", () -> threads.getPeakThreadCount()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("DaemonThreadsCount", "int", "Daemon threads currently alive", () -> threads.getDaemonThreadCount()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("PoolName", "java.lang.String", "Name of the pool", () -> "Application Threads"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				monitorName("/Kernel/Threads/Pool")); //$NON-NLS-1$
		mbeanServer.registerMBean(new MonitorPerNode("Operating system of the server node") //$NON-NLS-1$
				.add("UpTime", "long", "Time since the server node started, in milliseconds", () -> ManagementFactory.getRuntimeMXBean().getUptime()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("AvailableProcessors", "int", "Processors available to the server node", () -> runtime.availableProcessors()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("JavaVersion", "java.lang.String", "Java version of the server node", () -> System.getProperty("java.version")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				monitorName("/Kernel/System")); //$NON-NLS-1$
		mbeanServer.registerMBean(new MonitorPerNode("P4 service connections") //$NON-NLS-1$
				.add("OpenConnectionsCount", "int", "Client connections currently open", () -> connectorServer.getConnectionIds().length) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("RejectedLoginsCount", "int", "Logins refused since the start", () -> rejectedLogins.get()) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.add("Protocol", "java.lang.String", "Protocol of the service", () -> "P4"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				monitorName("/Services/P4/Connections")); //$NON-NLS-1$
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
		SapNetweaverServerStandIn server = new SapNetweaverServerStandIn(port, user, password);
		server.start();
		System.out.println("SAP NetWeaver stand-in: P4 at " + LOOPBACK + ":" + server.getPort() //$NON-NLS-1$ //$NON-NLS-2$
				+ (user != null ? " (login " + user + ")" : " (no login)")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Thread.currentThread().join();
	}
}
