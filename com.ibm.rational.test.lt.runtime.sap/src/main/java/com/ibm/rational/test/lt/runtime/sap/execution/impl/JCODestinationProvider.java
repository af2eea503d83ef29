/*
 * Supplies JCo with destination properties held in memory instead of in files. The single static
 * instance registers itself with the JCo Environment when it is built; callers store a property
 * set with setDestinationProperties, receive a generated name, and pass that name to
 * getDestination, whose lookup in JCoDestinationManager calls back into getDestinationProperties.
 * The listener that JCo installs is told about each added or removed name.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 
 * Destination Provider.
 * 
 */

public class JCODestinationProvider implements DestinationDataProvider {

	// Singleton
	private static final JCODestinationProvider instance = new JCODestinationProvider();

	// Property sets, one per registered destination
	private final Map<String, Properties> destinationMap = Collections.synchronizedMap(new HashMap<>());

	// Event listener
	private DestinationDataEventListener eventListener = null;

	// Counter used to build unique destination names
	private int index = 0;

	/**
	 * Runs when the static instance is created, so any caller of getInstance gets a provider that
	 * JCo already knows about.
	 */
	public JCODestinationProvider() {
		Environment.registerDestinationDataProvider(this);
	}

	public static JCODestinationProvider getInstance() {
		return instance;
	}

	@Override
	public void setDestinationDataEventListener(DestinationDataEventListener el) {
		// JCo installs this listener because supportsEvents returns true; it stays null until
		// then, so updates are not announced before that.
		eventListener = el;
	}

	@Override
	public Properties getDestinationProperties(String destinationName) {
		// Returns null for a name never registered or already removed.
		return destinationMap.get(destinationName);
	}

	@Override
	public boolean supportsEvents() {
		return true;
	}

	// Methods not in the provider interface
	public synchronized String setDestinationProperties(Properties properties) {
		// The counter is read and bumped under the lock, so each call gets a distinct name, for
		// example JCODestinationProvider0 then JCODestinationProvider1.
		String destinationName = this.getClass().getSimpleName() + index;
		index++;
		destinationMap.put(destinationName, properties);
		if (eventListener != null)
			eventListener.updated(destinationName);
		return destinationName;
	}

	public synchronized void removeDestinationProperties(String destinationName) {
		// Removing the entry and then signalling deletion lets JCo drop the destination tied to
		// this name.
		destinationMap.remove(destinationName);
		if (eventListener != null)
			eventListener.deleted(destinationName);
	}

	public synchronized JCoDestination getDestination(String destinationName) throws JCoException {
		return JCoDestinationManager.getDestination(destinationName);
	}
}
