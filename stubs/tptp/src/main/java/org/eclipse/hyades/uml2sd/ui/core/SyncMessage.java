/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: a synchronous message from one lifeline to
 * another at an event occurrence.
 */
package org.eclipse.hyades.uml2sd.ui.core;

public class SyncMessage extends GraphNode {

	private Lifeline startLifeline;
	private Lifeline endLifeline;

	public Lifeline getStartLifeline() {
		return startLifeline;
	}

	public void setStartLifeline(Lifeline lifeline) {
		startLifeline = lifeline;
	}

	public Lifeline getEndLifeline() {
		return endLifeline;
	}

	public void setEndLifeline(Lifeline lifeline) {
		endLifeline = lifeline;
	}
}
