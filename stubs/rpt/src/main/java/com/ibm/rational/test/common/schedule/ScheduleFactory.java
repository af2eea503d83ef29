/*
 * Stand-in for the test workbench's schedule model factory.
 */
package com.ibm.rational.test.common.schedule;

import com.ibm.rational.test.common.schedule.impl.RemoteHostImpl;
import com.ibm.rational.test.common.schedule.impl.ScheduleImpl;
import com.ibm.rational.test.common.schedule.impl.ScheduleOptions2Impl;
import com.ibm.rational.test.common.schedule.impl.UserGroupImpl;

import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class ScheduleFactory {

	public static final ScheduleFactory eINSTANCE = new ScheduleFactory();

	protected ScheduleFactory() {
	}

	/**
	 * @return the schedule kept in the test suite; a suite that has none gets a new one, with its
	 *         options
	 */
	public Schedule createSchedule(ITestSuite testSuite) {
		if (testSuite instanceof TPFTestSuite && ((TPFTestSuite) testSuite).getBehavior() instanceof Schedule) {
			return (Schedule) ((TPFTestSuite) testSuite).getBehavior();
		}
		ScheduleImpl schedule = new ScheduleImpl();
		schedule.getAllOptions().add(new ScheduleOptions2Impl());
		if (testSuite instanceof TPFTestSuite) {
			((TPFTestSuite) testSuite).setBehavior(schedule);
		}
		return schedule;
	}

	public UserGroup createUserGroup() {
		return new UserGroupImpl();
	}

	public RemoteHost createRemoteHost() {
		return new RemoteHostImpl();
	}
}
