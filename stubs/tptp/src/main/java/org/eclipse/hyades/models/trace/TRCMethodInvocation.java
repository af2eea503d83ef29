/*
 * Stand-in for TPTP's trace model: one call of a method: its thread, times, caller and the calls it made.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCMethodInvocation extends EObject {
	public double getEntryTime();

	public void setEntryTime(double value);

	public double getExitTime();

	public void setExitTime(double value);

	public int getStackDepth();

	public void setStackDepth(int value);

	public int getCallerLineNo();

	public void setCallerLineNo(int value);

	public long getTicket();

	public void setTicket(long value);

	public TRCProcess getProcess();

	public void setProcess(TRCProcess value);

	public TRCThread getThread();

	public void setThread(TRCThread value);

	public TRCMethod getMethod();

	public void setMethod(TRCMethod value);

	public TRCMethodInvocation getInvokedBy();

	public void setInvokedBy(TRCMethodInvocation value);

	/** @return the TRCMethodInvocation elements */
	public EList getInvokes();
}
