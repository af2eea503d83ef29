package com.ibm.rpa.internal.examples;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.configuration.impl.ConfigurationModel;
import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.junit.Test;

/**
 * What DistributedCreationWizard unpacks into its new project (samples/distributedsample.zip): the location file of this machine
 * with an rstatd data source, as the product's location wizard reads it. (Creating the project
 * itself needs the workspace of a running workbench.)
 */
public class DistributedSampleArchiveTest {

	@Test
	public void archiveHoldsALocationWithItsDataSource() {
		ConfigurationModel.MODEL.getEPackage();
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("location", new XMIResourceFactoryImpl());
		URI archive = URI.createFileURI(new File("samples/distributedsample.zip").getAbsolutePath());
		Resource resource = resourceSet.getResource(URI.createURI("archive:" + archive + "!/localhost.location"), true);

		CFGLocation location = (CFGLocation) resource.getContents().get(0);
		assertEquals("localhost", location.getHostname());
		BVRProperty dataSource = (BVRProperty) ((CFGPropertyGroup) location.getPropertyGroups().get(0)).getProperties().get(0);
		assertEquals("com.ibm.rpa.internal.ui.launching.type.statistical.rstatd", dataSource.getName());
	}
}
