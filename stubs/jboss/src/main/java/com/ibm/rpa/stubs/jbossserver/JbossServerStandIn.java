/*
 * Stand-in for a JBoss application server (4.x) as the JBoss monitor of this project
 * (com.ibm.rpa.rm.jboss.apiwrapper.JbossMBeanServerConnectionFactory) reaches it: JNDI at
 * jnp://host:port, served by the real JBoss naming server (org.jnp.server.Main of jboss:jnpserver),
 * and bound at jmx/invoker/RMIAdaptor the kind of client proxy a JBoss server binds there, built
 * from the real client jar (ClientContainer with the client method, security and invoker
 * interceptors). Its invoker, exported over RMI on the loopback address, carries each
 * MBeanServerConnection call out on this JVM's platform MBean server. When a user is set, a call
 * whose principal and credential (put into the invocation by the client's SecurityInterceptor from
 * the JndiLoginInitialContextFactory login) do not match is refused with a SecurityException, as a
 * secured JMX invoker does. The server's own jboss.system:type=ServerInfo MBean is registered
 * beside the platform MBeans.
 */
package com.ibm.rpa.stubs.jbossserver;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.MarshalledObject;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.jboss.invocation.Invocation;
import org.jboss.invocation.Invoker;
import org.jboss.invocation.InvokerInterceptor;
import org.jboss.invocation.MarshalledInvocation;
import org.jboss.invocation.jrmp.interfaces.JRMPInvokerProxy;
import org.jboss.jmx.adaptor.rmi.RMIAdaptor;
import org.jboss.proxy.ClientMethodInterceptor;
import org.jboss.proxy.GenericProxyFactory;
import org.jboss.proxy.SecurityInterceptor;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

public class JbossServerStandIn {

	public static final int DEFAULT_PORT = 1099;
	public static final String JNDI_NAME = "jmx/invoker/RMIAdaptor"; //$NON-NLS-1$
	private static final String LOOPBACK = "127.0.0.1"; //$NON-NLS-1$

	private int port;
	private final String user;
	private final String password;
	private NamingBeanImpl namingBean;
	private Main naming;
	private JmxInvoker invoker;

	/**
	 * @param port the JNDI port; 0 takes a free one
	 * @param user the user a call must log in as; null lets every call through
	 */
	public JbossServerStandIn(int port, String user, String password) {
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void start() throws Exception {
		// RMI stubs handed out name this address; the naming bean reads the JNDI factories
		setIfAbsent("java.rmi.server.hostname", LOOPBACK); //$NON-NLS-1$
		setIfAbsent(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory"); //$NON-NLS-1$
		setIfAbsent(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces"); //$NON-NLS-1$
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(LOOPBACK))) {
				port = s.getLocalPort();
			}
		}
		// a name space of its own, so that several stand-ins can run in one JVM
		namingBean = new NamingBeanImpl();
		namingBean.setUseGlobalService(false);
		namingBean.start();
		naming = new Main();
		naming.setNamingInfo(namingBean);
		naming.setBindAddress(LOOPBACK);
		naming.setPort(port);
		naming.setRmiBindAddress(LOOPBACK);
		naming.start();

		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName serverInfo = new ObjectName(ServerInfo.OBJECT_NAME);
		if (!server.isRegistered(serverInfo))
			server.registerMBean(new ServerInfo(), serverInfo);
		invoker = new JmxInvoker(server, user, password);
		ArrayList<Class<?>> interceptors = new ArrayList<Class<?>>();
		interceptors.add(ClientMethodInterceptor.class);
		interceptors.add(SecurityInterceptor.class);
		interceptors.add(InvokerInterceptor.class);
		Object adaptor = new GenericProxyFactory().createProxy(null, new ObjectName("jboss.jmx:type=adaptor,name=Invoker"), //$NON-NLS-1$
				new JRMPInvokerProxy(invoker), JNDI_NAME, null, interceptors, RMIAdaptor.class.getClassLoader(), new Class[] { RMIAdaptor.class });

		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory"); //$NON-NLS-1$
		env.put(Context.PROVIDER_URL, "jnp://" + LOOPBACK + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
		Context ctx = new InitialContext(env);
		ctx.createSubcontext("jmx").createSubcontext("invoker"); //$NON-NLS-1$ //$NON-NLS-2$
		ctx.bind(JNDI_NAME, adaptor);
		ctx.close();
	}

	public int getPort() {
		return port;
	}

	public void stop() throws Exception {
		UnicastRemoteObject.unexportObject(invoker, true);
		naming.stop();
		namingBean.stop();
	}

	private static void setIfAbsent(String key, String value) {
		if (System.getProperty(key) == null)
			System.setProperty(key, value);
	}

	/**
	 * The server end of the JRMP invoker: finds the called MBeanServerConnection method by its hash,
	 * checks the caller's login and calls the MBean server.
	 */
	static class JmxInvoker extends UnicastRemoteObject implements Invoker {

		private static final long serialVersionUID = 1L;

		private static final RMIServerSocketFactory LOOPBACK_SOCKETS = new RMIServerSocketFactory() {
			public ServerSocket createServerSocket(int p) throws IOException {
				return new ServerSocket(p, 0, InetAddress.getByName(LOOPBACK));
			}
		};

		private final transient MBeanServer server;
		private final String user;
		private final String password;
		private final Map<Long, Method> methods = new HashMap<Long, Method>();

		JmxInvoker(MBeanServer server, String user, String password) throws IOException {
			super(0, null, LOOPBACK_SOCKETS);
			this.server = server;
			this.user = user;
			this.password = password;
			for (Method m : RMIAdaptor.class.getMethods())
				methods.put(Long.valueOf(MarshalledInvocation.calculateHash(m)), m);
		}

		public String getServerHostName() {
			return LOOPBACK;
		}

		public Object invoke(Invocation invocation) throws Exception {
			MarshalledInvocation call = (MarshalledInvocation) invocation;
			call.setMethodMap(methods);
			if (user != null) {
				Principal principal = call.getPrincipal();
				if (principal == null || !user.equals(principal.getName()) || !password.equals(call.getCredential()))
					throw new SecurityException("Failed to authenticate principal=" + principal + ", securityDomain=jmx-console"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			try {
				return new MarshalledObject<Object>(call.getMethod().invoke(server, call.getArguments()));
			}
			catch (InvocationTargetException e) {
				if (e.getCause() instanceof Exception)
					throw (Exception) e.getCause();
				throw e;
			}
		}
	}

	/**
	 * Arguments: [port [user password]]; without a user, calls need no login.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		JbossServerStandIn server = new JbossServerStandIn(port, args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
		server.start();
		System.out.println("JBoss stand-in: jnp://" + LOOPBACK + ":" + server.getPort() + "/" + JNDI_NAME //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ (args.length > 2 ? " (login " + args[1] + ")" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Thread.currentThread().join();
	}
}
