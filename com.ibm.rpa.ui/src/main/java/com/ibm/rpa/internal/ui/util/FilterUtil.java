package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.elements.RtbFilterViewer;
import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;
import com.ibm.rpa.internal.ui.model.trace.MethodUIElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.hierarchy.extensions.BinaryExpression;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalExpression;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleOperand;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.models.hierarchy.extensions.WhereExpression;
import org.eclipse.hyades.ui.filters.internal.util.FilterInformationManager;

/**
 * Applies the response time breakdown filters (queries over the method, class and package names
 * of traced methods) to the methods of a breakdown.
 */
public class FilterUtil {

	/** Name of the filter that addDefaultFilters registers: every method. */
	public static final String DEFAULT_FILTER_NAME = "All methods"; //$NON-NLS-1$

	/**
	 * Walks the element tree below element and collects its method elements into methods and
	 * their traced methods into trcMethods (each traced method once).
	 */
	public static void getMethods(AbstractRTBUIElement element, List methods, List trcMethods) {
		if (element instanceof MethodUIElement) {
			methods.add(element);
			if (!trcMethods.contains(element.getTraceObject())) {
				trcMethods.add(element.getTraceObject());
			}
			return;
		}
		Iterator i = element.getChildren().iterator();
		while (i.hasNext()) {
			getMethods((AbstractRTBUIElement) i.next(), methods, trcMethods);
		}
	}

	/**
	 * Returns the traced methods that the filter accepts, in their order. A null filter (or one
	 * without a condition) accepts every method. When the filter keeps only its first N elements,
	 * the methods are sorted on its order attribute, highest first, and cut to N.
	 */
	public static List getFilteredMethods(SimpleSearchQuery filter, List trcMethods) {
		List result = new ArrayList();
		Iterator i = trcMethods.iterator();
		while (i.hasNext()) {
			EObject method = (EObject) i.next();
			if (filter == null || filter.getWhereExpression() == null || matches(filter.getWhereExpression(), method)) {
				result.add(method);
			}
		}
		if (filter != null && filter.getMaxElements() > 0 && result.size() > filter.getMaxElements()) {
			final String order = filter.getOrderBy();
			if (order != null) {
				Collections.sort(result, new Comparator() {
					public int compare(Object o1, Object o2) {
						return Double.compare(number((EObject) o2, order), number((EObject) o1, order));
					}
				});
			}
			result = new ArrayList(result.subList(0, filter.getMaxElements()));
		}
		return result;
	}

	/**
	 * Registers the default filter of the response time breakdown viewer, every method, unless
	 * the viewer already has filters. It is not selected.
	 */
	public static void addDefaultFilters() {
		FilterInformationManager manager = FilterInformationManager.instance(RtbFilterViewer.getInstance());
		if (manager.getFilters().isEmpty()) {
			SimpleSearchQuery query = new SimpleSearchQuery();
			LogicalExpression expression = new LogicalExpression();
			expression.setOperator(LogicalOperators.AND_LITERAL);
			query.setWhereExpression(expression);
			manager.putFilter(DEFAULT_FILTER_NAME, query);
		}
	}

	private static boolean matches(WhereExpression expression, EObject method) {
		if (expression instanceof LogicalExpression) {
			LogicalExpression logical = (LogicalExpression) expression;
			boolean and = logical.getOperator() != LogicalOperators.OR_LITERAL;
			Iterator i = logical.getArguments().iterator();
			while (i.hasNext()) {
				boolean match = matches((WhereExpression) i.next(), method);
				if (and && !match) {
					return false;
				}
				if (!and && match) {
					return true;
				}
			}
			// An empty AND accepts, an empty OR rejects.
			return and;
		}
		BinaryExpression binary = (BinaryExpression) expression;
		EStructuralFeature feature = binary.getLeftOperand().getFeature();
		// The feature belongs to the method or to one of its containers (class, package).
		EObject owner = method;
		while (owner != null && !owner.eClass().getEAllStructuralFeatures().contains(feature)) {
			owner = owner.eContainer();
		}
		String value = owner == null ? null : String.valueOf(owner.eGet(feature));
		Iterator i = binary.getRightOperands().iterator();
		while (i.hasNext()) {
			String operand = String.valueOf(((SimpleOperand) i.next()).getRawValue());
			if (value != null && compare(value, binary.getOperator(), operand)) {
				return true;
			}
		}
		return false;
	}

	private static boolean compare(String value, RelationalOperators operator, String operand) {
		switch (operator.getValue()) {
		case RelationalOperators.LIKE:
			return wildcard(operand).matcher(value).matches();
		case RelationalOperators.EQ:
			return value.equals(operand);
		case RelationalOperators.NEQ:
			return !value.equals(operand);
		case RelationalOperators.LT:
			return value.compareTo(operand) < 0;
		case RelationalOperators.GT:
			return value.compareTo(operand) > 0;
		case RelationalOperators.LE:
			return value.compareTo(operand) <= 0;
		case RelationalOperators.GE:
			return value.compareTo(operand) >= 0;
		default:
			return false;
		}
	}

	/** A pattern with * (any text) and ? (any one character). */
	private static Pattern wildcard(String pattern) {
		StringBuffer regex = new StringBuffer();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '*') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString());
	}

	private static double number(EObject method, String attribute) {
		EStructuralFeature feature = method.eClass().getEStructuralFeature(attribute);
		Object value = feature == null ? null : method.eGet(feature);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
