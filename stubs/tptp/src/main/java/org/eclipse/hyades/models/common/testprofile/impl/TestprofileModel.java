/*
 * Stand-in for TPTP's test profile model package: test suites, test cases and deployments. Its
 * files (.testsuite, .deploy) are XMI.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.hyades.models.common.configuration.impl.ConfigurationModel;
import org.eclipse.tptp.stub.emf.StubModel;

public final class TestprofileModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/common/testprofile.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("Common_TestProfile", NS_URI); //$NON-NLS-1$

	public static final EClass TPF_TEST = MODEL.eClass("TPFTest", null, null); //$NON-NLS-1$
	public static final EClass TPF_TEST_SUITE = MODEL.eClass("TPFTestSuite", TPFTestSuiteImpl.class, new EClass[] { TPF_TEST }); //$NON-NLS-1$
	public static final EClass TPF_TEST_CASE = MODEL.eClass("TPFTestCase", TPFTestCaseImpl.class, new EClass[] { TPF_TEST }); //$NON-NLS-1$
	public static final EClass TPF_DEPLOYMENT = MODEL.eClass("TPFDeployment", TPFDeploymentImpl.class, null); //$NON-NLS-1$

	static {
		TPF_TEST.setAbstract(true);
		MODEL.attribute(TPF_TEST, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TPF_TEST_SUITE, "type", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(TPF_TEST_SUITE, "id", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(TPF_TEST_SUITE, "behavior", StubModel.ANY, false, true); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(TPF_TEST_SUITE, "testCases", TPF_TEST_CASE, true, true), //$NON-NLS-1$
				MODEL.reference(TPF_TEST_CASE, "testSuite", TPF_TEST_SUITE, false, false)); //$NON-NLS-1$
		MODEL.attribute(TPF_DEPLOYMENT, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(TPF_DEPLOYMENT, "artifactLocations", ConfigurationModel.CFG_ARTIFACT_LOCATION_PAIR, true, true); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("testsuite", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("deploy", new XMIResourceFactoryImpl()); //$NON-NLS-1$
	}

	private TestprofileModel() {
	}
}
