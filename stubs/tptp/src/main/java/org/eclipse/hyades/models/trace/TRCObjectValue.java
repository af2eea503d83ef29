/*
 * Stand-in for TPTP's trace model: a value (as text) passed into or out of an invocation.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

public interface TRCObjectValue extends EObject {
	public String getStringValue();

	public void setStringValue(String value);
}
