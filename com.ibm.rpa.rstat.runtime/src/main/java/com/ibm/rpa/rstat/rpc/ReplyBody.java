package com.ibm.rpa.rstat.rpc;

import java.nio.ByteBuffer;

public class ReplyBody implements XDRTransferable
{
	private int replyStat;
	private AcceptedReply acceptedReply;
	private RejectedReply rejectedReply;

	/**
	 * The accepted reply deserializes the procedure results into procResults.
	 */
	public ReplyBody(XDRTransferable procResults)
	{
		acceptedReply = new AcceptedReply(procResults);
		rejectedReply = new RejectedReply();
	}

	public ReplyBody(int replyStat, AcceptedReply acReply, RejectedReply rejReply)
	{
		this.replyStat = replyStat;
		this.acceptedReply = acReply;
		this.rejectedReply = rejReply;
	}

	/**
	 * Both arms are pre-built so deserialize() can fill whichever one arrives.
	 */
	public ReplyBody()
	{
		acceptedReply = new AcceptedReply();
		rejectedReply = new RejectedReply();
	}

	/** Get status of the reply message. */
	public int getReplyStat()
	{
		return replyStat;
	}

	/** Get the accepted reply body. */
	public AcceptedReply getAcceptedReply()
	{
		return acceptedReply;
	}

	/** Get the rejected reply body. */
	public RejectedReply getRejectedReply()
	{
		return rejectedReply;
	}
	/**
	 * Deserializes a given ByteBuffer to this object.
	 * @param buf
	 */
	public void deserialize(ByteBuffer buf)
	{
		replyStat = buf.getInt();
		// 0 is MSG_ACCEPTED, 1 is MSG_DENIED; only the chosen arm is changed.
		switch (replyStat)
		{
			case 0:
				acceptedReply.deserialize(buf);
				break;
			case 1:
				rejectedReply.deserialize(buf);
				break;
			default:
				throw new DeserializationException(new StringBuilder("Received invalid replyStat in reply body: ")
					.append(replyStat).toString());
		}
	}

	/**
	 * Serializes this object to a given ByteBuffer.
	 * @param buf
	 */
	public void serialize(ByteBuffer buf)
	{
		buf.putInt(replyStat);
		switch (replyStat)
		{
			case 0:
				acceptedReply.serialize(buf);
				break;
			case 1:
				rejectedReply.serialize(buf);
				break;
			default:
				throw new RuntimeException(new StringBuilder("Received invalid replyStat in reply body: ")
				.append(replyStat).toString());
		}
	}

}
