/*
 * Stand-in, not the real product: the test workbench's HTTP behaviour model, the response recorded
 * for a request.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

import org.eclipse.emf.common.util.EList;

public interface HTTPResponse extends CBActionElement {
	public int getStatusCode();

	public String getReasonPhrase();

	/** @return the HTTPHeader elements of the response */
	public EList getHeaders();

	/** @return the recorded content, or null */
	public String getContent();
}
