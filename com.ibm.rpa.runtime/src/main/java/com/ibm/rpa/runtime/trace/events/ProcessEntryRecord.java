package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Process entry event that links a process UUID to its node through _nodeUUIDRef.
 */
public class ProcessEntryRecord extends BaseRecord
{
    private String   _nodeUUIDRef;
    private String   _processUUID;    
    /**
     * The pid is held as a long.
     */
    private long _pid;
    private String _processName;
    
    
    /**
     * ctor.
     * @param _nodeUUIDRef
     * @param _processUUID
     * @param _processName
     * @param _pid
     * @param _timestamp
     */
    public ProcessEntryRecord(String _nodeUUIDRef, String _processUUID, String _processName, long _pid, Timestamp _timestamp)
    {
        super(_timestamp);
        this._nodeUUIDRef = _nodeUUIDRef;
        this._processUUID = _processUUID;
        this._processName = _processName;
        this._pid = _pid;
    }

                /**
     * @return Returns the nodeUUIDRef.
     */
    public String getNodeUUIDRef()
    {
        return _nodeUUIDRef;
    }

    /**
     * @param _nodeUUIDRef The nodeUUIDRef to set.
     */
    public void setNodeUUIDRef(String _nodeUUIDRef)
    {
        this._nodeUUIDRef = _nodeUUIDRef;
    }

    /**
     * @return Returns the pid.
     */
    public long getPid()
    {
        return _pid;
    }

    /**
     * @param _pid The pid to set.
     */
    public void setPid(int _pid)
    {
        // The int argument widens to long without loss. A pid above Integer.MAX_VALUE can be set
        // only through the constructor.
        this._pid = _pid;
    }

    /**
     * @return Returns the processUUID.
     */
    public String getProcessUUID()
    {
        return _processUUID;
    }


    /**
     * @param _processUUID The processUUID to set.
     */
    public void setProcessUUID(String _processUUID)
    {
        this._processUUID = _processUUID;
    }
    
    
    /**
     * Gets the processName.
     * @return
     */
    public String getProcessName()
    {
        return _processName;
    }

                /**
     * @param name The processName to set.
     */
    public void setProcessName(String name)
    {
        _processName = name;
    }

                /**
                 * Formatted
                 */
    public String toString()
    {
        // The name comes before the pid, matching the constructor's order.
        return super.getXmlPrinter().ProcessEntry(_nodeUUIDRef, _processUUID, _processName, _pid, _time);
    }

    
    
}
