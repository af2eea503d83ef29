/*
 * Stand-in for the test workbench's performance test model package (registered for the XMI of
 * test suite files through the extension point org.eclipse.emf.ecore.generated_package).
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class LttestModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/lttest.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("lttest", NS_URI); //$NON-NLS-1$

	public static final EClass LT_TEST = MODEL.eClass("LTTest", LTTestImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(LT_TEST, "armEnabled", StubModel.BOOLEAN); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private LttestModel() {
	}
}
