/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGArtifact.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.tptp.stub.emf.StubEObject;

public class CFGArtifactImpl extends StubEObject implements CFGArtifact {

	public CFGArtifactImpl() {
		super(ConfigurationModel.CFG_ARTIFACT);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getDeployableInstances() {
		return list("deployableInstances");
	}
}
