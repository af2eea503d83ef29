/*
 * Stand-in for SAP's JMX client connection factory (com_sap_pj_jmx.jar): a connection to the MBean
 * server of the engine named by a JNDI environment (java.naming.provider.url "host:port",
 * java.naming.security.principal and .credentials), as the naming context of
 * com.sap.engine.services.jndi.InitialContextFactoryImpl gives it. The P4 protocol is carried by the
 * JDK's JMX RMI connector: the connector server is looked up in the RMI registry at host:port (the
 * stand-in server, com.ibm.rpa.stubs.sapnetweaverserver.SapNetweaverServerStandIn), and the login is
 * sent as the JMX credentials.
 */
package com.sap.jmx.remote;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

public class JmxConnectionFactory {

	/** The engine's own P4 protocol. */
	public static final String PROTOCOL_ENGINE_P4 = "P4"; //$NON-NLS-1$

	/** The registry name of the server's JMX connector (the stand-in server binds it there). */
	private static final String BINDING = "sap.com/jmx/p4"; //$NON-NLS-1$

	/**
	 * @param protocol PROTOCOL_ENGINE_P4
	 * @param environment the environment of a naming context of the engine
	 * @throws SecurityException when the server refuses the login
	 */
	public static MBeanServerConnection getMBeanServerConnection(String protocol, Hashtable environment) throws IOException {
		if (!PROTOCOL_ENGINE_P4.equals(protocol))
			throw new IllegalArgumentException("Unsupported protocol: " + protocol); //$NON-NLS-1$
		return connect(environment).getMBeanServerConnection();
	}

	/**
	 * Opens a JMX connection to the engine at the environment's provider URL with its login (no
	 * login when the principal is empty).
	 */
	public static JMXConnector connect(Hashtable environment) throws IOException {
		String address = String.valueOf(environment.get(Context.PROVIDER_URL));
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + address + "/" + BINDING); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, Object> env = new HashMap<String, Object>();
		Object principal = environment.get(Context.SECURITY_PRINCIPAL);
		if (principal != null && principal.toString().length() > 0)
			env.put(JMXConnector.CREDENTIALS, new String[] { principal.toString(), String.valueOf(environment.get(Context.SECURITY_CREDENTIALS)) });
		return JMXConnectorFactory.connect(url, env);
	}
}
