/*
 * An authentication block made of a flavor number followed by a variable-length opaque body, read
 * and written in that order.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class OpaqueAuth implements XDRTransferable {

	private int _flavor;
	private VarLenOpaque _body;

	/**
	 * This will have a 0-length body and flavor value representing AUTH_NONE
	 */
	public OpaqueAuth() {
		// The flavor stays at its int default of 0, which equals RPCEnums.AuthFlavor_AUTH_NONE.
		_body = new VarLenOpaque();
	}

	public OpaqueAuth(int flavor, VarLenOpaque body) {
		_flavor = flavor;
		_body = body;
	}

	public void serialize(ByteBuffer buf) {
		buf.putInt(_flavor);
		_body.serialize(buf);
	}

	public void deserialize(ByteBuffer buf) {
		_flavor = buf.getInt();
		_body.deserialize(buf);
	}

	public int getFlavor() {
		return _flavor;
	}

	public VarLenOpaque getBody() {
		return _body;
	}
}
