/*
 * Stand-in for the test workbench's schedule model: the implementation of UserGroup.
 */
package com.ibm.rational.test.common.schedule.impl;

import com.ibm.rational.test.common.schedule.UserGroup;

import org.eclipse.emf.common.util.EList;
import org.eclipse.tptp.stub.emf.StubEObject;

public class UserGroupImpl extends StubEObject implements UserGroup {

	public UserGroupImpl() {
		super(ScheduleModel.USER_GROUP);
	}

	public String getName() {
		return getString("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getRemoteHosts() {
		return list("remoteHosts");
	}
}
