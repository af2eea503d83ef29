/*
 * Stand-in for TPTP's trace sequence diagram loader: a lifeline being built, with the first and
 * last event occurrence of its current execution.
 */
package org.eclipse.hyades.uml2sd.trace.loaders.internal;

import org.eclipse.hyades.uml2sd.ui.core.Lifeline;

public class TraceLifelineDraft {

	private final Lifeline lifeline;
	private int start = Integer.MAX_VALUE;
	private int end;

	public TraceLifelineDraft(Lifeline lifeline) {
		this.lifeline = lifeline;
	}

	public Lifeline getLifeline() {
		return lifeline;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
