/*
 * Stand-in for TPTP's common configuration model: an artifact, the test assets (test suites) that
 * are deployed together.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CFGArtifact extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the deployed test assets (references to TPFTestSuite elements in their own files) */
	public EList getDeployableInstances();
}
