/*
 * Stand-in for TPTP's sequence diagram (UML2SD) trace utilities: whether a node name matches the
 * find criteria (a regular expression).
 */
package org.eclipse.hyades.uml2sd.trace.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.hyades.uml2sd.ui.actions.widgets.Criteria;

public class TIUtils {

	public static boolean matchCriteria(String name, Criteria criteria) {
		if (name == null || criteria.getExpression() == null)
			return false;
		try {
			int flags = criteria.isCaseSenstiveSelected() ? 0 : Pattern.CASE_INSENSITIVE;
			return Pattern.compile(criteria.getExpression(), flags).matcher(name).find();
		} catch (PatternSyntaxException e) {
			return false;
		}
	}
}
