/*
 * Stand-in, not the real product: the test workbench's execution kernel. Test-log filtering: the
 * filter of an event is its event type.
 */
package com.ibm.rational.test.lt.kernel.services.impl;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

public class TESTestLogManager {

	public static String eventFilter(ExecutionEvent event) {
		return event.getEventType();
	}
}
