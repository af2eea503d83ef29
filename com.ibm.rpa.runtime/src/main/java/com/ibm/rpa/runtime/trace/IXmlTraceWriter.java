package com.ibm.rpa.runtime.trace;

import com.ibm.rpa.runtime.trace.events.IBaseRecord;

/**
 * Receives the trace records, in trace order, for output as XML.
 */
public interface IXmlTraceWriter
{
    public void write(IBaseRecord record);
}
