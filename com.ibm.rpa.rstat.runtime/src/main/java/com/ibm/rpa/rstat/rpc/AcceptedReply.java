/*
 * The accepted part of an RPC reply: a verifier, an accept status and, depending on that status,
 * either the procedure results or the version range of a mismatch. Both serialize and deserialize
 * branch on acceptStat, so any status other than success or program mismatch carries no body. The
 * results object supplied by the caller is filled in place during deserialize, which is how reply
 * data reaches whoever invoked the call.
 */
package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class AcceptedReply implements XDRTransferable {

	private OpaqueAuth verf;
	private int acceptStat;
	private XDRTransferable procResults;
	private MismatchInfo mismatchInfo;

	public AcceptedReply(XDRTransferable procResults) {
		this.verf = new OpaqueAuth();
		this.procResults = procResults;
		this.mismatchInfo = new MismatchInfo();
	}

	public AcceptedReply(OpaqueAuth verf, int acceptStat, MismatchInfo mm,
			XDRTransferable procResults) {
		this.verf = verf;
		this.acceptStat = acceptStat;
		this.mismatchInfo = mm;
		this.procResults = procResults;
	}

	/**
	 * With no results object supplied, a success reply is read into a fixed 1024-byte array. A
	 * buffer with fewer bytes remaining makes buf.get throw BufferUnderflowException.
	 */
	public AcceptedReply() {
		this.verf = new OpaqueAuth();
		this.mismatchInfo = new MismatchInfo();
		this.procResults = new XDRTransferable() {
			// need to be able to hold an unknown size array
			// so read into this byte array (max of 1 kb)
			byte[] barr = new byte[1024];

			public void serialize(ByteBuffer buf) {
				buf.put(barr);
			}

			public void deserialize(ByteBuffer buf) {
				buf.get(barr);
			}
		};
	}

	public OpaqueAuth getVerf() {
		return verf;
	}

	public int getAcceptStat() {
		return acceptStat;
	}

	public XDRTransferable getProcResults() {
		return procResults;
	}
	
	public MismatchInfo getMismatchInfo() {
		return mismatchInfo;
	}

	public void deserialize(ByteBuffer buf) {
		verf.deserialize(buf);
		acceptStat = buf.getInt();
		switch (acceptStat) {
		case RPCEnums.AcceptStat_SUCCESS:
			procResults.deserialize(buf);
			break;
		case RPCEnums.AcceptStat_PROG_MISMATCH:
			mismatchInfo.deserialize(buf);
			break;
		}
	}

	public void serialize(ByteBuffer buf) {
		verf.serialize(buf);
		buf.putInt(acceptStat);

		switch (acceptStat) {
		case RPCEnums.AcceptStat_SUCCESS:
			procResults.serialize(buf);
			break;
		case RPCEnums.AcceptStat_PROG_MISMATCH:
			mismatchInfo.serialize(buf);
			break;
		}
	}
}
