/*
 * Stand-in, not the real product: the test workbench's statistical model facade of a run. Runs
 * need the test workbench's engine, so no facade is made here; the class holds the status names
 * that listeners log.
 */
package com.ibm.rational.test.lt.execution.results.internal.data;

import com.ibm.rational.test.lt.execution.results.data.IStatModelFacade;

public abstract class StatModelFacadeInternalImpl implements IStatModelFacade {

	/** @return the name of a run status, e.g. 0 "RUNNING", 1 "STOPPED" */
	public String getStatusMessageString(int status) {
		switch (status) {
		case 0:
			return "RUNNING"; //$NON-NLS-1$
		case 1:
			return "STOPPED"; //$NON-NLS-1$
		case 7:
			return "TEST_LOG_CREATED"; //$NON-NLS-1$
		default:
			return Integer.toString(status);
		}
	}
}
