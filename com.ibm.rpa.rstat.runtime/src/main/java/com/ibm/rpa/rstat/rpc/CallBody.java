/*
 * The call part of an RPC message: the RPC version, program, version and procedure numbers, then
 * the credential, the verifier and the procedure's parameters, written and read in exactly that
 * order. The full constructor serves outgoing calls. The no-argument one builds empty auth objects
 * and a parameter object that reads and writes nothing, so deserialize can run on it without a
 * null target.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class CallBody implements XDRTransferable {
	/**
	 * Defaults to 2 for outgoing calls; deserialize overwrites it with the received value.
	 */
	private long rpcvers = 2L; // must be 2
	private long prog;
	private long vers;
	private long proc;

	private OpaqueAuth cred;
	private OpaqueAuth verf;
	private XDRTransferable procParams;

	// Getters

	public long getRpcvers() {
		return rpcvers;
	}

	public long getProg() {
		return prog;
	}

	public long getVers() {
		return vers;
	}

	public long getProc() {
		return proc;
	}

	public OpaqueAuth getCred() {
		return cred;
	}

	public OpaqueAuth getVerf() {
		return verf;
	}

	public XDRTransferable getProcParams() {
		return procParams;
	}

	public CallBody(long prog, long vers, long proc, OpaqueAuth cred,
			OpaqueAuth verf, XDRTransferable procParams) {
		this.prog = prog;
		this.vers = vers;
		this.proc = proc;
		this.cred = cred;
		this.verf = verf;
		this.procParams = procParams;
	}

	public CallBody() {
		this.verf = new OpaqueAuth();
		this.cred = new OpaqueAuth();
		this.procParams = new XDRTransferable() {
			public void serialize(ByteBuffer buf) {
				// no-op, nothing to write
			}
			public void deserialize(ByteBuffer buf) {
				// no-op, nothing to read
			}
		};
	}

	public void serialize(ByteBuffer buf) {
		XDRUtil.serializeUnsignedInt(buf, rpcvers);
		XDRUtil.serializeUnsignedInt(buf, prog);
		XDRUtil.serializeUnsignedInt(buf, vers);
		XDRUtil.serializeUnsignedInt(buf, proc);
		cred.serialize(buf);
		verf.serialize(buf);
		// The parameters come last, after both auth blocks, so their encoding runs to the end of
		// the call body.
		procParams.serialize(buf);
	}

	public void deserialize(ByteBuffer buf) {
		rpcvers = XDRUtil.deserializeUnsignedInt(buf);
		prog = XDRUtil.deserializeUnsignedInt(buf);
		vers = XDRUtil.deserializeUnsignedInt(buf);
		proc = XDRUtil.deserializeUnsignedInt(buf);
		cred.deserialize(buf);
		verf.deserialize(buf);
		procParams.deserialize(buf);
	}
}
