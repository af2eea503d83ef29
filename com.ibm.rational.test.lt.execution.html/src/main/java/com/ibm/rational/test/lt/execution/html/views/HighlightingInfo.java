/*
 * Base holder for a list of style ranges, created empty, plus collate, highlight and adjust hooks
 * that do nothing until a subclass overrides them.
 */
package com.ibm.rational.test.lt.execution.html.views;

import java.util.ArrayList;

public class HighlightingInfo implements HighlightingInfoIntf, HighlightingInfoConstants
{
	protected ArrayList<ProtocolDataStyleRange> styles  = null;

	public boolean  isZeroLengthPresent	= false;

	/**
	 * Returns the list itself, so callers that add ranges change this object's state.
	 */
	public ArrayList<ProtocolDataStyleRange> getStyles() {
		return styles;
	}

	public void setStyles(ArrayList<ProtocolDataStyleRange> styles) {
		this.styles = styles;
	}

	public HighlightingInfo()
	{
		styles = new ArrayList<ProtocolDataStyleRange>();
	}
	
	// Default implementations do nothing; subclasses override as needed
	public void collate(Object obj)
	{
	}

	public void highlight() {
	}

	public void adjust()
	{
	}
}
