package com.ibm.rational.test.lt.recorder.core.internal.attachments;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;

/**
 * Orphan attachments are localized attachments (ie: saved on disk) that
 * couldn't be properly regenerated due to a missing resolution
 * mechanism. Orphan packets can't be read nor written.
 */
public class OrphanPacketAttachment implements IPacketAttachment {
	
	private static final long serialVersionUID = 4655710340522338917L;
	/**
	 * Kept only so writeReplace can write the same ID again. Both stream accessors throw
	 * regardless of it.
	 */
	private int id;

	public OrphanPacketAttachment(int id) {
		this.id = id;
	}
	
	// serialize
	public OrphanPacketAttachment() {}

	@Override
	public InputStream createInputStream() {
		throw new IllegalStateException("This orphan attachment cannot be read");
	}

	@Override
	public OutputStream getOutputStream() {
		throw new IllegalStateException("This orphan attachment cannot be written");
	}
	
	/**
	 * Written as a PersistentPacketAttachment carrying the same ID. A later read through a
	 * resolving stream can therefore turn this orphan back into a live attachment.
	 */
	public Object writeReplace() throws ObjectStreamException {
		return new PersistentPacketAttachment(id);
	}

	
}
