/*
 * Sends one RPC call over a TCP stream and rebuilds the reply from record-marked fragments.
 * sendRecv sets a single deadline that send and receive share, and each wait for the socket goes
 * through waitForSelector against that deadline. send writes a 4-byte record marker and then the
 * serialized call from commBuf. receive uses readIntoBuffer to fill commBuf, removes the fragment
 * markers, and collects the fragment payloads in scratchBuf until the last fragment ends. Every
 * call reuses the same buffer fields, so calls on one instance must run one at a time.
 */
package com.ibm.rpa.rstat.rpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * RPC client implementation based on TCP.
 */
public class RPCTCPClient extends RPCClient
{
	/**
	 * Byte size of all three buffers; a serialized call plus its 4-byte marker, or a whole
	 * reassembled reply, must fit in it.
	 */
	private final static int CAPACITY = 2056;

	/** TCP socket channel used for communication. */
	private SocketChannel socketc;
	/**
	 * Separate selectors, so each wait only wakes for its own readiness event.
	 */
	private Selector readSelector;
	private Selector writeSelector;
	private InetAddress address;
	/**
	 * Holds the serialized call when sending and the reassembled reply payload when receiving.
	 */
	private ByteBuffer scratchBuf;
	private ByteBuffer commBuf = null;
	/**
	 * Only used by readIntoBuffer, which copies unread bytes into it and swaps it with commBuf.
	 */
	private ByteBuffer commBuf2 = null;

	public RPCTCPClient(String host, int port, int timeout, long prog) throws SocketException, UnknownHostException, IOException
	{
		super(timeout, prog);

		address = InetAddress.getByName(host);
		socketc = SocketChannel.open(new InetSocketAddress(address, port));
		socketc.finishConnect();
		// The channel must be non-blocking before it can be registered with the selectors; connect
		// already finished in blocking mode.
		socketc.configureBlocking(false);
		readSelector = Selector.open();
		writeSelector = Selector.open();
		socketc.register(readSelector, SelectionKey.OP_READ);
		socketc.register(writeSelector, SelectionKey.OP_WRITE);

		scratchBuf = ByteBuffer.allocate(CAPACITY);
		commBuf = ByteBuffer.allocateDirect(CAPACITY);
		commBuf2 = ByteBuffer.allocateDirect(CAPACITY);
	}

	@Override
	protected void sendRecv(RPCMsg call, RPCMsg reply, int timeout) throws IOException
	{
		// A single deadline bounds sending and receiving together.
		long finishTime = System.currentTimeMillis() + timeout;
		send(call, finishTime);
		receive(reply, finishTime);

		if (call.getxid() != reply.getxid())
			throw new IOException("Catastrophic stream error - transaction identifier on sent and received messages are not equal.");
	}

	private void send(RPCMsg call, long finishTime) throws IOException
	{
		scratchBuf.clear();
		call.serialize(scratchBuf);
		scratchBuf.flip();
		commBuf.clear();
		int len = scratchBuf.limit();
		// Record marker: the high bit marks the last fragment and the low 31 bits give the length,
		// so a 40-byte call is sent as 0x80000028.
		len |= 0x80000000;
		commBuf.putInt(len);
		commBuf.put(scratchBuf);
		commBuf.flip();

		// A non-blocking write can send only part of the buffer, so it repeats until the buffer is
		// drained.
		while (commBuf.remaining() > 0)
		{
			waitForSelector(writeSelector, finishTime);
			socketc.write(commBuf);
		}
	}

	private void receive(RPCMsg reply, long finishTime) throws IOException
	{
		scratchBuf.clear();
		commBuf.clear();
		commBuf2.clear();

		int recleft = 0;
		int bufleft = 0;
		int recMarker;
		boolean moreRecFragments = true;
		do
		{
			// Reads more when the buffer is empty, or when a marker is due but fewer than 4 bytes
			// remain.
			if (bufleft == 0 ||
				(recleft == 0 && bufleft < 4))
			{
				bufleft = readIntoBuffer(recleft, bufleft, finishTime);
			}

			if (recleft == 0)
			{
				recMarker = commBuf.getInt();
				recleft = recMarker & 0x7fffffff;
				// A clear high bit means more fragments follow.
				moreRecFragments = ((recMarker & 0x80000000) == 0);
				bufleft -= 4;
			}

			// If the buffered bytes all belong to this fragment they are copied whole; otherwise
			// the limit is cut at the fragment's end and then restored. For example, with bufleft
			// 30 and recleft 20, 20 bytes are copied and 10 stay buffered for the next marker.
			if (bufleft <= recleft)
			{
				scratchBuf.put(commBuf);
				recleft -= bufleft;
				bufleft = 0;
			}
			else
			{
				int oldlim = commBuf.limit();
				commBuf.limit(commBuf.position() + recleft);
				scratchBuf.put(commBuf);
				commBuf.limit(oldlim);
				bufleft -= recleft;
				recleft = 0;
			}

		} while (recleft > 0 || bufleft > 0 || moreRecFragments);

		scratchBuf.flip();
		reply.deserialize(scratchBuf);
	}

	private int readIntoBuffer(int recleft, int bufleft, long finishTime) throws IOException
	{
		// Unread bytes move to the front of the other buffer, so new reads append after them.
		if (bufleft == 0)
			commBuf.clear();
		else
		{
			commBuf2.clear();
			commBuf2.put(commBuf);
			// swap communication buffers
			ByteBuffer tmpBuf = commBuf;
			commBuf = commBuf2;
			commBuf2 = tmpBuf;
		}

		int numread;
		// Reads until a full marker is available at a fragment start, or until the rest of the
		// current fragment is buffered.
		while ( (recleft == 0 && bufleft < 4) || bufleft < recleft)
		{
			waitForSelector(readSelector, finishTime);
			numread = socketc.read(commBuf);
			if (numread == -1)
				throw new IOException("Unexpected end of stream");
			bufleft += numread;
		}
		commBuf.flip();
		return bufleft;
	}

	private void waitForSelector(Selector selector, long finishTime) throws SocketTimeoutException, IOException
	{
		int num;
		do
		{
			// Time left is recomputed on every pass, so a select that returns no keys retries only
			// until the deadline.
			long curtimeout = finishTime - System.currentTimeMillis();
			if (curtimeout <= 0)
				throw new SocketTimeoutException();
			num = selector.select(curtimeout);
			// Removing the selected key lets a later select on this selector report it again.
			if (num > 0)
				selector.selectedKeys().clear();
		}
		while (num == 0);
	}

	@Override
	public void close()
	{
		// Errors while closing are ignored.
		try
		{
			readSelector.close();
			writeSelector.close();
			socketc.close();
		}
		catch (IOException e)
		{
		}
	}
}
