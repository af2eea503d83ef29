/*
 * Stand-in for TPTP's hierarchy model: a host (node) of a monitor.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCNode extends EObject {
	public String getName();

	public void setName(String value);

	public String getIpAddress();

	public void setIpAddress(String value);

	public TRCMonitor getMonitor();

	public void setMonitor(TRCMonitor value);

	/** @return the TRCProcessProxy elements */
	public EList getProcessProxies();

	public int getPort();

	public void setPort(int value);

	public String getRuntimeId();

	public void setRuntimeId(String value);

	public int getTimezone();

	public void setTimezone(int value);

	public double getDeltaTime();

	public void setDeltaTime(double value);
}
