/*
 * Stand-in, not the real product: TPTP's common model, a property that also names the type of its
 * value.
 */
package org.eclipse.hyades.models.common.common;

public interface CMNExtendedProperty extends CMNDefaultProperty {
	public String getType();

	public void setType(String value);
}
