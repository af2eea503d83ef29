/*
 * Builds derived trace model objects (packages, classes, methods and method invocations) from
 * existing ones and attaches them under a given process, package or class, copying names, ids and
 * timing figures. It also offers read helpers that walk a monitor's nodes, process proxies, agent
 * proxies and agents down to processes and threads, returning plain arrays. The add methods depend
 * on the layer above: addMethodInvocation reads the process from objClass's package, so the class
 * must already sit in a package tied to a process. Threads for invocations and class loaders are
 * looked up by id across every process under the monitor, and are copied into the target process
 * only when no match is found.
 */
package com.ibm.rpa.internal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.loaders.trace.TraceUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.models.trace.TRCThreadRunningEvent;
import org.eclipse.hyades.models.trace.TraceFactory;

public class PerformanceTraceUtil {

	/** Add a full method invocation model. */
	public static final TRCFullMethodInvocation addMethod(TRCMonitor objMonitor, TRCClass objClass, TRCFullMethodInvocation objMethodInvocation, boolean copyAnnotations) {
		// The source method supplies every copied field, but the new method is owned by objClass
		// rather than the source's class.
		TRCMethod objMethod = objMethodInvocation.getMethod();
		TRCMethod objMethodDerived = TraceFactory.eINSTANCE.createTRCMethod();
		
		if (copyAnnotations) {
			// The same annotation objects are added to the new method's list; they are not copied.
			Iterator iter = objMethod.getAnnotations().iterator();
			while (iter.hasNext()) {
				TRCAnnotation current = (TRCAnnotation) iter.next();
				objMethodDerived.getAnnotations().add(current);
			}
		}
		
		objMethodDerived.setBaseTime(objMethod.getBaseTime());
		objMethodDerived.setCalls(objMethod.getCalls());
		objMethodDerived.setCumulativeTime(objMethod.getCumulativeTime());
		objMethodDerived.setDefiningClass(objClass);
		objMethodDerived.setId(objMethod.getId());
		objMethodDerived.setLineCount(objMethod.getLineCount());
		objMethodDerived.setLineNo(objMethod.getLineNo());
		objMethodDerived.setModifier(objMethod.getModifier());
		objMethodDerived.setName(objMethod.getName());
		objMethodDerived.setSignature(objMethod.getSignature());
		// Source info is deep-copied with EcoreUtil.copy so the new method gets its own instance;
		// it is skipped when the source has none.
		if (objMethod.getSourceInfo() != null)
			objMethodDerived.setSourceInfo(EcoreUtil.copy(objMethod.getSourceInfo()));
		objMethodDerived.setTotalCpuTime(objMethod.getTotalCpuTime());
		// The method is attached to the class before the invocation is built, and that step reads
		// the process through objClass's package.
		objClass.getMethods().add(objMethodDerived);
		
		// Returns the one new invocation copied from objMethodInvocation, not the new method.
		return addMethodInvocation(objMonitor, objClass, objMethodDerived, objMethodInvocation);
	}
	
	/** Add a method invocation model. */
	public static final TRCFullMethodInvocation addMethodInvocation(TRCMonitor objMonitor, TRCClass objClass, TRCMethod objMethod, TRCFullMethodInvocation objMethodInvocation) {
		TRCFullMethodInvocation objMethodInvocationDerived = TraceFactory.eINSTANCE.createTRCFullMethodInvocation();
		objMethod.getInvocations().add(objMethodInvocationDerived);
		objMethodInvocationDerived.setMethod(objMethod);
		// objClass must already belong to a package with a process; a class without a package
		// makes getPackage() return null and this line throw.
		objMethodInvocationDerived.setProcess(objClass.getPackage().getProcess());
		objMethodInvocationDerived.setEntryTime(objMethodInvocation.getEntryTime());
		objMethodInvocationDerived.setExitTime(objMethodInvocation.getExitTime());
		objMethodInvocationDerived.setCallerLineNo(objMethodInvocation.getCallerLineNo());
		objMethodInvocationDerived.setStackDepth(objMethodInvocation.getStackDepth());
		objMethodInvocationDerived.setTicket(objMethodInvocation.getTicket());
		
		// The first thread with a matching id under any node and process wins, even if it lives in
		// a different process from the target.
		TRCThread loaderThread = getThreadById(objMonitor, objMethodInvocation.getThread().getId());
		
		// ModelUtil.copyThread is called only when no thread with that id exists anywhere under
		// the monitor; the copy goes into the target process.
		if (loaderThread == null)
			loaderThread = com.ibm.rpa.internal.core.util.ModelUtil.copyThread(objClass.getPackage().getProcess(), objMethodInvocation.getThread());
		
		objMethodInvocationDerived.setThread(loaderThread);
		
		// Every derived invocation is recorded as an initial invocation of its thread, whatever
		// its stack depth.
		objMethodInvocationDerived.getThread().getInitialInvocations().add(objMethodInvocationDerived);
		
		// Keeps the thread's maximum stack depth as a running maximum. For example, a thread at 3
		// and an invocation at depth 5 gives 5, while depth 2 leaves it at 3.
		if (objMethodInvocationDerived.getStackDepth() > objMethodInvocationDerived.getThread().getMaxStackDepth())
			objMethodInvocationDerived.getThread().setMaxStackDepth(objMethodInvocationDerived.getStackDepth());
		
		return objMethodInvocationDerived;
	}
	
