/*
 * Browses and samples the MBeans of a remote JVM over a JMX RMI connector. One
 * MBeanServerConnection is opened on first use and cached. getRootStats, getChildren and
 * startMonitoring all share it, and close releases it so the next call reconnects. Browsing goes
 * from domain to MBean to numeric attributes, and down into nested composite or tabular values,
 * producing CounterGroup, CompositeCounterGroup and Counter descriptions. startMonitoring turns a
 * nested map of selected names into Counters grouped per ObjectName and hands them to a
 * JVMMonitoringThread, so setMonitoringParams must be called first to supply its listener and
 * polling interval.
 */
package com.ibm.rpa.rm.jvm.runtime.impl;

import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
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
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.TabularData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class JVMClient extends ARMClient {

    private String hostName;

    private int portNumber;

    private String userName;

    private String password;

    private int timeout;

    private int pollingInterval;

    /**
     * Receives every checked exception caught by startMonitoring; it stays null until
     * setMonitoringParams sets it.
     */
    private ExceptionListener listener;

    /**
     * Shared id source for the Counters built during descriptor extraction. It is only ever
     * incremented, never reset, so ids stay distinct across repeated startMonitoring calls on the
     * same client.
     */
    private long idCtr = 0;

    /**
     * Holds at most one live monitor. startMonitoring terminates the previous thread before
     * replacing it, and stopMonitoring terminates it but keeps the reference.
     */
    private JVMMonitoringThread monitoringThread;

    private boolean resetCounters;
        
    /**
     * Cached connection; null means not connected yet or closed. getMBeanServerConnection fills it
     * and close clears it.
     */
    private MBeanServerConnection mbeanServerConnection;

    /**
     * The connector that owns the cached connection; it is kept only so close can shut it down.
     */
    private JMXConnector jmxConnector;

    /**
     * When true, the connector is given the user name and password as JMX credentials at connect
     * time.
     */
    private boolean securityEnabled = false;

    /**
     * The credentialed form turns security on, so the first connection sends user name and
     * password.
     */
    public JVMClient(String hostName, int portNumber, String userName, String password) {
        this.hostName = hostName;
        this.portNumber = portNumber;
        this.userName = userName;
        this.password = password;
        setSecurityEnabled(true);
    }

    /**
     * Without credentials, security stays false and the connector is opened with a null
     * environment.
     */
    public JVMClient(String hostName, int portNumber) {
        this.hostName = hostName;
        this.portNumber = portNumber;
    }

    /**
     * Returns one group per domain, using the pattern "domain:*" as its ObjectName and the domain
     * as both name and description. For example, MBeans in java.lang and JMImplementation give two
     * groups whose patterns getChildren can later expand. No domains gives an empty array.
     */
    public CounterDescription[] getRootStats() throws IOException, MalformedObjectNameException, NullPointerException {
        MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber);
        List<String> domains = getJMXDomains(conn);
        CounterGroup[] groups = new CounterGroup[domains.size()];
        int i = 0;
        for (String domain : domains) {
            groups[i++] = new CounterGroup(new ObjectName(domain + ":*"), domain, domain);
        }
        return groups;
    }

    private static List<String> getJMXDomains(MBeanServerConnection conn) throws IOException {
        // A null name and null query match every registered MBean.
        Set<ObjectName> mbeans = conn.queryNames(null, null);
        Set<String> domains = new HashSet<String>();
        List<String> domainList = new ArrayList<String>();

        Iterator<ObjectName> it = mbeans.iterator();
        while (it.hasNext()) {
            ObjectName obj = it.next();
            String domain = obj.getDomain();
            // The set removes duplicate domains, while the list keeps each domain once in the
            // order the query's set happened to yield it.
            if (!domains.contains(domain)) {
                domains.add(domain);
                domainList.add(domain);
            }
        }
        return domainList;
    }

    private MBeanServerConnection getMBeanServerConnection(String host, int port) throws IOException {
        if (mbeanServerConnection == null) {
            String connectorString = "service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi";
            JMXServiceURL jmxUrl = new JMXServiceURL(connectorString);

            // A null environment makes the factory connect with its defaults and no credentials.
            Hashtable<String, String[]> env = null;
            JMXConnector connector = null;
            if (isSecurityEnabled()) {
                env = new Hashtable<String, String[]>();
                String[] credentials = { userName, password };
                env.put(JMXConnector.CREDENTIALS, credentials);
            }
            // The naming property is removed only for the duration of connect, and the finally
            // block puts it back even when connect throws.
            String savedValue = getAndClearJettySystemProperty();
            try {
                connector = JMXConnectorFactory.connect(jmxUrl, env);
            } finally {
                restoreJettySystemProperty(savedValue);
            }
            // Both fields are assigned only after a successful connect, so a failed attempt leaves
            // the cache null and the next call tries again.
            jmxConnector = connector;
            mbeanServerConnection = connector.getMBeanServerConnection();
        }
        return mbeanServerConnection;
    }

    /**
     * Name of the JNDI system property that the connect step clears and later restores.
     */
    private static String namingFactoryInitial = "java.naming.factory.initial";

    // The initial naming factory is cleared while connecting so the JMX connector uses the RMI default.
    private String getAndClearJettySystemProperty() {
        // Returns null when the property was not set; in that case nothing is cleared and the
        // restore step does nothing.
        String value = System.getProperty(namingFactoryInitial);
        if (value != null)
            System.clearProperty(namingFactoryInitial);
        return value;
    }

    /**
     * A null value means the property was absent before the connect, so it is left absent.
     */
    private void restoreJettySystemProperty(String value) {
        if (value != null)
            System.setProperty(namingFactoryInitial, value);
    }

    /**
     * Stores the settings used by the next startMonitoring call. The listener must be set here
     * before monitoring starts, because startMonitoring reports every failure to it.
     */
    public void setMonitoringParams(int timeout, int pollingInterval, boolean resetCounters,
            ExceptionListener exception) {

        this.timeout = timeout;
        this.pollingInterval = pollingInterval;
        this.listener = exception;

        this.resetCounters = resetCounters;
    }

    /**
     * The descriptor map is ignored; only the current thread, if any, is told to terminate.
     */
    public void stopMonitoring(Map descriptors) {
        if (monitoringThread != null)
            monitoringThread.terminate();
    }

    /**
     * Errors from closing the connector are swallowed. Both fields are nulled so the next browse
     * or monitor call opens a fresh connection. A running monitoring thread is not stopped here.
     */
    public void close() {
        if (jmxConnector != null) {
            try {
                jmxConnector.close();
            } catch (IOException e) {
            }
            jmxConnector = null;
            mbeanServerConnection = null;
        }
    }

    /**
     * The descriptor map is a tree: each key is a path segment (domain, MBean key properties,
     * attribute, then nested keys), a nested map continues the path, and a null value marks a leaf
     * statistic name. Extraction starts at an empty path with parent id "0".
     */
    public void startMonitoring(Map<String, ?> descriptors) {
        try {
            List<Counter> statsDescriptor = extractDescriptorArrays(new String[0], "0", descriptors);
            // Grouping by ObjectName gives the thread one counter array per MBean.
            Map<ObjectName, Counter[]> statsDescriptorMap = sortList(statsDescriptor);

            // The old thread is terminated before the new one is built, so two monitors never poll
            // for the same client.
            if (monitoringThread != null)
                monitoringThread.terminate();
            monitoringThread = new JVMMonitoringThread(statsDescriptorMap, pollingInterval, listener,
                    getMBeanServerConnection(hostName, portNumber), this);
            // The rTime value held by this client is passed on to the thread before it starts.
            monitoringThread.setRTime(rTime);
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
        }
    }

    /**
     * Groups counters by their ObjectName while keeping their relative order. For example,
     * counters A on x, B on y and C on x give x → [A, C] and y → [B]. Each repeat of a key copies
     * the existing array and appends one element.
     */
    private static Map<ObjectName, Counter[]> sortList(List<Counter> statsDescriptor) {
        Map<ObjectName, Counter[]> result = new HashMap<ObjectName, Counter[]>();

        for (int i = 0; i < statsDescriptor.size(); i++) {
            Counter counter = statsDescriptor.get(i);
            ObjectName key = counter.getObjectName();

            if (result.containsKey(key)) {
                List<Counter> counters = new ArrayList<Counter>(Arrays.asList(result.get(key)));
                counters.add(counter);
                result.put(key, counters.toArray(new Counter[0]));
            } else
                result.put(key, new Counter[] { counter });
        }
        return result;
    }

    /**
     * Recursive walk over one level of the descriptor tree, where parents is the path so far.
     * Entries holding a map recurse with their key appended. Entries holding null are gathered as
     * leaf names and resolved after the loop, according to the path depth: 1 is a domain, 2 is
     * domain plus MBean key properties, and more than 2 adds an attribute and then nested keys.
     */
    private List<Counter> extractDescriptorArrays(String[] parents, String parentID, Map<String, ?> descriptors)
            throws IOException, MalformedObjectNameException, NullPointerException, InstanceNotFoundException,
            IntrospectionException, ReflectionException {

        List<Counter> result = new ArrayList<Counter>();

        List<String> statisticNames = new ArrayList<String>();
        boolean leafsExist = false;
        for (Iterator iterator = descriptors.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, ?> entry = (Map.Entry) iterator.next();
            String name = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                leafsExist = true;
                statisticNames.add(name);
            } else {
                String[] newParents = Arrays.copyOf(parents, parents.length + 1);
                newParents[newParents.length - 1] = name;

                String path = newParents[0];
                for (int i = 1; i < newParents.length; i++) {
                    path += "." + newParents[i];
                }
                // An id is consumed for every sub-map level visited, so counter ids are not
                // contiguous.
                long id = ++idCtr;
                result.addAll(extractDescriptorArrays(newParents, Long.toString(id), (Map) value));
            }
        }
        if (leafsExist) {
            String[] names = statisticNames.toArray(new String[0]);
            List<Counter> counters = new ArrayList<Counter>();

            MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber);
            ObjectName objName = null;
            // A lone "*" leaf means every available statistic at this level.
            if (names.length == 1 && names[0].equals("*")) {
                // At domain depth, every MBean in the domain becomes its own depth-2 level holding
                // "*". For example, ["java.lang"] with java.lang:type=Memory recurses on
                // ["java.lang", "type=Memory"] with {"*": null}.
                if (parents.length == 1) {
                    objName = new ObjectName(parents[0] + ":*");
                    Set<ObjectName> mbeans = conn.queryNames(objName, null);
                    Iterator<ObjectName> mBeanIt = mbeans.iterator();
                    while (mBeanIt.hasNext()) {
                        ObjectName mbean = mBeanIt.next();
                        String[] newParents = Arrays.copyOf(parents, parents.length + 1);

                        String domain = mbean.getDomain();
                        // The canonical name is "domain:key=value,...", with keys sorted. Cutting
                        // domain length plus one drops the domain and the colon, leaving the
                        // key-property string that depth 2 later rejoins.
                        String beanName = mbean.getCanonicalName().substring(domain.length() + 1);
                        newParents[newParents.length - 1] = beanName;

                        String path = newParents[0];
                        for (int i = 1; i < newParents.length; i++) {
                            path += "." + newParents[i];
                        }
                        long id = ++idCtr;
                        Map<String, Object> tempMap = new HashMap<String, Object>();
                        tempMap.put("*", null);
                        result.addAll(extractDescriptorArrays(newParents, Long.toString(id), tempMap));
                    }
                } else if (parents.length == 2) {
                    // If the MBean's info cannot be read, the method returns only what the sub-map
                    // entries produced, and this level adds nothing.
                    objName = new ObjectName(parents[0] + ":" + parents[1]);
                    MBeanInfo info;
                    try {
                        info = conn.getMBeanInfo(objName);
                    } catch (Exception e) {
                        return result;
                    }
                    MBeanAttributeInfo[] attributes = info.getAttributes();
                    for (int i = 0; i < attributes.length; i++) {
                        MBeanAttributeInfo beanAttributeInfo = attributes[i];
                        // Readable numeric attributes become plain Counters with no composite
                        // parent or keys. Any other attribute is read and searched for numeric
                        // items inside composite or tabular values. A failed read skips that
                        // attribute.
                        if (isValidCounter(beanAttributeInfo)) {
                            long counterId = ++idCtr;
                            Counter counter = new Counter(Long.toString(counterId), beanAttributeInfo.getName(),
                                    beanAttributeInfo.getDescription(), null, null, objName);
                            counters.add(counter);
                        } else {
                            try {
                                Object data = conn.getAttribute(objName, beanAttributeInfo.getName());
                                long id = ++idCtr;
                                counters.addAll(extractCompositeCounterChildDescriptor(data, objName, parents[0] + "."
                                        + parents[1], beanAttributeInfo.getName(), new ArrayList<String>(), Long
                                        .toString(id)));
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (parents.length > 2) {
                    // Beyond depth 2, parents[2] is the attribute and the remaining segments are
                    // keys into its nested value. For example, ["java.lang", "type=Memory",
                    // "HeapMemoryUsage"] with "*" reads the whole HeapMemoryUsage value and makes
                    // a Counter for each numeric item.
                    objName = new ObjectName(parents[0] + ":" + parents[1]);
                    List<String> keys = new ArrayList<String>();
                    String path = parents[0] + "." + parents[1] + "." + parents[2];
                    String key = parents[2];
                    for (int i = 3; i < parents.length; i++) {
                        keys.add(parents[i]);
                        path += "." + parents[i];
                    }
                    // When the lookup yields null, the walk below returns no counters.
                    Object data = getAssociatedComposite(conn, key, objName, keys);
                    long id = ++idCtr;
                    counters.addAll(extractCompositeCounterChildDescriptor(data, objName, path, key, keys, Long
                            .toString(id)));
                }
            } else {
                // At depth 2, named leaves are matched against attribute names without a numeric
                // check. Names that match no attribute are dropped, and the scan stops once every
                // name has matched. Unlike the wildcard case, an error from getMBeanInfo
                // propagates to the caller. At depths 0 and 1, named leaves produce nothing.
                if (parents.length == 2) {
                    objName = new ObjectName(parents[0] + ":" + parents[1]);
                    MBeanInfo info = conn.getMBeanInfo(objName);
                    MBeanAttributeInfo[] attributes = info.getAttributes();
                    int found = 0;
                    for (int i = 0; i < attributes.length; i++) {
                        MBeanAttributeInfo beanAttributeInfo = attributes[i];
                        for (int j = 0; j < names.length; j++) {
                            if (beanAttributeInfo.getName().equals(names[j])) {
                                long counterId = ++idCtr;
                                Counter counter = new Counter(Long.toString(counterId), beanAttributeInfo.getName(),
                                        beanAttributeInfo.getDescription(), null, null, objName);
                                counters.add(counter);
                                found++;
                            }
                        }
                        if (found == names.length)
                            break;
                    }
                } else if (parents.length > 2) {
                    // Named leaves under an attribute become Counters without asking the server
                    // whether they exist. For example, path [..., "HeapMemoryUsage"] with leaf
                    // "used" gives parent "HeapMemoryUsage" and keys ["used"].
                    objName = new ObjectName(parents[0] + ":" + parents[1]);
                    List<String> keys = new ArrayList<String>();
                    String parentCompositeData = parents[2];
                    for (int i = 3; i < parents.length; i++)
                        keys.add(parents[i]);

                    for (int i = 0; i < names.length; i++) {
                        List<String> tmpKeys = new ArrayList<String>(keys);
                        tmpKeys.add(names[i]);
                        long counterId = ++idCtr;
                        Counter counter = new Counter(Long.toString(counterId), names[i], names[i], parentCompositeData,
                                tmpKeys, objName);
                        counters.add(counter);
                    }
                }
            }
            if (!counters.isEmpty())
                result.addAll(counters);
        }
        return result;
    }

    /**
     * Walks nested open data recursively. In CompositeData, numeric items become Counters whose
     * key list is the full path below the attribute, and nested composite or tabular items are
     * descended into. TabularData descends into each row. Any other value, including null, yields
     * an empty list.
     */
    private List<Counter> extractCompositeCounterChildDescriptor(Object data, ObjectName objectName, String parentPath,
            String originalParent, List<String> keys, String parentID) throws IOException {

        List<Counter> counters = new ArrayList<Counter>();
        if (data instanceof CompositeData) {
            CompositeData compositeData = (CompositeData) data;
            CompositeType compositeType = compositeData.getCompositeType();
            Iterator<String> it = compositeType.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String type = compositeType.getType(key).getTypeName();
                List<String> tmpKeys = new ArrayList<String>(keys);
                tmpKeys.add(key);
                if (isNumeric(type)) {
                    long counterId = ++idCtr;
                    Counter counter = new Counter(Long.toString(counterId), key, key, originalParent, tmpKeys,
                            objectName);
                    counters.add(counter);
                } else {
                    if ((compositeData.get(key) instanceof CompositeData)
                            || (compositeData.get(key) instanceof TabularData)) {
                        long id = ++idCtr;
                        counters.addAll(extractCompositeCounterChildDescriptor(compositeData.get(key), objectName,
                                parentPath + "." + key, originalParent, tmpKeys, Long.toString(id)));
                    }
                }
            }
        } else if (data instanceof TabularData) {
            TabularData tabularData = (TabularData) data;
            Iterator<?> it = tabularData.values().iterator();
            Iterator<?> iter = tabularData.keySet().iterator();
            // Rows are paired by advancing values() and keySet() in step, and only the first
            // element of each row's index becomes the key segment.
            while (it.hasNext() && iter.hasNext()) {
                List<?> key = (List<?>) iter.next();

                List<String> tmpKeys = new ArrayList<String>(keys);
                tmpKeys.add(key.get(0).toString());
                CompositeData compositeData = (CompositeData) it.next();
                long id = ++idCtr;
                counters.addAll(extractCompositeCounterChildDescriptor(compositeData, objectName, parentPath + "."
                        + key.get(0), originalParent, tmpKeys, Long.toString(id)));

            }
        }
        return counters;
    }

    /**
     * Expands a browse node. A pattern group lists the matching MBeans as child groups. A
     * CompositeCounterGroup lists its nested items. A concrete MBean lists its numeric attributes
     * as Counters and its readable composite or tabular attributes as CompositeCounterGroups. Any
     * other description gives an empty array.
     */
    public CounterDescription[] getChildren(CounterDescription description) throws IOException {

        CounterDescription[] retVal = new CounterDescription[0];

        if (description instanceof CounterGroup) {
            CounterGroup group = (CounterGroup) description;
            ObjectName objName = group.getObjectName();

            MBeanServerConnection conn = getMBeanServerConnection(hostName, portNumber);

            if (objName.isPattern()) {
                // MBeans whose info cannot be read are skipped. Each child is named by its key
                // properties and described by the MBean's own description.
                Set<ObjectName> mbeans = conn.queryNames(objName, null);
                List<CounterGroup> counterDescriptions = new ArrayList<CounterGroup>();
                Iterator<ObjectName> it = mbeans.iterator();
                while (it.hasNext()) {
                    ObjectName childGroupObjName = it.next();
                    MBeanInfo info;
                    try {
                        info = conn.getMBeanInfo(childGroupObjName);
                    } catch (Exception e) {
                        continue;
                    }
                    String domain = childGroupObjName.getDomain();
                    String beanName = childGroupObjName.getCanonicalName().substring(domain.length() + 1);
                    CounterGroup counterDescription = new CounterGroup(childGroupObjName, beanName, info
                            .getDescription());
                    counterDescriptions.add(counterDescription);
                }
                retVal = counterDescriptions.toArray(new CounterDescription[0]);
            } else {
                if (group instanceof CompositeCounterGroup) {
                    CompositeCounterGroup compositeCounterGroup = (CompositeCounterGroup) group;

                    List<CounterDescription> counters = getCompositeChildren(conn, compositeCounterGroup, objName);
                    retVal = counters.toArray(new CounterDescription[counters.size()]);
                } else {
                    Set<ObjectName> mbeans = conn.queryNames(objName, null);
                    // Exactly one MBean must match; zero matches, or more, give an empty array.
                    if (mbeans.size() == 1) {
                        ObjectName obj = mbeans.iterator().next();
                        MBeanInfo info;
                        try {
                            info = conn.getMBeanInfo(obj);
                        } catch (Exception e) {
                            return retVal;
                        }
                        MBeanAttributeInfo[] attributes = info.getAttributes();
                        List<CounterDescription> counters = new ArrayList<CounterDescription>();
                        for (int i = 0; i < attributes.length; i++) {
                            MBeanAttributeInfo attribute = attributes[i];
                            if (isValidCounter(attribute)) {
                                // The Counter id here is canonical name plus "." plus attribute
                                // name, not a number from idCtr.
                                Counter counter = new Counter(obj.getCanonicalName() + "." + attribute.getName(),
                                        attribute.getName(), attribute.getDescription(), null, null, obj);
                                counters.add(counter);
                            } else if (attribute.isReadable()) {
                                try {
                                    Object data = conn.getAttribute(obj, attribute.getName());
                                    // A null value fails both instanceof tests, so only composite
                                    // or tabular values become groups, starting with an empty key
                                    // path.
                                    if ((data != null) && ((data instanceof CompositeData))
                                            || (data instanceof TabularData))
                                        counters.add(new CompositeCounterGroup(obj, attribute.getName(), attribute
                                                .getName(), attribute.getName(), new ArrayList<String>()));
                                } catch (Exception e) {
                                }
                            }

                        }
                        retVal = counters.toArray(new CounterDescription[counters.size()]);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Resolves the group's value from its parent attribute and key path, then lists one level
     * below it. Numeric composite items become Counters with id
     * canonicalName.attribute.key1...keyN; for example, java.lang:type=Memory, HeapMemoryUsage and
     * key used give "java.lang:type=Memory.HeapMemoryUsage.used". Nested composite or tabular
     * items, and each tabular row by its first index element, become deeper groups.
     */
    private List<CounterDescription> getCompositeChildren(MBeanServerConnection conn, CompositeCounterGroup ccg,
            ObjectName objectName) {

        List<CounterDescription> counters = new ArrayList<CounterDescription>();
        Object data = getAssociatedComposite(conn, ccg.getParentCompositeData(), ccg.getObjectName(), ccg.getKeys());
        // A lookup that failed or found no tabular row yields no children.
        if (data == null)
            return counters;
        if (data instanceof CompositeData) {
            CompositeData compositeData = (CompositeData) data;
            CompositeType compositeType = compositeData.getCompositeType();
            Iterator<String> it = compositeType.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String type = compositeType.getType(key).getTypeName();
                if (isNumeric(type)) {
                    List<String> counterKeys = new ArrayList<String>(ccg.getKeys());
                    counterKeys.add(key);
                    String counterId = objectName.getCanonicalName() + "." + ccg.getParentCompositeData();
                    for (String k : counterKeys)
                        counterId += "." + k;
                    Counter counter = new Counter(counterId, key, compositeType.getDescription(key),
                            ccg.getParentCompositeData(), counterKeys, objectName);
                    counters.add(counter);
                } else {
                    if ((compositeData.get(key) instanceof CompositeData)
                            || (compositeData.get(key) instanceof TabularData)) {
                        List<String> newKeys = new ArrayList<String>(ccg.getKeys());
                        newKeys.add(key);
                        counters.add(new CompositeCounterGroup(ccg.getObjectName(), key, key, ccg
                                .getParentCompositeData(), newKeys));
                    }
                }
            }
        } else if (data instanceof TabularData) {
            TabularData tabularData = (TabularData) data;
            Iterator<?> iter = tabularData.keySet().iterator();
            while (iter.hasNext()) {
                List<String> key = (List<String>) iter.next();

                List<String> newKeys = new ArrayList<String>(ccg.getKeys());
                newKeys.add(key.get(0));
                counters.add(new CompositeCounterGroup(ccg.getObjectName(), key.get(0), key.get(0), ccg
                        .getParentCompositeData(), newKeys));
            }
        }
        return counters;
    }

    /**
     * Reads the attribute and follows keys through it: CompositeData is indexed by item name, and
     * TabularData by matching a row's first index element against the key's string form. For
     * example, HeapMemoryUsage with keys ["used"] returns that item's value. A missing row returns
     * null. Any exception is swallowed and returns whatever value had been reached, which is null
     * if the attribute read itself failed. A value that is neither type passes through the
     * remaining keys unchanged.
     */
    private static Object getAssociatedComposite(MBeanServerConnection conn, String parentCompositeData,
            ObjectName objectName, List keys) {
        Object data = null;
        try {
            data = conn.getAttribute(objectName, parentCompositeData);

            for (int i = 0; i < keys.size(); i++) {
                if (data instanceof CompositeData)
                    data = ((CompositeData) data).get((String) keys.get(i));
                else if (data instanceof TabularData) {
                    boolean found = false;
                    TabularData tabularData = (TabularData) data;
                    Iterator<?> it = tabularData.values().iterator();
                    Iterator<?> iter = tabularData.keySet().iterator();
                    while (it.hasNext() && iter.hasNext() && !found) {
                        Object tmp = it.next();
                        List<?> key = (List<?>) iter.next();
                        if (key.get(0).equals(keys.get(i).toString())) {
                            found = true;
                            data = (CompositeData) tmp;
                        }
                    }
                    if (!found) {
                        return null;
                    }
                }

            }

        } catch (Exception e) {
        }
        return data;
    }

    /**
     * A counter must have a numeric declared type, be readable, and not be named "debug".
     */
    public boolean isValidCounter(MBeanAttributeInfo attribute) {
        return isNumeric(attribute.getType()) && attribute.isReadable() && !attribute.getName().equals("debug");
    }

    /**
     * Only int, long, double and float, and their java.lang wrappers, count as numeric. Other
     * types such as short or byte, and a null type name, do not.
     */
    private static boolean isNumeric(String type) {
        if (type == null)
            return false;
        if (type.equals("int") || type.equals("long") || type.equals("double") || type.equals("float")
                || type.equals("java.lang.Integer") || type.equals("java.lang.Long") || type.equals("java.lang.Double")
                || type.equals("java.lang.Float"))
            return true;
        return false;
    }

    /**
     * Only affects the next connection attempt; once a connection is cached, a change takes effect
     * only after close.
     */
    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

}
