/*
 * Carries a value returned by a remote call, together with the context id whose classes the
 * reading side uses to resolve the value's type.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.events;

import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;

/** The value a remote call returned. */
public class ValueEvent implements Event {

	private static final long serialVersionUID = 4460432390311346520L;

	private final Object value;
	private final String contextId;

	public ValueEvent(Object value, String contextId) {
		this.value = value;
		this.contextId = contextId;
	}

	public Object getValue() {
		return value;
	}

	public String getContextId() {
		return contextId;
	}
}
