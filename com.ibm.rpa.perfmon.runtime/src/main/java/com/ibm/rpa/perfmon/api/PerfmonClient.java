/*
 * Browses the performance objects, instances and counters of one host through a PDHFacade and
 * writes each as an XML descriptor element to the model stream, then monitors a chosen set of
 * counters. Browsing writes parentless descriptors for objects and child descriptors for instances
 * or counters, addToMonitorSet registers counters in two maps, and startMonitoring hands those
 * maps to one MonitoringThread. queryForChildDescriptors, addToMonitorSet and startMonitoring
 * throw IllegalStateException once startMonitoring or terminate has run, because the thread reads
 * the same maps. Every public method synchronizes on the client instance.
 */
package com.ibm.rpa.perfmon.api;

import com.ibm.rpa.internal.core.util.XmlStringUtil;
import com.ibm.rpa.perfmon.pdh.PDHFacade;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.model.statistical.SDDescriptor;

public class PerfmonClient extends ARMClient {

	private static final String DESCRIPTOR = "Descriptor"; //$NON-NLS-1$
	private static final String COUNTER_DESCRIPTOR = "CounterDescriptor"; //$NON-NLS-1$
	private static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$
	/**
	 * Milliseconds; MonitoringThread waits at least this long between two polls.
	 */
	private static final long DEFAULT_POLLING_INTERVAL = 1000; // 1sec

	private PDHFacade _pdhFacade;
	/**
	 * Counter handle (the Long from addCounter) to counter id; the monitoring thread looks up each
	 * retrieved handle here to learn which id to write.
	 */
	private Map _handlesMap;
	private Map _countersMap; // map<String(counter id), String(object:instance:counter)>
	private OutputStream _model;
	/**
	 * Static, so ids are unique across every client in the JVM, not just within one; guarded by
	 * the PerfmonClient class lock.
	 */
	private static long idCtr = 0;
	private ExceptionListener _exListener;
	private MonitoringThread _monitoringThread;
	private long _pollingInterval;
	private boolean _isTerminated;

	/**
	 * @param host
	 * @param username
	 * @param password
	 * @throws UnknownHostException
	 * @throws AuthenticationException
	 * @throws IOException
	 */
	public PerfmonClient(String host, String username, String password, OutputStream model, ExceptionListener exListener) throws UnknownHostException, AuthenticationException, IOException {
		this(host, username, password, model, exListener, DEFAULT_POLLING_INTERVAL);
	}

	/**
	 * @param host
	 * @param username
	 * @param password
	 * @param pollingInterval
	 * @throws UnknownHostException
	 * @throws AuthenticationException
	 * @throws IOException
	 */
	public PerfmonClient(String host, String username, String password, OutputStream model, ExceptionListener exListener, long pollingInterval) throws UnknownHostException, AuthenticationException, IOException {
		// The host name is lowercased before the facade is built, so names that differ only in
		// case reach PDHFacade as the same string.
		host = host.toLowerCase();
		_pdhFacade = new PDHFacade(host, username, password);
		_model = model;
		_exListener = exListener;
		_pollingInterval = pollingInterval;
		_handlesMap = new HashMap();
		_countersMap = new HashMap();
	}
	
	/**
	 * Writes one UTF-8 element and returns its new id; for example tag "Descriptor", name
	 * "Processor", empty description, no parent and counter 0 give <Descriptor id="0"
	 * name="Processor"> with an empty description child, and return 0.
	 */
	private long writeDescriptor(String descriptorTag, String name, String description, String parentId) throws IOException {
		StringBuffer buf = new StringBuffer();
		buf.append('<');
		buf.append(descriptorTag);
		buf.append(' ');
		if (parentId != null) {
			buf.append("parent=\""); //$NON-NLS-1$
			buf.append(parentId);
			buf.append("\" "); //$NON-NLS-1$
		}
		long id;
		synchronized (PerfmonClient.class) { id = idCtr++; }
		buf.append("id=\""); //$NON-NLS-1$
		buf.append(id);
		buf.append("\" "); //$NON-NLS-1$
		buf.append("name=\""); //$NON-NLS-1$
		buf.append(XmlStringUtil.escapeXML(name));
		buf.append("\">\n"); //$NON-NLS-1$
		buf.append("<description>"); //$NON-NLS-1$
		// Appended without escaping, unlike name; callers that pass text escape it first.
		buf.append(description);
		buf.append("</description>\n"); //$NON-NLS-1$
		buf.append("</"); //$NON-NLS-1$
		buf.append(descriptorTag);
		buf.append(">\n"); //$NON-NLS-1$
		try {
			_model.write(buf.toString().getBytes(CHAR_ENCODING));
		}
		catch (UnsupportedEncodingException e) {
			// should never happen
			throw new RuntimeException(e);
		}
		catch (IOException e) {
			// A write failure goes to the listener instead of being thrown, and the id is still
			// returned.
			_exListener.notifyException(e);
		}
		return id;
	}

