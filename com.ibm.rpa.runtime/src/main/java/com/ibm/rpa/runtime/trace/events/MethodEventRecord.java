package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Method entry or exit event. _isEntry selects which printer method toString calls.
 */
public class MethodEventRecord extends MethodRecord
{
    private long _ticket;
    private long _sequenceCounter;
    private int _stackDepth;
    private boolean _isEntry;
    
    /**
     * ctor.
     * @param _methodName
     * @param _methodSignature
     * @param _methodKey
     * @param _ticket
     * @param _sequenceCounter
     * @param _className
     * @param _threadIdRef
     * @param _timestamp
     * @param _isEntry
     */
    public MethodEventRecord(String _methodName, String _methodSignature, Object _methodKey, long _ticket, long _sequenceCounter, String _className, int _threadIdRef, Timestamp _timestamp, boolean _isEntry)
    {
        // Stack depth is not a constructor argument; it stays 0 until setStackDepth is called.
        super(_methodName, _methodSignature, _methodKey, _className, _threadIdRef, _timestamp);
        this._ticket = _ticket;
        this._sequenceCounter = _sequenceCounter;
        this._isEntry = _isEntry;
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
     * @return Returns the stackDepth.
     */
    public int getStackDepth()
    {
        return _stackDepth;
    }

                /**
     * @param depth The stackDepth to set.
     */
    public void setStackDepth(int depth)
    {
        _stackDepth = depth;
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
     * @return Returns the _isEntry.
     */
    public boolean IsEntry()
    {
        return _isEntry;
    }

    /**
     * @param _isEntry The _isEntry to set.
     */
    public void setIsEntry(boolean _isEntry)
    {
        this._isEntry = _isEntry;
    }
    
    /**
     * Formatted
     */
    public String toString()
    {
        // _methodIdRef and _classIdRef are inherited and no constructor here sets them. They stay
        // 0 unless setMethodIdRef and setClassIdRef are called before toString.
        if(_isEntry)
        {
            return super.getXmlPrinter().MethodEntry(
                            _methodIdRef,
                            _ticket,
                            _sequenceCounter,
                            _stackDepth,
                            _classIdRef,
                            _threadIdRef,                
                            _time);    
        }
        
        // Exit takes the same arguments, in the same order, as entry.
        return super.getXmlPrinter().MethodExit(
                        _methodIdRef,
                        _ticket,
                        _sequenceCounter,
                        _stackDepth,
                        _classIdRef,
                        _threadIdRef,                
                        _time);
                        
    }
                
}
