package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.TransactionFilter;
import com.ibm.rpa.internal.util.PerformanceTraceUtil;
import com.ibm.rpa.statistical.IRPAStatModelFacade;
import com.ibm.rpa.statistical.ModelFacadeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.model.statistical.SDCounterDescriptor;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCAnnotation;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.hierarchy.util.SaveUtil;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObjectValue;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCProcess;

/**
 * This class transforms performance instrumentation data (method invocations)
 * into a high-level model of the application components participating in a trace.
 */
public class ResponseTimeBreakdownModel 
{
	/**
	 * The maximum length allowed for ARM method names.
	 */
	public static final int MAX_ARM_METHOD_NAME_LENGTH = 127;

	private IContainer _project;
	private String _monitorName;
	private StatisticalDataModel _statisticalModel = null;
	private TraceDataModel _traceModel = null;
	//Source nodes mapped to the filter used when adding them
	private Map _sourceElements = null;
	
	/**
	 * Copies trace data onto its own monitor and merges packages, classes and methods by name, so
	 * entries from many source processes fold into one structure. The maps hold the merge keys:
	 * package name, class name, and method name followed directly by its signature.
	 */
	public class TraceDataModel
	{
		private TRCMonitor trcMonitor = null;
		//Record the package information (name)
		private Map<String, TRCPackage> packageMap = new HashMap<String, TRCPackage>();	
		//Record the class information (name)
		private Map<String, TRCClass> classMap = new HashMap<String, TRCClass>();
		//Record the method invocation information (name + signature)
		private Map<String, TRCFullMethodInvocation> methodMap = new HashMap<String, TRCFullMethodInvocation>();
		/**
		 * Caches the most recent host so consecutive invocations from the same host reuse one
		 * node.
		 */
		private LastNode lastNode = new LastNode();
		
		private class LastNode 
		{
			private String nodeName = "";
			private TRCNode node = null;
			
			public LastNode() 
			{
			}
			
			/**
			 * Getting a host/node
			 * 
			 * @param nodeName host name
			 * 
			 * @return host/node
			 */
			public TRCNode getNode(String nodeName) 
			{
				// Host names match case-insensitively. A null name never matches, so every call
				// with null goes to ModelUtil.createNode. A different name replaces the cache, so
				// hosts arriving as A, B, A call createNode three times.
				if (nodeName != null && nodeName.equalsIgnoreCase(this.nodeName))
					return node;
				
				this.nodeName = nodeName;
				node = ModelUtil.createNode(getMonitor(), nodeName, "");
				return node;
			}
		};
		
		private int _size = 0;
		
		public TraceDataModel()
		{
		
		}

		/**
		 * Add details on a new node to this trace model.
		 * @param node long execution node
		 * @param filter filter to apply to event collection
		 */
		public void add(final TRCNode node, final TransactionFilter filter)
		{
			Thread processingThread = new Thread()
														{
															public void run()
															{
																// Every process under the node is scanned, but only
																// processes with an input/output container
																// contribute. Its keys are added as root
																// invocations, and each root brings in its whole
																// call subtree through addMethod.
																Object[] _processes = PerformanceTraceUtil.getProcesses(node);
																for(int k=0; k<_processes.length; k++)
																{
																	TRCProcess _process = (TRCProcess)_processes[k];																
																	//Process input output under one process
																	if(_process.getInputOutputContainer() != null)
																	{
																		EMap<TRCMethodInvocation, EList<TRCObjectValue>> entries = _process.getInputOutputContainer().getEntries();
																		// A subList over the full range walks the entries in
																		// stored order, so roots are added in the order they
																		// were recorded.
																		List<Map.Entry<TRCMethodInvocation,EList<TRCObjectValue>>> orderedEntries = entries.subList(0, entries.size());
																		Iterator<Map.Entry<TRCMethodInvocation,EList<TRCObjectValue>>> iterator = orderedEntries.iterator();
																		while(iterator.hasNext())
																		{
																			Map.Entry<TRCMethodInvocation, EList<TRCObjectValue>> entry = iterator.next();
																			TRCFullMethodInvocation _methodInvocation =
																				(TRCFullMethodInvocation)entry.getKey();
																			// A null filter accepts every entry. The filter gets
																			// null as its first argument, then the caller and
																			// the invocation.
																			if (filter != null)
																			{
																				if (!filter.select(null, _methodInvocation.getInvokedBy(), _methodInvocation))
																				{
																					continue;
																				}
																			}
																			boolean addMethod = true;
																			if (addMethod)
																			{
																				addMethod(_methodInvocation, null);
																				// Counts root invocations only. Children added by
																				// recursion are not counted, so getSize is the
																				// number of accepted entries.
																				_size++;
																			}			
																		}	
																	}
																}
															}												
														};
												// runs synchronously on the calling thread
												processingThread.run();										
			
		}

		
		
		
		//
		// Utility methods
		//

