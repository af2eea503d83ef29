/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGComparableProperty.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.eclipse.hyades.models.common.interactions.impl.BVRPropertyImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.common.configuration.*;

public class CFGComparablePropertyImpl extends BVRPropertyImpl implements CFGComparableProperty {

	public CFGComparablePropertyImpl() {
		this(ConfigurationModel.CFG_COMPARABLE_PROPERTY);
	}

	protected CFGComparablePropertyImpl(EClass eClass) {
		super(eClass);
	}

	public String getOperator() {
		return getString("operator");
	}

	public void setOperator(String value) {
		set("operator", value);
	}
}
