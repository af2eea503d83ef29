package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Class definition event. toString picks one of three ClassDefinition overloads, depending on
 * which optional fields are set.
 */
public class ClassDefinitionRecord extends BaseRecord
{
    private int _classId;
    private String _className;
    private String _sourceName;
    private int _objectIdRef;
    private int _threadIdRef;

    /**
     * 
     * @param _classId
     * @param _className
     * @param _threadId
     * @param _time
     */
    public ClassDefinitionRecord(int _classId, String _className, int _threadId, Timestamp _time)
    {
        // Passes a null source name, so toString falls through to the shortest form.
        this(_classId, _className, null, _threadId, _time);
    }

    /**
     * @param _classId
     * @param _className
     * @param _sourceName
     * @param _threadId
     * @param _time
     */
    public ClassDefinitionRecord(int _classId, String _className, String _sourceName, int _threadId, Timestamp _time)
    {
        // An object id of 0 means none, and toString then leaves the object id out.
        this(_classId, _className, _sourceName, 0, _threadId, _time);
    }

    /**
     * @param _classId
     * @param _className
     * @param _sourceName
     * @param _objectId
     * @param _threadId
     * @param _time
     */
    public ClassDefinitionRecord(int _classId, String _className, String _sourceName, int _objectId, int _threadId, Timestamp _time)
    {
        super(_time);
        this._classId = _classId;
        this._className = _className;
        this._sourceName = _sourceName;        
        this._objectIdRef = _objectId;
        this._threadIdRef = _threadId;
    }

    /**
     * @return Returns the classId.
     */
    public int getClassId()
    {
        return _classId;
    }

    /**
     * @param _classId The classId to set.
     */
    public void setClassId(int _classId)
    {
        this._classId = _classId;
    }

    /**
     * @return Returns the className.
     */
    public String getClassName()
    {
        return _className;
    }

    /**
     * @param _className The className to set.
     */
    public void setClassName(String _className)
    {
        this._className = _className;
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
     * @return Returns the sourceName.
     */
    public String getSourceName()
    {
        return _sourceName;
    }

    /**
     * @param _sourceName The sourceName to set.
     */
    public void setSourceName(String _sourceName)
    {
        this._sourceName = _sourceName;
    }

    /**
     * @return Returns the threadId.
     */
    public int getThreadIdRef()
    {
        return _threadIdRef;
    }

                /**
     * @param _threadId The threadId to set.
     */
    public void setThreadIdRef(int _threadId)
    {
        this._threadIdRef = _threadId;
    }
                
                /**
                 * Formatter */
    public String toString()
    {
        try
        {
            // A null _sourceName throws NullPointerException here; the empty catch discards it and
            // the shortest form is used. The object id is written only together with a non-empty
            // source name, so a positive id with an empty source name is dropped.
            if (_sourceName.length() > 0 && _objectIdRef > 0)
            {               
                return super.getXmlPrinter().ClassDefinition(
                                                _classId,
                                                _className,
                                                _sourceName,
                                                _objectIdRef,
                                                _threadIdRef,
                                                _time);
            }
            else if (_sourceName.length() > 0)
            {
                return super.getXmlPrinter().ClassDefinition(
                                                _classId,
                                                _className,
                                                _sourceName,
                                                _threadIdRef,
                                                _time);
            }
        }
        catch (Exception e)
        {
        }
        
        // Fallback for a null or empty source name: id, name, thread and time only.
        return super.getXmlPrinter().ClassDefinition(
                                        _classId,
                                        _className,
                                        _threadIdRef,
                                        _time);
    }
}