		/**
		 * Add the supplied method invocation to the model. related entities
		 * (e.g. package, class and method) are added as needed.
		 * 
		 * @param methodInvocation method invocation to add
		 * @param parentMethodInvocation callERInfo binding this method 
		 * into call hierarchy (may be null)
		 */
		private void addMethod(TRCFullMethodInvocation methodInvocation, TRCFullMethodInvocation parentMethodInvocation)
		{
			//get process/agent for method invocation
			TRCProcess methodInvocationProcess =
				methodInvocation.getThread().getProcess();
			// agent and process proxy information is on another structure
			TRCNode methodInvocationNode =
				methodInvocationProcess.getAgent().getAgentProxy().getProcessProxy().getNode();

	    	// establish node, if needed
	    	// some of the trace elements have a dependency on the trace element that contains it so
	    	// these other elements need to be assigned before the container
	    	
			TRCNode trcNode = lastNode.getNode(methodInvocationNode.getName());
	    	// These node fields are overwritten from the source on every invocation, so the last
	    	// invocation processed for a host decides them.
	    	trcNode.setPort(methodInvocationNode.getPort());
	    	trcNode.setIpAddress(methodInvocationNode.getIpAddress());
	    	trcNode.setRuntimeId(methodInvocationNode.getRuntimeId());
	    	trcNode.setTimezone(methodInvocationNode.getTimezone());
	    	
	    	// establish process, no agent can be established without an environment
	    	TRCProcessProxy trcProcessProxy = 
	    		ModelUtil.createProcess(trcNode, methodInvocationProcess.getAgent().getAgentProxy().getProcessProxy().getName(), true);
	    	// Pid and runtime id also come from the latest source invocation.
	    	trcProcessProxy.setPid(methodInvocationProcess.getAgent().getAgentProxy().getProcessProxy().getPid());
	    	trcProcessProxy.setRuntimeId(methodInvocationProcess.getAgent().getAgentProxy().getProcessProxy().getRuntimeId());
	    	    	
			//TODO: Must be careful with agents - examine agent model later
			TRCAgentProxy trcAgentProxy = ModelUtil.createAgent(trcProcessProxy, methodInvocationProcess.getAgent().getName(), true);
			trcAgentProxy.setType(methodInvocationProcess.getAgent().getAgentProxy().getType());
			trcAgentProxy.setCollectionMode(methodInvocationProcess.getAgent().getAgentProxy().getCollectionMode());
			
			// establish agent, the agent added above is a conduit for the 1 to 1 relationship
			trcAgentProxy.getAgent().setName(methodInvocationProcess.getAgent().getName());
			trcAgentProxy.getAgent().setCollectionMode(methodInvocationProcess.getAgent().getCollectionMode());
			trcAgentProxy.getAgent().setType(methodInvocationProcess.getAgent().getType());
			// The copy is marked neither attached nor monitored, whatever the state of the source
			// proxy.
			trcAgentProxy.setAttached(false);
			trcAgentProxy.setMonitored(false);
			trcAgentProxy.getAgent().setRuntimeId(methodInvocationProcess.getAgent().getRuntimeId());
			trcAgentProxy.getAgent().setStartTime(methodInvocationProcess.getAgent().getStartTime());
		
			// create agent process, if needed
			TRCProcess trcProcess = ModelUtil.createAgentProcess(trcAgentProxy, true);	    	
			trcProcess.setId(methodInvocationProcess.getId());
			trcProcess.setPid(methodInvocationProcess.getPid());
			trcProcess.setAgent(trcAgentProxy.getAgent());
			
			// insert method invocation and related structures (e.g. package, class and method)
			TRCFullMethodInvocation objMethodInvocation = createMethodInvocation(getMonitor(), trcAgentProxy.getAgent(), methodInvocation, parentMethodInvocation);

			// annotate this method structures to enable additional metadata on package, class, method
			// and method invocation to be associated
			annotateMethod(methodInvocation, objMethodInvocation);
			
			// insert the children
			EList childMethodInvocations = methodInvocation.getInvokes();
			// Recursion follows the call tree, so stack depth grows with call depth. Children are
			// linked under the new copy rather than the source invocation. Entries that are not
			// full invocations are skipped along with their subtrees.
			for (int i = 0; i < childMethodInvocations.size(); i++) 
			{
				if (childMethodInvocations.get(i) instanceof TRCFullMethodInvocation)
				{
					TRCFullMethodInvocation childMethodInvocation = 
						(TRCFullMethodInvocation)childMethodInvocations.get(i);
					addMethod(childMethodInvocation, objMethodInvocation);
				}
			}
		}
		
		
		/**
		 * Adds a new method invocation into the object. This includes the 
		 * parent structures for this method, if any (e.g. package, class).
		 * 
		 * @param trcMonitor monitor this class is in
		 * @param trcAgent agent this class is in
		 * @param objMethodInvocation method invocation implementing the method (full method invocation)
		 * to be added.
		 * @param parentMethodInvocation pointer to call in call hierarchy that should become parent of this 
		 * invocation (may be null)
		 * 
		 * @return method invocation added
		 */
		private TRCFullMethodInvocation createMethodInvocation(TRCMonitor trcMonitor,
			TRCAgent trcAgent, TRCFullMethodInvocation objMethodInvocation, TRCFullMethodInvocation parentMethodInvocation)
		{
			// get objMethod for source method invocation
			TRCMethod objMethod = objMethodInvocation.getMethod();
			// get objClass for source method invocation
			TRCClass objClass = objMethod.getDefiningClass();
			// get objPackage for source method invocation
			TRCPackage objPackage = objClass.getPackage();

			// find the agent process where the class and package will be associated
			TRCProcess trcProcess = (TRCProcess)trcAgent.getProcess(); // there is only one process
			
			// check for package in baselineModel
			TRCPackage trcPackage = null;
			// check for class in baselineModel
			TRCClass trcClass = null;
			// check for method in baselineModel
			TRCFullMethodInvocation trcMethodInvocation = null;

			trcPackage = packageMap.get(objPackage.getName());
			trcClass = classMap.get(objClass.getName());
			trcMethodInvocation = methodMap.get(objMethod.getName() + objMethod.getSignature());
				
			// When package, class and method are all known, only a new invocation is added under
			// the existing method. Process, package and class totals are left alone and the last
			// event time is not updated, so totals take each method key's values only once.
			if (trcPackage != null && trcClass != null && trcMethodInvocation != null)
			{
				TRCFullMethodInvocation newTRCMethodInvocation =
					PerformanceTraceUtil.addMethodInvocation(trcMonitor, trcClass, trcMethodInvocation.getMethod(), objMethodInvocation);

				// add to parent if needed
				if (parentMethodInvocation != null)
				{
					newTRCMethodInvocation.setInvokedBy(parentMethodInvocation);
					parentMethodInvocation.getInvokes().add(newTRCMethodInvocation);
				}
				return newTRCMethodInvocation;
			}
			
			// need to insert package, class, method and method usage
			// exit times are for the entire trace, this includes metadata as well
			// as such the absolute time of the last event needs to only come from method exit
			if (objMethodInvocation.getExitTime() > trcProcess.getLastEventTime() || trcProcess.getLastEventTime() == 0)
				trcProcess.setLastEventTime(objMethodInvocation.getExitTime());
			
			// process needs aggregate metrics on it
			trcProcess.setBaseTime(trcProcess.getBaseTime() + objMethod.getBaseTime());
			// Process totals grow by the method's aggregate values, not by this one invocation's.
			// For example, a process base time of 1.5 and a method base time of 0.25 give 1.75.
			// The last event time above only moves forward: 0 is always replaced, and after that
			// an earlier exit time leaves it unchanged.
			trcProcess.setCalls(trcProcess.getCalls() + objMethod.getCalls());
			trcProcess.setCumulativeTime(trcProcess.getCumulativeTime() + objMethod.getCumulativeTime());
			

			// process needs composite aggregate metrics on it
			trcProcess.setInheritedBaseTime(trcProcess.getInheritedBaseTime() + objMethod.getBaseTime());
			// Inherited totals receive exactly the same increments as the plain ones.
			trcProcess.setInheritedCalls(trcProcess.getInheritedCalls() + objMethod.getCalls());
			trcProcess.setInheritedCumulativeTime(trcProcess.getInheritedCumulativeTime() + objMethod.getCumulativeTime());

			// method needs complete aggregate metrics on it, this is the process of 
			// copying all of the data from the supplied method
			if (trcPackage == null)
			{
				// add the package to the model
				trcPackage = PerformanceTraceUtil.addPackage(trcMonitor, trcProcess, objMethod, false);
				packageMap.put(trcPackage.getName(), trcPackage);
			}
			else
			{
				// update package metrics
				// this is for reconciliation of model in baseline
				updatePackageMetrics(trcPackage,
					objMethod.getBaseTime(), objMethod.getCalls(), objMethod.getCumulativeTime());
			}
			// A known package with a new class still has its totals raised by this method. The
			// same applies to a known class under a new package.
			if (trcClass == null)
			{
				// add the class to the model
				trcClass = PerformanceTraceUtil.addClass(trcMonitor, trcPackage, objMethod, false);
				classMap.put(trcClass.getName(), trcClass);
			}
			else
			{
				// update class metrics
				// this is for reconciliation of model in baseline
				updateClassMetrics(trcClass,
					objMethod.getBaseTime(), objMethod.getCalls(), objMethod.getCumulativeTime());
			}
			
			// If the method key is already mapped but the package or class was not, no method or
			// invocation is added. The existing invocation is returned without being linked to
			// parentMethodInvocation.
			if (trcMethodInvocation == null)
			{
				// add the method to the model 
				trcMethodInvocation = PerformanceTraceUtil.addMethod(trcMonitor, trcClass, objMethodInvocation, false);
				TRCMethod tempMethod = trcMethodInvocation.getMethod();
				methodMap.put(tempMethod.getName() + tempMethod.getSignature(), trcMethodInvocation);

				// add to parent if needed
				if (parentMethodInvocation != null)
				{
					trcMethodInvocation.setInvokedBy(parentMethodInvocation);
					parentMethodInvocation.getInvokes().add(trcMethodInvocation);
				}
			}

			return trcMethodInvocation;
		}
		
