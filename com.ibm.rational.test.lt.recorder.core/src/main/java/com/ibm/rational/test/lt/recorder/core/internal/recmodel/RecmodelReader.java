/*
 * Reads the packets of a recording file in the order they were written. The constructor checks the
 * magic and keeps the footer record's offset. readPacket then reads one record after another,
 * starting just past the magic, until the file pointer reaches the footer. Attachment ids inside
 * packets are resolved only when needed, from the recording's attachments file. readSession skips
 * the packets and reads only the footer record.
 */
package com.ibm.rational.test.lt.recorder.core.internal.recmodel;

import com.ibm.rational.test.lt.recorder.core.internal.session.persistent.TerminatedRecordingSession;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the packets of a recording file in order.
 */
public class RecmodelReader implements IPacketInputStream {

	private final RandomAccessFile raf;
	private final long footer;
	private final RecmodelFormat.AttachmentStore store;

	public RecmodelReader(File file) throws IOException {
		this.raf = new RandomAccessFile(file, "r"); //$NON-NLS-1$
		try {
			// The file is closed before the exception is rethrown, so a short file or a wrong
			// magic does not leave the handle open.
			this.footer = RecmodelFormat.open(raf);
		} catch (IOException e) {
			raf.close();
			throw e;
		}
		this.store = new RecmodelFormat.AttachmentStore(file);
	}

	public IRecorderPacket readPacket() throws IOException {
		// The footer record follows the last packet, so reaching its offset means no packets
		// remain and null is returned. With a 10-byte magic and one packet of 100 payload bytes,
		// the footer sits at 114.
		if (raf.getFilePointer() >= footer)
			return null;
		return (IRecorderPacket) RecmodelFormat.readRecord(raf, store);
	}

	public void close() throws IOException {
		raf.close();
	}

	/** @return the terminated session written at the end of a recording file */
	public static TerminatedRecordingSession readSession(File file) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) { //$NON-NLS-1$
			long footer = RecmodelFormat.open(raf);
			raf.seek(footer);
			Object o = RecmodelFormat.readRecord(raf, new RecmodelFormat.AttachmentStore(file));
			if (!(o instanceof TerminatedRecordingSession))
				throw new IOException("No recording session in " + file); //$NON-NLS-1$
			return (TerminatedRecordingSession) o;
		}
	}
}
