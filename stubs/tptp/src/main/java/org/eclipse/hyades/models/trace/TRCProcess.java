/*
 * Stand-in for TPTP's trace model: the traced process of an agent.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCProcess extends EObject {
	public String getId();

	public void setId(String value);

	public int getPid();

	public void setPid(int value);

	/** @return the TRCThread elements */
	public EList getThreads();
	public TRCAgent getAgent();

	public void setAgent(TRCAgent value);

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

	public double getLastEventTime();

	public void setLastEventTime(double value);

	/** @return the TRCPackage elements */
	public EList getPackages();

	/** @return the invocations' input and output values, or null when none were recorded */
	public TRCInputOutputContainer getInputOutputContainer();

	public void setInputOutputContainer(TRCInputOutputContainer value);
}
