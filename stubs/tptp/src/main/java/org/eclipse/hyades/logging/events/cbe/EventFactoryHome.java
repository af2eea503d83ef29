/*
 * Stand-in for TPTP's CBE event factory home: hands out one named event factory per name.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.HashMap;
import java.util.Map;

public class EventFactoryHome {

	private final Map factories = new HashMap();

	public synchronized EventFactory getEventFactory(String factoryName) {
		EventFactory factory = (EventFactory) factories.get(factoryName);
		if (factory == null) {
			factory = new EventFactory();
			factories.put(factoryName, factory);
		}
		return factory;
	}
}
