/*
 * Stand-in for TPTP's CBE situation types: the base of the report, start and dependency
 * situations.
 */
package org.eclipse.hyades.logging.events.cbe;

public abstract class SituationType {

	private String reasoningScope;

	public String getReasoningScope() {
		return reasoningScope;
	}

	public void setReasoningScope(String reasoningScope) {
		this.reasoningScope = reasoningScope;
	}
}
