/*
 * Stand-in for TPTP's common configuration model factory.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.hyades.models.common.configuration.impl.CFGArtifactImpl;
import org.eclipse.hyades.models.common.configuration.impl.CFGArtifactLocationPairImpl;
import org.eclipse.hyades.models.common.configuration.impl.CFGComparablePropertyImpl;
import org.eclipse.hyades.models.common.configuration.impl.CFGLocationImpl;
import org.eclipse.hyades.models.common.configuration.impl.CFGMachineConstraintImpl;
import org.eclipse.hyades.models.common.configuration.impl.CFGPropertyGroupImpl;

/**
 * A plain class that is not an EMF EFactory, unlike TPTP's generated factory, an interface
 * extending EFactory.
 */
public class Common_ConfigurationFactory {

	public static final Common_ConfigurationFactory eINSTANCE = new Common_ConfigurationFactory();

	protected Common_ConfigurationFactory() {
	}

	public CFGLocation createCFGLocation() {
		return new CFGLocationImpl();
	}

	public CFGMachineConstraint createCFGMachineConstraint() {
		return new CFGMachineConstraintImpl();
	}

	public CFGPropertyGroup createCFGPropertyGroup() {
		return new CFGPropertyGroupImpl();
	}

	public CFGComparableProperty createCFGComparableProperty() {
		return new CFGComparablePropertyImpl();
	}

	public CFGArtifact createCFGArtifact() {
		return new CFGArtifactImpl();
	}

	public CFGArtifactLocationPair createCFGArtifactLocationPair() {
		return new CFGArtifactLocationPairImpl();
	}
}
