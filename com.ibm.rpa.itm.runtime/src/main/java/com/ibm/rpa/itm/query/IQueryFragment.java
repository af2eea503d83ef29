/*
 * Describes a query fragment: a set of attribute names to request plus comparison filters,
 * rendered as text by getQueryFragment.
 */
package com.ibm.rpa.itm.query;

public interface IQueryFragment {

	// returns a string representation
	String getQueryFragment();
	
	// Methods for managing the attributes
	void clearAttributes();
    
	void addAttributeName(String attributeName);
	void removeAttributeName(String attributeName);
	boolean isAttributePresent(String attributeName);
    
	/**
	 * Each filter call adds a condition comparing the named attribute with the value: equal,
	 * greater-or-equal, or less-or-equal.
	 */
	void addEqualsFilter(String attributeName, String attributeValue);
	void addGEFilter(String attributeName, String attributeValue);
	void addLEFilter(String attributeName, String attributeValue);
}
