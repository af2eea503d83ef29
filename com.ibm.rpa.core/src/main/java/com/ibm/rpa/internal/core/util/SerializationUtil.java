/*
 * Turns any object into a byte array with Java object serialization and back again, so bytes from
 * serialize read back through deSerialize.
 */
package com.ibm.rpa.internal.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtil  
{
	/**
	 * Throws ClassNotFoundException when the stream names a class that cannot be loaded here.
	 */
	public static Object deSerialize(byte[] data) throws IOException, ClassNotFoundException
	{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
		ObjectInputStream objInputStream = new ObjectInputStream(inputStream);
		return objInputStream.readObject();
	}
	
	public static byte[] serialize(Object data) throws IOException
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ObjectOutputStream objOutputStream = new ObjectOutputStream(outputStream);
		objOutputStream.writeObject(data);
		return outputStream.toByteArray();
	}

}