	/** Add a class model. */
	public static final TRCClass addClass(TRCMonitor objMonitor, TRCPackage objPackage, TRCMethod objMethod, boolean copyAnnotations) {
		// The class's identity fields (id, name, line data, load time and loader) come from the
		// method's defining class, while the timing figures come from the method alone.
		TRCClass objClass = objMethod.getDefiningClass();
		TRCClass objClassDerived = TraceFactory.eINSTANCE.createTRCClass();
		
		if (copyAnnotations) {
			Iterator iter = objMethod.getAnnotations().iterator();
			while (iter.hasNext()) {
				TRCAnnotation current = (TRCAnnotation) iter.next();
				objClassDerived.getAnnotations().add(current);
			}
		}
		
		// The own and inherited figures are both set from this one method. For example, a method
		// with 4 calls and base time 2.5 gives the class 4 calls and 2.5 for both base time and
		// inherited base time.
		objClassDerived.setBaseTime(objMethod.getBaseTime());
		objClassDerived.setCalls(objMethod.getCalls());
		objClassDerived.setCumulativeTime(objMethod.getCumulativeTime());
		objClassDerived.setInheritedBaseTime(objMethod.getBaseTime());
		objClassDerived.setInheritedCalls(objMethod.getCalls());
		objClassDerived.setInheritedCumulativeTime(objMethod.getCumulativeTime());
		objClassDerived.setId(objClass.getId());
		objClassDerived.setName(objClass.getName());
		objClassDerived.setLineCount(objClass.getLineCount());
		objClassDerived.setLineNo(objClass.getLineNo());
		objClassDerived.setLoadTime(objClass.getLoadTime());
		objClassDerived.setPackage(objPackage);
		// The source info is taken from the method, not from the class.
		if (objMethod.getSourceInfo() != null)
			objClassDerived.setSourceInfo(EcoreUtil.copy(objMethod.getSourceInfo()));
		
		objPackage.getClasses().add(objClassDerived);
		
		// The loader thread is resolved the same way as an invocation's thread: first by id under
		// the monitor, otherwise copied into objPackage's process.
		TRCThread loaderThread = getThreadById(objMonitor, objClass.getLoadedBy().getId());
		
		if (loaderThread == null)
			loaderThread = com.ibm.rpa.internal.core.util.ModelUtil.copyThread(objPackage.getProcess(), objClass.getLoadedBy());
		
		objClassDerived.setLoadedBy(loaderThread);
		
		// A start time of 0 counts as unset. For example, load time 10 with start 0 moves the
		// start to 10, and load time 10 with start 5 leaves it unchanged. addThreadRunningEvent
		// checks the same condition again.
		if (objClassDerived.getLoadTime() < objClassDerived.getLoadedBy().getStartTime() || objClassDerived.getLoadedBy().getStartTime() == 0) { 
			addThreadRunningEvent(objClassDerived.getLoadedBy(), objClassDerived.getLoadTime());
		}
		
		return objClassDerived;
	}
	
	/**
	 * Moves the thread's start time back to loadTime when loadTime is earlier or the start is 0.
	 * It then retimes the thread's first running event, or creates one if there is none. It
	 * returns null when the start time is kept.
	 */
	private static TRCThreadRunningEvent addThreadRunningEvent(TRCThread objThread, double loadTime) {
		if (loadTime < objThread.getStartTime() || objThread.getStartTime() == 0) {
			objThread.setStartTime(loadTime);
			TRCThreadRunningEvent _event = null;
			
			// Only the first TRCThreadRunningEvent found is retimed; any later ones keep their
			// times.
			for (Iterator iter = objThread.getThreadEvents().iterator(); iter.hasNext();) {
				Object current = iter.next();
				if (current instanceof TRCThreadRunningEvent) {
					_event = (TRCThreadRunningEvent) current;
					_event.setTime(loadTime);
					return _event;
				}
			}
			
			_event = TraceFactory.eINSTANCE.createTRCThreadRunningEvent();
			_event.setTime(loadTime);
			_event.setThread(objThread);
			objThread.getThreadEvents().add(_event);
			
			return _event;
		} else
			return null;
	}
	
