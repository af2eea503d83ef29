/*
 * Converts objects to and from Java serialized bytes held in memory. deSerialize only rebuilds
 * classes that its read filter admits.
 */
package com.ibm.rpa.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serialization {
	public static Object deSerialize(byte[] data) throws IOException, ClassNotFoundException {

		ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
		ObjectInputStream objInputStream = new ObjectInputStream(inputStream);
		// The data come from a client as an ARM management policy: read no other classes
		objInputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ibm.tivoli.transperf.arm.plugin.*;java.lang.*;java.util.*;!*"));

		// A class outside the filter makes readObject throw InvalidClassException instead of
		// building the object.
		return objInputStream.readObject();
	}
	
	public static byte[] serialize(Object data) throws IOException {
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    	ObjectOutputStream objOutputStream = new ObjectOutputStream(outputStream);

    	// Writes the whole object graph reachable from data; a member that is not serializable
    	// makes this throw NotSerializableException.
    	objOutputStream.writeObject(data);
    	
    	return outputStream.toByteArray(); 
	}
}
