/*
 * Wires a RuntimeModel into a pipeline: ARM aggregated and start events go to an ArmEventAdapter
 * bound to the model, and completion events go to the transaction adapter. Building the container
 * also builds a ModelVisitor, whose constructor starts a background thread that drains the model
 * into the trace writer or notifies the event listener. When an agent is given, the model becomes
 * its monitor listener, so it resets whenever monitoring turns active or inactive. reset() and
 * complete() act on that same model and completion path.
 */
package com.ibm.rpa.runtime.container;

import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.runtime.adapter.ArmEventAdapter;
import com.ibm.rpa.runtime.adapter.ArmTransactionAdapter;
import com.ibm.rpa.runtime.adapter.ArmTransactionDispatcher;
import com.ibm.rpa.runtime.adapter.IArmEventAdapter;
import com.ibm.rpa.runtime.agent.IRPAAgent;
import com.ibm.rpa.runtime.arm.extension.SignalTransactionComplete;
import com.ibm.rpa.runtime.model.ModelVisitor;
import com.ibm.rpa.runtime.model.RuntimeModel;
import com.ibm.rpa.runtime.trace.IXmlTraceWriter;
import com.ibm.rpa.runtime.trace.TraceEventListener;
import com.ibm.tivoli.transperf.arm.plugin.IArmAggregatedTransaction;
import com.ibm.tivoli.transperf.arm.plugin.IArmCompletedTransactionInstance;
import com.ibm.tivoli.transperf.arm.plugin.IArmStartedTransactionInstance;

/**
 * The ExecutionContainer class delegates to the ARM Event Adapter and the ARM Transaction Adapter
 * to load the ARM Events into the runtime model, which the Model Visitor writes out through the trace writer.
 */
public class ExecutionContainer implements IExecutionContainer {
	protected static final RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.runtime.container");
	
	/**
	 * Completion events whose status equals this value are dropped before they reach the
	 * transaction adapter.
	 */
	private static final int ARM_IGNORE = 3;
	
	private RuntimeModel _model;
	private ArmEventAdapter _eventAdapter;
	
	private ArmTransactionAdapter _transactionAdapter;
	@SuppressWarnings("unused")
	private ArmTransactionDispatcher _dispatcher;
	@SuppressWarnings("unused")
  private ModelVisitor _visitor;
	
	public ExecutionContainer(IRPAAgent agent, IXmlTraceWriter trace, TraceEventListener eventListener)
	{
		// Builds the default transaction adapter from the same agent; the four-argument form lets
		// a subclass supply its own adapter.
		this(agent,trace,eventListener,new ArmTransactionAdapter(agent));
	}

	public ExecutionContainer(IRPAAgent agent, IXmlTraceWriter trace, 
                           TraceEventListener eventListener, ArmTransactionAdapter transactionAdapter)
	{
  	 _logger.logDebug((short) 1, "Loaded: " + ExecutionContainer.class.getName());
  	 _model = new RuntimeModel();
		 _eventAdapter = new ArmEventAdapter(_model, agent);
		 _transactionAdapter = transactionAdapter;
     _dispatcher = new ArmTransactionDispatcher(new IArmEventAdapter[] { _eventAdapter }, _transactionAdapter);
		 _visitor = new ModelVisitor(_model, trace, eventListener);
		 
		// A null agent, as ExecutionContainerWS passes, skips monitor registration, so the model
		// is then not reset by monitor state changes.
		if (agent != null)
		{
	     agent.getAgent().addMonitorListener(_model);
		}
	}

	public void reset()
	{
		_model.reset();
	}

	public void complete()
	{
    transactionCompletionEvent(new SignalTransactionComplete());
	}
	
	public void transactionAggregatedEvent(IArmAggregatedTransaction transaction)
	{
		 _eventAdapter.transactionAggregatedEvent(transaction);
	}

	public void transactionStartEvent(IArmStartedTransactionInstance instance)
	{
		 _eventAdapter.transactionStartEvent(instance);
	}

	public void transactionCompletionEvent(IArmCompletedTransactionInstance instance)
	{
		if ( instance.getStatus() != ARM_IGNORE )
		{
		   _transactionAdapter.transactionCompletionEvent(instance);
		}
	}
}
