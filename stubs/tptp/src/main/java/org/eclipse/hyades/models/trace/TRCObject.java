/*
 * Stand-in for TPTP's trace model: an object (instance) of a traced class.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

public interface TRCObject extends EObject {
	public int getId();

	public void setId(int value);

	public TRCClass getIsA();

	public void setIsA(TRCClass value);
}
