/*
 * Stand-in for TPTP's common configuration model: a property compared with an operator.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.eclipse.hyades.models.common.interactions.impl.BVRPropertyImpl;

public interface CFGComparableProperty extends BVRProperty {
	public String getOperator();

	public void setOperator(String value);
}
