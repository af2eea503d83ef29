/*
 * Packet carrying a recorded request and response, each kept as a serialized attachment and
 * rebuilt as a model object when read. Either side may be set from a ready attachment with its
 * length or from a model object serialized through a factory.
 */
package com.ibm.rational.test.lt.recorder.ws.internal.gscpacket;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachmentFactory;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscDataPacket;

public class GscDataPacket extends GscPacket implements IGscDataPacket {

	private static final long serialVersionUID = -8698953302022070603L;
	
	/** Attachment that contains the serialized request */
	IPacketAttachment request = null;
	/** Attachment that contains the serialized response */
	IPacketAttachment response = null;
	

	public GscDataPacket(short recorderId) {
		super(recorderId);
	}


	@Override
	public Request getRequest() throws Exception {
		// Returns null when no request was set; a stored object of another type fails the cast.
		return (Request)deserialize(request);
	}
	

	@Override
	public Response getResponse() throws Exception {
		return (Response)deserialize(response);
	}

	/**
	 * The size grows by len on each call, also when an earlier request is replaced.
	 */
	public void setRequest(IPacketAttachment request, long len) {
		this.request = request;
		this.size += len;
	}

	public void setResponse(IPacketAttachment response, long len) {
		this.response = response;
		this.size += len;
	}

	/**
	 * Serializes the request into a new attachment from the factory; the size grows by a fixed 12,
	 * not by the bytes written.
	 */
	public void setRequest(Request request, IPacketAttachmentFactory factory) {
		this.setRequest(this.toAttachment(request, factory), 12);
	}

	public void setResponse(Response response, IPacketAttachmentFactory factory) {
		this.setResponse(this.toAttachment(response, factory), 12);
	}
}
