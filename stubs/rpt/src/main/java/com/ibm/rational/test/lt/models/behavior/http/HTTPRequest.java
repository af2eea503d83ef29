/*
 * Stand-in, not the real product: the test workbench's HTTP behaviour model, a recorded request of
 * a performance test with the response recorded for it.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

import org.eclipse.emf.common.util.EList;

public interface HTTPRequest extends CBActionElement {
	public String getMethod();

	public String getUrl();

	public String getVersion();

	/** @return the HTTPHeader elements of the request */
	public EList getHeaders();

	/** @return the post data, or null */
	public String getPostData();

	public HTTPResponse getResponse();
}
