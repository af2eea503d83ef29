/*
 * Stand-in for TPTP's filters: an advanced tab attribute that tests a model feature with one of
 * the given operators.
 */
package org.eclipse.hyades.ui.internal.filters;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators;
import org.eclipse.hyades.ui.filters.IFilterAttribute;

public class BasicFeatureFilterAttribute implements IFilterAttribute {

	private final String id;
	private final String displayText;
	private final EStructuralFeature feature;
	private final RelationalOperators[] operators;
	private final boolean caseSensitive;

	public BasicFeatureFilterAttribute(String id, String displayText, EStructuralFeature feature,
			RelationalOperators[] operators, boolean caseSensitive) {
		this.id = id;
		this.displayText = displayText;
		this.feature = feature;
		this.operators = operators;
		this.caseSensitive = caseSensitive;
	}

	public String id() {
		return id;
	}

	public String displayText() {
		return displayText;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public RelationalOperators[] getOperators() {
		return operators;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}
}
