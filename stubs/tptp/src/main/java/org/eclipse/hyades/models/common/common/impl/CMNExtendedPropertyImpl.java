/*
 * Stand-in, not the real product: TPTP's common model, the implementation of CMNExtendedProperty.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNExtendedProperty;

public class CMNExtendedPropertyImpl extends CMNDefaultPropertyImpl implements CMNExtendedProperty {

	public CMNExtendedPropertyImpl() {
		super(CommonModel.CMN_EXTENDED_PROPERTY);
	}

	public String getType() {
		return getString("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public String toString() {
		return super.toString() + (getType() == null ? "" : " (" + getType() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
