/*
 * Browses and monitors SAP NetWeaver per-node monitor MBeans over JMX through one cached
 * MBeanServerConnection, which a factory loaded from an Eclipse extension creates. getRootStats
 * queries every MBean matching the pattern, builds a CounterTree and wraps its root children as
 * CounterGroups; getChildCounterGroups and getChildCounters then walk down that tree.
 * startMonitoring turns a nested descriptor map into a map from ObjectName to Counter arrays and
 * gives it to a new SapnetweaverMonitoringThread. setMonitoringParams should be called before
 * startMonitoring, because the listener and polling interval it stores are used there. close drops
 * the cached connection, so the next call reconnects.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.netweaver.runtime.IMBeanServerConnectionFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import javax.naming.NoPermissionException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SapnetweaverClient extends ARMClient{
	
	private String hostName;
	private int portNumber;
	private String userName;
	private String password;
	private int pollingInterval;
	private ExceptionListener listener;
	/**
	 * Shared id source: each nested descriptor level and each counter built for monitoring takes
	 * ++idCtr, so ids start at 1 and grow for the life of this client.
	 */
	private long idCtr=0;
	private SapnetweaverMonitoringThread monitoringThread;
	/**
	 * JNDI initial context factory class name, passed unchanged to the connection factory.
	 */
	private String factory = "com.sap.engine.services.jndi.InitialContextFactoryImpl";
	/**
	 * Cached connection; null means the next getMBeanServerConnection call connects again. close
	 * and getChildCounters set it back to null.
	 */
	private MBeanServerConnection mBeanServerConnection = null;
	private String clientJarPath;	
	/**
	 * Rebuilt by getRootStats and by each descriptor level that has leaves, each time from a fresh
	 * queryNames result.
	 */
	private CounterTree counterTree = null;
	/**
	 * Matches MBeans in any domain whose j2eeType key is SAP_MonitorPerNode, whatever other keys
	 * they carry.
	 */
	public static final String SAPNETWEAVER_OBJECTNAME_PATTERN = "*:j2eeType=SAP_MonitorPerNode,*";
	/**
	 * Shared by extractDescriptorArrays and getChildCounters; it holds the name last resolved by
	 * either of them.
	 */
	private ObjectName objName = null;

	public SapnetweaverClient(String hostName, int portNumber, String userName, String password, String clientJarPath) {
		this.hostName = hostName;
		this.password = password;
		this.portNumber = portNumber;
		this.userName = userName;
		this.clientJarPath = clientJarPath;
	}
	
	
	/**
	 * Leaves userName, password and clientJarPath null; they are passed to the factory as they
	 * are.
	 */
	public SapnetweaverClient(String hostName, int portNumber) {
		this.hostName = hostName;
		this.portNumber = portNumber;	
	}

	private MBeanServerConnection getMBeanServerConnection(String hostname, int port, String factory, String userName,	String password, String clientJar)
			throws AuthenticationException, NamingException, NoNetweaverJarFileException, IOException, CoreException {

		// The connection is created only when none is cached. On NoPermissionException an
		// AuthenticationException is thrown. The reflective failures are thrown as IOException,
		// so nothing is cached and the next call tries again.
		if (mBeanServerConnection == null) {
			// When no matching extension or element is found, connFactory is null and the call
			// below throws NullPointerException; startMonitoring reports that exception to the
			// listener.
			IMBeanServerConnectionFactory connFactory = getConnectionFactory();
			try {
				mBeanServerConnection = connFactory.getMBeanServerConnection(
						hostname, port, factory, userName, password, clientJar);
			} catch (NoPermissionException e) {
				throw new AuthenticationException(e);
			} catch (IllegalArgumentException | SecurityException | ClassNotFoundException | IllegalAccessException
					| NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
				throw new IOException(e);
			}
		}
		return mBeanServerConnection;
	}
	

	/**
	 * Instantiates the class named by the MBeanServerConnectionFactory attribute of the
	 * extension's first configuration element, and only when that element is named factory. In
	 * every other case it returns null.
	 */
	private IMBeanServerConnectionFactory getConnectionFactory() throws CoreException {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtension extension = registry.getExtension("com.ibm.rpa.rm.netweaver.apiwrapper");
		Object theFactory = null;
		if (extension != null) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			if (elements.length > 0) {
				IConfigurationElement element = elements[0];
				if (element.getName().equals("factory"))
					theFactory = element.createExecutableExtension("MBeanServerConnectionFactory");
			}
		}
		return ((IMBeanServerConnectionFactory)theFactory);
	}

	/**
	 * Each call replaces counterTree. Each root group uses the child's canonical name as its
	 * ObjectName, its name and its description.
	 */
	public CounterDescription[] getRootStats() throws NamingException, IOException, MalformedObjectNameException, NoNetweaverJarFileException, AuthenticationRequiredException, AuthenticationException, CoreException {
		CounterGroup[] groups = null ;
		MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber, factory, userName, password, clientJarPath);
		ObjectName objectName = new ObjectName(SAPNETWEAVER_OBJECTNAME_PATTERN);	
		// With a null query expression, every registered name matching the pattern is returned.
		Set mbeans = conn.queryNames(objectName, null);
		counterTree = new CounterTree(mbeans);
		 
		ArrayList rootChildren = counterTree.getRootChildren();

		CounterGroup[] theGroups = new CounterGroup[rootChildren.size()]; 
		
		// i always equals counter, so theGroups is filled in the tree's child order.
		int i = 0;
		for(int counter=0; counter<rootChildren.size(); counter++) {
			CounterNode counterNode = (CounterNode) rootChildren.get(counter);									
			CounterGroup group = new CounterGroup(new ObjectName(counterNode.getCanonicalName()), counterNode.getCanonicalName(), counterNode.getCanonicalName(), counterNode);
			theGroups[i++] = group;
		}
		groups = theGroups;
		return groups;
	}

	/**
	 * Example: a readable attribute of type java.lang.Integer named Count is accepted. One of type
	 * java.lang.String, or one named debug, is rejected.
	 */
	public boolean isValidCounter(MBeanAttributeInfo attribute){
		boolean isValid = false;
		if (isNumeric(attribute.getType()) && attribute.isReadable() && !(attribute.getName().equals("debug"))){ 
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * Exact string match on the declared type name, so other types such as short or
	 * java.math.BigDecimal do not count as numeric.
	 */
	private boolean isNumeric(String type){		
		if (type.equals("int") ||
				type.equals("long") ||
				type.equals("double") ||
				type.equals("float") ||
				type.equals("java.lang.Integer") ||
				type.equals("java.lang.Long") ||
				type.equals("java.lang.Double") ||
				type.equals("java.lang.Float")){
			return true;
		}
		return false;
	}


	/**
	 * Only the polling interval and listener are kept here; they take effect at the next
	 * startMonitoring.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval, boolean resetCounters, ExceptionListener listener) {
		this.pollingInterval = pollingInterval;
		this.listener = listener;
	}

	/**
	 * Only the running thread is stopped; the cached connection stays open for reuse.
	 */
	public void stopMonitoring(Map descriptors) {
		if (monitoringThread != null)
			monitoringThread.terminate();
	}

	public void close() {
		mBeanServerConnection = null;		
	}

	/**
	 * Errors from building the descriptor map or the thread go to the listener and are not thrown.
	 * The authentication exceptions and CoreException still reach the caller.
	 */
	@SuppressWarnings({ "unchecked" }) 
	public void startMonitoring(Map descriptors) throws AuthenticationRequiredException, AuthenticationException, CoreException  {		
		Map statsDescriptorMap;		
		try {	
			
			// Starts the walk with no parent path and the root id "0".
			statsDescriptorMap = extractDescriptorArrays(new String[0], "0", descriptors);			
			// The old thread is terminated before the new one is created, so this client starts a
			// single polling thread at a time.
			if (monitoringThread != null)
				monitoringThread.terminate();
			// The thread polls through the same cached connection that built the map.
			monitoringThread = new SapnetweaverMonitoringThread(statsDescriptorMap, pollingInterval, listener, getMBeanServerConnection(hostName, portNumber, factory, userName, password, clientJarPath), this);						
			monitoringThread.setRTime(this.rTime);
			monitoringThread.start();			

		} catch (NullPointerException e) {
			listener.notifyException(e);
		} catch (IOException e) {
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
		} catch (NoNetweaverJarFileException e) {
			listener.notifyException(e);
		} 
	}

	/**
	 * descriptors maps a name to null (an attribute name, or "*" for all attributes under the
	 * node) or to a nested map for a child node. Example: {"a": {"b": {"Count": null}}} recurses
	 * twice with parents ["a","b"], resolves tree node "a/b", and maps that node's ObjectName to
	 * one Counter for Count.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map extractDescriptorArrays(String[] parents, String parentID, Map descriptors) throws IOException, NamingException, NoNetweaverJarFileException, MalformedObjectNameException, NullPointerException, InstanceNotFoundException, IntrospectionException, ReflectionException, AuthenticationException, CoreException {

		Map result = new HashMap();
		List stats = new ArrayList();
		boolean leafsExist = false;
		
		for (Iterator it = descriptors.entrySet().iterator(); it.hasNext();) {
			
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			// "&quot;" in descriptor names becomes a literal double quote, so names match the
			// canonical ObjectName text, which can hold quoted values.
			name = name.replaceAll("&quot;", "\"");
			if (value == null) {
				leafsExist = true;
				stats.add(name);
			} else {
				// Appending to a copy keeps each sibling branch's parent path separate.
				String[] newParents = Arrays.copyOf(parents, parents.length + 1);
				newParents[newParents.length - 1] = name;
				// Each nested level takes an id, which becomes the parentID of the recursive call.
				long id = ++idCtr;
				Map innerMap = extractDescriptorArrays(newParents, Long.toString(id), (Map) value);
				result.putAll(innerMap);
			}
		}
		
		if (leafsExist) {
			
			String[] statsArray = (String[]) stats.toArray(new String[0]);
			List counters = new ArrayList();			
			// With a cached connection this makes no new connection; the fresh query makes the
			// tree match the MBeans registered now.
			MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber, factory, userName, password, clientJarPath);
			objName = new ObjectName(SAPNETWEAVER_OBJECTNAME_PATTERN);
			Set counterMBeans = conn.queryNames(objName, null);
			counterTree = new CounterTree(counterMBeans);
			// Parent names are joined with "/" and the trailing slash is then cut off. For
			// example, ["a","b"] gives "a/b/", then "a/b".
			String parentsName = "";			
			for(int parentsCounter=0; parentsCounter<parents.length; parentsCounter++){
				parentsName = parentsName + parents[parentsCounter] + "/";
			}	
			
			parentsName = parentsName.replaceAll("&quot;", "\"");			
			String nodeName = parentsName.substring(0, parentsName.length()-1);
			CounterNode node = counterTree.getNode(nodeName);			
			objName = new ObjectName(node.getCanonicalName());
			
			for(int namesCounter=0; namesCounter<statsArray.length; namesCounter++){
				
				if (!statsArray[namesCounter].equals("*")){	
					// Requested names are matched against the MBean's attributes by name alone,
					// without isValidCounter. Names the MBean lacks produce no counter, and each
					// match takes a new id.
					MBeanAttributeInfo[] attributes = conn.getMBeanInfo(objName).getAttributes();
					for(int i=0; i< attributes.length; i++){
						String attributeName = attributes[i].getName();
						if (attributeName.equals(statsArray[namesCounter])){		
							long counterID = ++idCtr;
							Counter counter = new Counter(Long.toString(counterID), attributes[i].getName(), attributes[i].getDescription());
							counters.add(counter);
						}						
					} 
				}						
				else{				
					// "*" asks for every valid attribute of every leaf under this node, each under
					// that leaf's own ObjectName.
					writeMultipleDescriptors(parentID, node, result);
				}				
			
			}
			
			// Only nodes with at least one matched counter are added, so the thread never polls an
			// empty name list.
			if (!counters.isEmpty()) {
				Counter[] counterArray = (Counter[]) counters.toArray(new Counter[0]);
				result.put(objName,  counterArray);
			}					
		}
		return result;
	}
	

	/**
	 * Child groups use the node's short name, unlike root groups, which use the canonical name.
	 * Leaf nodes and descriptions that are not CounterGroups give an empty array.
	 */
	public CounterDescription[] getChildCounterGroups(CounterDescription description) throws NamingException, IOException, NoNetweaverJarFileException  {
		
		CounterDescription[] retVal = new CounterDescription[0];

		if (description instanceof CounterGroup) {
			CounterGroup group = (CounterGroup) description;
			CounterNode counterNode = group.getCounterNode();
			ArrayList counterDescriptions = new ArrayList();
			if (!counterNode.isLeaf()){
				ArrayList children = counterNode.getChildren();
				for (int counter=0; counter<children.size(); counter++){
					CounterNode childCounterNode = (CounterNode) children.get(counter);					
					ObjectName objectName = null;
					try {
						// When the name is malformed, the listener is told and the group is still
						// added with a null ObjectName.
						objectName = new ObjectName(childCounterNode.getCanonicalName());
					} catch (MalformedObjectNameException e) {
						listener.notifyException(e);
					}
					CounterGroup counterGroup = new CounterGroup(objectName, childCounterNode.getName(), childCounterNode.getName(), childCounterNode);
					counterDescriptions.add(counterGroup);
				}
			}
			retVal = (CounterDescription[]) counterDescriptions.toArray(new CounterDescription[0]);
		}
		return retVal;
	}


	public CounterDescription[] getChildCounters(CounterDescription description) throws NamingException, IOException, NoNetweaverJarFileException, AuthenticationException, CoreException {

		CounterDescription[] retVal = new CounterDescription[0];

		if (description instanceof CounterGroup) {
			CounterGroup group = (CounterGroup) description;

			objName = group.getObjectName();
			 

			if (objName.isPattern()){
				//A pattern name denotes a group rather than a single MBean, so it has no counters.
				return retVal;
			}
			else{
				// Clearing the cache makes every call connect again before it lists attributes.
				mBeanServerConnection = null;
				MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber, factory, userName, password, clientJarPath);
				// For a concrete name the result holds that name if it is registered and is empty
				// otherwise. Counters are listed only when exactly one name is returned.
				Set mbeans = conn.queryNames(objName, null);							
				
				if (mbeans.size() == 1){
					ObjectName obj = (ObjectName) mbeans.iterator().next();
					MBeanInfo info;
					try {
						// Any failure here yields an empty array instead of an exception.
						info = conn.getMBeanInfo(obj);
					} catch (Exception e) {
						return retVal;
					}
					MBeanAttributeInfo[] attributes = info.getAttributes();					
					ArrayList counters = new ArrayList();
					for(int i=0; i< attributes.length; i++){
						MBeanAttributeInfo attribute = attributes[i];
						if (isValidCounter(attribute)){
							// Browse ids are the canonical name plus "." plus the attribute name.
							// For example, "d:j2eeType=SAP_MonitorPerNode,name=X" and "Count" give
							// "d:j2eeType=SAP_MonitorPerNode,name=X.Count". Monitoring instead
							// uses numeric ids from idCtr.
							Counter counter = new Counter(obj.getCanonicalName()+"."+attribute.getName(), attribute.getName(), attribute.getDescription());
							counters.add(counter);
						}
					}

					retVal = (CounterDescription[])  counters.toArray(new Counter[counters.size()]);
					return retVal;
				}
			}



		}
		return retVal;
	}
	
	/**
	 * Walks down to every leaf under node. Each valid attribute of each leaf becomes a Counter
	 * with a fresh ++idCtr id, put in result under the leaf's own ObjectName. Failures on one leaf
	 * are reported and skipped, so the other leaves still contribute.
	 */
	private void writeMultipleDescriptors(String parentID, CounterNode node, Map result) throws AuthenticationException, CoreException{
		
		ArrayList childNodes;
		if (!node.isLeaf()){
			childNodes = node.getChildren();
			for(int iterator=0; iterator<childNodes.size(); iterator++){
				CounterNode childNode = (CounterNode) childNodes.get(iterator);
				// Every child takes an id, even when it turns out to have no counters.
				long id = ++idCtr;
				writeMultipleDescriptors(Long.toString(id), childNode, result);
			}	
		}
		else{			
			try {
				ObjectName objName = new ObjectName(node.getCanonicalName());
				// Uses the cached connection when one exists, so walking many leaves does not
				// reconnect.
				MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber, factory, userName, password, clientJarPath);
				MBeanAttributeInfo[] attributes = conn.getMBeanInfo(objName).getAttributes();
				List counters = new ArrayList();
				for(int i=0; i< attributes.length; i++){
					if (isValidCounter(attributes[i])){
						long counterID = ++idCtr;
						Counter counter = new Counter(Long.toString(counterID), attributes[i].getName(), attributes[i].getDescription());			
						counters.add(counter);
					}
				}
				// A leaf with no valid attribute adds nothing to result.
				if (!counters.isEmpty())
					result.put(objName, counters.toArray(new Counter[0]));
			} catch (MalformedObjectNameException e){
				listener.notifyException(e);
			} catch (NullPointerException e) {
				listener.notifyException(e);
			} catch (NamingException e) {
				listener.notifyException(e);
			} catch (NoNetweaverJarFileException e) {
				listener.notifyException(e);
			} catch (InstanceNotFoundException e) {
				listener.notifyException(e);
			} catch (IntrospectionException e) {
				listener.notifyException(e);
			} catch (ReflectionException e) {
				listener.notifyException(e);
			} catch (IOException e) {
				listener.notifyException(e);
			}				
		}	
	}		
}
