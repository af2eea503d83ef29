/*
 * Stand-in, not the real product: the test workbench's handle on a running test (its engine with
 * the virtual users), which the engine hands to the workbench's execution controller.
 */
package com.ibm.rational.test.lt.execution;

import com.ibm.rational.test.lt.core.execution.IDataViewControl;

import java.beans.PropertyChangeListener;

public interface IControllableTest {
	public IControllableTestInfo getControllableTestInfo();

	public IDataViewControl getDataViewControl();

	/** The listener hears the test's status as it changes (e.g. "INACTIVE", "DONE"). */
	public void addStatusListener(PropertyChangeListener listener);

	public void removeStatusListener(PropertyChangeListener listener);
}
