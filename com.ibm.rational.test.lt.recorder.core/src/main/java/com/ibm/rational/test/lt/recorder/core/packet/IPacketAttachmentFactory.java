package com.ibm.rational.test.lt.recorder.core.packet;

/**
 * Creates attachments bound to the storage of a recording.
 */
public interface IPacketAttachmentFactory {

	IPacketAttachment createPacketAttachment();
}
