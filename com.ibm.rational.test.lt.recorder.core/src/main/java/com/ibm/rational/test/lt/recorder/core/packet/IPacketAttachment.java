package com.ibm.rational.test.lt.recorder.core.packet;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Bulk data stored beside the packets of a recording: written once through its output stream,
 * then read any number of times.
 */
public interface IPacketAttachment extends Serializable {

	/** @return a new stream on the attachment's content */
	InputStream createInputStream();

	/** @return the stream that fills the attachment; closing it completes the attachment */
	OutputStream getOutputStream();
}
