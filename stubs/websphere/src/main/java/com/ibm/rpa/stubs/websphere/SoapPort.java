/*
 * Stand-in for the transport of a WebSphere server's SOAP connector port: the sockets of the JMX RMI connector that
 * takes its place on that port. When the server is secured its port takes TLS, told apart from plain connections by
 * the first byte a client sends (a TLS handshake record), so that a client can pull the server's certificate and then
 * log in over TLS, while a client that brings no credentials still reaches the server and is told to log in. A
 * client uses TLS towards a port whose trust its admin client set up (useTls), plain sockets otherwise.
 */
package com.ibm.rpa.stubs.websphere;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SoapPort {

	/** The name the connector is bound under in the port's registry. */
	public static final String NAME = "SOAPConnector"; //$NON-NLS-1$

	/** The first byte of a TLS handshake record. */
	private static final int TLS_HANDSHAKE = 22;

	private static final Map<Integer, SSLSocketFactory> tlsPorts = new ConcurrentHashMap<Integer, SSLSocketFactory>();

	/**
	 * Client side: the connections to the port use TLS with the factory from now on.
	 */
	public static void useTls(int port, SSLSocketFactory factory) {
		tlsPorts.put(Integer.valueOf(port), factory);
	}

	/**
	 * The client sockets, handed to the clients inside the connector's stubs.
	 */
	public static class ClientSockets implements RMIClientSocketFactory, Serializable {

		private static final long serialVersionUID = 1L;

		public Socket createSocket(String host, int port) throws IOException {
			SSLSocketFactory tls = tlsPorts.get(Integer.valueOf(port));
			return tls != null ? tls.createSocket(host, port) : new Socket(host, port);
		}

		public boolean equals(Object o) {
			return o != null && o.getClass() == getClass();
		}

		public int hashCode() {
			return getClass().hashCode();
		}
	}

	/**
	 * The server sockets, on the loopback address; with a TLS context they take TLS beside plain connections.
	 */
	public static class ServerSockets implements RMIServerSocketFactory {

		private final SSLContext tls;

		public ServerSockets(SSLContext tls) {
			this.tls = tls;
		}

		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 0, InetAddress.getLoopbackAddress()) {
				public Socket accept() throws IOException {
					Socket socket = super.accept();
					if (tls == null)
						return socket;
					PushbackInputStream in = new PushbackInputStream(socket.getInputStream());
					int first = in.read();
					if (first == TLS_HANDSHAKE)
						return tls.getSocketFactory().createSocket(socket, new ByteArrayInputStream(new byte[] { (byte) first }), true);
					if (first >= 0)
						in.unread(first);
					return new PlainSocket(socket, in);
				}
			};
		}
	}

	/**
	 * An accepted plain connection whose first byte was read and put back: the members RMI's transport uses.
	 */
	private static class PlainSocket extends Socket {

		private final Socket socket;
		private final InputStream in;

		PlainSocket(Socket socket, InputStream in) {
			this.socket = socket;
			this.in = in;
		}

		public InputStream getInputStream() {
			return in;
		}

		public OutputStream getOutputStream() throws IOException {
			return socket.getOutputStream();
		}

		public InetAddress getInetAddress() {
			return socket.getInetAddress();
		}

		public int getLocalPort() {
			return socket.getLocalPort();
		}

		public void setTcpNoDelay(boolean on) throws SocketException {
			socket.setTcpNoDelay(on);
		}

		public void setSoTimeout(int timeout) throws SocketException {
			socket.setSoTimeout(timeout);
		}

		public void setKeepAlive(boolean on) throws SocketException {
			socket.setKeepAlive(on);
		}

		public synchronized void close() throws IOException {
			socket.close();
		}
	}
}
