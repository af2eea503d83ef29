/*
 * Stand-in for the test workbench's schedule model: the implementation of RemoteHost.
 */
package com.ibm.rational.test.common.schedule.impl;

import com.ibm.rational.test.common.schedule.RemoteHost;

import org.eclipse.tptp.stub.emf.StubEObject;

public class RemoteHostImpl extends StubEObject implements RemoteHost {

	public RemoteHostImpl() {
		super(ScheduleModel.REMOTE_HOST);
	}

	public String getHostName() {
		return getString("hostName");
	}

	public void setHostName(String value) {
		set("hostName", value);
	}
}
