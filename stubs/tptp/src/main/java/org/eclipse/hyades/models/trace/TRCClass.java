/*
 * Stand-in for TPTP's trace model: a class of a traced package, with its methods and times.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;

public interface TRCClass extends EObject {
	public String getName();

	public void setName(String value);

	public int getId();

	public void setId(int value);

	public int getLineNo();

	public void setLineNo(int value);

	public int getLineCount();

	public void setLineCount(int value);

	public double getLoadTime();

	public void setLoadTime(double value);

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

	public TRCThread getLoadedBy();

	public void setLoadedBy(TRCThread value);

	public TRCSourceInfo getSourceInfo();

	public void setSourceInfo(TRCSourceInfo value);

	/** @return the TRCAnnotation elements */
	public EList getAnnotations();

	public TRCPackage getPackage();

	public void setPackage(TRCPackage value);

	/** @return the TRCMethod elements */
	public EList getMethods();
}
