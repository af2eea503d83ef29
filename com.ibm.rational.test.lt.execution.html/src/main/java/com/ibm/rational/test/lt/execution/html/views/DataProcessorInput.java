package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;

/**
 * One piece of work for the DataProcessor: the selected object, the handler that gathers its data
 * and, when it comes from the event log, its model element.
 */
public class DataProcessorInput {
	public Object selection = null;
	public DataHandler handler = null;
	public EventModelElement modelElement = null;
	/** true when the user selected the object in an editor */
	public boolean userSelection = false;
}
