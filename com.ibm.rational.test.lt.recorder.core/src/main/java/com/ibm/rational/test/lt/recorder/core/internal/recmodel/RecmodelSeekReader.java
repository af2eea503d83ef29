/*
 * Hands out references to the packets of a recording file without deserializing them.
 * readPacketReference reads only each record's length to step from one record to the next. A
 * reference reads its packet only when asked, and fromHandle builds a reference from any record
 * offset. Every read seeks the one shared file, so seeking and reading are synchronized on this
 * reader.
 */
package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import com.ibm.rational.test.lt.recorder.core.io.IPacketReferenceInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IRecorderPacketReference;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads references to the packets of a recording file; a reference reads its packet when asked,
 * and a handle (a record offset) gives its reference back.
 */
public class RecmodelSeekReader implements IPacketReferenceInputStream {

	private final RandomAccessFile raf;
	private final long footer;
	private final RecmodelFormat.AttachmentStore store;
	private long next;

	public RecmodelSeekReader(File file) throws IOException {
		this.raf = new RandomAccessFile(file, "r"); //$NON-NLS-1$
		try {
			this.footer = RecmodelFormat.open(raf);
		} catch (IOException e) {
			raf.close();
			throw e;
		}
		// open leaves the pointer just past the magic, which is where the first record starts.
		this.next = raf.getFilePointer();
		this.store = new RecmodelFormat.AttachmentStore(file);
	}

	public synchronized IRecorderPacketReference readPacketReference() throws IOException {
		if (next >= footer)
			return null;
		IRecorderPacketReference ref = fromHandle(next);
		raf.seek(next);
		// Skips the 4-byte length and the payload. A record at offset 10 holding 100 bytes moves
		// next to 114.
		next += 4 + raf.readInt();
		return ref;
	}

	public IRecorderPacketReference fromHandle(final long handle) throws IOException {
		// Valid handles lie from the end of the magic up to, but not including, the footer offset.
		if (handle < RecmodelFormat.MAGIC.length || handle >= footer)
			throw new IOException("No packet at " + handle); //$NON-NLS-1$
		return new IRecorderPacketReference() {
			public IRecorderPacket getRecorderPacket() throws IOException {
				// Locks the reader because readPacketReference also seeks the same file.
				synchronized (RecmodelSeekReader.this) {
					raf.seek(handle);
					return (IRecorderPacket) RecmodelFormat.readRecord(raf, store);
				}
			}
		};
	}

	public void close() throws IOException {
		raf.close();
	}
}
