/*
 * Stand-in for TPTP's RemoteComponentSkeleton: an agent's connection to the agent controller.
 * Here the agent controller runs in process. initialize() registers the agent and gives it its
 * node, process (JVM) and agent UUIDs; options are read from the system properties of the same
 * name. The client's side is played by monitor(Writer), detach() and sendCommand(CustomCommand):
 * while a client monitors the agent, every message the agent logs is written to the client's
 * writer, one per line. With -Dtptp.monitor=stdout or -Dtptp.monitor=<file>, initialize()
 * attaches such a client at once; it writes the messages as an XML trace document
 * (<TRACE> ... </TRACE>) that is closed when the agent deregisters or the JVM exits.
 * When the option acPort names a port, the agent controller also serves clients of other
 * processes on that loopback port (ClientPort): they attach with attach(Writer), then start and
 * stop monitoring.
 */
package org.eclipse.hyades.internal.execution.remote;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

public class RemoteComponentSkeleton
{
	/** The system property that makes initialize() attach a client writing to stdout or a file. */
	public static final String MONITOR_PROPERTY = "tptp.monitor";

	private static final String NODE_UUID = UUID.randomUUID().toString();
	private static final String JVM_UUID = UUID.randomUUID().toString();
	/** Registered agents by agent UUID. */
	private static final Map _registry = new HashMap();

	private final String _name;
	private final String _type;
	private String _agentUUID;
	private boolean _registered;
	/** The monitoring client's writer; null while no client monitors the agent. */
	private volatile Writer _client;
	/** True when this agent opened the client's writer as a trace document and must close it. */
	private boolean _ownsClient;
	/** The writer of a client attached through the client port; null while none is attached. */
	private volatile Writer _attached;

	private final List _commandHandlers = new CopyOnWriteArrayList();
	private final List _controllerListeners = new CopyOnWriteArrayList();
	private final List _monitorListeners = new CopyOnWriteArrayList();
	private final List _clientListeners = new CopyOnWriteArrayList();

	public RemoteComponentSkeleton(String name, String type)
	{
		_name = name;
		_type = type;
	}

	public void addCommandListener(CustomCommandHandler handler)
	{
		_commandHandlers.add(handler);
	}

	public void addAgentControllerListener(AgentControllerListener listener)
	{
		_controllerListeners.add(listener);
	}

	public void addMonitorListener(MonitorListener listener)
	{
		_monitorListeners.add(listener);
	}

	public void addRemoteClientListener(RemoteClientListener listener)
	{
		_clientListeners.add(listener);
	}

	/**
	 * Registers the agent with the agent controller.
	 */
	public void initialize() throws AgentControllerUnavailableException
	{
		synchronized (_registry)
		{
			_agentUUID = UUID.randomUUID().toString();
			_registered = true;
			_registry.put(_agentUUID, this);
		}
		for (int i = 0; i < _controllerListeners.size(); i++)
			((AgentControllerListener) _controllerListeners.get(i)).agentControllerActive();
		if (getOptionValue("acPort") != null)
			ClientPort.open(getOptionValue("acPort"), _registry);

		String target = System.getProperty(MONITOR_PROPERTY);
		if (target != null)
		{
			Writer document;
			try
			{
				document = new OutputStreamWriter("stdout".equals(target) ? (java.io.OutputStream) System.out
						: new FileOutputStream(target), StandardCharsets.UTF_8);
				document.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<TRACE>\n");
			}
			catch (IOException e)
			{
				throw new AgentControllerUnavailableException("Cannot open the client's trace " + target + ": " + e);
			}
			_ownsClient = true;
			Runtime.getRuntime().addShutdownHook(new Thread("Agent controller client") {
				public void run()
				{
					detach();
				}
			});
			monitor(document);
		}
	}

	/**
	 * The client's side: attaches a client to the agent and starts monitoring it.
	 * 
	 * @param client receives every message the agent logs while monitored
	 */
	public void monitor(Writer client)
	{
		_client = client;
		for (int i = 0; i < _clientListeners.size(); i++)
			((RemoteClientListener) _clientListeners.get(i)).clientActive();
		for (int i = 0; i < _monitorListeners.size(); i++)
			((MonitorListener) _monitorListeners.get(i)).monitorActive();
	}

	/**
	 * The client's side: attaches a client that starts monitoring later.
	 */
	public void attach(Writer client)
	{
		_attached = client;
		for (int i = 0; i < _clientListeners.size(); i++)
			((RemoteClientListener) _clientListeners.get(i)).clientActive();
	}

