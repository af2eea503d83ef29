/*
 * Stand-in for TPTP's hierarchy model: a named correlation of agents (logs) of a monitor.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CorrelationContainerProxy extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the TRCAgentProxy elements */
	public EList getCorrelatedAgents();
}
