package com.ibm.rpa.runtime.trace.events;

/**
 * An option of the agent, as a key and value.
 */
public class AgentOptionRecord extends BaseRecord
{
    private String _key;
    private String _value;

    public AgentOptionRecord(String key, String value)
    {
        super();
        _key = key;
        _value = value;
    }

    public String toString()
    {
        return super.getXmlPrinter().AgentOption(_key, _value);
    }
}
