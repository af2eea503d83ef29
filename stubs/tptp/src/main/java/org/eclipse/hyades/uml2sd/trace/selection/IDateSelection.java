/*
 * Stand-in for TPTP's sequence diagram (UML2SD) trace selection: a time range of a model object,
 * with what the range means to its sender.
 */
package org.eclipse.hyades.uml2sd.trace.selection;

public interface IDateSelection extends IEObjectSelection {

	public int getMeaning();

	public double getStartDate();

	public double getEndDate();
}