		/**
		 * Update metrics for the supplied class in the baseline model.
		 * 
		 * @param objClass class to be updated
		 * @param baseTime baseTime for interval
		 * @param calls calls for interval
		 * @param cumulativeTime cumulativeTime for interval
		 */
		private void updateClassMetrics(TRCClass objClass, double baseTime, int calls, double cumulativeTime)
		{
			// Adds the interval values to the running totals. For example, base time 2.0 plus 0.5
			// gives 2.5, and 3 calls plus 1 gives 4. The inherited totals below get the same
			// increments.
			objClass.setBaseTime(objClass.getBaseTime() + baseTime);
			objClass.setCalls(objClass.getCalls() + calls);
			objClass.setCumulativeTime(objClass.getCumulativeTime() + cumulativeTime);

			// update composite metrics for class
			objClass.setInheritedBaseTime(objClass.getInheritedBaseTime() + baseTime);
			objClass.setInheritedCalls(objClass.getInheritedCalls() + calls);
			objClass.setInheritedCumulativeTime(objClass.getInheritedCumulativeTime() + cumulativeTime);
		}

		/**
		 * Update metrics for the supplied package in the baseline model.
		 * 
		 * @param objPackage package to be updated
		 * @param baseTime baseTime for interval
		 * @param calls calls for interval
		 * @param cumulativeTime cumulativeTime for interval
		 */
		private void updatePackageMetrics(TRCPackage objPackage, double baseTime, int calls, double cumulativeTime)
		{
			// Same accumulation as updateClassMetrics, applied to the package.
			objPackage.setBaseTime(objPackage.getBaseTime() + baseTime);
			objPackage.setCalls(objPackage.getCalls() + calls);
			objPackage.setCumulativeTime(objPackage.getCumulativeTime() + cumulativeTime);

			// update composite metrics for package
			objPackage.setInheritedBaseTime(objPackage.getInheritedBaseTime() + baseTime);
			objPackage.setInheritedCalls(objPackage.getInheritedCalls() + calls);
			objPackage.setInheritedCumulativeTime(objPackage.getInheritedCumulativeTime() + cumulativeTime);
		}

