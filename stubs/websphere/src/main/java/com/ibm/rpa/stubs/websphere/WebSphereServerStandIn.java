/*
 * Stand-in for a WebSphere application server as the WebSphere PMI monitor of this project
 * (com.ibm.rpa.rm.was.runtime) reaches it through its SOAP connector port: a local MBean server holding the Perf MBean
 * (WebSphere:type=Perf), served by a JMX RMI connector on the SOAP port of 127.0.0.1 in place of the SOAP connector.
 * Started with a user, the server is secured: its port takes TLS (with a self-signed certificate made by the JDK's
 * keytool at start) and each client must log in as that user.
 * java -jar com.ibm.ws.admin.client.stub.jar [port=8880 [user password]]
 */
package com.ibm.rpa.stubs.websphere;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.Subject;

public class WebSphereServerStandIn {

	public static final int DEFAULT_PORT = 8880;
	public static final String PERF_MBEAN = "WebSphere:type=Perf,name=PerfMBean,process=server1,node=localNode"; //$NON-NLS-1$
	private static final String LOOPBACK = "127.0.0.1"; //$NON-NLS-1$
	private static final String KEYSTORE_PASSWORD = "changeit"; //$NON-NLS-1$

	private int port;
	private final String user;
	private final String password;
	private Perf perf;
	private Registry registry;
	private JMXConnectorServer connector;

	/**
	 * @param port the SOAP connector port; 0 takes a free one
	 * @param user the user each client must log in as; null makes an unsecured server
	 */
	public WebSphereServerStandIn(int port, String user, String password) {
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void start() throws Exception {
		// the stubs the registry hands out name this address
		if (System.getProperty("java.rmi.server.hostname") == null) //$NON-NLS-1$
			System.setProperty("java.rmi.server.hostname", LOOPBACK); //$NON-NLS-1$
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(LOOPBACK))) {
				port = s.getLocalPort();
			}
		}
		MBeanServer server = MBeanServerFactory.newMBeanServer();
		perf = new Perf("server1"); //$NON-NLS-1$
		server.registerMBean(perf, new ObjectName(PERF_MBEAN));

		Map<String, Object> env = new HashMap<String, Object>();
		SSLContext tls = null;
		if (user != null) {
			tls = createTlsContext();
			env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
				public Subject authenticate(Object credentials) {
					if (!(credentials instanceof String[]) || ((String[]) credentials).length != 2)
						throw new SecurityException("Authentication required"); //$NON-NLS-1$
					String[] login = (String[]) credentials;
					if (!user.equals(login[0]) || !password.equals(login[1]))
						throw new SecurityException("Authentication failed for user " + login[0]); //$NON-NLS-1$
					return new Subject();
				}
			});
		}
		// the registry and the connector share the port
		SoapPort.ServerSockets serverSockets = new SoapPort.ServerSockets(tls);
		SoapPort.ClientSockets clientSockets = new SoapPort.ClientSockets();
		registry = LocateRegistry.createRegistry(port, clientSockets, serverSockets);
		env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, serverSockets);
		env.put(RMIConnectorServer.RMI_CLIENT_SOCKET_FACTORY_ATTRIBUTE, clientSockets);
		env.put("com.sun.jndi.rmi.factory.socket", clientSockets); //$NON-NLS-1$
		connector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("service:jmx:rmi://" + LOOPBACK + ":" + port //$NON-NLS-1$ //$NON-NLS-2$
				+ "/jndi/rmi://" + LOOPBACK + ":" + port + "/" + SoapPort.NAME), env, server); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		connector.start();
		perf.start();
	}

	/**
	 * The server's TLS: a key pair and self-signed certificate made by keytool.
	 */
	private static SSLContext createTlsContext() throws IOException, GeneralSecurityException, InterruptedException {
		File keyStore = File.createTempFile("soapServer", ".p12"); //$NON-NLS-1$ //$NON-NLS-2$
		keyStore.delete();
		keyStore.deleteOnExit();
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), //$NON-NLS-1$ //$NON-NLS-2$
				"-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
				"-dname", "CN=localhost, O=WebSphere stand-in", "-storetype", "PKCS12", "-keystore", keyStore.getPath(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD).redirectErrorStream(true).start(); //$NON-NLS-1$ //$NON-NLS-2$
		String output = new String(keytool.getInputStream().readAllBytes());
		if (keytool.waitFor() != 0)
			throw new IOException("keytool: " + output); //$NON-NLS-1$
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(keyStore, KEYSTORE_PASSWORD.toCharArray()), KEYSTORE_PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS"); //$NON-NLS-1$
		tls.init(keys.getKeyManagers(), null, null);
		return tls;
	}

	public int getPort() {
		return port;
	}

	public void stop() throws Exception {
		perf.stop();
		connector.stop();
		UnicastRemoteObject.unexportObject(registry, true);
	}

	/**
	 * Arguments: [port [user password]]; without a user, the server is not secured.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		WebSphereServerStandIn server = new WebSphereServerStandIn(port, args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
		server.start();
		System.out.println("WebSphere stand-in: SOAP connector port " + LOOPBACK + ":" + server.getPort() //$NON-NLS-1$ //$NON-NLS-2$
				+ (args.length > 2 ? " (secured, login " + args[1] + ")" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Thread.currentThread().join();
	}
}
