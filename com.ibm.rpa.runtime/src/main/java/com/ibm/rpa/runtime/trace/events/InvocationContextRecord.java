package com.ibm.rpa.runtime.trace.events;

/**
 * Context of a remote invocation: node, process and agent references plus thread, ticket and
 * sequence counter. RemoteMethodEventRecord places this record's toString output inside its entry
 * output.
 */
public class InvocationContextRecord extends BaseRecord
{
    private String _nodeUUIDRef;
    private String _processUUIDRef;
    private String _agentUUIDRef;
    private long _threadIdRef;
    private long _ticket;
    private long _sequenceCounter;
    
    /**
     * @param _nodeUUIDRef
     * @param _processUUIDRef
     * @param _agentUUIDRef
     * @param _threadIdRef
     * @param _ticket
     * @param _sequenceCounter
     */
    public InvocationContextRecord(String _nodeUUIDRef, String _processUUIDRef, String _agentUUIDRef,long _threadIdRef, long _ticket, long _sequenceCounter)
    {
        // No timestamp is taken, so _time stays null.
        super();
        this._nodeUUIDRef = _nodeUUIDRef;
        this._processUUIDRef = _processUUIDRef;
        this._agentUUIDRef = _agentUUIDRef;
        this._threadIdRef = _threadIdRef;
        this._ticket = _ticket;
        this._sequenceCounter = _sequenceCounter;
    }

    /**
     * @return Returns the agentUUId.
     */
    public String getAgentUUIDRef()
    {
        return _agentUUIDRef;
    }

                /**
     * @param tag The agentUUId to set.
     */
    public void setAgentUUIDRef(String tag)
    {
        _agentUUIDRef = tag;
    }
    
    /**
     * @return Returns the nodeUUId.
     */
    public String getNodeUUIDRef()
    {
        return _nodeUUIDRef;
    }

                /**
     * @param tag The nodeUUId to set.
     */
    public void setNodeUUIDRef(String tag)
    {
        _nodeUUIDRef = tag;
    }
    
    /**
     * @return Returns the processUUId.
     */
    public String getProcessUUIDRef()
    {
        return _processUUIDRef;
    }

                /**
     * @param tag The processUUId to set.
     */
    public void setProcessUUIDRef(String tag)
    {
        _processUUIDRef = tag;
    }
    
    /**
     * @return Returns the sequenceCounter.
     */
    public long getSequenceCounter()
    {
        return _sequenceCounter;
    }

                /**
     * @param counter The sequenceCounter to set.
     */
    public void setSequenceCounter(long counter)
    {
        _sequenceCounter = counter;
    }

                /**
     * @return Returns the threadId.
     */
    public long getThreadIdRef()
    {
        return _threadIdRef;
    }

                /**
     * @param idRef The threadId to set.
     */
    public void setThreadIdRef(long idRef)
    {
        _threadIdRef = idRef;
    }

    /**
     * @return Returns the _ticket.
     */
    public long getTicket()
    {
        return _ticket;
    }


    /**
     * @param _ticket The _ticket to set.
     */
    public void setTicket(long _ticket)
    {
        this._ticket = _ticket;
    }
    
    /**
     * Formatter
     */
    public String toString()
    {
        // Unlike most records, no time is passed to the printer.
        return super.getXmlPrinter().InvocationContext(
                 _nodeUUIDRef, _processUUIDRef, _agentUUIDRef, _threadIdRef, _ticket, _sequenceCounter);
    }
}
