/*
 * Stand-in for TPTP's common configuration model package: locations and their property groups.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.hyades.models.common.interactions.impl.InteractionsModel;
import org.eclipse.tptp.stub.emf.StubModel;

public final class ConfigurationModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/common/configuration.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("Common_Configuration", NS_URI); //$NON-NLS-1$

	/** The package, named in EMF's registry of generated packages (plugin.xml), so that location files load before this class is used. */
	public static final EPackage eINSTANCE = MODEL.getEPackage();

	public static final EClass CFG_LOCATION = MODEL.eClass("CFGLocation", CFGLocationImpl.class, null); //$NON-NLS-1$
	public static final EClass CFG_MACHINE_CONSTRAINT = MODEL.eClass("CFGMachineConstraint", CFGMachineConstraintImpl.class, new EClass[] { CFG_LOCATION }); //$NON-NLS-1$
	public static final EClass CFG_PROPERTY_GROUP = MODEL.eClass("CFGPropertyGroup", CFGPropertyGroupImpl.class, null); //$NON-NLS-1$
	public static final EClass CFG_COMPARABLE_PROPERTY = MODEL.eClass("CFGComparableProperty", CFGComparablePropertyImpl.class, new EClass[] { InteractionsModel.BVR_PROPERTY }); //$NON-NLS-1$
	public static final EClass CFG_ARTIFACT = MODEL.eClass("CFGArtifact", CFGArtifactImpl.class, null); //$NON-NLS-1$
	public static final EClass CFG_ARTIFACT_LOCATION_PAIR = MODEL.eClass("CFGArtifactLocationPair", CFGArtifactLocationPairImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(CFG_LOCATION, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CFG_LOCATION, "description", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CFG_LOCATION, "hostname", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CFG_LOCATION, "propertyGroups", CFG_PROPERTY_GROUP, true, true); //$NON-NLS-1$
		MODEL.attribute(CFG_PROPERTY_GROUP, "propertyGroupID", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CFG_PROPERTY_GROUP, "properties", InteractionsModel.BVR_PROPERTY, true, true); //$NON-NLS-1$
		MODEL.attribute(CFG_COMPARABLE_PROPERTY, "operator", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CFG_ARTIFACT, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CFG_ARTIFACT, "deployableInstances", StubModel.ANY, true, false); //$NON-NLS-1$
		MODEL.reference(CFG_ARTIFACT_LOCATION_PAIR, "artifact", CFG_ARTIFACT, false, true); //$NON-NLS-1$
		MODEL.reference(CFG_ARTIFACT_LOCATION_PAIR, "location", CFG_LOCATION, false, false); //$NON-NLS-1$
	}

	private ConfigurationModel() {
	}
}