		/**
		 * Annotate the supplied method, class and package to have the options in force
		 * when measured added as an annotation. Add a custom option based on transaction.
		 * 
		 * @param methodInvocation method exit structure with input/output on underlying thread/span
		 * @param objMethodInvocationToAnnotate associated method, this method as well as parent
		 * class and package will need to get annotated with the options
		 */
		private void annotateMethod(TRCFullMethodInvocation methodInvocation,
			TRCFullMethodInvocation objMethodInvocationToAnnotate)	
		{
			// establish objMethod for source method
			TRCMethod objMethodToAnnotate = objMethodInvocationToAnnotate.getMethod();
			
			// iterate over the each of the options and annotate on the method level indicating
			// the support metadata applicable to the method			
			Object[] _optionsList = null;
			// Option names are the string values recorded for this invocation in its process's
			// input/output container. If the process, container or entry is absent, the
			// NullPointerException ends this step, and options already applied are kept. The
			// transaction annotation below is handled either way.
			try
			{
				_optionsList = ((EList)methodInvocation.getProcess().getInputOutputContainer().getEntries()
									.get(methodInvocation)).toArray();
				for(int i=0;i<_optionsList.length;i++)
				{
					TRCObjectValue _objectValue = (TRCObjectValue)_optionsList[i];
					// Values with no string are skipped.
					if(_objectValue.getStringValue()!=null)
					{
						TRCAnnotation trcOptionAnnotation = HierarchyFactory.eINSTANCE.createTRCAnnotation();
						trcOptionAnnotation.setName(_objectValue.getStringValue());
	
						// for this option, interrogate the proxies to identify its value
						String optionValue = PerformanceTraceUtil.getOptionValue(methodInvocation
								.getProcess().getAgent().getAgentProxy(), _objectValue
								.getStringValue());
	
						// if no value is specified, use a default label
						if (optionValue.trim().length() == 0)
							optionValue = RPAUIMessages.filterPage1Categories9;
						trcOptionAnnotation.getValues().add(optionValue);
	
						// add the annotation if it is new to the list
						if (!inAnnotationList(objMethodToAnnotate.getAnnotations(),
								trcOptionAnnotation.getName()))
							objMethodToAnnotate.getAnnotations()
									.add(EcoreUtil.copy(trcOptionAnnotation));
	
						// Method, class and package each get their own copy, so no two lists share
						// one annotation object. An option already present by name is left
						// unchanged, so the first value recorded for it wins.
						if (!inAnnotationList(objMethodToAnnotate.getDefiningClass()
								.getAnnotations(), trcOptionAnnotation.getName()))
							objMethodToAnnotate.getDefiningClass().getAnnotations().add(
									EcoreUtil.copy(trcOptionAnnotation));
	
						if (!inAnnotationList(objMethodToAnnotate.getDefiningClass()
								.getPackage().getAnnotations(), trcOptionAnnotation.getName()))
							objMethodToAnnotate.getDefiningClass().getPackage()
									.getAnnotations().add(
											EcoreUtil.copy(trcOptionAnnotation));
				
					}
				}
				
			
				
			}
			catch (NullPointerException innerException)  
			{
			// no annotations for this case
			}

			// the last bit of information needed is the transaction of execution, this
			// will be assigned as annotation
			Iterator annotationIterator =
			objMethodToAnnotate.getDefiningClass().getPackage().getAnnotations().iterator();								
			// Each package holds at most one transaction annotation. If one with this name exists
			// nothing is added, so the package keeps the thread group name of the first invocation
			// that reached it.
			while(annotationIterator.hasNext())
			{
				if(((TRCAnnotation)annotationIterator.next()).getName().equals("com.ibm.rpa"))
					return;
			}
			
			TRCAnnotation trcOptionAnnotation = HierarchyFactory.eINSTANCE.createTRCAnnotation();
			trcOptionAnnotation.setName("com.ibm.rpa");
			trcOptionAnnotation.getValues().add(methodInvocation.getThread().getGroupName());
			objMethodToAnnotate.getDefiningClass().getPackage().getAnnotations().add(trcOptionAnnotation);
															
		}
		
