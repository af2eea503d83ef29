/*
 * Stand-in, not the real product: the test workbench's web-service data model, SOAP version of a binding.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlBinding;

public class SOAPUtil {

	public static boolean isSOAP12Case(WsdlBinding binding) {
		return binding.isSoap12();
	}
}
