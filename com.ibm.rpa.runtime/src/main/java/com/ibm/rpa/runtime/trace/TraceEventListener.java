package com.ibm.rpa.runtime.trace;

/**
 * Told when the trace has come to its end (the model delivered its trace stop record).
 */
public interface TraceEventListener
{
    public void traceComplete();
}