		/**
		 * Check to see if annotation with this name is in list and return status.
		 * 
		 * @param annotationList list of annotations to be examined
		 * @param name name of annotation to check in list
		 */
		private boolean inAnnotationList(EList annotationList, String name)
		{
			// Names compare exactly and case-sensitively. An empty list returns false. Every
			// element is cast to TRCAnnotation.
			Iterator listIter =
				annotationList.iterator();
			while (listIter.hasNext())
			{
				TRCAnnotation _annotation = 
					(TRCAnnotation)listIter.next();
				if (_annotation.getName().equals(name))
					return true;
			}
			return false;
		}
		
		public TRCMonitor getMonitor()
		{
			return trcMonitor;
		}

		public void setMonitor(TRCMonitor objMonitor)
		{
			this.trcMonitor = objMonitor;
		}
		
		public void save() throws Exception
		{
			if (getMonitor() != null)
			{
				// Nothing is written until a monitor has been set.
				SaveUtil.save(getMonitor(), new NullProgressMonitor());
			}			
		}
		
		/**
		 * Only agents are passed to ModelUtil.dispose. Nodes and process proxies are used just to
		 * reach them.
		 */
		public void dispose()
		{
			// all agents need to be disposed
			Object[] _nodes = PerformanceTraceUtil.getNodes(getMonitor());
			for (int n = 0; n < _nodes.length; n++)
			{	
				Object[] _processProxies = PerformanceTraceUtil.getProcessProxies((TRCNode)_nodes[n]);
				for (int p = 0; p < _processProxies.length; p++)
				{	
					Object[] _agentProxies = PerformanceTraceUtil.getAgentProxies((TRCProcessProxy)_processProxies[p]);
					for (int a = 0; a < _agentProxies.length; a++)
					{	
						TRCAgent _agent = PerformanceTraceUtil.getAgent((TRCAgentProxy)_agentProxies[a]);
						ModelUtil.dispose(_agent);
					}						
				}
			}
		}
		
