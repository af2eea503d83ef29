/*
 * Stand-in for the test workbench's schedule model: the behaviour of a schedule (test suite type
 * com.ibm.rational.test.common.schedule.Schedule), kept in its test suite: its user groups and its
 * options.
 */
package com.ibm.rational.test.common.schedule;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Schedule extends EObject {
	/** @return the UserGroup elements */
	public EList getGroups();

	/**
	 * @param className the name of an options interface (such as ScheduleOptions2)
	 * @return the schedule's options of that kind, or null
	 */
	public EObject getOptions(String className);
}
