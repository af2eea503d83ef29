/*
 * Stand-in, not the real product: the test workbench's web-service data model, creation of requests and responses.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageImpl;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.util.ProtocolCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;

public class DataModelCreationUtil {

	/** An XML request with no content yet, on the default HTTP protocol. */
	public static Request createDefaultXmlMessageCall() {
		Request r = call();
		MessageUtil.setXmlContent(r, null);
		return r;
	}

	public static Request createDefaultTextMessageCall() {
		return call();
	}

	public static Request createDefaultBinaryMessageCall() {
		return call();
	}

	/** An XML request of the port's operation, built from that port, sent to its URL. */
	public static Request createMessageCall(WsdlPort port, Object unused) {
		Request r = call();
		MessageUtil.setXmlContent(r, null);
		r.replaceProtocol(ProtocolCreationUtil.createHTTPProtocol(port.getWsdlCallUrl(), null));
		MessageUtil.setTransformationXML(r);
		r.getMessageTransformation().setWsdlPortId(port.getUniqueID());
		return r;
	}

	public static Response createDefaultXmlMessageAnswer() {
		return xml(new MessageImpl.ResponseImpl());
	}

	public static Response createDefaultTextMessageAnswer() {
		return new MessageImpl.ResponseImpl();
	}

	public static Response createDefaultBinaryMessageAnswer() {
		return new MessageImpl.ResponseImpl();
	}

	private static Request call() {
		Request r = new MessageImpl.RequestImpl();
		r.replaceProtocol(ProtocolCreationUtil.createHTTPProtocol(null, null));
		return r;
	}

	private static <M extends Message> M xml(M m) {
		MessageUtil.setXmlContent(m, null);
		return m;
	}
}
