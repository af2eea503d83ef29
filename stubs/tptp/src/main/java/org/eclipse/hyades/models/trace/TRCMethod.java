/*
 * Stand-in for TPTP's trace model: a method of a traced class, with its invocations and times.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;

public interface TRCMethod extends EObject {
	public String getName();

	public void setName(String value);

	public String getSignature();

	public void setSignature(String value);

	public int getId();

	public void setId(int value);

	public int getLineNo();

	public void setLineNo(int value);

	public int getLineCount();

	public void setLineCount(int value);

	public int getModifier();

	public void setModifier(int value);

	public double getBaseTime();

	public void setBaseTime(double value);

	public double getCumulativeTime();

	public void setCumulativeTime(double value);

	public int getCalls();

	public void setCalls(int value);

	public double getTotalCpuTime();

	public void setTotalCpuTime(double value);

	public TRCSourceInfo getSourceInfo();

	public void setSourceInfo(TRCSourceInfo value);

	/** @return the TRCAnnotation elements */
	public EList getAnnotations();

	public TRCClass getDefiningClass();

	public void setDefiningClass(TRCClass value);

	/** @return the TRCMethodInvocation elements */
	public EList getInvocations();
}
