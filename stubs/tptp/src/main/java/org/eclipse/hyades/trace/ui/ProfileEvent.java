/*
 * Stand-in for TPTP's profiling UI: an event about a model object (an agent started, stopped,
 * refreshed...), of a type code given by the sender.
 */
package org.eclipse.hyades.trace.ui;

public class ProfileEvent {

	private Object source;
	private int type;

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
