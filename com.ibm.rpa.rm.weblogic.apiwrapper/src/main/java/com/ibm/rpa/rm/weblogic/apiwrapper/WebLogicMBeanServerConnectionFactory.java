/*
 * Opens a JMX connection to a WebLogic domain runtime MBean server over the t3 protocol, using
 * client jars found in a caller-given directory. The public method first swaps the current
 * thread's context class loader for a loader built from those jars. It then fills the connection
 * environment with credentials, the provider package and a timeout, and connects. The previous
 * context loader is put back in a finally block. Loaders are cached per directory in a static
 * concurrent map shared by all instances.
 */
package com.ibm.rpa.rm.weblogic.apiwrapper;

import com.ibm.rpa.rm.weblogic.runtime.IMBeanServerConnectionFactory;
import com.ibm.rpa.rm.weblogic.runtime.impl.NoWebLogicJarFileException;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class WebLogicMBeanServerConnectionFactory implements
		IMBeanServerConnectionFactory {

	// One loader per client jar directory, kept for reuse because open connections still need its classes.
	private static final Map<String, URLClassLoader> LOADERS = new ConcurrentHashMap<String, URLClassLoader>();

	/**
	 * The context loader is switched before any JMX call so the WebLogic protocol classes resolve
	 * from the jar directory, and it is restored whether connect succeeds or throws.
	 */
	public MBeanServerConnection getMBeanServerConnection(String hostname,
			int port, String username, String password, String clientJarPath, long timeOut)
			throws IOException, MalformedURLException, NoWebLogicJarFileException {
		ClassLoader oldClassLoader =setContextClassLoader(clientJarPath);
		String protocol = "t3";
		String connectPath = "/jndi/weblogic.management.mbeanservers.domainruntime";
		String providerPackage = "weblogic.management.remote";
		JMXServiceURL jmxServiceURL = new JMXServiceURL(protocol, hostname,
				port, connectPath);
		Hashtable table = new Hashtable();
		// A null username or password leaves its key out entirely, since Hashtable rejects null
		// values with a NullPointerException.
		if (username != null) {
			table.put("java.naming.security.principal", username);
		}
		if (password != null) {
			table.put("java.naming.security.credentials", password);
		}
		// Tells JMXConnectorFactory which package to search for the t3 protocol provider.
		table.put("jmx.remote.protocol.provider.pkgs", providerPackage);
		// request waiting timeout handed to the WebLogic JMX client
		Long timeLimit = new Long(timeOut);
		table.put("jmx.remote.x.request.waiting.timeout",timeLimit);
		try {
			JMXConnector connector = JMXConnectorFactory.connect(jmxServiceURL,
					table);
			MBeanServerConnection connection = connector
					.getMBeanServerConnection();
			return connection;
		} finally {
			resetClassLoader(oldClassLoader);
		}
	}
	private void resetClassLoader(ClassLoader oldClassLoader){
		Thread.currentThread().setContextClassLoader(oldClassLoader);
	}
	private ClassLoader setContextClassLoader(String clientJarPath) throws MalformedURLException, NoWebLogicJarFileException{
		if(clientJarPath==null){ 
			throw new NoWebLogicJarFileException();
		}
		// Normalizes the path so "/opt/wl" and "/opt/wl/" both give "/opt/wl/wljmxclient.jar" and
		// share one cache key.
		if(!clientJarPath.endsWith(File.separator)) clientJarPath+=File.separator;
			File wljmxClientJarFile = new File(clientJarPath+"wljmxclient.jar");
			File wljmsClientJarFile = new File(clientJarPath+"wljmsclient.jar");
			File wlClientJarFile = new File(clientJarPath+"wlclient.jar");
		// All three jars must exist, otherwise the exception is thrown before the context loader
		// is changed.
		if(!wljmxClientJarFile.exists() || !wljmsClientJarFile.exists()||!wlClientJarFile.exists()){
				throw new NoWebLogicJarFileException();
		}
			URL wljmxClientJarURL=wljmxClientJarFile.getAbsoluteFile().toURI().toURL();
			URL wljmsClientJarURL=wljmsClientJarFile.getAbsoluteFile().toURI().toURL();
			URL[] classpath = new URL[] { wljmxClientJarURL, wljmsClientJarURL };
			// The loader is created once per directory, with this class's loader as parent, and
			// later calls reuse it.
			URLClassLoader loader = LOADERS.computeIfAbsent(clientJarPath,
				key -> new URLClassLoader(classpath, this.getClass().getClassLoader()));
			// The old loader is returned so the caller can restore it afterwards.
			ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(loader);
			return oldClassLoader;
	}
}
