/*
 * Stand-in for TPTP's agent controller: its port for clients in other processes (the workbench).
 * It listens on the loopback address. A client lists the registered agents, attaches to one,
 * starts and stops monitoring it, sends it custom commands and detaches; while it monitors an
 * agent it receives every message the agent logs. Each frame is a kind, an agent UUID and a
 * payload (see AgentControllerConnection, the client's side).
 */
package org.eclipse.hyades.internal.execution.remote;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

class ClientPort
{
	private static ClientPort _open;

	private final ServerSocket _server;
	private final Map _registry;

	/**
	 * Opens the port once per process.
	 * 
	 * @param registry the registered agents (RemoteComponentSkeleton) by agent UUID
	 */
	static synchronized void open(String port, Map registry)
	{
		if (_open != null)
			return;
		try
		{
			_open = new ClientPort(new ServerSocket(Integer.parseInt(port), 50, InetAddress.getLoopbackAddress()),
					registry);
		}
		catch (IOException | NumberFormatException e)
		{
			System.err.println("Agent controller: cannot listen for clients on port " + port + ": " + e);
		}
	}

	private ClientPort(ServerSocket server, Map registry)
	{
		_server = server;
		_registry = registry;
		Thread accept = new Thread("Agent controller port " + server.getLocalPort()) {
			public void run()
			{
				while (true)
				{
					try
					{
						new Client(_server.accept()).start();
					}
					catch (IOException e)
					{
						return;
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	/** One client connection; it detaches from its agents when it closes. */
	private class Client extends Thread
	{
		private final Socket _socket;
		private final DataOutputStream _out;
		private final List _attached = new ArrayList();

		Client(Socket socket) throws IOException
		{
			super("Agent controller client " + socket.getRemoteSocketAddress());
			setDaemon(true);
			_socket = socket;
			_out = new DataOutputStream(socket.getOutputStream());
		}

		public void run()
		{
			try
			{
				DataInputStream in = new DataInputStream(_socket.getInputStream());
				while (true)
				{
					String kind = in.readUTF();
					String uuid = in.readUTF();
					byte[] payload = new byte[in.readInt()];
					in.readFully(payload);
					handle(kind, uuid, payload);
				}
			}
			catch (IOException e)
			{
				// the client went away
			}
			finally
			{
				for (Iterator i = _attached.iterator(); i.hasNext();)
					((RemoteComponentSkeleton) i.next()).detach();
				try
				{
					_socket.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		private void handle(String kind, String uuid, byte[] payload) throws IOException
		{
			if ("LIST".equals(kind))
			{
				StringBuffer agents = new StringBuffer();
				synchronized (_registry)
				{
					for (Iterator i = _registry.values().iterator(); i.hasNext();)
					{
						RemoteComponentSkeleton agent = (RemoteComponentSkeleton) i.next();
						try
						{
							agents.append(agent.getPID()).append('\t').append(agent.getJVMUUID()).append('\t')
									.append(agent.getAgentUUID()).append('\t').append(agent.getType()).append('\t')
									.append(agent.getName()).append('\n');
						}
						catch (AgentNotRegisteredException e)
						{
							// deregistered meanwhile
						}
					}
				}
				send("AGENTS", "", agents.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			RemoteComponentSkeleton agent;
			synchronized (_registry)
			{
				agent = (RemoteComponentSkeleton) _registry.get(uuid);
			}
			if (agent == null)
			{
				send("INACTIVE", uuid, new byte[0]);
				return;
			}
			if ("ATTACH".equals(kind))
			{
				_attached.add(agent);
				agent.attach(new FrameWriter(uuid));
			}
			else if ("MONITOR".equals(kind))
				agent.startMonitoring();
			else if ("STOP".equals(kind))
				agent.stopMonitoring();
			else if ("DETACH".equals(kind))
			{
				_attached.remove(agent);
				agent.detach();
			}
			else if ("COMMAND".equals(kind))
			{
				byte[] data = new byte[payload.length - 1];
				System.arraycopy(payload, 1, data, 0, data.length);
				CustomCommand command;
				if (payload[0] == 1)
				{
					command = new BinaryCustomCommand();
					((BinaryCustomCommand) command).setData(data);
				}
				else
				{
					command = new CustomCommand();
					command.setData(new String(data, StandardCharsets.UTF_8));
				}
				agent.sendCommand(command);
			}
		}

		void send(String kind, String uuid, byte[] payload) throws IOException
		{
			synchronized (_out)
			{
				_out.writeUTF(kind);
				_out.writeUTF(uuid);
				_out.writeInt(payload.length);
				_out.write(payload);
				_out.flush();
			}
		}

		/** The attached client as the agent's writer: each flushed message becomes a DATA frame. */
		private class FrameWriter extends Writer
		{
			private final String _uuid;
			private final StringBuffer _message = new StringBuffer();

			FrameWriter(String uuid)
			{
				_uuid = uuid;
			}

			public void write(char[] buffer, int offset, int length)
			{
				_message.append(buffer, offset, length);
			}

			public void flush() throws IOException
			{
				if (_message.length() == 0)
					return;
				byte[] data = _message.toString().getBytes(StandardCharsets.UTF_8);
				_message.setLength(0);
				send("DATA", _uuid, data);
			}

			public void close() throws IOException
			{
				flush();
			}
		}
	}
}
