/*
 * Wraps a screenshot attachment and offers two ways to read it out. toByteArray copies the
 * attachment's stream into memory, while toString copies it into a new temporary .png file and
 * prints only that file's path as an attribute.
 */
package com.ibm.rational.test.lt.runtime.sap.recorder.packet;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SapPngPacket extends SapPacket {
	
	private static final long serialVersionUID = -1695306418264385088L;
	
	private final IPacketAttachment data;
	private static final int MAX = 8192;
	
	// constructor
	public SapPngPacket(IPacketAttachment data) {
		this.data = data;		
	}
	
	// publics
	public IPacketAttachment getData() { return data; }

	// dump to a bytearray	
	public byte[] toByteArray() {
		byte[] buffer = new byte[MAX]; // allocated only once
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			InputStream inputStream = data.createInputStream();
			int len = inputStream.read(buffer, 0, MAX);
			// read returns -1 at end of stream, which ends the loop. On any failure the partial
			// bytes are dropped and an empty array is returned.
			while (len > 0) {
				baos.write(buffer, 0, len);							
				len = inputStream.read(buffer, 0, MAX);
			} 
			inputStream.close();
			
		} catch (Throwable e) {
			return new byte[0];
		}
		return baos.toByteArray();
	}
	
	@Override
	public String toString() {
		// dump the data to a temporary filename
		String filename = null;
		byte buffer[] = new byte[MAX]; // allocated only once
		try {
			InputStream inputStream = data.createInputStream();
			// Each call creates a new temp file marked for deletion only at JVM exit, so every
			// toString call, including each one made through getSize, adds another file until
			// then.
			File screenshotFile = File.createTempFile("sap", ".png", new File(System.getProperty("java.io.tmpdir")));
			screenshotFile.deleteOnExit();
			FileOutputStream fileOuputStream = new FileOutputStream(screenshotFile, false);			
			int len = inputStream.read(buffer, 0, MAX);
			while (len > 0) {
				fileOuputStream.write(buffer, 0, len);							
				len = inputStream.read(buffer, 0, MAX);
			} 
			fileOuputStream.close();
			inputStream.close();
			filename = screenshotFile.getAbsolutePath();
		} catch (Throwable e) {
			// On any failure the filename stays null and field drops the attribute, so the tag
			// holds only the timestamp and recorder id.
			filename = null;
		}		
		return startPacket() +
				field("filename", filename) +
				endLine();
	}

}
