/*
 * Stand-in for TPTP's query model: an operand, either a model feature or a value.
 */
package org.eclipse.hyades.models.hierarchy.extensions;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SimpleOperand {

	private EStructuralFeature feature;
	private String value;
	private EDataType valueType;

	public EStructuralFeature getFeature() {
		return feature;
	}

	public void setFeature(EStructuralFeature feature) {
		this.feature = feature;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Object getRawValue() {
		return value;
	}

	public EDataType getValueType() {
		return valueType;
	}

	public void setValueType(EDataType valueType) {
		this.valueType = valueType;
	}
}
