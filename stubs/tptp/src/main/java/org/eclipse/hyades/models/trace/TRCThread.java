/*
 * Stand-in for TPTP's trace model: a thread of a traced process.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCThread extends EObject {
	public int getId();

	public void setId(int value);

	public String getName();

	public void setName(String value);

	public String getGroupName();

	public void setGroupName(String value);

	public TRCProcess getProcess();

	public void setProcess(TRCProcess value);

	public double getStartTime();

	public void setStartTime(double value);

	public double getStopTime();

	public void setStopTime(double value);

	public int getMaxStackDepth();

	public void setMaxStackDepth(int value);

	/** @return the first (outermost) TRCMethodInvocation elements of the thread */
	public EList getInitialInvocations();

	/** @return the TRCThreadRunningEvent elements */
	public EList getThreadEvents();
}
