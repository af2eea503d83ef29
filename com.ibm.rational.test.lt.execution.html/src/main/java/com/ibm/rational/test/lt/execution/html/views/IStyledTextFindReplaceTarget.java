package com.ibm.rational.test.lt.execution.html.views;

import org.eclipse.swt.custom.StyledText;

/**
 * A part that shows text in StyledText widgets and lets the Find/Replace dialog search the one on
 * top.
 */
public interface IStyledTextFindReplaceTarget {

	/** @return the text widget shown now, or null when no text is shown */
	public StyledText getStyledText();
}
