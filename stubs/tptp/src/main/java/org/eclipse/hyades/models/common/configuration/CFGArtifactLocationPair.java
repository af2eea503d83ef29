/*
 * Stand-in for TPTP's common configuration model: one entry of a deployment, an artifact and the
 * location it runs on.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EObject;

public interface CFGArtifactLocationPair extends EObject {
	public CFGArtifact getArtifact();

	public void setArtifact(CFGArtifact value);

	public CFGLocation getLocation();

	public void setLocation(CFGLocation value);
}
