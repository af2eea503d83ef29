/*
 * Stand-in, not the real product: TPTP's test profile model, the events of a test log in the order
 * they happened.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TPFExecutionHistory extends EObject {
	/** @return the TPFExecutionEvent elements at the top of the log */
	public EList getExecutionEvents();
}
