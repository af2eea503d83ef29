/*
 * Represents a method entry or exit event that may carry an InvocationContextRecord. For an entry,
 * toString wraps the remote-entry XML around the context's own rendering. For an exit, it produces
 * the same method-exit output as a plain method event. The eight-argument constructor builds an
 * exit event with no context, and the ten-argument one takes both the entry flag and the context
 * from the caller.
 */
package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

public class RemoteMethodEventRecord extends MethodEventRecord
{   
    /**
     * Null when built by the eight-argument constructor. Only the entry branch of toString reads
     * it.
     */
    private InvocationContextRecord _invocationContext;
    
    /**
     * ctor.
     * @param m_methodName
     * @param m_methodSignature
     * @param _methodKey
     * @param _ticket
     * @param _sequenceCounter
     * @param _className
     * @param _threadIdRef
     * @param _invocationContext
     * @param _timestamp
     * @param _isEntry
     */
    public RemoteMethodEventRecord(String m_methodName, String m_methodSignature, Object _methodKey, long _ticket, long _sequenceCounter, String _className, int _threadIdRef, InvocationContextRecord _invocationContext, Timestamp _timestamp, boolean _isEntry)
    {
        // The entry flag passes straight through, so the caller decides which toString branch this
        // record takes.
        super(m_methodName, m_methodSignature, _methodKey, _ticket, _sequenceCounter, _className, _threadIdRef, _timestamp, _isEntry);
        this._invocationContext = _invocationContext;        
    }
    
    /**
     * ctor.
     * @param m_methodName
     * @param m_methodSignature
     * @param _methodKey
     * @param _ticket
     * @param _sequenceCounter
     * @param _className
     * @param _threadIdRef
     * @param _timestamp
     */
    public RemoteMethodEventRecord(String m_methodName, String m_methodSignature, Object _methodKey, long _ticket, long _sequenceCounter, String _className, int _threadIdRef, Timestamp _timestamp)
    {
        // This form always makes an exit event, whose formatting never touches the context. If
        // setIsEntry(true) is used on such a record, setInvocationContext must be called as well,
        // because entry formatting calls toString on the context.
        super(m_methodName, m_methodSignature, _methodKey, _ticket, _sequenceCounter, _className, _threadIdRef, _timestamp, false);
        this._invocationContext = null;        
    }
                                
                /**
     * @return Returns the invocationContext.
     */
    public InvocationContextRecord getInvocationContext()
    {
        return _invocationContext;
    }

                /**
     * @param _invocationContext The invocationContext to set.
     */
    public void setInvocationContext(InvocationContextRecord _invocationContext)
    {
        this._invocationContext = _invocationContext;
    }
                
                /**
                 * Formatted */
    public String toString()
    {
        // IsEntry alone chooses the output shape; the stack depth is whatever setStackDepth last
        // stored, 0 by default.
        if(super.IsEntry())
        {        
            // Opens the remote entry with the same fields MethodEventRecord prints for a local
            // entry, read through the inherited getters.
            String remoteMethodEvent = super.getXmlPrinter().RemoteMethodEntry(
                                                                                              super.getMethodIdRef(),
                                                                                              super.getTicket(),
                                                                                              super.getSequenceCounter(),
                                                                                              super.getStackDepth(),
                                                                                              super.getClassIdRef(),
                                                                                              super.getThreadIdRef(),                
                                                                                              _time);
                                                                                              
            // The order matters: opening element, CRLF, the context's XML, CRLF, then the closing
            // text from RemoteMethodEntryEnd. This keeps the context nested inside the entry,
            // giving open + "\r\n" + context + "\r\n" + end.
            remoteMethodEvent += "\r\n" + _invocationContext.toString() + "\r\n";
            remoteMethodEvent += super.getXmlPrinter().RemoteMethodEntryEnd();
            
            return remoteMethodEvent;
        }
        
       // An exit event renders exactly like MethodEventRecord's exit, and no invocation context is
       // written.
       return super.getXmlPrinter().MethodExit(super.getMethodIdRef(),
                                               super.getTicket(),
                                               super.getSequenceCounter(),
                                               super.getStackDepth(),
                                               super.getClassIdRef(),
                                               super.getThreadIdRef(),                
                                               _time);        
    }                
}
