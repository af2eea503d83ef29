/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: a named element of a diagram, placed at an
 * event occurrence (its position on the diagram's time axis).
 */
package org.eclipse.hyades.uml2sd.ui.core;

public abstract class GraphNode {

	private String name;
	private int startOccurrence;
	private int endOccurrence;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStartOccurrence() {
		return startOccurrence;
	}

	public void setStartOccurrence(int occurrence) {
		startOccurrence = occurrence;
	}

	public int getEndOccurrence() {
		return endOccurrence;
	}

	public void setEndOccurrence(int occurrence) {
		endOccurrence = occurrence;
	}
}
