/*
 * Serializable envelope pairing an Event with an integer component id, read through final getters.
 * The fields are set only by the constructor.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote.agent;

import com.ibm.rational.test.lt.recorder.core.internal.remote.Event;

import java.io.Serializable;

public class AgentEvent implements Serializable {

	private static final long serialVersionUID = -6743781162027724618L;
	
	private int componentId;
	private Event event;
	
	public AgentEvent(int id, Event event) {
		this.componentId = id;
		this.event = event;
	}

	public final int getComponentId() {
		return componentId;
	}

	public final Event getEvent() {
		return event;
	}
	
}
