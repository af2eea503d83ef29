package com.ibm.rational.test.lt.codegen.core.template;

/**
 * A template parameter; a value that is not text (a collection or language element value) is
 * turned into text when the template is resolved.
 */
public class TemplateParameter implements ITemplateParameter {

	private final String name;
	private Object replaceValue;

	public TemplateParameter(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setReplaceValue(Object value) {
		replaceValue = value;
	}

	public Object getReplaceValueAsObject() {
		return replaceValue;
	}

	public String getReplaceValueAsString() {
		if (replaceValue == null)
			return ""; //$NON-NLS-1$
		String text = replaceValue.toString();
		return text == null ? "" : text; //$NON-NLS-1$
	}
}
