/*
 * Stand-in, not the real product: TPTP's test profile model, the verdicts an event can record.
 */
package org.eclipse.hyades.models.common.testprofile;

public enum TPFVerdict {
	INCONCLUSIVE_LITERAL, PASS_LITERAL, FAIL_LITERAL, ERROR_LITERAL;

	/** @return the verdict's name as it is written in a test log, e.g. "pass" */
	public String getName() {
		return name().substring(0, name().indexOf('_')).toLowerCase();
	}

	/** @return the verdict of the given name, or null */
	public static TPFVerdict get(String name) {
		for (TPFVerdict v : values()) {
			if (v.getName().equals(name)) {
				return v;
			}
		}
		return null;
	}
}