	/**
	 * Searches every thread of every process of every node in order and returns the first thread
	 * whose id equals id, or null when none matches.
	 */
	private static TRCThread getThreadById(TRCMonitor objMonitor, int id) {
		TRCNode _node = null;
		TRCProcess _process = null;
		TRCThread _thread = null;
		
		Object[] _nodes = getNodes(objMonitor);
		for (int i = 0; i < _nodes.length; i++) {
			_node = (TRCNode) _nodes[i];
			
			Object[] _processes = getProcesses(_node);
			for (int k = 0; k < _processes.length; k++) {
				_process = (TRCProcess) _processes[k];
				
				Object[] _threads = getThreads(_process);
				for (int l = 0; l < _threads.length; l++) {
					_thread = (TRCThread) _threads[l];
					
					if (_thread.getId() == id)
						return _thread;
				}
			}
		}
		
		return null;
	}

	/** Add a package model with same name. */
	public static final TRCPackage addPackage(TRCMonitor objMonitor, TRCProcess objProcess, TRCMethod objMethod, boolean copyAnnotations) {
		// The new package takes its name and annotations from the package of the method's defining
		// class, and its timings from the method.
		TRCPackage objPackage = objMethod.getDefiningClass().getPackage();
		TRCPackage objPackageDerived = TraceFactory.eINSTANCE.createTRCPackage();
		
		if (copyAnnotations) {
			Iterator iter = objMethod.getAnnotations().iterator();
			while (iter.hasNext()) {
				TRCAnnotation current = (TRCAnnotation) iter.next();
				objPackageDerived.getAnnotations().add(current);
			}
		}
		// The source package's annotations are always added, after the method's annotations when
		// copyAnnotations is true.
		objPackageDerived.getAnnotations().addAll(objPackage.getAnnotations());
		
		objPackageDerived.setBaseTime(objMethod.getBaseTime());
		objPackageDerived.setCalls(objMethod.getCalls());
		objPackageDerived.setCumulativeTime(objMethod.getCumulativeTime());
		objPackageDerived.setInheritedBaseTime(objMethod.getBaseTime());
		objPackageDerived.setInheritedCalls(objMethod.getCalls());
		objPackageDerived.setInheritedCumulativeTime(objMethod.getCumulativeTime());
		objPackageDerived.setName(objPackage.getName());
		// The new package is linked both ways to objProcess: setProcess here, then added to its
		// packages list.
		objPackageDerived.setProcess(objProcess);
		
		objProcess.getPackages().add(objPackageDerived);
		
		return objPackageDerived;
	}
	
	//---------- DATA NAVIGATION UTILITIES -----------------------
	
	/** Get the monitor nodes list. */
	public static final Object[] getNodes(TRCMonitor objMonitor) {
		return objMonitor.getNodes().toArray();
	}

	/** Get the node process proxies list. */
	public static final Object[] getProcessProxies(TRCNode objNode) {
		return objNode.getProcessProxies().toArray();
	}
	
	/** Get the agent proxies from a process proxy. */
	public static final Object[] getAgentProxies(TRCProcessProxy objProcessProxy) {
		return objProcessProxy.getAgentProxies().toArray();
	}
	
	/** Get the agent instance from a given proxy. */
	public static final TRCAgent getAgent(TRCAgentProxy objAgentProxy) {
		return objAgentProxy.getAgent();
	}
	
	/** Get the process instance from a given agent. */
	public static final TRCProcess getProcess(TRCAgent objAgent) {
		// Returns null when the agent's process is not a trace TRCProcess, for example when it is
		// null.
		if (objAgent.getProcess() instanceof TRCProcess )
			return (TRCProcess) objAgent.getProcess();
		else
			return null;
	}
	
