package com.ibm.rpa.rstat.rpc;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rstat.api.RPCException;
import com.ibm.rpa.rstat.runtime.RPARstatMessages;

import java.io.IOException;

public abstract class RPCClient {

	private RPCMsg callMsg;
	private RPCMsg replyMsg;
	private int timeout;
	private long prog;
	private int xidCtr;

	public RPCClient(int timeout, long prog) {
		this.timeout = timeout;
		this.prog = prog;
		xidCtr = 0;
	}

	/*
	 * Does the first-time RPC call setup procedures and then delegates to
	 * invokeCached in order to actually send the RPC call. Use this method at
	 * least once before using invokeCached.
	 */
	public void invoke(long vers, long proc, XDRTransferable call,
			XDRTransferable reply) throws IOException, RPCException {

		// cred and verf share one empty body, so both go out as AUTH_NONE with length 0.
		VarLenOpaque emptyBody = new VarLenOpaque(0, new byte[0]);
		OpaqueAuth cred = new OpaqueAuth(RPCEnums.AuthFlavor_AUTH_NONE, emptyBody);
		OpaqueAuth verf = new OpaqueAuth(RPCEnums.AuthFlavor_AUTH_NONE, emptyBody);

		CallBody callBody = new CallBody(prog, vers, proc, cred, verf, call);
		// xid 0 is a placeholder; invokeCached sets the real xid before sending.
		callMsg = new RPCMsg(0, callBody);
		// callMsg and replyMsg are replaced on each invoke, so later invokeCached calls resend
		// these parameters and reuse this reply object.
		replyMsg = new RPCMsg(reply);

		this.invokeCached();
	}

	/*
	 * RPC calls after the first one can use this more efficient call, which
	 * does the absolute bare minimum of work each RPC. Prerequisite is that the
	 * normal invoke method was already called at least once.
	 */
	public void invokeCached() throws IOException, RPCException {
		if (callMsg == null || replyMsg == null) {
			throw new IllegalStateException("Must call invoke method at least once "
					+ "before calling invokeCached.");
		}

		// Every send, including each invokeCached repeat, takes the next counter value, starting
		// at 0; the int counter wraps after 2147483647.
		callMsg.setXid(xidCtr++);

		sendRecv(callMsg, replyMsg, timeout);

		ensureValidReply(replyMsg);
	}

	/*
	 * Does checks to see if RPC call succeeded or not. If not, throws
	 * RPCException. So this is more of a way to throw appropriate exceptions
	 * for the various possible replies from the RPC servers to make life easier
	 * rather than to throw away success data.
	 */
	private void ensureValidReply(RPCMsg reply) throws RPCException {
		ReplyBody rbody = reply.getReply();
		// Throws for AUTH_ERROR and RPC_MISMATCH rejections, and for any accepted status other
		// than SUCCESS; mismatch messages carry the low and hi values.
		if (rbody.getReplyStat() == RPCEnums.ReplyStat_MSG_DENIED) {
			RejectedReply rejReply = rbody.getRejectedReply();
			int rejStatus = rejReply.getRejectStatus();

			if (rejStatus == RPCEnums.RejectStat_AUTH_ERROR) {
				throw new RPCException(OsgiStringUtil.getFormattedString(RPARstatMessages.rpcErrorAutherror,
						RPCEnums.explainAuthStat(rejReply.getAuthStatus())));
			} else if (rejStatus == RPCEnums.RejectStat_RPC_MISMATCH) {
				MismatchInfo mm = rejReply.getMismatchInfo();

				throw new RPCException(OsgiStringUtil.getFormattedString(RPARstatMessages.rpcErrorRpcmismatch,
						new String[] { mm.getLow() + "", mm.getHi() + "" }));
			}
		} else if (rbody.getReplyStat() == RPCEnums.ReplyStat_MSG_ACCEPTED) {
			AcceptedReply accReply = rbody.getAcceptedReply();
			int accStatus = accReply.getAcceptStat();
			if (accStatus == RPCEnums.AcceptStat_PROG_MISMATCH) {
				MismatchInfo mm = accReply.getMismatchInfo();
				throw new RPCException(OsgiStringUtil.getFormattedString(RPARstatMessages.rpcErrorProgmismatch,
						new String[] { mm.getLow() + "", mm.getHi() + "" }));
			} else if (accStatus != RPCEnums.AcceptStat_SUCCESS) {
				throw new RPCException(RPCEnums.explainAcceptStat(accStatus));
			}
		}

	}

	/**
	 * Implementations must leave the answer deserialized in replyMsg, because ensureValidReply
	 * reads it right after this returns.
	 */
	protected abstract void sendRecv(RPCMsg callMsg, RPCMsg replyMsg, int timeout) throws IOException;

	/*
	 * Closes any sockets, etc. Public in case caller wants to deliberately
	 * close resources, but at least this class also uses it in the finalize
	 * method as insurance. Make calls to close idempotent so that users can
	 * call it more than once and it only actually closes the first time.
	 */
	public abstract void close();

	// To close insurance
	protected void finalize() throws Throwable {
		try {
			close();
		} finally {
			super.finalize();
		}
	}
}
