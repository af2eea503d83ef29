/*
 * Stand-in, not the real product: TPTP's Common Base Event model package. The stand-in's events
 * are plain objects (CommonBaseEvent), so there is no model to register: init() hands back the one
 * package object.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

public class EventPackageImpl {

	private static final EventPackageImpl INSTANCE = new EventPackageImpl();

	public static EventPackageImpl init() {
		return INSTANCE;
	}
}
