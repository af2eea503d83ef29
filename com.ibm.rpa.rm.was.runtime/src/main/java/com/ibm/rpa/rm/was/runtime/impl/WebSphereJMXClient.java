/*
 * Connects to a WebSphere server's SOAP admin connector and reads PMI performance statistics from
 * the Perf MBean, either once through getRootStats or by handing selected counters to a
 * MonitoringThread started by startMonitoring. getAdminClient builds the AdminClient lazily and
 * caches it in a field shared by both paths; when a user name is set, it first runs a TLS
 * handshake to capture the server's certificate chain into a temporary trust store.
 * startMonitoring resolves the Perf MBean into a field, then turns a nested map of selected
 * statistic names into a map from StatDescriptor to Counter arrays for the thread.
 * setMonitoringParams must run before startMonitoring, since the new thread and the error
 * reporting use the values it stores.
 */
package com.ibm.rpa.rm.was.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorAuthenticationException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.pmi.stat.StatDescriptor;
import com.ibm.websphere.pmi.stat.WSStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.exception.WsException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.JMRuntimeException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class WebSphereJMXClient extends ARMClient
{	
	/**
	 * Password for the temporary trust store file, also used to initialize the key manager over
	 * the empty probe key store.
	 */
	private static final String KEYSTORE_PASSWORD = "changeit"; //$NON-NLS-1$

	/**
	 * ObjectName domain and key prefix; getPerfMBean appends the type and a wildcard.
	 */
	private static final String WEB_SPHERE_TYPE = "WebSphere:type="; //$NON-NLS-1$

	private String hostName; 
	private int portNumber;
	private String userName;
	private String password;
	/**
	 * Created lazily by getAdminClient, cleared by close, and reused by getRootStats and
	 * startMonitoring.
	 */
	private AdminClient adminClient;
	
	private int timeout = 0;
	private int pollingInterval;
	private ExceptionListener listener;

	/**
	 * Id sequence shared by nested descriptor levels and counters; it is never reset, so ids stay
	 * unique across startMonitoring calls on one client.
	 */
	private long idCtr = 0;
	/**
	 * Set by startMonitoring before extractDescriptorArrays runs, because getStatsArray reads it
	 * from here.
	 */
	private ObjectName perfMBean;
	/**
	 * Only the most recently started thread is kept; startMonitoring terminates the previous one
	 * first.
	 */
	private MonitoringThread monitoringThread;
	private boolean resetCounters;

	public WebSphereJMXClient(String hostName, int portNumber, String userName, String password)
	{
		super();
		this.hostName = hostName;
		this.password = password;
		this.portNumber = portNumber;
		this.userName = userName;
	}

	/**
	 * Without credentials userName stays null, so createAdminClient skips trust store and login
	 * setup.
	 */
	public WebSphereJMXClient(String hostName, int portNumber)
	{
		super();
		this.hostName = hostName;
		this.portNumber = portNumber;
	}	
	
	/**
	 * Invokes the getStatsArray operation on the given MBean with the descriptors and a Boolean
	 * flag fixed to true. The signature strings must name the exact parameter types (a
	 * StatDescriptor array in JVM array notation, then java.lang.Boolean), or JMX cannot match the
	 * operation. Connector and MBean failures propagate unchanged.
	 */
	public static WSStats[] getStatsArray(AdminClient adminClient, ObjectName perfMBean,
			StatDescriptor[] descriptorNames)
			throws InstanceNotFoundException, MBeanException,
			ReflectionException, ConnectorException
	{
		WSStats[] statsArray;
		Object[] params = { descriptorNames, new Boolean(true) };
		String[] signature = { "[Lcom.ibm.websphere.pmi.stat.StatDescriptor;", //$NON-NLS-1$
				"java.lang.Boolean" }; //$NON-NLS-1$
		String method = "getStatsArray"; //$NON-NLS-1$

		statsArray = (WSStats[]) adminClient.invoke(perfMBean, method,
				params, signature);

		return statsArray;
	}

	/**
	 * Returns the first MBean matching WebSphere:type=<type> with any further keys; for type Perf
	 * the query is WebSphere:type=Perf,*. If several match, the set's iteration order decides
	 * which one is used. An empty result is reported as PMIDisabledException.
	 */
	private static ObjectName getPerfMBean(AdminClient adminClient, String type)
			throws MalformedObjectNameException, NullPointerException,
			ConnectorException, PMIDisabledException
	{
		ObjectName mBean = null;
		StringBuffer query = new StringBuffer();
		query.append(WEB_SPHERE_TYPE);
		query.append(type);
		query.append(",*"); //$NON-NLS-1$
		ObjectName queryName = new ObjectName(query.toString());

		Set s = adminClient.queryNames(queryName, null);

		if (!s.isEmpty())
		{
			mBean = (ObjectName) s.iterator().next();
		}
		else
			throw new PMIDisabledException();
		return mBean;
	}

	/**
	 * Builds SOAP connector properties for host and port and asks AdminClientFactory for a client.
	 * Security properties are added only when username is non-empty; password must then be
	 * non-null, because Properties rejects null values.
	 */
	private static AdminClient createAdminClient(String hostname, String port,
			String username, String password) throws ConnectorException,
			GeneralSecurityException, IOException
	{
		Properties connectProps = new Properties();
		connectProps.setProperty(AdminClient.CONNECTOR_TYPE,
				AdminClient.CONNECTOR_TYPE_SOAP);
		connectProps.setProperty(AdminClient.CONNECTOR_HOST, hostname);
		connectProps.setProperty(AdminClient.CONNECTOR_PORT, port);

		// If authentication is needed, configure the SSL TrustStore to trust the server
		if ((username != null) && (username.length() > 0))
		{
			// The server certificate is imported into a new TrustStore
			// which is saved in a temporary file
			configureKeystores(hostname, port, username, password, connectProps);
		}

		/**
		 * Create admin client
		 */
		AdminClient adminClient = null;
		adminClient = AdminClientFactory.createAdminClient(connectProps);
		return adminClient;
	}
	/**
	 * Captures the server's certificate chain, writes it as a JKS file in the temp directory, and
	 * points the connector's javax.net.ssl trust store properties at that file, along with the
	 * security flags and the credentials. deleteOnExit removes the file only when the JVM exits,
	 * not when the client is closed.
	 */
	private static void configureKeystores(String hostname, String port,
			String username, String password, Properties connectProps)
			throws IOException, GeneralSecurityException
	{
		KeyStore trustStore = createTrustStoreWithImportedServerCert(hostname,
				port);
		File tempTrustStore = File.createTempFile("tempTrustStore", ".jks"); //$NON-NLS-1$ //$NON-NLS-2$
		try (FileOutputStream out = new FileOutputStream(tempTrustStore))
		{
			trustStore.store(out, KEYSTORE_PASSWORD
					.toCharArray());
		}
		tempTrustStore.deleteOnExit();
		// Set TrustStore in client properties
		connectProps.setProperty("javax.net.ssl.trustStore", tempTrustStore //$NON-NLS-1$
				.getAbsolutePath());
		connectProps.setProperty("javax.net.ssl.trustStorePassword", //$NON-NLS-1$
				KEYSTORE_PASSWORD);
		connectProps.setProperty("securityEnabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		connectProps.setProperty("autoAcceptSignerForThisConnectionOnly", //$NON-NLS-1$
				"true"); //$NON-NLS-1$
		// Username & Password
		connectProps.setProperty(AdminClient.USERNAME, username);
		connectProps.setProperty(AdminClient.PASSWORD, password);
	}
	/**
	 * Runs a probe handshake with an empty key store, then copies each captured certificate into a
	 * fresh JKS store under sequential aliases; a two-certificate chain gives Cert0 and Cert1.
	 */
	private static KeyStore createTrustStoreWithImportedServerCert(
			String hostname, String port) throws IOException,
			GeneralSecurityException
	{
		KeyStore keyStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
		// load(null, null) initializes an empty store, so the probe handshake offers no client
		// keys.
		keyStore.load(null, null);
		ArrayList serverCerts = new ArrayList();
		extractServerCerts(hostname, port, keyStore, serverCerts);
		KeyStore trustStore = KeyStore.getInstance("JKS"); //$NON-NLS-1$
		trustStore.load(null, null);
		int i = 0;
		for (Iterator iterator = serverCerts.iterator(); iterator.hasNext();)
		{
			X509Certificate certificate = (X509Certificate) iterator.next();
			trustStore.setCertificateEntry("Cert" + i++, certificate); //$NON-NLS-1$
		}
		return trustStore;
	}
	/**
	 * Opens an SSL socket to the server and collects the certificate(s)
	 * it presents into serverCerts.
	 */
	private static void extractServerCerts(final String hostname,
			final String port, KeyStore keyStore, final ArrayList serverCerts)
			throws GeneralSecurityException, IOException
	{
		SSLContext newContext = SSLContext.getInstance("TLS"); //$NON-NLS-1$
		KeyManagerFactory keyManager = KeyManagerFactory
				.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManager.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
		TrustManager[] tm = new TrustManager[1];
		// checkServerTrusted appends every certificate of the presented chain to serverCerts and
		// throws nothing, so the handshake completes and the chain is recorded.
		tm[0] = new X509TrustManager()
		{
			public void checkServerTrusted(X509Certificate[] chain,
					String authType) throws CertificateException
			{
				for (int i = 0; i < chain.length; i++)
				{
					X509Certificate certificate = chain[i];
					serverCerts.add(certificate);
				}
			}
			public X509Certificate[] getAcceptedIssuers()
			{
				return null;
			}

			public void checkClientTrusted(X509Certificate[] chain,
					String authType) throws CertificateException
			{
			}
		};
		newContext.init(keyManager.getKeyManagers(), tm, new SecureRandom());
		SSLSocketFactory socketFactory = newContext.getSocketFactory();
		SSLSocket socket = (SSLSocket) socketFactory.createSocket(InetAddress
				.getByName(hostname), Integer.parseInt(port));
		// n is the number of suite names appended below; newCiphers keeps the enabled suites in
		// their original order and adds the seven after them, so 20 enabled suites give an array
		// of 27.
		int n = 7;
		String[] enCiphersuite = socket.getEnabledCipherSuites();
		String[] newCiphers = new String[enCiphersuite.length + n];
		int i = 0;
		for (i = 0; i < newCiphers.length - n; i++)
		{
			newCiphers[i] = enCiphersuite[i];
		}
		// Add cipher suites to the end
		newCiphers[i++] = "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_RSA_WITH_3DES_EDE_CBC_SHA"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_RSA_WITH_AES_128_CBC_SHA"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_RSA_WITH_AES_256_CBC_SHA"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_RSA_WITH_RC4_128_MD5"; //$NON-NLS-1$
		newCiphers[i++] = "TLS_RSA_WITH_RC4_128_SHA"; //$NON-NLS-1$
		socket.setEnabledCipherSuites(newCiphers);
		try
		{
			// The handshake only triggers checkServerTrusted; no data is exchanged, and finally
			// closes the socket even when the handshake throws.
			socket.startHandshake();
		}
		finally
		{
			socket.close();
		}
	}
	public WSStats[] getRootStats() throws JMException,
			WsException, PMIDisabledException, GeneralSecurityException,
			IOException, AuthenticationException,
			AuthenticationRequiredException
	{
		AdminClient client = getAdminClient();
		String[] signature = new String[]{"[Lcom.ibm.websphere.pmi.stat.StatDescriptor;", //$NON-NLS-1$
		"java.lang.Boolean"}; //$NON-NLS-1$
		// One StatDescriptor built from a null path is sent; only the first returned WSStats is
		// used, and its sub stats become the result.
		Object[] params = new Object[]{new StatDescriptor[] { 
			new StatDescriptor(null) },
			new Boolean(true)};
		WSStats[] wsStats;

		try
		{
			// getAdminClient has just stored the client in the adminClient field, so the field
			// passed here is the same object as client.
			ObjectName perfMBean = getPerfMBean(adminClient, "Perf"); //$NON-NLS-1$
			wsStats = (WSStats[]) client.invoke(perfMBean, 
					"getStatsArray", //$NON-NLS-1$ 
					params, signature);
		}
		catch (ConnectorAuthenticationException e)
		{
			// Connector login failures become AuthenticationRequiredException and
			// JMRuntimeException becomes AuthenticationException, as in startMonitoring.
			throw new AuthenticationRequiredException(e);
		}
		catch (JMRuntimeException e)
		{
			throw new AuthenticationException(e);
		}
		// An empty or null result yields an empty array rather than null.
		if (wsStats == null || wsStats.length <= 0)
			return new WSStats[0];
		WSStats[] wsStatsTemp = wsStats[0].getSubStats();		
		wsStatsTemp = cleanupCounters(wsStatsTemp);
		return wsStatsTemp;
	}

	/**
	 * Creates the client on first use and caches it; later calls return the cached instance until
	 * close or setAdminClient replaces it.
	 */
	public AdminClient getAdminClient() throws ConnectorException,
			GeneralSecurityException, IOException
	{
		if (null == adminClient)
		{
			this.adminClient = createAdminClient(this.hostName, Integer
					.toString(this.portNumber), this.userName, this.password);
		}
		return adminClient;
	}
	public void setAdminClient(AdminClient adminClient)
	{
		this.adminClient = adminClient;
	}
	/**
	 * Stores the settings that startMonitoring passes to the next MonitoringThread; listener also
	 * receives the failures startMonitoring catches.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval, 
			boolean resetCounters, ExceptionListener listener)
	{
		this.timeout = timeout;
		this.pollingInterval = pollingInterval;
		this.listener = listener;
		this.resetCounters = resetCounters;
	}
	public void stopMonitoring(Map descriptors)
	{
		if (monitoringThread != null) {
			monitoringThread.terminate();
		}
	}

	/**
	 * Dropping the reference makes the next getAdminClient call build a new client.
	 */
	public void close()
	{
		// Release the AdminClient
		this.adminClient = null;
	}

	/**
	 * Resolves the client and Perf MBean into fields, builds the descriptor map from the root
	 * (empty parent path), then replaces any running thread with a new one set up from
	 * setMonitoringParams and the inherited rTime. Authentication failures are thrown as in
	 * getRootStats; NullPointerException, IOException, PMIDisabledException and
	 * GeneralSecurityException go to listener instead, so listener must be set first.
	 */
	public void startMonitoring(Map descriptors) throws ConnectorException,
			MalformedObjectNameException, InstanceNotFoundException,
			MBeanException, ReflectionException, AuthenticationRequiredException,
			AuthenticationException
	{
		try
		{
			adminClient = getAdminClient();
			// perfMBean must be set before extractDescriptorArrays, which reads it through
			// getStatsArray.
			perfMBean = getPerfMBean(adminClient, "Perf"); //$NON-NLS-1$
			Map statsDescriptorMap = extractDescriptorArrays(new String[0],
					"0", //$NON-NLS-1$
					descriptors);

			// The old thread is asked to terminate before its reference is overwritten, so it can
			// still be reached here.
			if (monitoringThread != null) {
				monitoringThread.terminate();
			}
			monitoringThread = new MonitoringThread(statsDescriptorMap,
					pollingInterval, listener, adminClient, perfMBean,
					resetCounters, this);
			monitoringThread.setRTime(this.rTime);
			monitoringThread.start();
		}
		catch (ConnectorAuthenticationException e)
		{
			throw new AuthenticationRequiredException(e);
		}
		catch (JMRuntimeException e)
		{
			throw new AuthenticationException(e);
		}
		catch (NullPointerException e)
		{
			listener.notifyException(e);
		}
		catch (IOException e)
		{
			listener.notifyException(e);
		}
		catch (PMIDisabledException e)
		{
			listener.notifyException(e);
		}
		catch (GeneralSecurityException e)
		{
			listener.notifyException(e);
		}
	}	

	/**
	 * Recursively maps the stat descriptors of the selected statistics
	 * to the counters to be collected for them. A null value in
	 * descriptors marks a leaf statistic name; "*" selects all statistics
	 * and sub stats below the parents.
	 */
	private Map extractDescriptorArrays(String[] parents, String parentID,
			Map descriptors) throws IOException, InstanceNotFoundException,
			MBeanException, ReflectionException, ConnectorException
	{
		Map result = new HashMap();
		List statisticNames = new ArrayList();
		boolean leafsExist = false;
		Iterator it = descriptors.entrySet().iterator();
		for (;;)
		{
			if (!it.hasNext())
				break;
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			// Example with idCtr at 0: {jvm={HeapSize=null}} from the root recurses with parents
			// [jvm] and id 1; there HeapSize is a leaf, so one getStatsArray call for path [jvm]
			// yields a Counter with id 2, and the result maps StatDescriptor([jvm]) to that one
			// Counter.
			if (value == null)
			{
				leafsExist = true;
				statisticNames.add(name);
			}
			else
			{
				String[] newParents = Arrays.copyOf(parents, parents.length + 1);
				newParents[newParents.length - 1] = name;
				// Each nested level consumes one value from idCtr, so counter ids are not
				// consecutive.
				long id = ++idCtr;
				result.putAll(extractDescriptorArrays(newParents, Long
						.toString(id), (Map) value));
			}
		}
		if (leafsExist)
		{
			String[] names = (String[]) statisticNames.toArray(new String[0]);
			List counters = new ArrayList();
			WSStats[] wsStatsArray;
			WSStats wsStat;
			// One remote call per level that has leaves, for this parent path; only the first
			// returned element is used.
			wsStatsArray = getStatsArray(adminClient, perfMBean,
					new StatDescriptor[] { new StatDescriptor(parents) });
			wsStat = wsStatsArray[0];
			// The wildcard applies only when it is the sole leaf name at this level; mixed with
			// other names, it is looked up like an ordinary statistic name.
			if (names.length == 1 && names[0].equals("*")) { //$NON-NLS-1$
				// All leaf statistics were to be included, so that should mean
				// all subStats are included as well. Complex hierarchies can
				// exist.
				WSStatistic[] childCounters = wsStat.getStatistics();
				for (int i = 0; i < childCounters.length; i++)
				{
					WSStatistic stat =childCounters[i];					
					// Statistics without a name are skipped and consume no id.
					if (stat.getName() != null) {						
						long counterId = ++idCtr;
						Counter counter = new Counter(Long.toString(counterId), stat.getName(), stat.getDescription());							
						counters.add(counter);
					}
				}
				// Each non-null sub stat is revisited with the one-entry map {*=null}, so the
				// wildcard descends the whole subtree, at the cost of one id and one remote call
				// per level.
				WSStats[] children = wsStat.getSubStats();
				//NOW get the sub stats of all the other resources
				for (int j=0; j< children.length; j++ )
				{
					WSStats childrenStats = children[j];
					if (childrenStats != null) {
						String[] newParents = Arrays.copyOf(parents, parents.length + 1);
						newParents[newParents.length - 1] = childrenStats.getName();
						long id = ++idCtr;
						HashMap tempMap = new HashMap();
						tempMap.put("*", null); //$NON-NLS-1$
						result.putAll(extractDescriptorArrays(newParents, Long
								.toString(id), tempMap));					
					}
				}
			} else {
				// only those leaf statistics had to be included	
				for (int i = 0; i < names.length; i++) {
					// Names that getStatistic does not find are skipped; if the stats node itself
					// has no name, this level gets no counters.
					if (names[i] != null && wsStat.getName() != null) {
						WSStatistic stat = wsStat.getStatistic(names[i]);
						if (stat == null)
							continue;
						long counterId = ++idCtr;
						Counter counter = new Counter(Long.toString(counterId), stat.getName(), stat.getDescription());
						counters.add(counter);
					}
				}
			}		
			// Levels that produced no counters add no key, so the result can be empty.
			if (!counters.isEmpty()) {
				Counter[] counterArray = (Counter[]) counters.toArray(new Counter[0]);
				result.put(new StatDescriptor(parents), counterArray);
			}
		}
		return result;

	}

	// Drops stats without a name; returns an empty array if none remain
	private WSStats[] cleanupCounters(WSStats[] stats)
	{
		List<WSStats> statList = new ArrayList<WSStats>();
		WSStats[] statsArray = new WSStats[0];
		// stats must be non-null and hold no null elements, since getName is called on each one.
		for (int ii=0; ii< stats.length; ii++) 
		{
			WSStats stat = stats[ii];
			if (stat.getName() != null) 
			{
				statList.add(stat);
			}
		}

		if (!statList.isEmpty())
		{
			statsArray = statList.toArray(new WSStats[0]);
		}
		return statsArray;
	}
}
