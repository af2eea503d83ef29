package com.ibm.rational.test.lt.codegen.core.template;

import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;

/**
 * A parameter value that is the text of one of a language element's templates, resolved when the
 * enclosing template is, so that values set on the element later still count.
 */
public class LangElemParameterValue {

	private final ILanguageElement elem;
	private final String templateType;

	public LangElemParameterValue(ILanguageElement elem, String templateType) {
		this.elem = elem;
		this.templateType = templateType;
	}

	public String toString() {
		String text = elem == null ? null : elem.getResolvedText(templateType);
		return text == null ? "" : text; //$NON-NLS-1$
	}
}
