/*
 * Callbacks an EventModel fires on add, clear and cursor change.
 */
package com.ibm.rational.test.lt.execution.html.events;

public interface IEventModelListener {

	public void elementAdded(EventModelElement element);
	
	public void modelCleared();
	
	public void currentIndexChanged(int oldIndex, int newIndex);
}
