package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

/**
 * Interface for classes that will support serialization/deserialization via
 * ByteBuffer.
 */
public interface XDRTransferable
{
	/**
	 * Serializes this object to the given ByteBuffer.
	 * @param buf
	 */
	public void serialize(ByteBuffer buf);

	/**
	 * Deserializes contents of the given ByteBuffer to an initialized object.
	 * @param buf
	 */
	public void deserialize(ByteBuffer buf);
}
