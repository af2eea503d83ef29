/*
 * Integer constants for RPC message fields (auth flavors, message types, and reply, accept, reject
 * and auth statuses) plus transport selectors. Two lookups turn accept and auth statuses into
 * localized message text. The message type, reply status and accept status constants are compared
 * with integers read from the buffer, so those values must match the peer's encoding. The
 * transport values are used only as selectors in PortMapper's constructor.
 */
package com.ibm.rpa.rstat.rpc;

import com.ibm.rpa.rstat.runtime.RPARstatMessages;

public abstract class RPCEnums {
	// Auth Flavors
	public static final int AuthFlavor_AUTH_NONE = 0;
	public static final int AuthFlavor_AUTH_SYS = 1;
	public static final int AuthFlavor_AUTH_SHORT = 2;

	// msgtypes
	public static final int MsgType_CALL = 0;
	public static final int MsgType_REPLY = 1;

	// replystats
	public static final int ReplyStat_MSG_ACCEPTED = 0;
	public static final int ReplyStat_MSG_DENIED = 1;

	// acceptstats
	public static final int AcceptStat_SUCCESS = 0;
	/**
	 * RPCClient's reply check turns statuses 1, 3, 4 and 5 into exceptions carrying
	 * explainAcceptStat text. Status 2 reports the version range from MismatchInfo instead.
	 */
	public static final int AcceptStat_PROG_UNAVAIL = 1;
	public static final int AcceptStat_PROG_MISMATCH = 2;
	public static final int AcceptStat_PROC_UNAVAIL = 3;
	public static final int AcceptStat_GARBAGE_ARGS = 4;
	public static final int AcceptStat_SYSTEM_ERR = 5;

	// rejectstats
	public static final int RejectStat_RPC_MISMATCH = 0;
	public static final int RejectStat_AUTH_ERROR = 1;

	// authstats
	public static final int AuthStat_AUTH_OK = 0;
	public static final int AuthStat_BADCRED = 1;
	public static final int AuthStat_REJECTEDCRED = 2;
	public static final int AuthStat_BADVERF = 3;
	public static final int AuthStat_REJECTEDVERF = 4;
	public static final int AuthStat_TOOWEAK = 5;
	public static final int AuthStat_INVALIDRESP = 6;
	public static final int AuthStat_FAILED = 7;

	// Transports
	public static final int Transport_TCP = 6;
	public static final int Transport_UDP = 17;

	/**
	 * Returns the message for a known accept status and an empty string for any other value, so an
	 * unknown status yields an empty explanation rather than an exception.
	 */
	public static String explainAcceptStat(int accstat) {
		switch (accstat) {
		case AcceptStat_SUCCESS:
			return RPARstatMessages.rpcInfoAccept_success;
		case AcceptStat_PROG_UNAVAIL:
			return RPARstatMessages.rpcInfoAccept_prog_unavail;
		case AcceptStat_PROG_MISMATCH:
			return RPARstatMessages.rpcInfoAccept_prog_mismatch;
		case AcceptStat_PROC_UNAVAIL:
			return RPARstatMessages.rpcInfoAccept_proc_unavail;
		case AcceptStat_GARBAGE_ARGS:
			return RPARstatMessages.rpcInfoAccept_garbage_args;
		case AcceptStat_SYSTEM_ERR:
			return RPARstatMessages.rpcInfoAccept_system_err;
		default:
			return "";
		}
	}

	/**
	 * Follows the same pattern for auth statuses 0 through 7; any other value gives an empty
	 * string.
	 */
	public static String explainAuthStat(int authstat) {
		switch (authstat) {
		case AuthStat_AUTH_OK:
			return RPARstatMessages.rpcInfoAuth_ok;
		case AuthStat_BADCRED:
			return RPARstatMessages.rpcInfoAuth_badcred;
		case AuthStat_REJECTEDCRED:
			return RPARstatMessages.rpcInfoAuth_rejectedcred;
		case AuthStat_BADVERF:
			return RPARstatMessages.rpcInfoAuth_badverf;
		case AuthStat_REJECTEDVERF:
			return RPARstatMessages.rpcInfoAuth_rejectedverf;
		case AuthStat_TOOWEAK:
			return RPARstatMessages.rpcInfoAuth_tooweak;
		case AuthStat_INVALIDRESP:
			return RPARstatMessages.rpcInfoAuth_invalidresp;
		case AuthStat_FAILED:
			return RPARstatMessages.rpcInfoAuth_failed;
		default:
			return "";
		}
	}
}
