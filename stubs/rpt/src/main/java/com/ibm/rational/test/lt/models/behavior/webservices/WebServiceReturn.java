/*
 * Stand-in, not the real product: the test workbench's behaviour model, a response a web-service call expects.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;

public interface WebServiceReturn extends CBActionElement, WebServiceElement {

	Response getReturned();

	void setReturned(Response response);
}
