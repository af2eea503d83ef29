/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: a synchronous message from one lifeline to
 * another at an event occurrence. A message of a trace stands for its model object (a method
 * invocation), which it offers as the selection of the diagram.
 */
package org.eclipse.hyades.uml2sd.ui.core;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;

public class SyncMessage extends GraphNode implements IEObjectSelection {

	private EObject eObject;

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

	public EObject getEObject() {
		return eObject;
	}

	public void setEObject(EObject object) {
		eObject = object;
	}
}
