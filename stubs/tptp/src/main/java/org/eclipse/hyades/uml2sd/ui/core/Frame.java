/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: a diagram page, holding its lifelines,
 * messages and message returns.
 */
package org.eclipse.hyades.uml2sd.ui.core;

import java.util.ArrayList;
import java.util.List;

public class Frame extends GraphNode {

	private final List lifelines = new ArrayList();
	private final List messages = new ArrayList();
	private final List returns = new ArrayList();
	private String timeUnitName;

	public void setTimeUnitName(String name) {
		timeUnitName = name;
	}

	public String getTimeUnitName() {
		return timeUnitName;
	}

	/** @return whether the page has a time axis, set by setTimeUnitName */
	public boolean hasTimeInfo() {
		return timeUnitName != null;
	}

	public void addLifeLine(Lifeline lifeline) {
		lifelines.add(lifeline);
	}

	public int lifeLinesCount() {
		return lifelines.size();
	}

	public Lifeline getLifeline(int index) {
		return (Lifeline) lifelines.get(index);
	}

	/** Adds a message, or a message return when it is one. */
	public void addMessage(SyncMessage message) {
		if (message instanceof SyncMessageReturn)
			returns.add(message);
		else
			messages.add(message);
	}

	public int syncMessageCount() {
		return messages.size();
	}

	public SyncMessage getSyncMessage(int index) {
		return (SyncMessage) messages.get(index);
	}

	public int syncMessageReturnCount() {
		return returns.size();
	}

	public SyncMessageReturn getSyncMessageReturn(int index) {
		return (SyncMessageReturn) returns.get(index);
	}
}
