/*
 * Writes a recording file and its attachments file. Each record's offset is counted in position
 * rather than asked of the buffered stream, so the offset can serve as the packet's handle.
 * Attachments are buffered in memory with ids counting from 1. When an attachment's stream is
 * closed, its bytes are appended to the attachments file, which is opened on the first store.
 * close stores the attachments still open, writes the observer's footer object and its offset,
 * closes both files and only then tells the observer. The stats observer is optional and is told
 * of each packet and attachment.
 */
package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import com.ibm.rational.test.lt.recorder.core.internal.attachments.PersistentPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.recorder.core.io.IRecorderPacketReference;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a recording file (see {@link RecmodelFormat}) and its attachments file.
 */
public class RecmodelWriter implements IPacketOutputStream {

	private final File file;
	private final IRecmodelWriterObserver observer;
	private final IRecmodelStatObserver stats;
	private final DataOutputStream out;
	private DataOutputStream attachmentsOut;
	private final List<Attachment> openAttachments = new ArrayList<Attachment>();
	private long position;
	private int nextAttachmentId = 1;
	private boolean closed;

	public RecmodelWriter(File file, IRecmodelWriterObserver observer, IRecmodelStatObserver stats) throws IOException {
		this.file = file;
		this.observer = observer;
		this.stats = stats;
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		// The attachments file is created only when the first attachment is stored. Deleting it
		// here keeps a file from an earlier recording from being reported by getProducedFiles or
		// indexed by readers.
		RecmodelFormat.attachmentFile(file).delete();
		this.out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		out.write(RecmodelFormat.MAGIC);
		// Holds the number of bytes written so far, which is the offset of the next record.
		position = RecmodelFormat.MAGIC.length;
	}

	private long writeRecord(Object o) throws IOException {
		if (closed)
			throw new IOException("Recording file closed"); //$NON-NLS-1$
		byte[] bytes = RecmodelFormat.serialize(o);
		// The first record starts at 10. With 100 payload bytes it returns 10, and position
		// becomes 114.
		long offset = position;
		out.writeInt(bytes.length);
		out.write(bytes);
		position += 4 + bytes.length;
		return offset;
	}

	public synchronized void writePacket(IRecorderPacket packet) throws IOException {
		writeRecord(packet);
		if (stats != null)
			stats.addStat(packet);
	}

	/** Writes a packet and returns a reference whose handle ({@link #toHandle}) finds it again. */
	public synchronized IRecorderPacketReference writeReferenceablePacket(final IRecorderPacket packet) throws IOException {
		final long offset = writeRecord(packet);
		if (stats != null)
			stats.addStat(packet);
		return new WrittenReference(offset, packet);
	}

	public long toHandle(IRecorderPacketReference ref) {
		// Only references created by writeReferenceablePacket carry an offset; any other reference
		// fails this cast.
		return ((WrittenReference) ref).offset;
	}

	public File[] getProducedFiles() {
		File att = RecmodelFormat.attachmentFile(file);
		// The attachments file exists only once an attachment has been stored.
		return att.exists() ? new File[] { file, att } : new File[] { file };
	}

	public synchronized IPacketAttachment createPacketAttachment() {
		// Ids are unique within this writer, and they are what a serialized packet keeps of its
		// attachments.
		Attachment a = new Attachment(nextAttachmentId++);
		openAttachments.add(a);
		if (stats != null)
			stats.incrementAttachmentCount();
		return a;
	}

	synchronized void store(Attachment a) throws IOException {
		// remove fails for an attachment already stored, so closing its stream twice writes only
		// one block.
		if (!openAttachments.remove(a))
			return;
		if (attachmentsOut == null)
			attachmentsOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(RecmodelFormat.attachmentFile(file))));
		byte[] bytes = a.buffer.toByteArray();
		attachmentsOut.writeInt(a.id);
		attachmentsOut.writeInt(bytes.length);
		attachmentsOut.write(bytes);
		if (stats != null)
			stats.incrementAttachmentSize(bytes.length);
	}

	/**
	 * Stores the attachments not closed yet, writes the footer object and closes the files; the
	 * observer is told last.
	 */
	public synchronized void close() throws IOException {
		if (closed)
			return;
		try {
			// Iterates over a copy, because store removes each attachment from openAttachments
			// while the loop runs.
			for (Attachment a : new ArrayList<Attachment>(openAttachments))
				store(a);
			// The footer's offset is written last so readers find it in the file's final 8 bytes.
			long footer = writeRecord(observer.getFooterObject());
			out.writeLong(footer);
		} finally {
			// The streams are closed even if a write failed. In that case the exception skips the
			// call to the observer.
			closed = true;
			out.close();
			if (attachmentsOut != null)
				attachmentsOut.close();
		}
		observer.closed(this);
	}

	private static class WrittenReference implements IRecorderPacketReference {
		final long offset;
		final IRecorderPacket packet;

		WrittenReference(long offset, IRecorderPacket packet) {
			this.offset = offset;
			this.packet = packet;
		}

		public IRecorderPacket getRecorderPacket() {
			return packet;
		}
	}

	/** An attachment being written: its bytes go to the attachments file when its stream closes. */
	private class Attachment implements IPacketAttachment {
		private static final long serialVersionUID = 1L;
		final int id;
		/**
		 * The bytes stay in memory until the stream is closed; they are not serialized, because
		 * writeReplace puts an id in their place.
		 */
		final transient ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		private final transient OutputStream stream = new OutputStream() {
			@Override
			public void write(int b) {
				buffer.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				buffer.write(b, off, len);
			}

			@Override
			public void close() throws IOException {
				// Calls the writer's synchronized store, so closing the stream is what writes the
				// block.
				store(Attachment.this);
			}
		};

		Attachment(int id) {
			this.id = id;
		}

		public OutputStream getOutputStream() {
			return stream;
		}

		public InputStream createInputStream() {
			// The buffer is not cleared by store, so the content can still be read after the
			// attachment is stored.
			return new java.io.ByteArrayInputStream(buffer.toByteArray());
		}

		/** Written as its id; read back from the attachments file. */
		Object writeReplace() throws ObjectStreamException {
			// A packet record thus holds a PersistentPacketAttachment carrying only this id; the
			// bytes are in the attachments file.
			return new PersistentPacketAttachment(id);
		}
	}
}
