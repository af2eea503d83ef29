/*
 * Stand-in for TPTP's statistical model: an observation of text values of a counter.
 */
package org.eclipse.hyades.model.statistical;

import org.eclipse.emf.ecore.EObject;

public interface SDTextObservation extends EObject {
}
