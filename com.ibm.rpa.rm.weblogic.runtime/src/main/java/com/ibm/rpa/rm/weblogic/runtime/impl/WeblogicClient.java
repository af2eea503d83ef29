package com.ibm.rpa.rm.weblogic.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.weblogic.runtime.IMBeanServerConnectionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * A Weblogic client.
 * 
 */

@SuppressWarnings("nls")
public class WeblogicClient extends ARMClient {


	private String hostName;

	private int portNumber;

	private String userName;

	private String password;

	/**
	 * Set by setMonitoringParams. A connection opened before that call (the Content tab browsing)
	 * waits 20 seconds, the browsing time-out of the UI elements.
	 */
	private int timeout = 20000;

	private int pollingInterval;

	private ExceptionListener listener;

	/**
	 * Source of counter ids in extractDescriptorArrays. It only ever increases and is never reset,
	 * so ids stay unique for the life of this client.
	 */
	private long idCtr = 0;

	private WeblogicMonitoringThread monitoringThread;

	private boolean resetCounters;

	
	
	/**
	 * Created lazily and then reused by every later call, including the monitoring thread.
	 */
	private MBeanServerConnection mBeanServerConnection;

	private String clientJarPath;

	/**
	 * Constructor, best used for user ue where the user means the one who starts monitoring by
	 * manually selecting counters.
	 * 
	 * @param hostName
	 * @param portNumber
	 * @param userName
	 * @param password
	 */
	public WeblogicClient(String hostName, int portNumber, String userName,	String password, String clientJarPath) {
		this.hostName = hostName;
		this.password = password;
		this.portNumber = portNumber;
		this.userName = userName;
		this.clientJarPath = clientJarPath;
	}

	/**
	 * Constructor, best used when used to read from resource when monitoring only is required.
	 * 
	 * @param hostName
	 * @param portNumber
	 */
	public WeblogicClient(String hostName, int portNumber, String clientJarPath) {
		this.hostName = hostName;
		this.portNumber = portNumber;
		this.clientJarPath = clientJarPath;
	}


	/**
	 * The field is assigned only after the factory returns. A failed connect leaves it null, so
	 * the next call tries again.
	 */
	private MBeanServerConnection getMBeanServerConnection()
			throws IOException, NoWebLogicJarFileException {
		if (mBeanServerConnection == null) {
			IMBeanServerConnectionFactory connFactory = getConnectionFactory();
			mBeanServerConnection = connFactory.getMBeanServerConnection(hostName, portNumber, userName, password, clientJarPath, this.timeout);
		}
		return mBeanServerConnection;
	}

