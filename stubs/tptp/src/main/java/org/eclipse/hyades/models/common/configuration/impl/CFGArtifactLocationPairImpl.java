/*
 * Stand-in for TPTP's common configuration model: the implementation of CFGArtifactLocationPair.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.tptp.stub.emf.StubEObject;

public class CFGArtifactLocationPairImpl extends StubEObject implements CFGArtifactLocationPair {

	public CFGArtifactLocationPairImpl() {
		super(ConfigurationModel.CFG_ARTIFACT_LOCATION_PAIR);
	}

	public CFGArtifact getArtifact() {
		return (CFGArtifact) get("artifact");
	}

	public void setArtifact(CFGArtifact value) {
		set("artifact", value);
	}

	public CFGLocation getLocation() {
		return (CFGLocation) get("location");
	}

	public void setLocation(CFGLocation value) {
		set("location", value);
	}
}
