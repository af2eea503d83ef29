/*
 * Stand-in, not the real product: the test workbench's web-service data model, builds the SOAP envelope of an operation call.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.typecreation.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.util.SOAPUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlOperation;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;

public class EnvelopeCreationUtil {

	private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$
	private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope"; //$NON-NLS-1$

	/** @return Envelope(Header, Body(operation element)) in the binding's SOAP version */
	public static XmlElement createEnveloppeForMethodCall(WsdlOperation operation) {
		String ns = SOAPUtil.isSOAP12Case(operation.getWsdlBinding()) ? SOAP12 : SOAP11;
		XmlElement envelope = element("Envelope", ns); //$NON-NLS-1$
		envelope.getChilds().add(element("Header", ns)); //$NON-NLS-1$
		XmlElement body = element("Body", ns); //$NON-NLS-1$
		body.getChilds().add(element(operation.getName(), null));
		envelope.getChilds().add(body);
		return envelope;
	}

	private static XmlElement element(String name, String ns) {
		XmlElement e = new XmlElement();
		e.setName(name);
		e.setNamespace(ns);
		return e;
	}
}
