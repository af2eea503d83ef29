/*
 * Stand-in, not the real product: the test workbench's web-service data model, the implementation of requests and responses:
 * their contents (XML, text or binary, properties, attachments), protocol and transformation.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubEObject;
import org.eclipse.tptp.stub.emf.StubModel;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.AttachmentContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.PropertyContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.transformation.SoapMessageTransformation;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

/**
 * Backs both Request and Response with one set of package-visible fields that MessageUtil reads
 * and writes through casts. Setters only store values. getSelectedProtocol returns what
 * replaceProtocol last stored, not the name setSelectedProtocol records, and property and
 * attachment contents always exist.
 */
public class MessageImpl extends StubEObject implements Message {

	static final StubModel MODEL = new StubModel("message", "http:///com/ibm/rational/test/lt/models/wscore/datamodel/message.ecore"); //$NON-NLS-1$ //$NON-NLS-2$
	static final EClass REQUEST = MODEL.eClass("Request", RequestImpl.class, null); //$NON-NLS-1$
	static final EClass RESPONSE = MODEL.eClass("Response", ResponseImpl.class, null); //$NON-NLS-1$

	boolean oneWay;
	int timeOut;
	int thinkTime;
	String selectedProtocolName;
	Protocol protocol;
	SoapMessageTransformation transformation;
	XmlContent xmlContent;
	String textContent;
	byte[] binaryContent;
	final PropertyContent propertyContent = new PropertyContent();
	final AttachmentContent attachmentContent = new AttachmentContent();

	MessageImpl(EClass eClass) {
		super(eClass);
	}

	public static class RequestImpl extends MessageImpl implements Request {
		public RequestImpl() {
			super(REQUEST);
		}
	}

	public static class ResponseImpl extends MessageImpl implements Response {
		public ResponseImpl() {
			super(RESPONSE);
		}
	}

	public void setOneWay(boolean oneWay) {
		this.oneWay = oneWay;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setThinkTime(int thinkTime) {
		this.thinkTime = thinkTime;
	}

	public void setSelectedProtocol(String name) {
		this.selectedProtocolName = name;
	}

	public Protocol getSelectedProtocol() {
		return protocol;
	}

	public void replaceProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	public SoapMessageTransformation getMessageTransformation() {
		return transformation;
	}
}
