/*
 * Sends one RPC call as a single datagram and waits for a matching reply. Each pass of the loop
 * sends the call again and then blocks on receive. A reply from another address, or with a
 * different transaction id, leads to another send while the deadline lasts. Timeouts and socket
 * errors are rethrown with the host name, address, port and timeout added to the message.
 */
package com.ibm.rpa.rstat.rpc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * RPC client implementation based on UDP.
 */

public class RPCUDPClient extends RPCClient
{
	private final static int CAPACITY = 1024;
	/** UDP socket used for communication. */
	private DatagramSocket dsocket;
	private ByteBuffer sendBuffer;
	private ByteBuffer recvBuffer;
	private InetAddress address;
	private int port;

	public RPCUDPClient(String host, int port, int timeout, long prog) throws SocketException, UnknownHostException
	{
		super(timeout, prog);

		dsocket = new DatagramSocket();
		// Each buffer is at least CAPACITY bytes, or the socket's larger default, and the byte
		// buffers get the same sizes.
		int sendBufSz = Math.max(CAPACITY, dsocket.getSendBufferSize());
		int recvBufSz = Math.max(CAPACITY, dsocket.getReceiveBufferSize());
		dsocket.setSendBufferSize(sendBufSz);
		dsocket.setReceiveBufferSize(recvBufSz);
		sendBuffer = ByteBuffer.allocate(sendBufSz);
		recvBuffer = ByteBuffer.allocate(recvBufSz);
		address = InetAddress.getByName(host);
		this.port = port;
	}

	@Override
	protected void sendRecv(RPCMsg call, RPCMsg reply, int timeout) throws IOException
	{
		sendBuffer.clear();
		call.serialize(sendBuffer);
		sendBuffer.flip();

		long finishTime = System.currentTimeMillis() + timeout;
		InetAddress sAddress = null;
		String hostDetails = null;
		hostDetails = new StringBuilder()
		.append(address.getHostName())
		.append(" (")
		.append(address.getHostAddress())
		.append("), port: ")
		.append(Integer.toString(port))
		.append(", timeout ")
		.append(Integer.toString(timeout))
		.append(" ms. ")
		.toString();

		while (finishTime > System.currentTimeMillis())
		{
			// Only the serialized bytes, up to the limit, are sent from the backing array.
			DatagramPacket spacket = new DatagramPacket(sendBuffer.array(), sendBuffer.limit(), address, port);
			dsocket.send(spacket);
			// Each receive can wait the whole timeout, not just what is left before the deadline.
			dsocket.setSoTimeout(timeout);
			recvBuffer.clear();
			DatagramPacket rpacket = new DatagramPacket(recvBuffer.array(), recvBuffer.capacity());
			try
			{
				dsocket.receive(rpacket);
			}
			catch (SocketTimeoutException e)
			{
				throw new SocketTimeoutException(hostDetails);
			}
			catch (SocketException socketException)
			{
				throw new SocketException(new StringBuilder(String.valueOf(socketException.getMessage())).append(", ").append(hostDetails).toString());
			}

			sAddress = rpacket.getAddress();
			// Datagrams from any other address are ignored, and the call is sent again.
			if (sAddress.equals(address))
			{
				// Limit becomes the received length, with position at 0, for deserialize.
				recvBuffer.position(rpacket.getLength());
				recvBuffer.flip();
				reply.deserialize(recvBuffer);
				// A different xid, such as a late reply to an earlier call, leads to another send.
				if (reply.getxid() == call.getxid())
					return;
			}
		}

		throw new SocketTimeoutException(hostDetails);
	}

	@Override
	public void close()
	{
		dsocket.close();
	}
}
