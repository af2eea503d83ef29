/*
 * Stand-in for the test workbench's schedule model: the implementation of ScheduleOptions2.
 */
package com.ibm.rational.test.common.schedule.impl;

import com.ibm.rational.test.common.schedule.ScheduleOptions2;

import org.eclipse.tptp.stub.emf.StubEObject;

public class ScheduleOptions2Impl extends StubEObject implements ScheduleOptions2 {

	public ScheduleOptions2Impl() {
		super(ScheduleModel.SCHEDULE_OPTIONS2);
	}

	public boolean isEnableARM() {
		return getBoolean("enableARM");
	}

	public void setEnableARM(boolean value) {
		set("enableARM", Boolean.valueOf(value));
	}
}
