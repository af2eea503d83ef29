package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Trace record for an agent entry. toString renders it through the inherited XML printer, with the
 * process reference first and the timestamp last.
 */
public class AgentEntryRecord extends BaseRecord
{
    private String m_processUUIDRef;
    private String m_agentUUID;
    private String m_agentName;
    private String m_agentType;
    private String m_agentParameters;
    private String m_version;
    
    /**
     * @param _processUUIDRef
     * @param _agentUUID
     * @param _agentName
     * @param _agentType
     * @param _agentParameters
     * @param _version
     * @param _timestamp
     */
    public AgentEntryRecord(String _processUUIDRef, String _agentUUID, String _agentName, String _agentType, String _agentParameters, String _version, Timestamp _timestamp)
    {
        // The timestamp is kept by the base class as _time, and toString reads it from there.
        super(_timestamp);
        m_processUUIDRef = _processUUIDRef;
        m_agentUUID = _agentUUID;
        m_agentName = _agentName;
        m_agentType = _agentType;
        m_agentParameters = _agentParameters;
        m_version = _version;
    }

    /**
     * @return Returns the agentName.
     */
    public String getAgentName()
    {
        return m_agentName;
    }

    /**
     * @param _agentName The agentName to set.
     */
    public void setAgentName(String _agentName)
    {
        m_agentName = _agentName;
    }

    /**
     * @return Returns the agentParameters.
     */
    public String getAgentParameters()
    {
        return m_agentParameters;
    }

    /**
     * @param _agentParameters The agentParameters to set.
     */
    public void setAgentParameters(String _agentParameters)
    {
        m_agentParameters = _agentParameters;
    }

    /**
     * @return Returns the agentType.
     */
    public String getAgentType()
    {
        return m_agentType;
    }

    /**
     * @param _agentType The agentType to set.
     */
    public void setAgentType(String _agentType)
    {
        m_agentType = _agentType;
    }

    /**
     * @return Returns the agentUUID.
     */
    public String getAgentUUID()
    {
        return m_agentUUID;
    }

    /**
     * @param _agentUUID The agentUUID to set.
     */
    public void setAgentUUID(String _agentUUID)
    {
        m_agentUUID = _agentUUID;
    }

    /**
     * @return Returns the processUUIDRef.
     */
    public String getProcessUUIDRef()
    {
        return m_processUUIDRef;
    }

    /**
     * @param _processUUIDRef The processUUIDRef to set.
     */
    public void setProcessUUIDRef(String _processUUIDRef)
    {
        m_processUUIDRef = _processUUIDRef;
    }

    /**
     * @return the version.
     */
    public String getVersion()
    {
        return m_version;
    }

                /**
     * @param version The version to set.
     */
    public void setVersion(String version)
    {
        m_version = version;
    }
                
                /**
                 * Formatted */
    public String toString()
    {
        // Argument order must match AgentEntry's parameter order. The first six are all Strings,
        // so swapping two of them still compiles but puts values under the wrong fields.
        return super.getXmlPrinter().AgentEntry(
            m_processUUIDRef,
            m_agentUUID,
            m_agentName,
            m_agentType,
            m_agentParameters,
            m_version,
            _time);
    }
}
