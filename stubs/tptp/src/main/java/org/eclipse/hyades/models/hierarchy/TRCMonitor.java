/*
 * Stand-in for TPTP's hierarchy model: a monitor, the root that groups the nodes of a profiling or monitoring session.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TRCMonitor extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the TRCNode elements */
	public EList getNodes();

	/** @return the CorrelationContainerProxy elements */
	public EList getCorrelationContainerProxies();
}
