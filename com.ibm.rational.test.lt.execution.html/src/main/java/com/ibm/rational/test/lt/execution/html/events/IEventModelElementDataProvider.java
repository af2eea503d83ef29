package com.ibm.rational.test.lt.execution.html.events;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;

/**
 * A data provider populates the given EventModelElement with data (Attributes + details)
 * from the given execution event.
 */
public interface IEventModelElementDataProvider {

	/**
	 * Reports whether this provider takes part in the given run.
	 */
	public boolean isActive(RunInfo run);
	
	public void contributeData(TPFExecutionEvent executionEvent, EventModelElement eme);
}
