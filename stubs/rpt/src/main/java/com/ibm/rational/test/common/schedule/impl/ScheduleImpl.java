/*
 * Stand-in for the test workbench's schedule model: the implementation of Schedule.
 */
package com.ibm.rational.test.common.schedule.impl;

import com.ibm.rational.test.common.schedule.Schedule;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.tptp.stub.emf.StubEObject;

public class ScheduleImpl extends StubEObject implements Schedule {

	public ScheduleImpl() {
		super(ScheduleModel.SCHEDULE);
	}

	public EList getGroups() {
		return list("groups");
	}

	/** @return every options object of the schedule */
	public EList getAllOptions() {
		return list("options");
	}

	public EObject getOptions(String className) {
		for (Iterator i = getAllOptions().iterator(); i.hasNext();) {
			EObject options = (EObject) i.next();
			Class[] interfaces = options.getClass().getInterfaces();
			for (int t = 0; t < interfaces.length; t++) {
				if (interfaces[t].getName().equals(className)) {
					return options;
				}
			}
		}
		return null;
	}
}
