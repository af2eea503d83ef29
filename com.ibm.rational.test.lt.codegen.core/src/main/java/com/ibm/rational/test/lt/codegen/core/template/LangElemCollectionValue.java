/*
 * Renders language elements as text by resolving each element's template of the given type and
 * joining the results with the separator.
 */
package com.ibm.rational.test.lt.codegen.core.template;

import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;

import java.util.Collection;
import java.util.Iterator;

public class LangElemCollectionValue extends CollectionParameterValue {

	private String templateType;
	
	public LangElemCollectionValue(Collection values, String templateType, String separator) {
		super(values, separator);
		this.templateType = templateType;
	}
	
	@Override
	public String toString() {
		// A null collection renders as an empty string.
		if (values == null) return "";
		Iterator iter = values.iterator();
		StringBuffer buf = new StringBuffer();
		boolean first = true;
		while (iter.hasNext()) {
			ILanguageElement elem = (ILanguageElement) iter.next();
			ITemplate template = elem.getTemplate(templateType);
			// An element without this template type adds neither text nor a separator, but a
			// template that resolves to null still adds a separator.
			if (template == null) continue;
			// if an element was already appended, then add the separator
			if (!first) buf.append(separator);
			first = false;
			String text = template.getResolvedText();
			if (text != null) buf.append(text);
		}
		return buf.toString();
	}
}
