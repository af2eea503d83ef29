package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class RPCMsg implements XDRTransferable {

	private long xid;
	private int mtype;

	private CallBody call;
	private ReplyBody reply;

	/*
	 * These constructors allow us to only pass the useful params each
	 * invocation. So we overload one version for each of CALL and REPLY types
	 */
	// Never call deserialize on this object if using this constructor since NPE
	public RPCMsg(XDRTransferable procResults) {
		this.mtype = RPCEnums.MsgType_REPLY;
		this.reply = new ReplyBody(procResults);
		this.call = null;
	}

	// Never call deserialize on this object if using this constructor since NPE
	public RPCMsg(long xid, CallBody call) {
		this.xid = xid;
		this.mtype = RPCEnums.MsgType_CALL;
		this.call = call;
		this.reply = null;
	}

	public RPCMsg(long xid, int mtype, CallBody call, ReplyBody reply) {
		this.xid = xid;
		this.mtype = mtype;
		this.call = call;
		this.reply = reply;
	}

	/**
	 * Both bodies are created so that either message type can be decoded.
	 */
	public RPCMsg() {
		this.call = new CallBody();
		this.reply = new ReplyBody();
	}

	/**
	 * Takes an int, but xid is stored as a long and sent as an unsigned word.
	 */
	public void setXid(int xid) {
		this.xid = xid;
	}

	public long getxid() {
		return xid;
	}

	public void serialize(ByteBuffer buf) {
		XDRUtil.serializeUnsignedInt(buf, xid);
		buf.putInt(mtype);
		switch (mtype) {
		case RPCEnums.MsgType_CALL:
			call.serialize(buf);
			break;
		case RPCEnums.MsgType_REPLY:
			reply.serialize(buf);
			break;
		default:
			throw new RuntimeException("Recieved invalid mtype in rpcmsg: "
					+ mtype);
		}
	}

	/**
	 * The body matching the received mtype is filled in place, so it must be non-null; an unknown
	 * mtype throws DeserializationException.
	 */
	public void deserialize(ByteBuffer buf) {
		xid = XDRUtil.deserializeUnsignedInt(buf);
		mtype = buf.getInt();

		switch (mtype) {
		case RPCEnums.MsgType_CALL:
			call.deserialize(buf);
			break;
		case RPCEnums.MsgType_REPLY:
			reply.deserialize(buf);
			break;
		default:
			throw new DeserializationException(
					"Recieved invalid mtype in rpcmsg: " + mtype);
		}
	}

	public int getMtype() {
		return mtype;
	}

	public ReplyBody getReply() {
		return reply;
	}

	public CallBody getCall() {
		return call;
	}

}
