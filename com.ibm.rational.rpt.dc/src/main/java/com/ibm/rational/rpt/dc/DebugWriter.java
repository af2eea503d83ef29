/*
 * Appends debug text and stack traces to a temporary file, opening that file lazily on the first
 * write and sharing one static writer across all callers.
 */
package com.ibm.rational.rpt.dc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class DebugWriter {

	private static PrintWriter writer;

	private static FileOutputStream os;

	public static void println(String message) {
		initializeWriter();
		writer.println(message);
		// Flushing after each message keeps the file current, since the writer is never closed.
		writer.flush();
	}

	public static void printException(Throwable ex) {
		initializeWriter();
		ex.printStackTrace(writer);
		writer.flush();
	}

	private static void initializeWriter() {
		// A new temp file with the debugout prefix and .txt suffix is created only while no writer
		// exists; later calls reuse it.
		if (DebugWriter.writer == null) {
			try {
				DebugWriter.os = new FileOutputStream(File.createTempFile("debugout", ".txt")); //$NON-NLS-1$ //$NON-NLS-2$
				DebugWriter.writer = new PrintWriter(os);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
