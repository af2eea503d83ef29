/*
 * Stand-in for TPTP's trace loaders: loads the elements of the XML trace format (node,
 * processCreate, agentCreate, option, traceStart, threadStart, classDef, methodDef, methodEntry
 * with an optional invocationContext, methodExit, agMethodEntry, traceEnd) into the trace model of
 * an agent: its options, process, threads, packages, classes, methods and method invocations, with
 * the base and cumulative times and calls of each method, class, package and process. A method
 * entry on an empty call stack is the first invocation of its thread; when it names its caller in
 * an invocation context (an agent loaded in this workbench, the thread and ticket of the caller's
 * entry) it is linked under that caller. The input/output container of the process records for
 * each invocation the options in force when it was measured: the names of the agent's analysis
 * type options (org.eclipse.hyades.trace.ui.type<n>, and the pseudo type option with which a
 * launch or an import tags its agent, com.ibm.rpa.internal.ui.profiling.type.pseudo), each
 * analysis type once. The trace's times are absolute; the model keeps the times of threads,
 * classes and invocations as seconds since the agent's start (its agentCreate time), and the
 * agent's start and stop as absolute times. Loading into a monitor (for an imported trace) first
 * builds the node, process and agent of each agentCreate.
 */
package org.eclipse.hyades.loaders.trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCInputOutputContainer;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObjectValue;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TraceFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TraceEventLoader {

	/** The agents loaded in this workbench by agent id, for the callers named in invocation contexts. */
	private static final Map loadedAgents = new HashMap();

	private final TRCMonitor monitor;
	private final Map nodes = new HashMap();
	private final Map processProxies = new HashMap();
	private final Map agents = new HashMap();
	private AgentTrace current;

	public TraceEventLoader(EObject target) {
		if (target instanceof TRCAgentProxy) {
			monitor = null;
			current = new AgentTrace((TRCAgentProxy) target);
		} else {
			monitor = (TRCMonitor) target;
		}
	}

	/** Loads one element of the trace. */
	public void load(Element event) {
		String name = event.getTagName();
		if ("node".equals(name)) { //$NON-NLS-1$
			node(event);
		} else if ("processCreate".equals(name)) { //$NON-NLS-1$
			processCreate(event);
		} else if ("agentCreate".equals(name)) { //$NON-NLS-1$
			agentCreate(event);
		} else if ("option".equals(name) && current != null) { //$NON-NLS-1$
			if (current.options == null) {
				current.options = HierarchyFactory.eINSTANCE.createTRCConfiguration();
				current.options.setName("trace options"); //$NON-NLS-1$
				current.proxy.getConfigurations().add(current.options);
			}
			TRCOption option = HierarchyFactory.eINSTANCE.createTRCOption();
			option.setKey(event.getAttribute("key")); //$NON-NLS-1$
			option.setValue(event.getAttribute("value")); //$NON-NLS-1$
			current.options.getOptions().add(option);
		} else if ("traceStart".equals(name)) { //$NON-NLS-1$
			AgentTrace agent = (AgentTrace) agents.get(event.getAttribute("agentIdRef")); //$NON-NLS-1$
			if (agent != null)
				current = agent;
		} else if (current == null) {
			return;
		} else if ("threadStart".equals(name)) { //$NON-NLS-1$
			TRCThread thread = current.thread(intValue(event, "threadId")); //$NON-NLS-1$
			thread.setName(event.getAttribute("threadName")); //$NON-NLS-1$
			thread.setGroupName(event.getAttribute("groupName")); //$NON-NLS-1$
			thread.setStartTime(current.time(event));
		} else if ("classDef".equals(name)) { //$NON-NLS-1$
			current.classDef(event);
		} else if ("methodDef".equals(name)) { //$NON-NLS-1$
			TRCMethod method = TraceFactory.eINSTANCE.createTRCMethod();
			method.setId(intValue(event, "methodId")); //$NON-NLS-1$
			method.setName(event.getAttribute("name")); //$NON-NLS-1$
			method.setSignature(event.getAttribute("signature")); //$NON-NLS-1$
			((TRCClass) current.classes.get(Integer.valueOf(intValue(event, "classIdRef")))).getMethods().add(method); //$NON-NLS-1$
			current.methods.put(Integer.valueOf(method.getId()), method);
		} else if ("methodEntry".equals(name)) { //$NON-NLS-1$
			current.methodEntry(event);
		} else if ("methodExit".equals(name)) { //$NON-NLS-1$
			current.methodExit(event);
		} else if ("agMethodEntry".equals(name)) { //$NON-NLS-1$
			TRCMethod method = (TRCMethod) current.methods.get(Integer.valueOf(intValue(event, "methodIdRef"))); //$NON-NLS-1$
			double time = doubleValue(event, "baseTime"); //$NON-NLS-1$
			current.addTimes(method, time, time, intValue(event, "count")); //$NON-NLS-1$
		} else if ("traceEnd".equals(name)) { //$NON-NLS-1$
			current.proxy.setStopTime(doubleValue(event, "time")); //$NON-NLS-1$
		}
	}

	private void node(Element event) {
		TRCNode node;
		if (monitor == null) {
			node = current.proxy.getProcessProxy().getNode();
		} else {
			node = HierarchyFactory.eINSTANCE.createTRCNode();
			node.setName(event.getAttribute("hostname")); //$NON-NLS-1$
			node.setMonitor(monitor);
		}
		node.setRuntimeId(event.getAttribute("nodeId")); //$NON-NLS-1$
		node.setIpAddress(event.getAttribute("ipaddress")); //$NON-NLS-1$
		node.setTimezone(intValue(event, "timezone")); //$NON-NLS-1$
		nodes.put(event.getAttribute("nodeId"), node); //$NON-NLS-1$
	}

	private void processCreate(Element event) {
		TRCProcessProxy process;
		if (monitor == null) {
			process = current.proxy.getProcessProxy();
		} else {
			process = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
			process.setNode((TRCNode) nodes.get(event.getAttribute("nodeIdRef"))); //$NON-NLS-1$
		}
		process.setRuntimeId(event.getAttribute("processId")); //$NON-NLS-1$
		process.setPid(intValue(event, "pid")); //$NON-NLS-1$
		if (process.getName() == null)
			process.setName(event.getAttribute("name")); //$NON-NLS-1$
		processProxies.put(event.getAttribute("processId"), process); //$NON-NLS-1$
	}

	private void agentCreate(Element event) {
		if (monitor != null) {
			TRCAgentProxy proxy = HierarchyFactory.eINSTANCE.createTRCAgentProxy();
			proxy.setName(event.getAttribute("agentName")); //$NON-NLS-1$
			proxy.setProcessProxy((TRCProcessProxy) processProxies.get(event.getAttribute("processIdRef"))); //$NON-NLS-1$
			proxy.setAgent(HierarchyFactory.eINSTANCE.createTRCAgent());
			proxy.getAgent().setName(proxy.getName());
			current = new AgentTrace(proxy);
		}
		String id = event.getAttribute("agentId"); //$NON-NLS-1$
		double time = doubleValue(event, "time"); //$NON-NLS-1$
		current.proxy.setRuntimeId(id);
		current.proxy.setType(event.getAttribute("agentType")); //$NON-NLS-1$
		current.proxy.setStartTime(time);
		current.agent.setRuntimeId(id);
		current.agent.setType(event.getAttribute("agentType")); //$NON-NLS-1$
		current.agent.setStartTime(time);
		current.process.setId(event.getAttribute("processIdRef")); //$NON-NLS-1$
		current.process.setPid(current.proxy.getProcessProxy().getPid());
		agents.put(id, current);
		synchronized (loadedAgents) {
			loadedAgents.put(id, current);
		}
	}

	private static int intValue(Element event, String attribute) {
		String value = event.getAttribute(attribute);
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	private static long longValue(Element event, String attribute) {
		String value = event.getAttribute(attribute);
		return value.length() == 0 ? 0 : Long.parseLong(value);
	}

	private static double doubleValue(Element event, String attribute) {
		String value = event.getAttribute(attribute);
		return value.length() == 0 ? 0 : Double.parseDouble(value);
	}

	/**
	 * @return the options in force of the invocations of the agent's trace, as recorded in its
	 *         process's input/output container (for a trace read back from a file, which does not hold them)
	 */
	public static List optionsInForce(TRCAgentProxy proxy) {
		return AgentTrace.optionsInForce(proxy);
	}

	/** The trace model of one agent and the ids its events refer to. */
	private static class AgentTrace {
		final TRCAgentProxy proxy;
		final TRCAgent agent;
		final TRCProcess process;
		TRCConfiguration options;
		final Map threads = new HashMap();
		final Map classes = new HashMap();
		final Map methods = new HashMap();
		/** The open invocations of each thread (by thread id), innermost last. */
		final Map stacks = new HashMap();
		/** The invocations by thread id and ticket ("thread:ticket"). */
		final Map tickets = new HashMap();

		AgentTrace(TRCAgentProxy proxy) {
			this.proxy = proxy;
			if (proxy.getAgent() == null) {
				proxy.setAgent(HierarchyFactory.eINSTANCE.createTRCAgent());
				proxy.getAgent().setName(proxy.getName());
			}
			agent = proxy.getAgent();
			if (agent.getProcess() instanceof TRCProcess) {
				process = (TRCProcess) agent.getProcess();
			} else {
				process = TraceFactory.eINSTANCE.createTRCProcess();
				agent.setProcess(process);
			}
			process.setAgent(agent);
			if (process.getInputOutputContainer() == null)
				process.setInputOutputContainer(new TRCInputOutputContainer());
		}

		/** @return the time of the event in seconds since the agent's start */
		double time(Element event) {
			return doubleValue(event, "time") - agent.getStartTime(); //$NON-NLS-1$
		}

		TRCThread thread(int id) {
			TRCThread thread = (TRCThread) threads.get(Integer.valueOf(id));
			if (thread == null) {
				thread = TraceFactory.eINSTANCE.createTRCThread();
				thread.setId(id);
				process.getThreads().add(thread);
				threads.put(Integer.valueOf(id), thread);
			}
			return thread;
		}

		void classDef(Element event) {
			String fullName = event.getAttribute("name"); //$NON-NLS-1$
			int dot = fullName.lastIndexOf('.');
			String packageName = dot < 0 ? "" : fullName.substring(0, dot); //$NON-NLS-1$
			TRCPackage pack = null;
			for (Iterator i = process.getPackages().iterator(); i.hasNext() && pack == null;) {
				TRCPackage p = (TRCPackage) i.next();
				if (packageName.equals(p.getName()))
					pack = p;
			}
			if (pack == null) {
				pack = TraceFactory.eINSTANCE.createTRCPackage();
				pack.setName(packageName);
				process.getPackages().add(pack);
			}
			TRCClass cls = TraceFactory.eINSTANCE.createTRCClass();
			cls.setId(intValue(event, "classId")); //$NON-NLS-1$
			cls.setName(fullName.substring(dot + 1));
			cls.setLoadTime(time(event));
			cls.setLoadedBy(thread(intValue(event, "threadIdRef"))); //$NON-NLS-1$
			pack.getClasses().add(cls);
			classes.put(Integer.valueOf(cls.getId()), cls);
		}

		private List stack(TRCThread thread) {
			List stack = (List) stacks.get(thread);
			if (stack == null) {
				stack = new ArrayList();
				stacks.put(thread, stack);
			}
			return stack;
		}

		void methodEntry(Element event) {
			TRCThread thread = thread(intValue(event, "threadIdRef")); //$NON-NLS-1$
			TRCFullMethodInvocation invocation = TraceFactory.eINSTANCE.createTRCFullMethodInvocation();
			invocation.setMethod((TRCMethod) methods.get(Integer.valueOf(intValue(event, "methodIdRef")))); //$NON-NLS-1$
			invocation.setProcess(process);
			invocation.setThread(thread);
			invocation.setEntryTime(time(event));
			invocation.setTicket(longValue(event, "ticket")); //$NON-NLS-1$
			invocation.setStackDepth(intValue(event, "stackDepth")); //$NON-NLS-1$
			List stack = stack(thread);
			if (!stack.isEmpty()) {
				invocation.setInvokedBy((TRCMethodInvocation) stack.get(stack.size() - 1));
			} else {
				thread.getInitialInvocations().add(invocation);
				TRCMethodInvocation caller = caller(event.getElementsByTagName("invocationContext")); //$NON-NLS-1$
				if (caller != null)
					invocation.setInvokedBy(caller);
			}
			process.getInputOutputContainer().getEntries().put(invocation, optionsInForce(proxy));
			stack.add(invocation);
			if (stack.size() > thread.getMaxStackDepth())
				thread.setMaxStackDepth(stack.size());
			tickets.put(thread.getId() + ":" + invocation.getTicket(), invocation); //$NON-NLS-1$
		}

		/** @return the names of the agent's analysis type options, one for each analysis type, as values */
		static List optionsInForce(TRCAgentProxy proxy) {
			List values = new BasicEList();
			List types = new ArrayList();
			for (Iterator c = proxy.getConfigurations().iterator(); c.hasNext();) {
				for (Iterator o = ((TRCConfiguration) c.next()).getOptions().iterator(); o.hasNext();) {
					TRCOption option = (TRCOption) o.next();
					String key = option.getKey();
					if (key != null && (key.startsWith("org.eclipse.hyades.trace.ui.type") //$NON-NLS-1$
							|| key.equals("com.ibm.rpa.internal.ui.profiling.type.pseudo")) //$NON-NLS-1$
							&& !types.contains(option.getValue())) {
						types.add(option.getValue());
						TRCObjectValue value = TraceFactory.eINSTANCE.createTRCObjectValue();
						value.setStringValue(key);
						values.add(value);
					}
				}
			}
			return values;
		}

		private static TRCMethodInvocation caller(NodeList contexts) {
			if (contexts.getLength() == 0)
				return null;
			Element context = (Element) contexts.item(0);
			AgentTrace agent;
			synchronized (loadedAgents) {
				agent = (AgentTrace) loadedAgents.get(context.getAttribute("agentIdRef")); //$NON-NLS-1$
			}
			return agent == null ? null
					: (TRCMethodInvocation) agent.tickets
							.get(context.getAttribute("threadIdRef") + ":" + context.getAttribute("ticket")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		void methodExit(Element event) {
			TRCThread thread = thread(intValue(event, "threadIdRef")); //$NON-NLS-1$
			List stack = stack(thread);
			long ticket = longValue(event, "ticket"); //$NON-NLS-1$
			TRCMethodInvocation invocation = null;
			while (!stack.isEmpty() && invocation == null) {
				TRCMethodInvocation top = (TRCMethodInvocation) stack.remove(stack.size() - 1);
				if (top.getTicket() == ticket)
					invocation = top;
			}
			if (invocation == null)
				return;
			double time = time(event);
			invocation.setExitTime(time);
			double cumulative = time - invocation.getEntryTime();
			double base = cumulative;
			for (Iterator i = invocation.getInvokes().iterator(); i.hasNext();) {
				TRCMethodInvocation callee = (TRCMethodInvocation) i.next();
				if (callee.getExitTime() > 0)
					base -= callee.getExitTime() - callee.getEntryTime();
			}
			addTimes(invocation.getMethod(), base, cumulative, 1);
			if (time > process.getLastEventTime())
				process.setLastEventTime(time);
		}

		/** Adds calls and times to a method and to its class, package and process. */
		void addTimes(TRCMethod method, double base, double cumulative, int calls) {
			method.setCalls(method.getCalls() + calls);
			method.setBaseTime(method.getBaseTime() + base);
			method.setCumulativeTime(method.getCumulativeTime() + cumulative);
			TRCClass cls = method.getDefiningClass();
			cls.setCalls(cls.getCalls() + calls);
			cls.setBaseTime(cls.getBaseTime() + base);
			cls.setCumulativeTime(cls.getCumulativeTime() + cumulative);
			cls.setInheritedCalls(cls.getInheritedCalls() + calls);
			cls.setInheritedBaseTime(cls.getInheritedBaseTime() + base);
			cls.setInheritedCumulativeTime(cls.getInheritedCumulativeTime() + cumulative);
			TRCPackage pack = cls.getPackage();
			pack.setCalls(pack.getCalls() + calls);
			pack.setBaseTime(pack.getBaseTime() + base);
			pack.setCumulativeTime(pack.getCumulativeTime() + cumulative);
			pack.setInheritedCalls(pack.getInheritedCalls() + calls);
			pack.setInheritedBaseTime(pack.getInheritedBaseTime() + base);
			pack.setInheritedCumulativeTime(pack.getInheritedCumulativeTime() + cumulative);
			process.setCalls(process.getCalls() + calls);
			process.setBaseTime(process.getBaseTime() + base);
			process.setCumulativeTime(process.getCumulativeTime() + cumulative);
			process.setInheritedCalls(process.getInheritedCalls() + calls);
			process.setInheritedBaseTime(process.getInheritedBaseTime() + base);
			process.setInheritedCumulativeTime(process.getInheritedCumulativeTime() + cumulative);
		}
	}
}