	/**
	 * Only the first configuration element is read, and it must be named "factory". Any missing
	 * piece ends in NoWebLogicJarFileException, and a CoreException is kept as the cause.
	 */
	private IMBeanServerConnectionFactory getConnectionFactory() throws NoWebLogicJarFileException {
		IExtension extension = Platform.getExtensionRegistry().getExtension("com.ibm.rpa.rm.weblogic.apiwrapper");
		if (extension != null) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			if (elements.length > 0) {
				IConfigurationElement element = elements[0];
				if (element.getName().equals("factory")) {
					try {
						Object theFactory = element.createExecutableExtension("MBeanServerConnectionFactory");
						return (IMBeanServerConnectionFactory) theFactory;
					} catch (CoreException e) {
						throw new NoWebLogicJarFileException(e);
					}
				}
			}
		}
		throw new NoWebLogicJarFileException();
	}

	/**
	 * Builds one group per JMX domain. The "domain:*" pattern makes getChildCounterGroups list
	 * that domain's MBeans.
	 */
	public CounterDescription[] getRootStats() throws NamingException, IOException, MalformedObjectNameException, NoWebLogicJarFileException {
		CounterDescription[] descriptions = null;

		mBeanServerConnection = getMBeanServerConnection();
		List domains = getJMXDomains(mBeanServerConnection);

		CounterGroup[] groups = new CounterGroup[domains.size()];
		int i = 0;
		for (Iterator iterator = domains.iterator(); iterator.hasNext();) {
			String  domain= (String) iterator.next();
			groups[i++] = new CounterGroup(new ObjectName(domain + ":*"), domain, domain);
		}

		descriptions = groups;

		return descriptions;
	}

	/**
	 * Collects the distinct JMX domains of all registered MBeans, in order of first occurrence.
	 */
	private List getJMXDomains(MBeanServerConnection conn) throws IOException {
		// A null name and a null query together match every registered MBean.
		Set mbeans = conn.queryNames(null, null);
		HashSet domains = new HashSet();
		ArrayList domainList = new ArrayList();
		for (Iterator it = mbeans.iterator(); it.hasNext();) {
			ObjectName obj = (ObjectName) it.next();
			String domain = obj.getDomain();
			if (!domains.contains(domain)) {
				domains.add(domain);
				domainList.add(domain);
			}
		}
		return domainList;
	}
	
	/**
	 * Accepts only readable attributes of the eight listed int, long, double and float types.
	 * Other numbers, such as short or BigDecimal, are rejected.
	 */
	public boolean isValidCounter(MBeanAttributeInfo attribute){
		if(isNumeric(attribute.getType()) && attribute.isReadable()){
			return true;
		}
		else{
			return false;
		}
	}
	
	private boolean isNumeric(String type){
		if(type.equals("int") || type.equals("long") || type.equals("double") || type.equals("float") || 
		   type.equals("java.lang.Integer") || type.equals("java.lang.Long") || type.equals("java.lang.Double") || type.equals("java.lang.Float")){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Must be called before startMonitoring, because start failures are reported only through the
	 * listener.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval, boolean resetCounters, ExceptionListener listener) {
		this.timeout = timeout;
		this.pollingInterval = pollingInterval;
		this.listener = listener;
		this.resetCounters = resetCounters;
	}

	/**
	 * {@inheritDoc}
	 */

	public void stopMonitoring(Map descriptors) {
		// Ignores descriptors and stops only the most recently started thread.
		if (monitoringThread != null){
			monitoringThread.terminate();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	
	public void close() {
		//does nothing
	}

	public void startMonitoring(Map descriptors)
			throws AuthenticationRequiredException, AuthenticationException {
		// A refused login is thrown, so that the caller can ask for other credentials; other
		// failures are passed to the listener. In both cases no thread is started.
		try {
			// translate the descriptor arrays into a map of MBean object names vs.
			// arrays of counters
			Map statsDescriptorMap = extractDescriptorArrays(new String[0], "0", descriptors);
			if (monitoringThread != null) {
				monitoringThread.terminate();
			}
			monitoringThread = new WeblogicMonitoringThread(statsDescriptorMap, pollingInterval, listener, getMBeanServerConnection(), this);
			monitoringThread.setRTime(rTime);
			monitoringThread.start();
		} catch (NullPointerException e) {
			listener.notifyException(e);
		} catch (IOException e) {
			// the server's refusal names NO_PERMISSION in the cause, as WeblogicRootUIElement reads it
			if (String.valueOf(e.getCause()).contains("NO_PERMISSION")) {
				if (userName == null || userName.length() == 0)
					throw new AuthenticationRequiredException(e);
				throw new AuthenticationException(e);
			}
			listener.notifyException(e);
		} catch (MalformedObjectNameException e) {
			listener.notifyException(e);
		} catch (InstanceNotFoundException e) {
			listener.notifyException(e);
		} catch (IntrospectionException e) {
			listener.notifyException(e);
		} catch (ReflectionException e) {
			listener.notifyException(e);
		} catch (NamingException e) {
			listener.notifyException(e);
		} catch (NoWebLogicJarFileException e) {
			listener.notifyException(e);
		}

	}

	/**
	 * Translates the descriptor arrays into a map of MBean object names vs. arrays of the counters
	 * that need to be monitored.
	 * 
	 * @param parents
	 * @param parentID
	 * @param descriptors
	 * @throws NoWebLogicJarFileException
	 * @throws IOException
	 * @throws NamingException
	 * @throws MalformedObjectNameException
	 * @throws NullPointerException
	 * @throws InstanceNotFoundException
	 * @throws IntrospectionException
	 * @throws ReflectionException
	 */
	private Map extractDescriptorArrays(String[] parents, String parentID,
			Map descriptors) throws IOException, NamingException,
			MalformedObjectNameException, NullPointerException,
			InstanceNotFoundException, IntrospectionException,
			ReflectionException, NoWebLogicJarFileException {

		// The descriptor tree maps names to child maps, and a null value marks a leaf. Depth gives
		// the meaning: parents[0] is the domain and parents[1] is the MBean key properties.
		// Example: {"com.bea": {"Name=x,Type=y": {"OpenSocketsCurrentCount": null}}} yields
		// "com.bea:Name=x,Type=y" mapped to one Counter.
		Map result = new HashMap();
		List statisticNames = new ArrayList();
		boolean leafsExist = false;
		for (Iterator it = descriptors.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();

			if (value == null) {
				// if we reach here, then we are at the leaf nodes the descriptor tree

				leafsExist = true;
				statisticNames.add(name);
			} else {
				// if the entry has a value associated with it, it is a node and not a leaf
				// add this node as a parent for recursive call later
				String[] newParents = Arrays.copyOf(parents, parents.length + 1);
				newParents[newParents.length - 1] = name;

				// value is a map with children as keys and values
				long id = ++idCtr;
				// Results from sibling subtrees are merged. A later entry for the same ObjectName
				// replaces the earlier one.
				result.putAll(extractDescriptorArrays(newParents, Long.toString(id), (Map) value));
			}
		}
		
		if (leafsExist) {
			// Case where either * is specified for statistic name, the statistic name
			// is a fully qualified MBean name, or we are directly under the root.
			// There can be more than one children under the root node

			String[] names = (String[]) statisticNames.toArray(new String[0]);
			List counters = new ArrayList();
			MBeanServerConnection conn;
			conn = getMBeanServerConnection();
			ObjectName objName = null;

			// A lone "*" leaf at domain depth expands each MBean into its own "*" subtree. At
			// MBean depth it takes all valid counters. Any other depth yields nothing.
			if (names.length == 1 && names[0].equals("*")) {
				if (parents.length == 1) {
					objName = new ObjectName(parents[0] + ":*");
					Set mbeans = conn.queryNames(objName, null);
					for (Iterator mBeanIt = mbeans.iterator(); mBeanIt.hasNext();) {
						ObjectName mbean = (ObjectName) mBeanIt.next();
						String[] newParents = Arrays.copyOf(parents, parents.length + 1);
						String domain = mbean.getDomain();
						// Strips "domain:" from the canonical name, so "com.bea:Name=x,Type=y"
						// becomes "Name=x,Type=y".
						String beanName = mbean.getCanonicalName().substring(domain.length() + 1);
						newParents[newParents.length - 1] = beanName;
						long id = ++idCtr;

						Map tempMap = new HashMap();
						tempMap.put("*", null);

						result.putAll(extractDescriptorArrays(newParents, Long.toString(id), tempMap));
					}
				} else if (parents.length == 2) {
					objName = new ObjectName(parents[0] + ":" + parents[1]);
					MBeanInfo info;
					try {
						info = conn.getMBeanInfo(objName);
					} catch (Exception e) {
						// An MBean that cannot be read yields no counters for this subtree.
						return result; // this may not be an error case, some counters simply may not be available (yet)
					}

					MBeanAttributeInfo[] attributes = info.getAttributes();
					for (int i = 0; i < attributes.length; i++) {
						MBeanAttributeInfo beanAttributeInfo = attributes[i];
						
						// filter numeric counters only
						if(isValidCounter(beanAttributeInfo)){
							Counter counter = new Counter(Long.toString(++idCtr), beanAttributeInfo.getName(), beanAttributeInfo.getDescription());		
							counters.add(counter);							
						}
					}
				}
				
			} else {
				// Named attributes are only valid directly under an MBean. A "*" mixed with other
				// names also arrives here and is treated as an ordinary name.
				if (parents.length != 2) {
					// got an invalid number of parents
					IllegalArgumentException ex = new IllegalArgumentException();
					ex.fillInStackTrace();
					listener.notifyException(ex);
					return result;
				}

				objName = new ObjectName(parents[0] + ":" + parents[1]);
				// Unlike the "*" branch, a failure here propagates and aborts startMonitoring.
				MBeanInfo info = conn.getMBeanInfo(objName);
				MBeanAttributeInfo[] attributes = info.getAttributes();
				int found = 0;
				for (int i = 0; i < attributes.length; i++) {
					MBeanAttributeInfo beanAttributeInfo = attributes[i];

					for (int j = 0; j < names.length; j++) {
						if (beanAttributeInfo.getName().equals(names[j])) {
							Counter counter = new Counter(Long.toString(++idCtr), names[j], beanAttributeInfo.getDescription());
							counters.add(counter);
							found++;
						}
					}

					// Stops once every requested name has matched. Names that do not exist are
					// silently left out.
					if (found == names.length) {
						break;
					}
				}
			}

			// MBeans without counters get no entry, so the thread never polls them. The counter
			// order here is the order the thread uses to pair returned values.
			if (!counters.isEmpty()) {
				Counter[] counterArray = (Counter[]) counters.toArray(new Counter[0]);
				result.put(objName, counterArray);
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */

	public CounterDescription[] getChildCounterGroups(
			CounterDescription description) throws NamingException, IOException,
			NoWebLogicJarFileException {

		CounterDescription[] retVal = new CounterDescription[0];

		if(description instanceof CounterGroup) {
			CounterGroup group = (CounterGroup)description;
			ObjectName objName = group.getObjectName();
			
			// Only pattern groups have child groups. Single MBeans return an empty array.
			if(objName.isPattern()){
				MBeanServerConnection conn = getMBeanServerConnection();
				Set mbeans = conn.queryNames(objName, null);
				ArrayList counterDescriptions = new ArrayList();
				for(Iterator it = mbeans.iterator(); it.hasNext();) {
					ObjectName childGroupObjName = (ObjectName) it.next();
					MBeanInfo info;
					try {
						info = conn.getMBeanInfo(childGroupObjName);
					} catch (Exception e) {
						// MBeans whose info cannot be read are left out of the list.
						continue; // it's possible not all MBeans of this kind are accessible (e.g. not already initialized)
					}
					
					String domain = childGroupObjName.getDomain();
					String beanName = childGroupObjName.getCanonicalName().substring(domain.length() + 1);
					
					counterDescriptions.add(new CounterGroup(childGroupObjName, beanName, info.getDescription() ));
				}
				retVal = (CounterDescription[])counterDescriptions.toArray(new CounterDescription[0]);
			}
		}
		return retVal;
	}

	/**
	 * {@inheritDoc}
	 */

	public CounterDescription[] getChildCounters(
			CounterDescription description) throws NamingException, IOException,
			NoWebLogicJarFileException {

		CounterDescription[] retVal = new CounterDescription[0];

		if (description instanceof CounterGroup) {
			CounterGroup group = (CounterGroup) description;
			ObjectName objName = group.getObjectName();

			// Only single MBeans have counters here. Patterns return an empty array.
			if (!objName.isPattern()) // if this is not a pattern (with a wild card "*") then maybe it's a groups' leaf
			{
				MBeanServerConnection conn = getMBeanServerConnection();

				try {
					MBeanInfo info = conn.getMBeanInfo(objName);
					MBeanAttributeInfo[] attributes = info.getAttributes();
					ArrayList counters = new ArrayList();
					for (int i = 0; i < attributes.length; i++) {
						MBeanAttributeInfo attribute = attributes[i];
						if(isValidCounter(attribute)){
							// Id is the canonical name plus the attribute, for example
							// "com.bea:Name=x,Type=y.OpenSocketsCurrentCount".
							Counter counter = new Counter(objName.getCanonicalName() + "." + attribute.getName(), attribute.getName(),
									attribute.getDescription());
							counters.add(counter);
						}
					}

					retVal = (CounterDescription[]) counters.toArray(new Counter[counters.size()]);
				} catch (Exception e) {
					// Only the message is kept. The original exception is not attached as the
					// cause.
					throw new NamingException(e.getMessage());
				}

			}
		}

		return retVal;
	}
}
