/*
 * Holds the method-level state shared by method event and invocation records: name, signature,
 * key, class name, thread reference, and numeric method and class id references. The constructors
 * chain toward the six-argument form, which sets everything except the two id references.
 * Subclasses print those references directly, so callers must assign them through their setters
 * before formatting.
 */
package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

public class MethodRecord extends BaseRecord
{
    /**
     * No constructor assigns this, so it stays 0 until setMethodIdRef is called.
     */
    protected int _methodIdRef;
    /**
     * Like the method id reference, this is only set through setClassIdRef and defaults to 0.
     */
    protected int _classIdRef;
    protected String _methodName;
    protected String _methodSignature;
    protected String _className;
    protected int _threadIdRef;
    protected Object _methodKey;
 
    /**
     * The implicit BaseRecord() call leaves the time null, and every field keeps its Java default.
     */
    public MethodRecord()
    {
        
    }
    
    public MethodRecord(Timestamp timestamp)
    {
        super(timestamp);               
    }
    
    public MethodRecord(String methodName, String methodSignature, Object methodKey, String className)
    {
        // This form is used for records without a thread or event time. It passes thread reference
        // 0 and a new Timestamp(0,0) instead of null, so the time of a record built this way is
        // never null.
        this(methodName, methodSignature, methodKey, className, 0, new Timestamp(0,0));
    }
    
    public MethodRecord(String methodName, String methodSignature, Object methodKey, String className, int threadIdRef, Timestamp timestamp)
    {
        // The timestamp is stored as given, so a null passed here stays null in _time.
        super(timestamp);               
                            
        _methodName = methodName;      
        _methodSignature = methodSignature;                         
        _methodKey = methodKey;     
        _className = className;
        _threadIdRef = threadIdRef;
    }
    
    public int getClassIdRef()
    {
        return _classIdRef;
    }
    
    public void setClassIdRef(int idRef)
    {
        _classIdRef = idRef;
    }
    
    public int getMethodIdRef()
    {
        return _methodIdRef;
    }
    
    public void setMethodIdRef(int idRef)
    {
        _methodIdRef = idRef;
    }
    
    /**
     * Gets the className.
     * @return
     */
    public String getClassName()
    {
        return _className;
    }

    /**
     * Sets the className.
     * @param _className
     */
    public void setClassName(String _className)
    {
        this._className = _className;
    }

    /**
     * Gets the methodName.
     * @return
     */
    public String getMethodName()
    {
        return _methodName;
    }
    
    /**
     * Sets the methodName.
     * @param m_methodName
     */
    public void setMethodName(String m_methodName)
    {
        this._methodName = m_methodName;
    }
    
    /**
     * Gets the methodSignature.
     * @return
     */
    public String getMethodSignature()
    {
        return _methodSignature;
    }

    /**
     * Sets the methodSignature.
     * @param m_methodSignature
     */
    public void setMethodSignature(String m_methodSignature)
    {
        this._methodSignature = m_methodSignature;
    }

    /**
     * Gets the methodKey.
     * @return
     */
    public Object getMethodKey()
    {
        return _methodKey;
    }

    /**
     * Sets the methodKey.
     * @param _methodKey
     */
    public void setMethodKey(Object _methodKey)
    {
        this._methodKey = _methodKey;
    }

    /**
     * @return
     */
    public int getThreadIdRef()
    {
        return _threadIdRef;
    }

    /**
     * @param Sets the threadId
     */
    public void setThreadIdRef(int _threadIdRef)
    {
        this._threadIdRef = _threadIdRef;
    }

}
