/*
 * Integer constants naming three table selection modes: none, single and multiple-interval.
 */
package com.ibm.rational.test.lt.runtime.sap.scripting;

public interface GuiTableSelectionType {

	public static final int NO_SELECTION = 0;
	public static final int SINGLE_SELECTION = 1;
	public static final int MULTIPLE_INTERVAL_SELECTION = 2;

}
