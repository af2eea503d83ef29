/*
 * Stand-in for TPTP's hierarchy model: a process on a node.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCProcessProxy extends EObject {
	public String getName();

	public void setName(String value);

	public String getRuntimeId();

	public void setRuntimeId(String value);

	public int getPid();

	public void setPid(int value);

	public TRCNode getNode();

	public void setNode(TRCNode value);

	/** @return the TRCAgentProxy elements */
	public EList getAgentProxies();
}
