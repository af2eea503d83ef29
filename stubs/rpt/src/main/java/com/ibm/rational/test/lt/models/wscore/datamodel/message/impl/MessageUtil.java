/*
 * Stand-in, not the real product: the test workbench's web-service data model, reading and setting a message's contents.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.AttachmentContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.PropertyContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.transformation.SoapMessageTransformation;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;

public class MessageUtil {

	/** @return the XML content, or null for a text or binary message */
	public static XmlContent getXmlContentIfExist(Message message) {
		return ((MessageImpl) message).xmlContent;
	}

	public static PropertyContent getPropertyContentIfExist(Message message) {
		return ((MessageImpl) message).propertyContent;
	}

	public static AttachmentContent getAttachmentContentIfExist(Message message) {
		return ((MessageImpl) message).attachmentContent;
	}

	/** Makes the message an XML message holding that element. */
	public static void setXmlContent(Message message, XmlElement element) {
		MessageImpl m = (MessageImpl) message;
		if (m.xmlContent == null)
			m.xmlContent = new XmlContent();
		m.xmlContent.setXmlElement(element);
	}

	/** The request's XML is plain XML, built from no WSDL port. */
	public static void setTransformationXML(Request request) {
		((MessageImpl) request).transformation = new SoapMessageTransformation();
	}

	/** Reads the stream (UTF-8) as the message's text. */
	public static void setTextContent(Message message, InputStream stream) throws IOException {
		((MessageImpl) message).textContent = getStringValue(stream);
	}

	public static void setBinaryContent(Message message, InputStream stream) throws IOException {
		((MessageImpl) message).binaryContent = stream.readAllBytes();
	}

	/** @return the rest of the stream decoded as UTF-8 */
	public static String getStringValue(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		stream.transferTo(out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
