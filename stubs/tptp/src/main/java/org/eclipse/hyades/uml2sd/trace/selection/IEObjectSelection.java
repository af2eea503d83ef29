/*
 * Stand-in for TPTP's sequence diagram (UML2SD) trace selection: a selection that stands for a
 * model object.
 */
package org.eclipse.hyades.uml2sd.trace.selection;

import org.eclipse.emf.ecore.EObject;

public interface IEObjectSelection {

	public EObject getEObject();
}
