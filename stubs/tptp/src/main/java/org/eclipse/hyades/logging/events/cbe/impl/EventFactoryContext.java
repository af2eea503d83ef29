/*
 * Stand-in for TPTP's CBE event factory context: the event factory homes, by class name.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

public class EventFactoryContext {

	private static final EventFactoryContext instance = new EventFactoryContext();

	private final Map homes = new HashMap();

	public static EventFactoryContext getInstance() {
		return instance;
	}

	public synchronized EventFactoryHome getEventFactoryHome(String factoryHomeType) {
		EventFactoryHome home = (EventFactoryHome) homes.get(factoryHomeType);
		if (home == null) {
			home = new EventFactoryHome();
			homes.put(factoryHomeType, home);
		}
		return home;
	}
}
