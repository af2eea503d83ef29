/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPRequest element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface HTTPRequest extends CBActionElement {
	BasicAuthentication getAuthentication();
	String getCharset();
	ClientDelay getClientDelay();
	HTTPData getData2();
	EList getDataSources();
	long getDelay();
	HTTPRequest getDepends();
	EList getHeaders();
	HTTPPostData getHttpPostData();
	String getMethod();
	HTTPResponse getResponse();
	ServerConnection getServerConnection();
	EList getSubstituters();
	String getUri();
	String getVersion();
	boolean isArmEnabled();
	boolean isPrimary();
}
