/*
 * Stand-in, not the real product: the test workbench's behaviour model, a web-service call of a test: its request, its
 * returns and the adaptations that tie its parts to data correlation.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;

public interface WebServiceCall extends CBActionElement, WebServiceElement {

	Request getCall();

	void setCall(Request request);

	/** @return the WebServiceReturn elements */
	EList<WebServiceReturn> getMultiReceive();
}
