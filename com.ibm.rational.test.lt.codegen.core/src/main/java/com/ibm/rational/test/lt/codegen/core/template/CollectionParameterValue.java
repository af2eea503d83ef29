package com.ibm.rational.test.lt.codegen.core.template;

import java.util.Collection;
import java.util.Iterator;

/**
 * A parameter value made of several values, written one after the other with the separator
 * between them (none when the separator is null).
 */
public class CollectionParameterValue {

	protected Collection values;
	protected String separator;

	public CollectionParameterValue(Collection values, String separator) {
		this.values = values;
		this.separator = separator == null ? "" : separator; //$NON-NLS-1$
	}

	public String toString() {
		if (values == null)
			return ""; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		for (Iterator iter = values.iterator(); iter.hasNext();) {
			Object value = iter.next();
			buf.append(value == null ? "" : value.toString()); //$NON-NLS-1$
			if (iter.hasNext())
				buf.append(separator);
		}
		return buf.toString();
	}
}
