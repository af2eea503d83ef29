package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import com.ibm.rational.test.lt.recorder.core.internal.attachments.IPersistedAttachmentResolver;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * The recording file format. The file starts with {@link #MAGIC}; then come records, each an int
 * length and that many bytes of one serialized object: the packets, then the footer object; the
 * file ends with the footer record's offset (a long). A record's offset is the handle of the
 * packet it holds. Attachments are in a second file (the recording's name plus
 * {@link #ATTACHMENTS_SUFFIX}), as blocks of an int id, an int length and the bytes; a packet
 * holds its attachments by id.
 */
final class RecmodelFormat {

	static final byte[] MAGIC = { 'R', 'E', 'C', 'M', 'O', 'D', 'E', 'L', 0, 1 };
	static final String ATTACHMENTS_SUFFIX = ".attachments"; //$NON-NLS-1$

	private RecmodelFormat() {
	}

	static File attachmentFile(File file) {
		return new File(file.getPath() + ATTACHMENTS_SUFFIX);
	}

	static byte[] serialize(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
			oos.writeObject(o);
		}
		return bytes.toByteArray();
	}

	/** Opens a recording file, checks its magic and returns the footer's offset. */
	static long open(RandomAccessFile raf) throws IOException {
		byte[] magic = new byte[MAGIC.length];
		if (raf.length() < MAGIC.length + 8)
			throw new IOException("Not a complete recording file"); //$NON-NLS-1$
		raf.seek(0);
		raf.readFully(magic);
		if (!java.util.Arrays.equals(magic, MAGIC))
			throw new IOException("Not a recording file"); //$NON-NLS-1$
		raf.seek(raf.length() - 8);
		long footer = raf.readLong();
		raf.seek(MAGIC.length);
		return footer;
	}

	/** Reads the record at the file's current position. */
	static Object readRecord(RandomAccessFile raf, AttachmentStore store) throws IOException {
		int len = raf.readInt();
		byte[] bytes = new byte[len];
		raf.readFully(bytes);
		try (ResolvingInputStream ois = new ResolvingInputStream(new ByteArrayInputStream(bytes), store)) {
			return ois.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	/** Turns the attachment ids held by packets back into attachments read from the store. */
	static class ResolvingInputStream extends ObjectInputStream implements IPersistedAttachmentResolver {
		private final AttachmentStore store;

		ResolvingInputStream(InputStream in, AttachmentStore store) throws IOException {
			super(in);
			this.store = store;
		}

		public IPacketAttachment resolveAttachment(int persistentId) {
			return store.get(persistentId);
		}
	}

	/** The attachments file of a recording, indexed on first use. */
	static class AttachmentStore {
		private final File file;
		private Map<Integer, long[]> index;

		AttachmentStore(File recording) {
			this.file = attachmentFile(recording);
		}

		synchronized IPacketAttachment get(int id) {
			if (index == null) {
				index = new HashMap<Integer, long[]>();
				if (file.exists()) {
					try (RandomAccessFile raf = new RandomAccessFile(file, "r")) { //$NON-NLS-1$
						long pos = 0;
						while (pos + 8 <= raf.length()) {
							raf.seek(pos);
							int blockId = raf.readInt();
							int len = raf.readInt();
							index.put(blockId, new long[] { pos + 8, len });
							pos += 8 + len;
						}
					} catch (IOException e) {
						return null;
					}
				}
			}
			long[] entry = index.get(id);
			return entry == null ? null : new StoredAttachment(file, id, entry[0], (int) entry[1]);
		}
	}

	/** An attachment read back from an attachments file. */
	static class StoredAttachment implements IPacketAttachment {
		private static final long serialVersionUID = 1L;
		private final File file;
		private final int id;
		private final long offset;
		private final int length;

		StoredAttachment(File file, int id, long offset, int length) {
			this.file = file;
			this.id = id;
			this.offset = offset;
			this.length = length;
		}

		public InputStream createInputStream() {
			byte[] bytes = new byte[length];
			try (RandomAccessFile raf = new RandomAccessFile(file, "r")) { //$NON-NLS-1$
				raf.seek(offset);
				raf.readFully(bytes);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return new ByteArrayInputStream(bytes);
		}

		public OutputStream getOutputStream() {
			throw new IllegalStateException("This attachment is read-only"); //$NON-NLS-1$
		}

		public int getId() {
			return id;
		}
	}
}
