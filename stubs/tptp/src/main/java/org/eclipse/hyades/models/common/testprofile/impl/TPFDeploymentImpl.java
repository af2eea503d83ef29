/*
 * Stand-in for TPTP's test profile model: the implementation of TPFDeployment.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TPFDeploymentImpl extends StubEObject implements TPFDeployment {

	public TPFDeploymentImpl() {
		super(TestprofileModel.TPF_DEPLOYMENT);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getArtifactLocations() {
		return list("artifactLocations");
	}
}
