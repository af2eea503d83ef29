/*
 * Stand-in for TPTP's test profile model: a deployment, which pairs test artifacts with the
 * locations (hosts) they run on; kept in a .deploy file.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TPFDeployment extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the CFGArtifactLocationPair elements */
	public EList getArtifactLocations();
}
