package com.ibm.rational.test.lt.codegen.core.template;

/**
 * A named parameter of a template and the value that replaces it.
 */
public interface ITemplateParameter {

	String getName();

	Object getReplaceValueAsObject();

	/** @return the value as text; no value gives an empty text */
	String getReplaceValueAsString();
}
