package com.ibm.rpa.util;

import java.nio.ByteBuffer;

public class Convert {
	public static byte[] HexadecimalToByteArray(String uuid) {

		/*
		 * If UUID has odd number or characters pad with 0.
		 */
		if (uuid.length() % 2 == 1) {
			uuid = (new StringBuffer("0")).append(uuid).toString();
		}

		byte[] guid = new byte[uuid.length() / 2];
		ByteBuffer buffer = ByteBuffer.wrap(guid);

		/*
		 * Convert each pair of hexadecimal digits of the UUID into one byte (ie. Convert an UUID of Bf31fd109e48760487 to bytes Bf, 31, fd,...)
		 */
		for (int i = 0; i < uuid.length(); i += 2) {
			String hex = uuid.substring(i, i + 2);
			buffer.put(Integer.decode(new StringBuffer("0x").append(hex).toString()).byteValue());
		}

		return guid;
	}
}
