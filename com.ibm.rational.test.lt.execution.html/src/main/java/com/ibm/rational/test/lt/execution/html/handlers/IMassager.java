package com.ibm.rational.test.lt.execution.html.handlers;

import java.util.HashMap;

/**
 * Makes a response's content fit for showing in the Protocol Data view's browser.
 */
public interface IMassager {

	/**
	 * @param dataMap the other responses of the page by resource path, and flags carried from one
	 *            response to the next; may be null
	 * @return the content to show
	 */
	public byte[] massage(DataStore dc, HashMap dataMap);
}
