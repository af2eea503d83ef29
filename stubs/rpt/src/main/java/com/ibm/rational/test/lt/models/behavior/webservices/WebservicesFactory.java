/*
 * Stand-in, not the real product: the test workbench's behaviour model, the factory of web-service elements.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

import com.ibm.rational.test.lt.models.behavior.webservices.impl.WebservicesModel;

public class WebservicesFactory {

	public static final WebservicesFactory eINSTANCE = new WebservicesFactory();

	public WebServiceCall createWebServiceCall() {
		return new WebservicesModel.WebServiceCallImpl();
	}

	public WebServiceReturn createWebServiceReturn() {
		return new WebservicesModel.WebServiceReturnImpl();
	}
}
