package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Aggregated statistics for one method: call count plus total, minimum and maximum response times.
 */
public class MethodInvocationsRecord extends MethodRecord
{
    private int _count;
    /**
     * Response times are held as Timestamp values, not as plain numbers.
     */
    private Timestamp _totalResponse;
    private Timestamp _minimumResponse;
    private Timestamp _maximumResponse;
    
    /**
     * @param _methodName
     * @param _methodSignature
     * @param _methodKey
     * @param _className
     * @param _count
     * @param _totalResponse
     * @param _minimumResponse
     * @param _maximumResponse
     */
    public MethodInvocationsRecord(String _methodName, String _methodSignature, Object _methodKey, String _className, int _count, Timestamp _totalResponse, Timestamp _minimumResponse, Timestamp _maximumResponse)
    {
        // This parent constructor sets thread ref 0 and _time to new Timestamp(0,0). toString
        // writes neither of them.
        super(_methodName, _methodSignature, _methodKey, _className);
                     
        // The count is not checked against the three times; a count of 0 is stored as given.
        this._count = _count;
        this._totalResponse = _totalResponse;
        this._minimumResponse = _minimumResponse;
        this._maximumResponse = _maximumResponse;
    }

                /**
     * @return Returns the totalResponse.
     */
    public Timestamp getTotalResponse()
    {
        return _totalResponse;
    }

                /**
     * @param response The totalResponse to set.
     */
    public void setTotalResponse(Timestamp response)
    {
        _totalResponse = response;
    }

                /**
     * @return Returns the count.
     */
    public int getCount()
    {
        return _count;
    }

                /**
     * @param _count The count to set.
     */
    public void setCount(int _count)
    {
        this._count = _count;
    }

                /**
     * @return Returns the maximumResponse.
     */
    public Timestamp getMaximumResponse()
    {
        return _maximumResponse;
    }

                /**
     * @param response The maximumResponse to set.
     */
    public void setMaximumResponse(Timestamp response)
    {
        _maximumResponse = response;
    }

                /**
     * @return Returns the methodIdRef.
     */
    public int getMethodIdRef()
    {
        // These accessors repeat the inherited ones on the same protected fields and behave
        // identically.
        return _methodIdRef;
    }

                /**
     * @param idRef The methodIdRef to set.
     */
    public void setMethodIdRef(int idRef)
    {
        _methodIdRef = idRef;
    }

                /**
     * @return Returns the methodKey.
     */
    public Object getMethodKey()
    {
        return _methodKey;
    }

                /**
     * @param key The methodKey to set.
     */
    public void setMethodKey(Object key)
    {
        _methodKey = key;
    }

                /**
     * @return Returns the minimumResponse.
     */
    public Timestamp getMinimumResponse()
    {
        return _minimumResponse;
    }

                /**
     * @param response The minimumResponse to set.
     */
    public void setMinimumResponse(Timestamp response)
    {
        _minimumResponse = response;
    }

                /**
     * @return Returns the className.
     */
    public String getClassName()
    {
        return _className;
    }

                /**
     * @param className The className to set.
     */
    public void setClassName(String className)
    {
        _className = className;
    }

                /**
     * @return Returns the methodSignature.
     */
    public String getMethodSignature()
    {
        return _methodSignature;
    }

                /**
     * @param methodSignature The methodSignature to set.
     */
    public void setMethodSignature(String methodSignature)
    {
        _methodSignature = methodSignature;
    }

                /**
     * @return Returns the methodName.
     */
    public String getMethodName()
    {
        return _methodName;
    }

                /**
     * @param methodName The methodName to set.
     */
    public void setMethodName(String methodName)
    {
        _methodName = methodName;
    }
                
                /**
                 * Formatter */
    public String toString()
    {
        // Only the method id ref identifies the method in the output; name, signature, class name
        // and key are not written. setMethodIdRef must run before this, or the id prints as 0.
        return super.getXmlPrinter().MethodInvocations(
            _methodIdRef,
            _totalResponse,
            _minimumResponse,
            _maximumResponse,
            _count);
    }
}
