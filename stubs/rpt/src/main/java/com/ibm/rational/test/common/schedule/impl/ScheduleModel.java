/*
 * Stand-in for the test workbench's schedule model package (registered for the XMI of test suite
 * files through the extension point org.eclipse.emf.ecore.generated_package).
 */
package com.ibm.rational.test.common.schedule.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class ScheduleModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/common/schedule.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("schedule", NS_URI); //$NON-NLS-1$

	public static final EClass SCHEDULE = MODEL.eClass("Schedule", ScheduleImpl.class, null); //$NON-NLS-1$
	public static final EClass USER_GROUP = MODEL.eClass("UserGroup", UserGroupImpl.class, null); //$NON-NLS-1$
	public static final EClass REMOTE_HOST = MODEL.eClass("RemoteHost", RemoteHostImpl.class, null); //$NON-NLS-1$
	public static final EClass SCHEDULE_OPTIONS2 = MODEL.eClass("ScheduleOptions2", ScheduleOptions2Impl.class, null); //$NON-NLS-1$

	static {
		MODEL.reference(SCHEDULE, "groups", USER_GROUP, true, true); //$NON-NLS-1$
		MODEL.reference(SCHEDULE, "options", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(USER_GROUP, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(USER_GROUP, "remoteHosts", REMOTE_HOST, true, true); //$NON-NLS-1$
		MODEL.attribute(REMOTE_HOST, "hostName", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SCHEDULE_OPTIONS2, "enableARM", StubModel.BOOLEAN); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private ScheduleModel() {
	}
}
