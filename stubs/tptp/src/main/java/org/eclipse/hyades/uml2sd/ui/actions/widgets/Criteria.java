/*
 * Stand-in for TPTP's sequence diagram (UML2SD) find criteria: the text (a regular expression,
 * case-sensitive or not) and the kinds of node searched.
 */
package org.eclipse.hyades.uml2sd.ui.actions.widgets;

/**
 * Keeps only the expression, case sensitivity, lifeline and synchronous message choices, unlike
 * TPTP's class, which also selects asynchronous messages, returns and stops.
 */
public class Criteria {

	private String expression;
	private boolean caseSenstiveSelected;
	private boolean lifeLineSelected;
	private boolean syncMessageSelected;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public boolean isCaseSenstiveSelected() {
		return caseSenstiveSelected;
	}

	public void setCaseSenstiveSelected(boolean selected) {
		caseSenstiveSelected = selected;
	}

	public boolean isLifeLineSelected() {
		return lifeLineSelected;
	}

	public void setLifeLineSelected(boolean selected) {
		lifeLineSelected = selected;
	}

	public boolean isSyncMessageSelected() {
		return syncMessageSelected;
	}

	public void setSyncMessageSelected(boolean selected) {
		syncMessageSelected = selected;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Criteria))
			return false;
		Criteria c = (Criteria) o;
		return String.valueOf(expression).equals(String.valueOf(c.expression)) && caseSenstiveSelected == c.caseSenstiveSelected
				&& lifeLineSelected == c.lifeLineSelected && syncMessageSelected == c.syncMessageSelected;
	}

	public int hashCode() {
		return String.valueOf(expression).hashCode();
	}
}
