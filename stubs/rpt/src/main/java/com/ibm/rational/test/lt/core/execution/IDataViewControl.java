/*
 * Stand-in, not the real product: the test workbench's switch, in a running test, that makes one
 * virtual user send its protocol data to the workbench.
 */
package com.ibm.rational.test.lt.core.execution;

public interface IDataViewControl {

	public enum DataViewState {
		ON, OFF
	}

	/**
	 * @return the user's event id string ("guid.Tlast_..."), or null when the user is no longer active
	 */
	public String setState(String userGroup, int userDisplayId, DataViewState state);
}
