package com.ibm.rpa.internal.ui.elements;

/**
 * One filter pattern entry of a <code>FilterSectionUI</code> table. Entries are compared by
 * identity, so two entries with the same pattern stay separate rows.
 */
public class Filter {

	private String _pattern;

	public Filter(String pattern) {
		_pattern = pattern;
	}

	public String getPattern() {
		return _pattern;
	}

	public void setPattern(String pattern) {
		_pattern = pattern;
	}
}
