/*
 * Stand-in, not the real product: the test workbench's behaviour model, the ServerConnection element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface ServerConnection extends CBActionElement {
	SSL getSsl();
	Proxy getProxy();
	ConnectionAuthentication getAuthentication();
	String getHost();
	int getPort();
	EList getSubstituters();
	boolean isKeepAliveAcrossTests();
	HTTPRequest getLastRequest();
	boolean isSearchForKeepAliveConn();
}
