package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Object allocation event: object id, array flag, size, class ref, thread ref and time.
 */
public class ObjectAllocationRecord extends BaseRecord
{
    private int _objectId;
    /**
     * The array flag is an int, not a boolean, and is passed to the printer as given.
     */
    private int _isArray;
    private int _size;
    private int _classIdRef;
    private int _threadIdRef;
    
    /**
     * ctor.
     * @param _objectId
     * @param _isArray
     * @param _size
     * @param _classIdRef
     * @param _threadIdRef
     * @param _timestamp
     */
    public ObjectAllocationRecord(int _objectId, int _isArray, int _size, int _classIdRef, int _threadIdRef, Timestamp _timestamp)
    {
        super(_timestamp);
        this._objectId = _objectId;
        this._isArray = _isArray;
        this._size = _size;
        this._classIdRef = _classIdRef;
        this._threadIdRef = _threadIdRef;
    }

    /**
     * Gets the classId.
     * @return
     */
    public int getClassIdRef()
    {
        return _classIdRef;
    }

    /**
     * Sets the classId.
     * @param _classIdRef
     */
    public void setClassIdRef(int _classIdRef)
    {
        this._classIdRef = _classIdRef;
    }

    /**
     * Gets the isArray.
     * @return
     */
    public int IsArray()
    {
        // Not a JavaBeans-style getter name, so property introspection will not find it.
        return _isArray;
    }

    /**
     * Sets the isArray.
     * @param _isArray
     */
    public void setIsArray(int _isArray)
    {
        this._isArray = _isArray;
    }
    
    /**
     * Gets the ObjectId.
     * @return
     */
    public int getObjectId()
    {
        return _objectId;
    }
        
    /**
     * Sets the ObjectId.
     * @param _objectId
     */
    public void setObjectId(int _objectId)
    {
        this._objectId = _objectId;
    }
    
    /**
     * Gets the size.
     * @return
     */
    public int getSize()
    {
        return _size;
    }

    /**
     * Sets the size.
     * @param _size
     */
    public void setSize(int _size)
    {
        this._size = _size;
    }


    /**
     * @return
     */
    public int getThreadIdRef()
    {
        return _threadIdRef;
    }

    /**
     * @param Sets the threadIdRef
     */
    public void setThreadIdRef(int _threadIdRef)
    {
        this._threadIdRef = _threadIdRef;
    }

                /**
                 * Formatted */
    public String toString()
    {
        // Five ints in a row: swapping two of them compiles but labels the values wrongly.
        return super.getXmlPrinter().ObjectAllocation(_objectId, _isArray, _size, _classIdRef, _threadIdRef, _time);
    }
}