		public int getSize()
		{
			return _size;
		}
	}
	
	/**
	 * Constructor for this model.
	 * 
	 * @param project monitoring project for this data
	 * @param monitorName monitor that data is part of
	 */
	public ResponseTimeBreakdownModel(IContainer project, String monitorName)
	{
		super();
		this._project = project;
		this._monitorName = monitorName;
		createTraceDataModel();
		_sourceElements = new HashMap();
	}
	/**
	 * Creates a fresh trace data model on a new monitor.
	 */
	private void createTraceDataModel()
	{
		// create the aggregating model for responseTimeBreakdown data
		_traceModel = new TraceDataModel();
		// Each call creates a new monitor named _monitorName in _project. The previous trace model
		// is not disposed here, so callers must dispose it first, as rebuildTraceModel does.
		_traceModel.setMonitor(ModelUtil.createMonitor(_project, this._monitorName)); 	
	}
	
	public void buildTraceModel(TRCNode node, TransactionFilter filter)
	{
		_traceModel.add(node, filter);
		// The node and its filter are remembered for rebuildTraceModel. Adding the same node again
		// adds its data a second time, while the map keeps only the newest filter.
		_sourceElements.put(node, filter);
	}
	
	/**
	 * Replaces the model completely: old agents are disposed, a new monitor is created, and every
	 * remembered node is replayed with its filter once. Keys are copied to an array first because
	 * buildTraceModel writes back into the same map during the loop.
	 */
	public synchronized void rebuildTraceModel()
	{
		// dispose of old model
		_traceModel.dispose();
		
		// create new model
		createTraceDataModel();
		
		// re-add every source node with its filter
		Object[] nodes = _sourceElements.keySet().toArray();
		for(int i=0;i<nodes.length;i++)
		{
			TRCNode node = (TRCNode)nodes[i];
			TransactionFilter filter = (TransactionFilter)_sourceElements.get(node);
			buildTraceModel(node, filter);
			
		}
	}
	
	/**
	 * Publishes a tree of UI elements as statistical counters through the facade. Each element
	 * gets four counters under a path built from its ancestors' labels.
	 */
	public class StatisticalDataModel
	{
		// system time in milliseconds, taken once on creation and
		// used for every contributed value
		private long _systemTime = System.currentTimeMillis();
		private String agentId;
		private String nodeName;		
		private IRPAStatModelFacade facade;
		private EList entryModelPath;
		
