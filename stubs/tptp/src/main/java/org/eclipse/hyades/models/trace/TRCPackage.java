/*
 * Stand-in for TPTP's trace model: a Java package of a traced process, with its classes and times.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;

public interface TRCPackage extends EObject {
	public String getName();

	public void setName(String value);

	public double getBaseTime();

	public void setBaseTime(double value);

	public double getCumulativeTime();

	public void setCumulativeTime(double value);

	public int getCalls();

	public void setCalls(int value);

	public double getInheritedBaseTime();

	public void setInheritedBaseTime(double value);

	public double getInheritedCumulativeTime();

	public void setInheritedCumulativeTime(double value);

	public int getInheritedCalls();

	public void setInheritedCalls(int value);

	/** @return the TRCAnnotation elements */
	public EList getAnnotations();

	public TRCProcess getProcess();

	public void setProcess(TRCProcess value);

	/** @return the TRCClass elements */
	public EList getClasses();
}
