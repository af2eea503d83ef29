/*
 * Stand-in, not the real product: the test workbench's web-service data model, a web-service call's request (an EMF object).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.transformation.SoapMessageTransformation;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

public interface Request extends Message {

	void setOneWay(boolean oneWay);

	void setTimeOut(int timeOut);

	void setThinkTime(int thinkTime);

	/** Names the protocol the call is sent with ("HTTP"). */
	void setSelectedProtocol(String name);

	Protocol getSelectedProtocol();

	/** Puts the protocol in place of the one the call had. */
	void replaceProtocol(Protocol protocol);

	/** @return how the message content is built: from a WSDL port, or as plain XML */
	SoapMessageTransformation getMessageTransformation();
}
