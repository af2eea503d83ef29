/*
 * Stand-in, not the real product: TPTP's common model, a named property with a value, as test log
 * events carry them.
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EObject;

public interface CMNDefaultProperty extends EObject {
	public String getName();

	public void setName(String value);

	public String getValue();

	public void setValue(String value);
}
