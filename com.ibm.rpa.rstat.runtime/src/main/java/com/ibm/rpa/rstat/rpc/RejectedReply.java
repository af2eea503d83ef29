package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class RejectedReply implements XDRTransferable
{
	private int rejectStatus;
	private MismatchInfo mismatchInfo;
	private int authStatus;

	public RejectedReply()
	{
		// Made up front so deserialize() can fill it in place when status 0 arrives.
		mismatchInfo = new MismatchInfo();
	}

	public RejectedReply(int rejectStatus, MismatchInfo info, int authStatus)
	{
		this.rejectStatus = rejectStatus;
		this.mismatchInfo = info;
		this.authStatus = authStatus;
	}

	public void deserialize(ByteBuffer buf)
	{
		rejectStatus = buf.getInt();
		// 0 is RPC_MISMATCH (version range follows), 1 is AUTH_ERROR (auth status follows); only
		// that arm is read, and the other field keeps its old value.
		switch (rejectStatus)
		{
			case 0:
				mismatchInfo.deserialize(buf);
				break;
			case 1:
				authStatus = buf.getInt();
				break;
			default:
				throw new DeserializationException(new StringBuilder("Received invalid rejectStatus in rejected reply: ")
					.append(rejectStatus).toString());
		}
	}

	public void serialize(ByteBuffer buf)
	{
		buf.putInt(rejectStatus);
		switch (rejectStatus)
		{
			case 0:
				mismatchInfo.serialize(buf);
				break;
			case 1:
				buf.putInt(authStatus);
				break;
			default:
				throw new RuntimeException("Invalid rejectStatus");
		}
	}

	/** Get the reason the call was rejected. */
	public int getRejectStatus()
	{
		return rejectStatus;
	}

	/** Get valid version range info if RPC version number was invalid. */
	public MismatchInfo getMismatchInfo()
	{
		return mismatchInfo;
	}

	/** Get authentication status if the call was rejected due to authentication errors. */
	public int getAuthStatus()
	{
		return authStatus;
	}

}
