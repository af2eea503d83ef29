package com.ibm.rpa.runtime.container;

import com.ibm.rpa.runtime.adapter.ArmTransactionAdapterWS;
import com.ibm.rpa.runtime.trace.IXmlTraceWriter;
import com.ibm.rpa.runtime.trace.TraceEventListener;

/**
 * The ExecutionContainerWS class is an ExecutionContainer without an agent that uses
 * ArmTransactionAdapterWS, a subclass of ArmTransactionAdapter, for completed transactions.
 */
public class ExecutionContainerWS extends ExecutionContainer
{
	public ExecutionContainerWS(IXmlTraceWriter trace, 
	                            TraceEventListener eventListener)
  {
    // With a null agent, no monitor listener is registered, so the model is cleared only through
    // reset().
    super(null, trace, eventListener, new ArmTransactionAdapterWS());
    _logger.logDebug((short) 1, "Loaded: " + ExecutionContainerWS.class.getName());
  }
}
