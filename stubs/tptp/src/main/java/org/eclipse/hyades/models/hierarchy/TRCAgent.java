/*
 * Stand-in for TPTP's hierarchy model: the data an agent collected (its statistical descriptors and the process it traced).
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.common.util.EList;

public interface TRCAgent extends EObject {
	public String getName();

	public void setName(String value);

	public String getRuntimeId();

	public void setRuntimeId(String value);

	public TRCAgentProxy getAgentProxy();

	public void setAgentProxy(TRCAgentProxy value);

	public EObject getProcess();

	public void setProcess(EObject value);

	/** @return the SDDescriptor elements */
	public EList getDescriptor();

	public String getType();

	public void setType(String value);

	public double getStartTime();

	public void setStartTime(double value);

	public TRCCollectionMode getCollectionMode();

	public void setCollectionMode(TRCCollectionMode value);

	/** @return the log records (events) the agent collected */
	public EList getDefaultEvents();
}
