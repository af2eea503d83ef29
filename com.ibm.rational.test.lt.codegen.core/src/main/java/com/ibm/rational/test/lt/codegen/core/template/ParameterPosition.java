package com.ibm.rational.test.lt.codegen.core.template;

/**
 * Where one occurrence of a parameter's tag stands in a template's text.
 */
public class ParameterPosition {

	private final ITemplateParameter param;
	private final int begin;
	private final int end;

	public ParameterPosition(ITemplateParameter param, int begin, int end) {
		this.param = param;
		this.begin = begin;
		this.end = end;
	}

	public ITemplateParameter getReferencedParam() {
		return param;
	}

	public int getReplacePosBegin() {
		return begin;
	}

	public int getReplacePosEnd() {
		return end;
	}
}
