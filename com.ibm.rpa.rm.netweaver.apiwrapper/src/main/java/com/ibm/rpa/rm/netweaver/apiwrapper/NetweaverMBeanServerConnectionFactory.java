package com.ibm.rpa.rm.netweaver.apiwrapper;

import com.ibm.rpa.rm.netweaver.runtime.IMBeanServerConnectionFactory;
import com.ibm.rpa.rm.netweaver.runtime.impl.NoNetweaverJarFileException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServerConnection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Creates a MBeanServerConnection to an Netweaver application server
 */
@SuppressWarnings({ "restriction", "rawtypes"})
public class NetweaverMBeanServerConnectionFactory implements
		IMBeanServerConnectionFactory {

	private MBeanServerConnection connection = null;

	// One loader per client jar directory, kept for reuse because open connections still need its classes.
	private static final Map<String, URLClassLoader> LOADERS = new ConcurrentHashMap<String, URLClassLoader>();

	/**
	 * Creates and returns a MBeanServerConnection to an application server based on the given parameters.
	 * <p>
	 * It uses the NetWeaver client jars from the path that is given as parameter
	 * <p>
	 * The following classes from those Jars are called using the Java Reflection API and thus the API does NOT have the exposure that you would 
	 * have if you call it directly by using the classpath 
	 * 
	 * <p>com.sap.jmx.remote.JmxConnectionFactory
	 * <p>com.sap.jmx.remote.JmxConnectionFactory.PROTOCOL_ENGINE_P4
	 * <p>com.sap.jmx.remote.JmxConnectionFactory.getMBeanServerConnection(String, Hashtable) 
	 * 
	 * @param hostname - the host name of the server
	 * @param port - the port on which the application server can be reached
	 * @param factory - the factory used to create the connection ("com.sap.engine.services.jndi.InitialContextFactoryImpl")
	 * @param username - the username that is used to connect to the target application server
	 * @param password - the password that is used to connect to the target application server
	 * @param clientJarPath - the directory containing the NetWeaver client jars
	 * @return the created MBeanServerConnection to the application server
	 * @throws NamingException
	 * @throws IOException
	 * @throws NoNetweaverJarFileException if the one of the jar files needed for connecting to the server are not available
	 * @throws ClassNotFoundException
	 * @throws IllegalArgumentException
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException is throws when the invoked method itself throws an exception
	 */
	@Override
	public MBeanServerConnection getMBeanServerConnection(String hostname,
			int port, String factory, String username, String password, String clientJarPath)
			throws NamingException, IOException, NoNetweaverJarFileException, ClassNotFoundException, IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

		// The context class loader is swapped before the naming context is built because JNDI
		// loads the class named by factory through the thread's context class loader, so the
		// NetWeaver jars must already be visible at that point.
		ClassLoader oldClassLoader = setContextClassLoader(clientJarPath);

		// This is read after the swap, so it is the jar loader just installed.
		ClassLoader newClassLoader = Thread.currentThread()
				.getContextClassLoader();
		Context ctx = null;
		try {

			ctx = getInitialContext(hostname, port, factory, username,
							password);

			Class theConnectionFactory = newClassLoader
					.loadClass("com.sap.jmx.remote.JmxConnectionFactory");

			Class[] parameterTypes = new Class[] { String.class, Hashtable.class };

			String protocolEngine = (String) theConnectionFactory.getField(
					"PROTOCOL_ENGINE_P4").get(null);

			Method theGetMBeanServerConnectionMethod = theConnectionFactory
					.getMethod("getMBeanServerConnection", parameterTypes);

			// The context's own environment is passed on, so the JMX connection uses the same
			// factory, host, port and credentials.
			Object[] parameters = new Object[] { protocolEngine,
					ctx.getEnvironment() };

			connection = (MBeanServerConnection) theGetMBeanServerConnectionMethod
					.invoke(null, parameters);

		} finally {
			// Runs even when the lookup or the reflective call throws, so the caller's thread
			// never keeps the jar loader as its context loader.
			try {
				if (ctx != null) {
					ctx.close();
				}
			} catch (NamingException e) {
				// the connection has its own copy of the environment; a failed close is not fatal
			} finally {
				resetClassLoader(oldClassLoader);
			}
		}

		return connection;
	}

	private void resetClassLoader(ClassLoader oldClassLoader) {
		Thread.currentThread().setContextClassLoader(oldClassLoader);

	}

	private ClassLoader setContextClassLoader(String clientJarPath)
			throws MalformedURLException, NoNetweaverJarFileException {
		// A null path fails here. Appending the separator makes "dir" and "dir/" give the same
		// file paths.
		if (!clientJarPath.endsWith(File.separator)) {
			clientJarPath = clientJarPath + File.separator;
		}
		File clientJarFile = new File(clientJarPath + "com_sap_pj_jmx.jar");
		URL clientJarURL = clientJarFile.getAbsoluteFile().toURI().toURL();
		File clientJarFileAlt = new File(clientJarPath + "sap.com~tc~bl~pj_jmx~Impl.jar");
		URL clientJarURLAlt = clientJarFileAlt.getAbsoluteFile().toURI().toURL();
		File exceptionJarFile = new File(clientJarPath + "exception.jar");
		URL exceptionJarURL = exceptionJarFile.getAbsoluteFile().toURI()
				.toURL();
		File loggingJarFile = new File(clientJarPath + "logging.jar");
		URL loggingJarURL = loggingJarFile.getAbsoluteFile().toURI().toURL();
		File sapj2eeClientJarFile = new File(clientJarPath + "sapj2eeclient.jar");
		URL sapj2eeClientJarURL = sapj2eeClientJarFile.getAbsoluteFile().toURI().toURL();
		File clientLibJarFile = new File(clientJarPath + "sap.com~tc~je~clientlib~impl.jar");
		URL clientLibJarURL = clientLibJarFile.getAbsoluteFile().toURI().toURL();

		// make sure that all needed .jar files are available
		if (((!clientJarFile.exists()) && (!clientJarFileAlt.exists())) || (!exceptionJarFile.exists())
				|| (!loggingJarFile.exists()) || ((!sapj2eeClientJarFile.exists()) && (!clientLibJarFile.exists())) ){
			throw new NoNetweaverJarFileException();
		}

		// Both names of each alternative pair go on the classpath; whichever file exists supplies
		// the classes.
		URL[] classpath = { clientJarURL, clientJarURLAlt, exceptionJarURL,
				loggingJarURL, sapj2eeClientJarURL, clientLibJarURL };

		// The parent is this class's loader, so MBeanServerConnection resolves to the same type
		// here and in the jars, and the cast of the result works.
		URLClassLoader loader = LOADERS.computeIfAbsent(clientJarPath,
				key -> new URLClassLoader(classpath, getClass().getClassLoader()));

		ClassLoader oldClassLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		return oldClassLoader;
	}

	@SuppressWarnings("unchecked")
	private Context getInitialContext(String hostname, int port,
			String factory, String username, String password) throws NamingException {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
		// For example, host "appsrv" and port 50004 give "appsrv:50004".
		String providerUrl = hostname + ":" + port;
		env.put(Context.PROVIDER_URL, providerUrl);
		env.put(Context.SECURITY_PRINCIPAL, username);
		env.put(Context.SECURITY_CREDENTIALS, password);
		env.put(Context.URL_PKG_PREFIXES, "com.sap.engine.services");
		Context ctx = new InitialContext(env);
		return ctx;
	}

}
