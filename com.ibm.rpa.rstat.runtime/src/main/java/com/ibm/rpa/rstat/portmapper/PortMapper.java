/*
 * A client for the portmapper program that looks up the port on which a given RPC program is
 * served. The constructor builds a TCP or UDP RPC client aimed at the portmapper port. getPort
 * sends a Mapping through that client and returns the unsigned reply narrowed to an int. close
 * marks the object unusable and closes the client.
 */
package com.ibm.rpa.rstat.portmapper;

import com.ibm.rpa.rstat.api.RPCException;
import com.ibm.rpa.rstat.rpc.RPCClient;
import com.ibm.rpa.rstat.rpc.RPCEnums;
import com.ibm.rpa.rstat.rpc.RPCTCPClient;
import com.ibm.rpa.rstat.rpc.RPCUDPClient;
import com.ibm.rpa.rstat.rpc.RPCUnsignedInt;

import java.io.IOException;
import java.net.UnknownHostException;

public class PortMapper {
	public static final int STD_PORTMAPPER_PORT = 111;
	private static final int PMAP_PROG = 100000;
	private static final int PMAP_VERS = 2;
	private static final int PMAPPROC_GETPORT = 3;

	private RPCClient rpcClient;
	private boolean isClosed = false;

	// TODO: replace int transport with enum? Put enum in RPCUtil
	public PortMapper(String hostname, int transport, int timeout)
			throws UnknownHostException, IOException {
		this(hostname, transport, timeout, STD_PORTMAPPER_PORT);
	}

	// TODO: replace int transport with enum? Put enum in RPCUtil
	public PortMapper(String hostname, int transport, int timeout,
			int remotePortmapperPort) throws UnknownHostException, IOException {
		// The transport values are the IP protocol numbers defined in RPCEnums: 6 for TCP and 17
		// for UDP. Any other value is rejected with IllegalArgumentException.
		switch (transport) {
		case RPCEnums.Transport_TCP:
			rpcClient = new RPCTCPClient(hostname, remotePortmapperPort,
					timeout, PMAP_PROG);
			break;
		case RPCEnums.Transport_UDP:
			rpcClient = new RPCUDPClient(hostname, remotePortmapperPort,
					timeout, PMAP_PROG);
			break;
		default:
			throw new IllegalArgumentException(
					"Invalid transport protocol specified: " + transport
							+ ". Must specify one of "
							+ "Transport.UDP or Transport.TCP");
		}
	}

	public int getPort(final long program, final long version,
			final long protocol) throws IOException, RPCException {
		// Calls made after close() fail at once instead of reaching the closed client.
		if (isClosed) {
			throw new IllegalStateException("close() method already called.");
		} else {
			final Mapping map = new Mapping(program, version, protocol);
			final RPCUnsignedInt result = new RPCUnsignedInt();
			rpcClient.invoke(PMAP_VERS, PMAPPROC_GETPORT, map, result);
			// The reply is filled in place by invoke and then cast to int, keeping its low 32
			// bits.
			return (int) result.getValue();
		}
	}

	public void close() {
		isClosed = true;
		rpcClient.close();
	}

	// To close insurance
	protected void finalize() throws Throwable {
		try {
			// Fallback cleanup that runs when the object is collected without an explicit close().
			close();
		} finally {
			super.finalize();
		}
	}
}
