package com.ibm.rational.test.lt.codegen.core.template;

/**
 * A text with named parameters that the translators fill in; resolved, it is a piece of generated
 * code.
 */
public interface ITemplate extends Cloneable {

	String getName();

	String[] getParameterNames();

	Object getParameterValue(String name);

	/** A name the template does not have is ignored. */
	void setParameterValue(String name, Object value);

	/** @return the text with every parameter replaced by its value, or null without text */
	String getResolvedText();

	void setText(String text);

	/** @return a template of the same text, without the parameter values set on this one */
	Object clone() throws CloneNotSupportedException;
}
