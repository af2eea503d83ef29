/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.security. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.security.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class SecurityModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/security.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("security", NS_URI); //$NON-NLS-1$

	public static final EClass KERBEROS = MODEL.eClass("Kerberos", KerberosImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass SECURITY_CONTAINER = MODEL.eClass("SecurityContainer", SecurityContainerImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.reference(KERBEROS, "attachedFile", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(KERBEROS, "password", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(KERBEROS, "realm", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(KERBEROS, "serverRealm", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(KERBEROS, "userID", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(KERBEROS, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(SECURITY_CONTAINER, "kerberos", StubModel.ANY, false, true); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private SecurityModel() {
	}
}
