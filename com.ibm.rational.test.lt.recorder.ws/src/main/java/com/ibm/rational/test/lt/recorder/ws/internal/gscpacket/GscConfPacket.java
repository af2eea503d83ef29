/*
 * Packet holding one serialized EMF configuration object as an attachment. getConfiguration
 * deserializes it again on every call and returns null when no content was set.
 */
package com.ibm.rational.test.lt.recorder.ws.internal.gscpacket;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscConfPacket;

import org.eclipse.emf.ecore.EObject;

/**
 * Packet Implementation for soap client configuration data.
 *
 */
public class GscConfPacket extends GscPacket implements IGscConfPacket {

	
	private static final long serialVersionUID = -8698953302022070603L;
	/** Attachment that contains the configuration */
	private IPacketAttachment content;

	public GscConfPacket(short recorderId) {
		super(recorderId);
	}

	@Override
	public EObject getConfiguration() throws Exception {
		return deserialize(content);
	}

	/**
	 * Each call adds len to the inherited size, so setting content twice counts both lengths.
	 */
	public void setContent(IPacketAttachment content, long len) {
		this.content = content;
		this.size += len;
	}
	
	
}
