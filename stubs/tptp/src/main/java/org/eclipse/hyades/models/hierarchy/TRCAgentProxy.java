/*
 * Stand-in for TPTP's hierarchy model: the proxy of an agent in a process; its data lives in the TRCAgent.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCAgentProxy extends EObject {
	public String getName();

	public void setName(String value);

	public String getType();

	public void setType(String value);

	public String getRuntimeId();

	public void setRuntimeId(String value);

	public double getStartTime();

	public void setStartTime(double value);

	public boolean isMonitored();

	public void setMonitored(boolean value);

	public TRCProcessProxy getProcessProxy();

	public void setProcessProxy(TRCProcessProxy value);

	public TRCAgent getAgent();

	public void setAgent(TRCAgent value);

	/** @return the TRCConfiguration elements */
	public EList getConfigurations();
	public TRCCollectionMode getCollectionMode();

	public void setCollectionMode(TRCCollectionMode value);

	public boolean isActive();

	public void setActive(boolean value);

	public boolean isAttached();

	public void setAttached(boolean value);

	public boolean isCollectionData();

	public void setCollectionData(boolean value);

	public double getStopTime();

	public void setStopTime(double value);
}
