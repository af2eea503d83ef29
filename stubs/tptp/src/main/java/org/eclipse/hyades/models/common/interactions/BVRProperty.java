/*
 * Stand-in for TPTP's common interactions model: a named property value.
 */
package org.eclipse.hyades.models.common.interactions;

import org.eclipse.emf.ecore.EObject;

public interface BVRProperty extends EObject {
	public String getName();

	public void setName(String value);

	public String getValue();

	public void setValue(String value);
}
