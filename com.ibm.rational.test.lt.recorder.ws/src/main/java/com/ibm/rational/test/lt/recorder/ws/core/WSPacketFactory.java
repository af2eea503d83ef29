package com.ibm.rational.test.lt.recorder.ws.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads the objects that the web-service recorder's data carry serialized.
 */
public class WSPacketFactory {

	/** @return the object serialized in the bytes */
	public static Object convertFromByteArray(byte[] bytes) throws IOException, ClassNotFoundException {
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return ois.readObject();
		}
	}
}
