/*
 * Stand-in, not the real product: the test workbench's behaviour model, the Proxy element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface Proxy extends CBActionElement {
	ConnectionAuthentication getAuthentication();
	BasicAuthentication getBasicAuthentication();
	String getProxyHost();
	int getProxyPort();
	EList getSubstituters();
}
