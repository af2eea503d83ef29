/*
 * The program, version, protocol and port quadruple sent to and read back from a portmapper call,
 * written and read as four unsigned XDR fields in that order.
 */
package com.ibm.rpa.rstat.portmapper;

import com.ibm.rpa.rstat.rpc.XDRTransferable;
import com.ibm.rpa.rstat.rpc.XDRUtil;

import java.nio.ByteBuffer;

public class Mapping implements XDRTransferable {
	private long prog;
	private long vers;
	private long prot;
	private long port;

	/**
	 * The port field is left at zero here. It is serialized as it stands and is only filled in by
	 * deserialize.
	 */
	public Mapping(long prog, long vers, long prot) {
		this.prog = prog;
		this.vers = vers;
		this.prot = prot;
	}

	public void serialize(ByteBuffer buf) {
		XDRUtil.serializeUnsignedInt(buf, prog);
		XDRUtil.serializeUnsignedInt(buf, vers);
		XDRUtil.serializeUnsignedInt(buf, prot);
		XDRUtil.serializeUnsignedInt(buf, port);
	}

	public void deserialize(ByteBuffer buf) {
		prog = XDRUtil.deserializeUnsignedInt(buf);
		vers = XDRUtil.deserializeUnsignedInt(buf);
		prot = XDRUtil.deserializeUnsignedInt(buf);
		port = XDRUtil.deserializeUnsignedInt(buf);
	}

}
