/*
 * Stand-in for TPTP's trace model: where a class or method's source is.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

public interface TRCSourceInfo extends EObject {
	public String getLocation();

	public void setLocation(String value);
}