	/** The client's side: the attached client starts monitoring the agent. */
	public void startMonitoring()
	{
		if (_attached == null || _client != null)
			return;
		_client = _attached;
		for (int i = 0; i < _monitorListeners.size(); i++)
			((MonitorListener) _monitorListeners.get(i)).monitorActive();
	}

	/** The client's side: the attached client stops monitoring the agent and stays attached. */
	public void stopMonitoring()
	{
		if (_client == null)
			return;
		_client = null;
		for (int i = 0; i < _monitorListeners.size(); i++)
			((MonitorListener) _monitorListeners.get(i)).monitorInactive();
	}

	/**
	 * The client's side: detaches the client (which still receives what the agent logs on being
	 * detached) and stops monitoring.
	 */
	public synchronized void detach()
	{
		Writer client = _client != null ? _client : _attached;
		_attached = null;
		if (client == null)
			return;
		_client = client;
		for (int i = 0; i < _clientListeners.size(); i++)
			((RemoteClientListener) _clientListeners.get(i)).clientInactive();
		_client = null;
		for (int i = 0; i < _monitorListeners.size(); i++)
			((MonitorListener) _monitorListeners.get(i)).monitorInactive();
		synchronized (client)
		{
			try
			{
				if (_ownsClient)
				{
					client.write("</TRACE>\n");
					client.close();
				}
				else
					client.flush();
			}
			catch (IOException e)
			{
				System.err.println(_name + ": cannot close the client's trace: " + e);
			}
		}
		_ownsClient = false;
	}

	/**
	 * The client's side: sends a custom command to the agent.
	 */
	public void sendCommand(CustomCommand command)
	{
		for (int i = 0; i < _commandHandlers.size(); i++)
			((CustomCommandHandler) _commandHandlers.get(i)).handleCommand(command);
	}

	/**
	 * Hands a message to the monitoring client; dropped while no client monitors the agent.
	 */
	public void logMessageUTF8(String message)
	{
		Writer client = _client;
		if (client == null)
			return;
		synchronized (client)
		{
			try
			{
				client.write(message);
				client.write('\n');
				client.flush();
			}
			catch (IOException e)
			{
				System.err.println(_name + ": cannot write to the client: " + e);
			}
		}
	}

	/**
	 * Reports an error message of the agent to the agent controller's log (here: stderr).
	 */
	public void logErrMsg(String message, String messageId, int severity)
	{
		System.err.println(new StringBuffer(_name).append(": error ").append(messageId).append(" (severity ")
				.append(severity).append("): ").append(message).toString());
	}

	public boolean isLogging()
	{
		return _client != null;
	}

	/**
	 * Asks the agent controller to let the client that monitors the peer agent monitor this agent
	 * too. Only peers registered with this (in-process) agent controller are found.
	 */
	public void requestMonitorThroughPeer_p(InetAddress address, int port, String peerAgentUUID, long timeout)
	{
		RemoteComponentSkeleton peer;
		synchronized (_registry)
		{
			peer = (RemoteComponentSkeleton) _registry.get(peerAgentUUID);
		}
		if (peer != null && peer != this && peer._client != null && _client == null)
			monitor(peer._client);
	}

	public String getOptionValue(String name)
	{
		return System.getProperty(name);
	}

	public String getNodeUUID() throws AgentNotRegisteredException
	{
		checkRegistered();
		return NODE_UUID;
	}

	public String getJVMUUID() throws AgentNotRegisteredException
	{
		checkRegistered();
		return JVM_UUID;
	}

	/**
	 * @return the agent's UUID, or null before the agent is registered
	 */
	public String getAgentUUID()
	{
		return _agentUUID;
	}

	public long getPID()
	{
		return ProcessHandle.current().pid();
	}

	public String getName()
	{
		return _name;
	}

	public String getType()
	{
		return _type;
	}

	/**
	 * Unregisters the agent; a monitoring client is detached first.
	 */
	public void deregister()
	{
		detach();
		synchronized (_registry)
		{
			_registry.remove(_agentUUID);
			_registered = false;
		}
		for (int i = 0; i < _controllerListeners.size(); i++)
			((AgentControllerListener) _controllerListeners.get(i)).agentControllerInactive();
	}

	/**
	 * Releases the connection: detaches a client that is still attached.
	 */
	public void finalize()
	{
		detach();
	}

	private void checkRegistered() throws AgentNotRegisteredException
	{
		synchronized (_registry)
		{
			if (!_registered)
				throw new AgentNotRegisteredException(_name + " is not registered with the agent controller.");
		}
	}
}
