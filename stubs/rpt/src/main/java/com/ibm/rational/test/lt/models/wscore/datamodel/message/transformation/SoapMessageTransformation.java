/*
 * Stand-in, not the real product: the test workbench's web-service data model, how a message's XML is built: from the WSDL
 * port of that id, or as plain XML when the id is null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.transformation;

public class SoapMessageTransformation {

	private String wsdlPortId;

	public String getWsdlPortId() {
		return wsdlPortId;
	}

	public void setWsdlPortId(String wsdlPortId) {
		this.wsdlPortId = wsdlPortId;
	}
}