	/** Get the processes list for a given node. */
	public static final Object[] getProcesses(TRCNode objNode) {
		// Agents that are null or whose process is not a TRCProcess are skipped. Nothing is
		// deduplicated, so a process reached through several agent proxies appears once per proxy.
		ArrayList _processList = new ArrayList();
		
		Object[] _processes = getProcessProxies(objNode);
		for (int i = 0; i < _processes.length; i++) {
			TRCProcessProxy _processProxy = (TRCProcessProxy) _processes[i];
			Object[] _agents = getAgentProxies(_processProxy);
			for (int j = 0; j < _agents.length; j++) {
				TRCAgentProxy _agentProxy = (TRCAgentProxy) _agents[j];
				TRCAgent _agent = getAgent(_agentProxy);
				if (_agent != null) {
					TRCProcess _process = getProcess(_agent);
					if (_process != null)
						_processList.add(_process);
				}
			}
		}
		
		return _processList.toArray();
	}
	
	/** Get the thread list for the given process. */
	public static final Object[] getThreads(TRCProcess objProcess) {
		return objProcess.getThreads().toArray();
	}
	
	/** Get the loaded packages list. */
	public static final Object[] getPackages(TRCProcess objProcess) {
		return objProcess.getPackages().toArray();
	}
	
	/** Get the loaded classes list for the given package. */
	public static final Object[] getClasses(TRCPackage objPackage) {
		return objPackage.getClasses().toArray();
	}
	
	/** Get the loaded methods list for the given class. */
	public static final Object[] getMethods(TRCClass objClass) {
		return objClass.getMethods().toArray();
	}
	
	/** Get the loaded method invocations list for the given method. */
	public static final Object[] getMethodInvocations(TRCMethod objMethod) {
		return objMethod.getInvocations().toArray();
	}
	
	/** Get the keys of the process input/output container entries. */
	public static final Object[] getMethodInvocationsByOption(TRCProcess objProcess) {
		// Returns only the map's keys in its iteration order; the values are not included.
		EMap _methodsByOptionMap = objProcess.getInputOutputContainer().getEntries();
		return _methodsByOptionMap.keySet().toArray();
	}
	
	/** Get the list of options from a loader (hash key as option name, TPT option class as value). */
	public static final HashMap getOptions(TRCAgentProxy objAgentProxy) {
		// Options from all configurations are merged into one map, so a key repeated in a later
		// configuration overwrites the earlier option.
		Object[] _configurations = objAgentProxy.getConfigurations().toArray();
		TRCConfiguration _configuration = null;
		TRCOption _option = null;
		HashMap _optionList = new HashMap();
		
		for (int i = 0; i < _configurations.length; i++) {
			_configuration = (TRCConfiguration) _configurations[i];
			Object[] _options = _configuration.getOptions().toArray();
			for (int j = 0; j < _options.length; j++) {
				_option = (TRCOption) _options[j];
				_optionList.put(_option.getKey(), _option);
			}
		}
		return _optionList;
	}
	
	/** Get the value of a given option from a loader. */
	public static final String getOptionValue(TRCAgentProxy objAgentProxy, String optionName) {
		// Delegates to TraceUtils.getOptionValue without its own lookup.
		return TraceUtils.getOptionValue(objAgentProxy, optionName);
	}
	
	/** Calculate the SUM of base times of the processes of the given node. */
	public static final double computeBaseTime(TRCNode objNode) {
		// Sums over the same process list that getProcesses builds, so a process listed more than
		// once is counted more than once.
		Object[] _processes = getProcesses(objNode);
		double baseTime = 0;
		
		for (int i = 0; i < _processes.length; i++)
			baseTime += ((TRCProcess) _processes[i]).getBaseTime();
		
		return baseTime;
	}
	
	/** Calculate the average base time per call of the processes of the given node. */
	public static final double computeAverageBaseTime(TRCNode objNode) {
		// Zero calls returns 0 instead of dividing. For example, a summed base time of 6.0 over 3
		// calls gives 2.0.
		int calls = computeCalls(objNode);
		if (calls == 0)
			return 0;
		else
			return computeBaseTime(objNode)/calls;
	}
	
	/** Calculate the SUM of calls of the processes of the given node. */
	public static final int computeCalls(TRCNode objNode) {
		// Calls are summed as an int over every process that getProcesses returns.
		Object[] _processes = getProcesses(objNode);
		int calls = 0;
		
		for (int i = 0; i < _processes.length; i++)
			calls += ((TRCProcess) _processes[i]).getCalls();
		
		return calls;
	}
	
	/** Calculate the SUM of cumulative times of the processes of the given node. */
	public static final double computeCumulativeTime(TRCNode objNode) {
		// Sums cumulative times over the same process list as computeBaseTime.
		Object[] _processes = getProcesses(objNode);
		double cumulativeTime = 0;
		
		for (int i = 0; i < _processes.length; i++)
			cumulativeTime += ((TRCProcess) _processes[i]).getCumulativeTime();
		
		return cumulativeTime;
	}
}
