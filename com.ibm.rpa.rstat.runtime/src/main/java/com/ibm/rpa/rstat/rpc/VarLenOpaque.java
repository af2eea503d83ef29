/*
 * Encodes XDR variable-length opaque data as a 4-byte length, the bytes, then zero padding to a
 * multiple of four. A length of 5 takes 4 + 5 + 3 = 12 bytes.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class VarLenOpaque implements XDRTransferable
{
	private int _len;
	private byte [] _data;

	public VarLenOpaque()
	{
		// fields are filled in by deserialize()
	}

	public VarLenOpaque(int len, byte [] data)
	{
		// serialize writes all of data but pads from len, so len must equal data.length.
		_len = len;
		_data = data;
	}

	public void serialize(ByteBuffer buf)
	{
		buf.putInt(_len);
		buf.put(_data);
		//pads remaining so multiple of four
		for (int curlen = _len; (curlen % 4) != 0; ++curlen)
		{
			buf.put((byte) 0);
		}
	}

	public void deserialize(ByteBuffer buf)
	{
		_len = buf.getInt();
		// Checks the length before allocating, so a negative or oversized length cannot create a
		// bad array.
		if (_len < 0 || _len > buf.remaining())
			throw new DeserializationException(new StringBuilder("Received invalid length in variable-length opaque data: ")
				.append(_len).toString());
		_data = new byte [_len];
		buf.get(_data, 0, _len);
		// Skips the same padding that serialize writes.
		for (int curlen = _len; (curlen % 4) != 0; ++curlen)
		{
			buf.get();
		}
	}

	public int getLen()
	{
		return _len;
	}

	public byte[] getData()
	{
		return _data;
	}

}
