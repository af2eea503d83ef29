/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPResponse element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPResponseSize;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPReturnCode;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;
import org.eclipse.emf.common.util.EList;

public interface HTTPResponse extends CBActionElement {
	String getCharset();
	EList getHeaders();
	int getStatusCode();
	long getResponseSize();
	VPReturnCode getReturnCodeVP();
	VPResponseSize getResponseSizeVP();
	VPContent getContentVP();
	String getReasonPhrase();
	/** @return the recorded content, or null */
	String getContent();
}
