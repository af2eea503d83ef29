package com.ibm.rational.test.lt.execution.html.views;

/**
 * What a test log says about one substitution or harvest at run time: the property involved, the
 * kind (harvester, datapool, variable, builtIn, customCode), the message attribute it applies to
 * and the text substituted.
 */
public class ExecutionCorrelatingData {

	private String substitutedProp = null;
	private String substitutionType = null;
	private String attributeName = null;
	private String substitutedString = null;

	public String getSubstitutedProp() {
		return substitutedProp;
	}

	public void setSubstitutedProp(String substitutedProp) {
		this.substitutedProp = substitutedProp;
	}

	public String getSubstitutionType() {
		return substitutionType;
	}

	public void setSubstitutionType(String substitutionType) {
		this.substitutionType = substitutionType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getSubstitutedString() {
		return substitutedString;
	}

	public void setSubstitutedString(String substitutedString) {
		this.substitutedString = substitutedString;
	}
}
