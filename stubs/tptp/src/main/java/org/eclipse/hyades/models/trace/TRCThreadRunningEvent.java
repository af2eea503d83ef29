/*
 * Stand-in for TPTP's trace model: the time a thread was seen running.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EObject;

public interface TRCThreadRunningEvent extends EObject {
	public double getTime();

	public void setTime(double value);

	public TRCThread getThread();

	public void setThread(TRCThread value);
}
