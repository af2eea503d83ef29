/*
 * Stand-in, not the real product: the test workbench's web-service transport, a user class that transforms HTTP
 * messages: the message is written in, processed, and read back transformed.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

import java.io.InputStream;
import java.io.OutputStream;

public interface IHTTPTransformer {

	boolean supportSendMode();

	boolean supportReceptionMode();

	void setSendMode();

	void setReceptionMode();

	OutputStream getStreamToWriteDataIn();

	void process() throws Exception;

	InputStream getStreamToReadTransformedDataFrom();
}
