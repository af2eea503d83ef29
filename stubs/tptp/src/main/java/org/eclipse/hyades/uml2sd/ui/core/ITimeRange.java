/*
 * Stand-in for TPTP's sequence diagram (UML2SD): an element that spans a time range.
 */
package org.eclipse.hyades.uml2sd.ui.core;

public interface ITimeRange {

	public double getFirstTime();

	public double getLastTime();
}
