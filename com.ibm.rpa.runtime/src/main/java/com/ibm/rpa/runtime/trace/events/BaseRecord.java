/*
 * Base for trace event records: keeps the event timestamp, which the no-argument constructor
 * leaves null, and an XmlTraceEvents printer that subclasses call from toString to render
 * themselves.
 */
package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.runtime.trace.XmlTraceEvents;
import com.ibm.rpa.util.Timestamp;

public class BaseRecord implements IBaseRecord
{
    protected Timestamp _time;
    /**
     * Each record builds its own printer instance.
     */
    XmlTraceEvents _xmlPrinter = new XmlTraceEvents();

    public BaseRecord()
    {
        _time = null;
    }
    
    public BaseRecord(Timestamp time)
    {
        _time = time;
    }
    
    public Timestamp getTime()
    {
        return _time;
    }
    
    public void setTime(Timestamp m_time)
    {
        this._time = m_time;
    }

    /**
     * @return the xmlPrinter
     */
    public XmlTraceEvents getXmlPrinter()
    {
        return _xmlPrinter;
    }
    
}
