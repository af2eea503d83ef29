/*
 * Writes and reads no bytes, for RPC arguments or results that are empty.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class RPCVoid implements XDRTransferable
{
	public void serialize(ByteBuffer buf)
	{
	}

	public void deserialize(ByteBuffer buf)
	{
	}
}
