/*
 * Tests the ONC RPC clients without a real server. Each test runs a loopback server on a free port
 * in a background thread. The server reads the call, takes the xid from its first word and answers
 * with a message built by reply(), so the client's own serializers produce the bytes it then
 * decodes. The last test opens and closes a socket to obtain a port on which nothing listens.
 */
package com.ibm.rpa.rstat.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rpa.rstat.api.ExceptionListener;
import com.ibm.rpa.rstat.api.RPCException;
import com.ibm.rpa.rstat.api.RstatClient;
import com.ibm.rpa.rstat.impl.RstatHeader;
import com.ibm.rpa.rstat.impl.RstatTimeval;
import com.ibm.rpa.rstat.impl.Statstime;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * ONC RPC client against loopback servers written here: no rstatd needed.
 */
public class RPCClientTest {

	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/** Reply with the given body to the call's xid, encoded by the RPC classes themselves. */
	private static ByteBuffer reply(long xid, ReplyBody body) {
		ByteBuffer buf = ByteBuffer.allocate(1024);
		// serialize writes from position 0, and flip makes limit() the encoded length that callers
		// copy.
		new RPCMsg(xid, RPCEnums.MsgType_REPLY, null, body).serialize(buf);
		buf.flip();
		return buf;
	}

	/**
	 * A Statstime reply over TCP split into two record fragments (RFC 5531 record marking) is
	 * reassembled and decoded field by field, padding of the verifier body included.
	 */
	@Test
	public void tcpReplyInTwoFragmentsIsDecoded() throws Exception {
		final Statstime sent = new Statstime();
		sent.cp_time = new int[] { 10, 20, 30, 40 };
		// 4294967294 is 2^32 − 2, above Integer.MAX_VALUE, so the assertion checks that the field
		// is read as unsigned.
		sent.v_pgpgin = 4294967294L;
		sent.avenrun = new long[] { 512, 256, 128 };
		// 100 s plus 500000 µs is read back as 100.5 by gettimedouble.
		sent.curtime = new RstatTimeval(100, 500000);
		sent.if_opackets = 7;
		final ServerSocket server = new ServerSocket(0, 1, LOOPBACK);
		Thread t = new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// In a record mark the top bit flags the last fragment and the low 31 bits
					// give the length; the mask removes the flag.
					byte[] call = new byte[in.readInt() & 0x7fffffff];
					in.readFully(call);
					// The & 0xffffffffL keeps an xid with its top bit set positive, so the reply
					// echoes it unchanged.
					ByteBuffer body = reply(ByteBuffer.wrap(call).getInt() & 0xffffffffL, new ReplyBody(RPCEnums.ReplyStat_MSG_ACCEPTED,
							new AcceptedReply(new OpaqueAuth(RPCEnums.AuthFlavor_AUTH_NONE, new VarLenOpaque(5, "abcde".getBytes())), RPCEnums.AcceptStat_SUCCESS, null, sent), null));
					// The extra 8 bytes hold the two 4-byte record marks.
					ByteBuffer out = ByteBuffer.allocate(body.limit() + 8);
					// The first fragment has 10 bytes and no last-fragment bit. Because 10 is not
					// a multiple of 4, a word is split, and the client must join both fragments
					// before it decodes.
					out.putInt(10);
					out.put(body.array(), 0, 10);
					// The second mark sets the last-fragment bit and carries the remaining length.
					out.putInt(0x80000000 | (body.limit() - 10));
					out.put(body.array(), 10, body.limit() - 10);
					OutputStream os = s.getOutputStream();
					os.write(out.array(), 0, out.position());
					os.flush();
					// Blocks until the client closes its end, so the socket stays open while the
					// reply is read.
					in.read();
				}
				catch (IOException e) {
				}
			}
		};
		t.start();
		// The client connects to the server's port directly, with no portmapper lookup.
		RPCTCPClient client = new RPCTCPClient(LOOPBACK.getHostAddress(), server.getLocalPort(), 5000, RstatHeader.RSTATPROG);
		Statstime got = new Statstime();
		client.invoke(RstatHeader.RSTATVERS_TIME, RstatHeader.RSTATPROC_STATS, new RPCVoid(), got);
		client.close();
		server.close();
		assertEquals(30, got.cp_time[2]);
		assertEquals(4294967294L, got.v_pgpgin);
		assertEquals(128, got.avenrun[2]);
		assertEquals(100.5, got.curtime.gettimedouble(), 0.0);
		assertEquals(7, got.if_opackets);
	}

	/**
	 * A denied call (RPC version mismatch) becomes an RPCException naming the supported range.
	 */
	@Test
	public void deniedReplyThrowsRPCException() throws Exception {
		final DatagramSocket server = new DatagramSocket(0, LOOPBACK);
		Thread t = new Thread() {
			public void run() {
				try {
					DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
					server.receive(p);
					ByteBuffer r = reply(ByteBuffer.wrap(p.getData()).getInt() & 0xffffffffL,
							new ReplyBody(RPCEnums.ReplyStat_MSG_DENIED, null, new RejectedReply(RPCEnums.RejectStat_RPC_MISMATCH, new MismatchInfo(2, 2), 0)));
					server.send(new DatagramPacket(r.array(), r.limit(), p.getSocketAddress()));
				}
				catch (IOException e) {
				}
			}
		};
		t.start();
		RPCUDPClient client = new RPCUDPClient(LOOPBACK.getHostAddress(), server.getLocalPort(), 5000, RstatHeader.RSTATPROG);
		try {
			client.invoke(RstatHeader.RSTATVERS_TIME, RstatHeader.RSTATPROC_STATS, new RPCVoid(), new Statstime());
			fail("RPC_MISMATCH accepted");
		}
		catch (RPCException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("2 to 2"));
		}
		client.close();
		server.close();
	}

	/**
	 * No portmapper on the port: the client constructor fails with an IOException, the path the
	 * launch delegate reports as an unreachable host.
	 */
	@Test(expected = IOException.class)
	public void noPortmapperThrowsIOException() throws Exception {
		ServerSocket s = new ServerSocket(0, 1, LOOPBACK);
		int port = s.getLocalPort();
		// Once this socket is closed nothing listens on the port, so the RstatClient constructor's
		// portmapper call fails.
		s.close();
		new RstatClient(LOOPBACK.getHostAddress(), RstatClient.TRANSPORT_UDP, port, 2000, 1000, new ExceptionListener() {
			public void notifyException(Throwable t) {
			}
		}, false, null);
	}
}
