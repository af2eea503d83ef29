/*
 * Stand-in, not the real product: the test workbench's web-service data model, an operation as a service port offers it: the
 * call URL, and an id unique in the WSDL store.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.wsdl;

public class WsdlPort {

	private final String uniqueID;
	private final String wsdlCallUrl;
	private final WsdlOperation operation;

	public WsdlPort(String uniqueID, String wsdlCallUrl, WsdlOperation operation) {
		this.uniqueID = uniqueID;
		this.wsdlCallUrl = wsdlCallUrl;
		this.operation = operation;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public String getWsdlCallUrl() {
		return wsdlCallUrl;
	}

	public WsdlOperation getWsdlOperation() {
		return operation;
	}
}
