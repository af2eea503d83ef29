package com.ibm.rational.test.lt.recorder.core.internal.attachments;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;

/**
 * Remote attachments are used as attachment reference, generally
 * used in users (ie: decoders) and far from their origin. They do
 * not perform input streaming.
 */
public class RemoteOutputAttachment implements IPacketAttachment {

	private final int id;
	/**
	 * Never serialized: writeReplace swaps the whole object for one that carries only the id. Read
	 * back, it becomes whatever the resolver returns, or an orphan.
	 */
	private final OutputStream output;
	
	/**
	 * Write-only constructor.
	 * @param id the identifier used once replaced
	 * @param output the output stream to use once replaced
	 */
	public RemoteOutputAttachment(int id, OutputStream output) throws Exception {
		this.id = id;
		this.output = output;
	}
	
	@Override
	public InputStream createInputStream() {
		// Only the output side is available, because no input source is ever given to this class.
		throw new IllegalStateException("This attachment is in write-only mode.");
	}

	@Override
	public OutputStream getOutputStream() {
		return output;
	}
	
	/**
	 * Serialization writes a PersistentPacketAttachment holding only the id, so the output stream
	 * stays in this process.
	 */
	public Object writeReplace() throws ObjectStreamException {
		return new PersistentPacketAttachment(id);
	}
}