		/**
		 * Create model for statistical data
		 */
		public StatisticalDataModel(IRPAStatModelFacade facade, EList entryModelPath, String nodeName, String agentId)
		{
			setAgentId(agentId);
			setNodeName(nodeName);
			setFacade(facade);
			setEntryModelPath(entryModelPath);
		}
		
		/**
		 * Adds values on tree of UI elements into data model
		 */
		public void add(AbstractRTBUIElement parentElement, EList entryModelPath) throws ModelFacadeException
		{
			// Uses sample window 0.
			add(parentElement,entryModelPath,0);
		}
		
		/**
		 * Add or set the values on the specified UI element and then recurse
		 * till children are reached.
		 */
		public void add(AbstractRTBUIElement parentElement, EList entryModelPath, int sampleWindowIndex) throws ModelFacadeException
		{
			// using a compositing model path until node
			EList elementModelPath = (EList)((BasicEList)entryModelPath).clone();
			// The incoming path is cloned so each element extends its own copy and siblings never
			// see each other's segments. A host h1 under [root] becomes [root, Hosts, h1], and an
			// application a below it becomes [root, Hosts, h1, Applications, a]. Elements of any
			// other type add only their label.
			if (parentElement instanceof HostUIElement)
				elementModelPath.add("Hosts");
			else if (parentElement instanceof ApplicationUIElement)
				elementModelPath.add("Applications");
			else if (parentElement instanceof ApplicationComponentUIElement)
				elementModelPath.add("Components");
			else if (parentElement instanceof PackageUIElement)
				elementModelPath.add("Packages");		
			else if (parentElement instanceof ClassUIElement)
				elementModelPath.add("Classes");		
			else if (parentElement instanceof MethodUIElement)	
				elementModelPath.add("Methods");	
			elementModelPath.add(parentElement.getLabel());
			
			// for each element, with this model element, 
			// add the relevant counter data
			SDCounterDescriptor[] _counterPath = createCounterDescriptors(elementModelPath);
			// Indexes follow createCounterDescriptors: 0 base time, 1 average base time, 2
			// cumulative time, 3 calls. All four use the single timestamp taken at creation.
			facade.contributeContiguousValue(_counterPath[0], parentElement.getBaseTime(), _systemTime,sampleWindowIndex);
			facade.contributeContiguousValue(_counterPath[1], parentElement.getAverageBaseTime(), _systemTime,sampleWindowIndex);
			facade.contributeContiguousValue(_counterPath[2], parentElement.getCumulativeTime(), _systemTime,sampleWindowIndex);
			facade.contributeContiguousValue(_counterPath[3], parentElement.getCalls(), _systemTime,sampleWindowIndex);
			
			EList _children = parentElement.getChildren();
			Iterator iter = _children.iterator();
			while(iter.hasNext())
			{
				// Children extend this element's path, so recursion depth equals tree depth.
				add((AbstractRTBUIElement)iter.next(), elementModelPath, sampleWindowIndex);
			}
		}
	
