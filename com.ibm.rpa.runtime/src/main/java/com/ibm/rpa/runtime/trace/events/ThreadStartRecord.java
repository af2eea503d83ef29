package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Thread start event: thread id, name, optional object ref, group name, parent name and time.
 */
public class ThreadStartRecord extends BaseRecord
{
    private int _threadId;
    private String _threadName;
    /**
     * An object id ref of zero or less means none.
     */
    private int _objectIdRef;
    private String _groupName;
    private String _parentName;
    
    /**
     * @param _threadId
     * @param _threadName
     * @param _objectIdRef
     * @param _groupName
     * @param _parentName
     * @param _timestamp
     */
    public ThreadStartRecord(int _threadId, String _threadName, int _objectIdRef, String _groupName, String _parentName, Timestamp _timestamp)
    {
        // Names are stored as given. Null is not replaced here.
        super(_timestamp);
        this._threadId = _threadId;
        this._threadName = _threadName;
        this._objectIdRef = _objectIdRef;
        this._groupName = _groupName;
        this._parentName = _parentName;        
    }

                /**
     * @return Returns the groupName.
     */
    public String getGroupName()
    {
        return _groupName;
    }

                /**
     * @param _groupName The groupName to set.
     */
    public void setGroupName(String _groupName)
    {
        this._groupName = _groupName;
    }

                /**
     * @return Returns the objectId.
     */
    public int getObjectIdRef()
    {
        return _objectIdRef;
    }

                /**
     * @param objectId The objectId to set.
     */
    public void setObjectIdRef(int objectId)
    {
        this._objectIdRef = objectId;
    }

                /**
     * @return Returns the parentName.
     */
    public String getParentName()
    {
        return _parentName;
    }

                /**
     * @param _parentName The parentName to set.
     */
    public void setParentName(String _parentName)
    {
        this._parentName = _parentName;
    }

    /**
     * @return Returns the threadId.
     */
    public int getThreadId()
    {
        return _threadId;
    }

                /**
     * @param _threadId The threadId to set.
     */
    public void setThreadId(int _threadId)
    {
        this._threadId = _threadId;
    }

                /**
     * @return Returns the threadName.
     */
    public String getThreadName()
    {
        return _threadName;
    }

                /**
     * @param _threadName The threadName to set.
     */
    public void setThreadName(String _threadName)
    {
        this._threadName = _threadName;
    }
                
                /**
     * Formatter */
    public String toString()
    {
        // A zero or negative object id ref selects the overload without it, so the field is left
        // out instead of being written as 0.
        if (_objectIdRef > 0)
        {
            return super.getXmlPrinter().ThreadStart(_threadId, _threadName, _objectIdRef, _groupName, _parentName, _time);
        }
        
        // Same order as above, minus the object id ref.
        return super.getXmlPrinter().ThreadStart(_threadId, _threadName, _groupName, _parentName, _time);
    }

}
