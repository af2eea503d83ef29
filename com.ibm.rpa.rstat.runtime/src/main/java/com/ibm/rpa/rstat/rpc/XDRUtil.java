package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class XDRUtil
{
	/**
	 * Serializes an 32-bit unsigned integer, passed in a long value, to the
	 * given ByteBuffer.
	 * @param buf The ByteBuffer that will hold the serialized integer upon
	 *   return.
	 * @param val Long variable that holds the 32-bit unsigned integer in its
	 *   lower bits.
	 */
	public static void serializeUnsignedInt(ByteBuffer buf, long val)
	{
		// Big-endian, most significant byte first; bits above 32 are dropped. 4294967294 becomes
		// FF FF FF FE.
		buf.put((byte) ((val & 0xFF000000L) >> 24));
		buf.put((byte) ((val & 0xFF0000L)   >> 16));
		buf.put((byte) ((val & 0xFF00L)     >> 8));
		buf.put((byte) (val  & 0xFF));
	}

	/**
	 * Deserializes a 32-bit unsigned integer from the given ByteBuffer and
	 * returns it as a long value.
	 * @param buf The ByteBuffer that must hold at least four bytes at the
	 *   start of the remaining data.
	 * @return 32-bit unsigned integer in the lower bits of the return value.
	 */
	public static long deserializeUnsignedInt(ByteBuffer buf)
	{
		long ret = 0;

		byte b1 = buf.get();
		byte b2 = buf.get();
		byte b3 = buf.get();
		byte b4 = buf.get();
		// The long cast is needed: as an int, 0xFF << 24 is negative and would sign-extend when
		// OR'd into the long. FF FF FF FE gives 4294967294, not -2.
		ret |= ((long) (b1 & 0xFF) << 24);
		ret |= ((b2 & 0xFF) << 16);
		ret |= ((b3 & 0xFF) << 8);
		ret |= (b4 & 0xFF);

		return ret;
	}

}
