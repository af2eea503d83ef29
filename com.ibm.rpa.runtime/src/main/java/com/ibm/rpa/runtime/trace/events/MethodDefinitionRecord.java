package com.ibm.rpa.runtime.trace.events;

/**
 * Method definition event. It keeps its own fields instead of extending MethodRecord, and it
 * carries no timestamp.
 */
public class MethodDefinitionRecord extends BaseRecord
{
    private int _methodId;
    private String _methodName;
    private String _methodSignature;
    private int _classIdRef;
    private int _threadIdRef;
    /**
     * The method key is stored and exposed through accessors only; toString does not write it.
     */
    private Object _methodKey;
    
    /**
     * ctor.
     * @param methodId
     * @param methodName
     * @param methodSignature
     * @param _methodKey
     * @param classIdRef
     * @param threadIdRef
     */
    public MethodDefinitionRecord(int methodId, String methodName, String methodSignature, Object _methodKey, int classIdRef, int threadIdRef)
    {
        // The implicit super() leaves _time null.
        this._methodId = methodId;
        this._methodName = methodName;
        this._methodSignature = methodSignature;
        this._methodKey = _methodKey;
        this._classIdRef = classIdRef;
        this._threadIdRef = threadIdRef;
    }

    public int getClassIdRef()
    {
        return _classIdRef;
    }
    
    public void setClassIdRef(int _classIdRef)
    {
        this._classIdRef = _classIdRef;
    }
    
    /**
     * Gets the methodId Ref.
     * @return
     */
    public int getMethodId()
    {
        return _methodId;
    }
    
    /**
     * Sets the methodId Ref.
     * @param m_methodId
     */
    public void setMethodId(int m_methodId)
    {
        this._methodId = m_methodId;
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
     * @param Sets the threadIdRef
     */
    public void setThreadIdRef(int _threadIdRef)
    {
        this._threadIdRef = _threadIdRef;
    }
    
    public String toString()
    {
        // The output has no time, and the method key is omitted.
        return super.getXmlPrinter().MethodDefinition(_methodId, _methodName, _methodSignature, _classIdRef, _threadIdRef);
    }
    
}