		/**
		 * Create specific counters for a single data set in the aggregating
		 * data model. This model builder generates counters with the following
		 * names:
		 * 
		 * /Base Time (seconds)
		 * /Average Base Time (seconds)
		 * /Cumulative Time (seconds)
		 * /Calls
		 * 
		 * @param entryModelPath model path to be used as root for counters (model path 
		 * but not including terminal counter)
		 * @return the four counter descriptors, in the order listed above
		 * @throws ModelFacadeException
		 */
		private SDCounterDescriptor[] createCounterDescriptors(EList entryModelPath) throws ModelFacadeException
		{
			SDCounterDescriptor[] _counterPath = new SDCounterDescriptor[4];
			// Each counter starts from a fresh clone so its path ends with exactly one counter
			// name, e.g. [root, Hosts, h1, Calls].
			EList nodeCounterPath = (EList)((BasicEList)entryModelPath).clone();
			nodeCounterPath.add("Base Time (seconds)");
			_counterPath[0] = getFacade().getCounterDescriptorCreatingAsNeeded(
				nodeCounterPath, getNodeName(), getAgentId(), false);
							
			nodeCounterPath = (EList)((BasicEList)entryModelPath).clone();
			nodeCounterPath.add("Average Base Time (seconds)");
			_counterPath[1] = getFacade().getCounterDescriptorCreatingAsNeeded(
				nodeCounterPath, getNodeName(), getAgentId(), false);
							
			nodeCounterPath = (EList)((BasicEList)entryModelPath).clone();
			nodeCounterPath.add("Cumulative Time (seconds)");
			_counterPath[2] = getFacade().getCounterDescriptorCreatingAsNeeded(
				nodeCounterPath, getNodeName(), getAgentId(), false);
							
			nodeCounterPath = (EList)((BasicEList)entryModelPath).clone();
			nodeCounterPath.add("Calls");
			_counterPath[3] = getFacade().getCounterDescriptorCreatingAsNeeded(
				nodeCounterPath, getNodeName(), getAgentId(), false);		
			
			return _counterPath;
		}		
		
		
		public String getAgentId() 
		{
			return agentId;
		}
		public void setAgentId(String agentId) 
		{
			this.agentId = agentId;
		}
		
		public IRPAStatModelFacade getFacade() 
		{
			return facade;
		}
		public void setFacade(IRPAStatModelFacade facade) 
		{
			this.facade = facade;
		}
		
		public String getNodeName() {
			return nodeName;
		}
		public void setNodeName(String nodeName) {
			this.nodeName = nodeName;
		}
		
		public EList getEntryModelPath() {
			return entryModelPath;
		}
		public void setEntryModelPath(EList path) {
			this.entryModelPath = path;
		}
		
		public void save() 
		{
			if (getFacade() != null)
				getFacade().saveResources();
		}
		
		public void dispose() 
		{
			if (getFacade() != null)
				getFacade().deleteDescriptorRoot(getEntryModelPath(), this.getNodeName(), getAgentId());
		}
	}

	public void buildStatisticalModel(IRPAStatModelFacade facade, EList entryModelPath, String nodeName, String agentId) 
			throws ModelFacadeException
	{		
		buildStatisticalModel(facade,entryModelPath,nodeName,agentId,0);	
	}
	
	public void buildStatisticalModel(IRPAStatModelFacade facade, EList entryModelPath, String nodeName, String agentId, int sampleWindowIndex) 
	throws ModelFacadeException
	{		
		// Replaces any earlier statistical model without disposing it. Only the monitor's
		// top-level hosts are walked here; everything below them comes from each host element's
		// children.
		_statisticalModel = 
			new StatisticalDataModel(facade, entryModelPath, nodeName, agentId);
		Iterator nodeIter = getTraceModel().getMonitor().getNodes().iterator();
		while(nodeIter.hasNext())
		{
			TRCNode trcNode =
			(TRCNode)nodeIter.next();
			HostUIElement _element = new HostUIElement();
			_element.setLabel(trcNode.getName());
			_element.setTraceObject(trcNode);
			_statisticalModel.add(_element, entryModelPath, sampleWindowIndex);
		}
	}	
		
	/**
	 * The trace model is disposed first. The statistical model is disposed only if one was built.
	 */
	public void dispose() 
	{
		// if there are elements defined, dispose of them
		disposeTraceModel();
		
		// dispose of data that is aggregated in statistical model
		if (_statisticalModel != null)
			_statisticalModel.dispose();
	}
	
	/**
	 * This method needs to be invoked to dispose of the data trace
	 * model when the underlying elements involved in the model
	 * get deleted. 
	 */
	public void disposeTraceModel()
	{
		// After this call the source map is null, so buildTraceModel and rebuildTraceModel must
		// not be called again on this instance.
		_sourceElements = null;
		// dispose of data that is aggregated in trace model
		if (_traceModel != null)
			_traceModel.dispose();
	}
	
	public void save() throws Exception
	{
		// Each model is saved only if present. An exception from saving the trace model propagates
		// before the statistical model is saved.
		if (_traceModel != null)
			_traceModel.save();
		if (_statisticalModel != null)
			_statisticalModel.save();
	}
	
	public StatisticalDataModel getStatisticalModel()
	{
		return _statisticalModel;
	}
	
	public TraceDataModel getTraceModel()
	{
		return _traceModel;
	}
}