	/**
	 * @throws IOException
	 */
	public synchronized void queryForRootDescriptors() throws IOException {
		// Writes one parentless Descriptor per object with an empty description; this method does
		// not check whether monitoring has started or the client was terminated.
		String[] objects = _pdhFacade.getObjects();
		for (int i = 0; i < objects.length; i++) {
			String curobj = objects[i];
			writeDescriptor(DESCRIPTOR, curobj, "", null); //$NON-NLS-1$
		}
	}
	
	/**
	 * @throws IOException
	 */
	public synchronized void queryForChildDescriptors(SDDescriptor descriptor) throws IOException {
		if (_monitoringThread != null) {
			throw new IllegalStateException("Monitoring is already started. You cannot query for child descriptors after startMonitoring() has been called"); //$NON-NLS-1$
		}
		if (_isTerminated) {
			throw new IllegalStateException("Perfmon client has been terminated."); //$NON-NLS-1$
		}
		String[] names = (String[]) null;
		boolean isCounter = false;
		String object = null;
		String instance = null;
		// A parentless descriptor is an object; one with a parent is an instance whose parent
		// names the object, so its children are the object's counters for that instance.
		if (descriptor.getParent() == null) {
			// list the object's instances; an object without instances lists its counters directly
			names = _pdhFacade.getInstances(descriptor.getName());
			if (names == null) {
				isCounter = true;
				object = descriptor.getName();
				names = _pdhFacade.getCounters(object);
			}
		}
		else {
			isCounter = true;
			object = descriptor.getParent().getName();
			instance = descriptor.getName();
			names = _pdhFacade.getCounters(object);
		}
		// Each name becomes a child of the given descriptor through its id; only counters get a
		// description, fetched from the facade and escaped, while instances get an empty one.
		for (int i = 0; i < names.length; i++) {
			String description = ""; //$NON-NLS-1$
			if (isCounter) {
				description = _pdhFacade.getDescription(object, instance, names[i]);
				description = XmlStringUtil.escapeXML(description);
			}
			writeDescriptor(isCounter ? COUNTER_DESCRIPTOR : DESCRIPTOR, names[i], description, descriptor.getId());
		}
	}

	/**
	 * @param counter
	 */
	public synchronized void addToMonitorSet(SDCounterDescriptor counter) {
		if (_monitoringThread != null) {
			throw new IllegalStateException("Monitoring is already started. You cannot add counters to the monitor set after startMonitoring() has been called"); //$NON-NLS-1$
		}
		if (_isTerminated) {
			throw new IllegalStateException("Perfmon client has been terminated."); //$NON-NLS-1$
		}
		String objectName = null;
		String instanceName = null;
		String counterName = null;

		// A counter's parent is either the object itself or an instance whose parent is the
		// object.
		if (counter.getParent().getParent() == null) {
			objectName = counter.getParent().getName();
		}
		else {
			objectName = counter.getParent().getParent().getName();
			instanceName = counter.getParent().getName();
		}

		counterName = counter.getName();
		Long handle = _pdhFacade.addCounter(objectName, instanceName, counterName);
		_handlesMap.put(handle, counter.getId());
		// For object Processor, instance _Total and counter "% Processor Time" the entry is
		// "Processor:_Total:% Processor Time"; without an instance it is "Processor:% Processor
		// Time". A repeated counter id replaces its earlier string.
		_countersMap.put(counter.getId(), objectName + ":" + (instanceName != null ? instanceName + ":" : "") + counterName); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized void startMonitoring() {
		if (_monitoringThread != null) {
			throw new IllegalStateException("Monitoring is already started."); //$NON-NLS-1$
		}
		if (_isTerminated) {
			throw new IllegalStateException("Perfmon client has been terminated."); //$NON-NLS-1$
		}
		// The thread keeps _handlesMap as given, which is why further changes to the maps are
		// refused from here on.
		_monitoringThread = new MonitoringThread(_pdhFacade, _handlesMap, _countersMap, _pollingInterval, _exListener, this);
		_monitoringThread.start();
	}
	
	public synchronized void terminate() {
		// Counters are removed from the facade first, then the thread is stopped if it was
		// started, and the flag makes later calls to the guarded methods throw.
		_pdhFacade.removeAllCounters();
		if (_monitoringThread != null) {
			_monitoringThread.terminate();
		}
		_isTerminated = true;
	}

}
