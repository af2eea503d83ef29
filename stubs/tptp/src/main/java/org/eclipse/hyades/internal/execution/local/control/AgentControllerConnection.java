/*
 * Stand-in for TPTP's Agent Controller client: a connection to the agent controller of a node
 * (host and port), with the processes and agents it had registered when connected. Agents are
 * attached, monitored, detached and sent custom commands through it; the data of a monitored
 * agent go to its DataProcessor. The agent controller's side is ClientPort (in the agent's
 * process).
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.hyades.internal.execution.local.common.BinaryCustomCommand;
import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

public class AgentControllerConnection {

	private static final int CONNECT_TIMEOUT = 5000;

	private final Socket socket;
	private final DataOutputStream out;
	private final Map processes = new LinkedHashMap();
	private final Map agents = new HashMap();
	private volatile boolean closed;

	/**
	 * Connects to the agent controller and lists its processes.
	 * 
	 * @return the processes (Process) of the node
	 * @throws IOException when no agent controller answers at host:port
	 */
	public static Enumeration getProcesses(String host, int port) throws IOException {
		return Collections.enumeration(new AgentControllerConnection(host, port).processes.values());
	}

	private AgentControllerConnection(String host, int port) throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
		out = new DataOutputStream(socket.getOutputStream());
		DataInputStream in = new DataInputStream(socket.getInputStream());
		send("LIST", "", new byte[0]); //$NON-NLS-1$ //$NON-NLS-2$
		in.readUTF();
		in.readUTF();
		byte[] list = new byte[in.readInt()];
		in.readFully(list);
		String[] lines = new String(list, StandardCharsets.UTF_8).split("\n"); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			String[] fields = lines[i].split("\t", 5); //$NON-NLS-1$
			if (fields.length < 5)
				continue;
			RemoteProcess process = (RemoteProcess) processes.get(fields[1]);
			if (process == null) {
				process = new RemoteProcess(fields[0], fields[1]);
				processes.put(fields[1], process);
			}
			RemoteAgent agent = new RemoteAgent(process, fields[2], fields[3], fields[4]);
			process.agents.add(agent);
			agents.put(fields[2], agent);
		}
		Thread reader = new Thread("Agent controller " + host + ":" + port) { //$NON-NLS-1$ //$NON-NLS-2$
			public void run() {
				read(in);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void read(DataInputStream in) {
		try {
			while (true) {
				String kind = in.readUTF();
				RemoteAgent agent = (RemoteAgent) agents.get(in.readUTF());
				byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				if (agent == null)
					continue;
				if ("DATA".equals(kind)) { //$NON-NLS-1$
					DataProcessor processor = agent.processor;
					if (processor != null)
						processor.incomingData(payload, payload.length);
				} else if ("INACTIVE".equals(kind)) { //$NON-NLS-1$
					agent.inactive();
				}
			}
		} catch (IOException e) {
			// the agent controller or its process went away
		}
		closed = true;
		for (Iterator i = agents.values().iterator(); i.hasNext();)
			((RemoteAgent) i.next()).inactive();
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	private void send(String kind, String uuid, byte[] payload) throws IOException {
		synchronized (out) {
			out.writeUTF(kind);
			out.writeUTF(uuid);
			out.writeInt(payload.length);
			out.write(payload);
			out.flush();
		}
	}

	private class RemoteProcess implements Process {
		private final String pid;
		private final String uuid;
		private final List agents = new ArrayList();

		RemoteProcess(String pid, String uuid) {
			this.pid = pid;
			this.uuid = uuid;
		}

		public String getProcessId() throws InactiveProcessException {
			if (closed)
				throw new InactiveProcessException("The process " + pid + " (" + uuid + ") has ended."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return pid;
		}

		public Agent getAgent(String name) {
			for (Iterator i = agents.iterator(); i.hasNext();) {
				Agent agent = (Agent) i.next();
				if (agent.getName().equals(name))
					return agent;
			}
			return null;
		}
	}

	private class RemoteAgent implements Agent {
		private final RemoteProcess process;
		private final String uuid;
		private final String type;
		private final String name;
		private final List listeners = new CopyOnWriteArrayList();
		private volatile DataProcessor processor;
		private volatile boolean attached;
		private volatile boolean monitored;
		private boolean active = true;

		RemoteAgent(RemoteProcess process, String uuid, String type, String name) {
			this.process = process;
			this.uuid = uuid;
			this.type = type;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/** @return the agent's type (as the agent registered it) */
		public String getType() {
			return type;
		}

		public Process getProcess() {
			return process;
		}

		public boolean isAttached() {
			return attached;
		}

		public boolean isMonitored() {
			return monitored;
		}

		public void attach() {
			if (attached || !request("ATTACH")) //$NON-NLS-1$
				return;
			attached = true;
			for (Iterator i = listeners.iterator(); i.hasNext();)
				((AgentListener) i.next()).agentActive(this);
		}

		public void detach() {
			if (attached && request("DETACH")) { //$NON-NLS-1$
				attached = false;
				monitored = false;
			}
		}

		public void startMonitoring() {
			if (attached && !monitored && request("MONITOR")) //$NON-NLS-1$
				monitored = true;
		}

		public void stopMonitoring() {
			if (monitored && request("STOP")) //$NON-NLS-1$
				monitored = false;
		}

		public void invokeCustomCommand(CustomCommand command) throws InactiveAgentException {
			byte[] data = command instanceof BinaryCustomCommand ? ((BinaryCustomCommand) command).getDataBinary()
					: command.getDataBinary();
			if (data == null)
				data = new byte[0];
			byte[] payload = new byte[data.length + 1];
			payload[0] = (byte) (command instanceof BinaryCustomCommand ? 1 : 0);
			System.arraycopy(data, 0, payload, 1, data.length);
			if (!request("COMMAND", payload)) //$NON-NLS-1$
				throw new InactiveAgentException(name + " is not active."); //$NON-NLS-1$
		}

		public void addAgentListener(AgentListener listener) {
			listeners.add(listener);
		}

		public void removeAgentListener(AgentListener listener) {
			listeners.remove(listener);
		}

		public void setDataProcessor(DataProcessor processor) {
			this.processor = processor;
		}

		private boolean request(String kind) {
			return request(kind, new byte[0]);
		}

		private boolean request(String kind, byte[] payload) {
			synchronized (this) {
				if (!active)
					return false;
			}
			try {
				send(kind, uuid, payload);
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		void inactive() {
			synchronized (this) {
				if (!active)
					return;
				active = false;
			}
			attached = false;
			monitored = false;
			for (Iterator i = listeners.iterator(); i.hasNext();)
				((AgentListener) i.next()).agentInactive(this);
		}
	}
}
