package com.ibm.rpa.internal.ui.util;

/**
 * Callback receiving the element whose deferred child fetch has finished.
 */
public interface IDeferredFetchCompletionListener
{
	/**
	 * Method that is called back once a collection has been fetched for a node that has not
	 * had any children to it. This can optimize performance when handling the collection and avoid reentering
	 * the handling method.
	 */
	public void fetchCompleted(final Object element);
}
