/*
 * Stand-in for TPTP's Common Base Event log model: a log record, with its creation time (in
 * microseconds) and elapsed time.
 */
package org.eclipse.hyades.models.cbe;

import org.eclipse.emf.ecore.EObject;

public interface CBECommonBaseEvent extends EObject {

	public double getCreationTime();

	public void setCreationTime(double value);

	public long getElapsedTime();

	public void setElapsedTime(long value);

	public String getMsg();

	public void setMsg(String value);
}
