/*
 * Stand-in for the test workbench's schedule model: the schedule options that say whether the
 * schedule's requests carry ARM correlators.
 */
package com.ibm.rational.test.common.schedule;

import org.eclipse.emf.ecore.EObject;

public interface ScheduleOptions2 extends EObject {
	public boolean isEnableARM();

	public void setEnableARM(boolean value);
}
