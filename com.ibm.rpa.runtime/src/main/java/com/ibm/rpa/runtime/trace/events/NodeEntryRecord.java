package com.ibm.rpa.runtime.trace.events;

import com.ibm.rpa.util.Timestamp;

/**
 * Physically this corresponds to the host computer where a ProcessNode executes.
 *
 */
public class NodeEntryRecord extends BaseRecord
{
    private String _nodeUUID;
    private String _hostName;
    private String _ipAddress;
    /**
     * Passed to NodeEntry unchanged; no unit or range is checked here.
     */
    private int _timeZone;

    /**
     * ctor.
     * @param _nodeUUID
     * @param _hostName
     * @param _ipAddress
     * @param _timeZone
     * @param _timestamp
     */
    public NodeEntryRecord(String _nodeUUID, String _hostName, String _ipAddress, int _timeZone, Timestamp _timestamp)
    {
        // The host name and IP address are stored as given, with no format check.
        super(_timestamp);
        this._nodeUUID = _nodeUUID;
        this._hostName = _hostName;
        this._ipAddress = _ipAddress;
        this._timeZone = _timeZone;
    }

    /**
     * Gets the hostName.
     * @return
     */
    public String getHostName()
    {
        return _hostName;
    }

    /**
     * Sets the hostName.
     * @param _hostName
     */
    public void setHostName(String _hostName)
    {
        this._hostName = _hostName;
    }

    /**
     * Gets the ipAddress.
     * @return
     */
    public String getIpAddress()
    {
        return _ipAddress;
    }

    /**
     * Sets the ipAddress.
     * @param _ipAddress
     */
    public void setIpAddress(String _ipAddress)
    {
        this._ipAddress = _ipAddress;
    }
    
    /**
     * Gets the nodeUUID.
     * @return
     */
    public String getNodeUUID()
    {
        return _nodeUUID;
    }
    
    /**
     * Sets the nodeUUID.
     * @param nodeUUID
     */
    public void setNodeUUID(String nodeUUID)
    {
        this._nodeUUID = nodeUUID;
    }
    
    /**
     * @return Returns the timeZone.
     */
    public int getTimeZone()
    {
        return _timeZone;
    }

    /**
     * @param _timeZone The timeZone to set.
     */
    public void setTimeZone(int _timeZone)
    {
        this._timeZone = _timeZone;
    }
    
    /**
     * Formatted Node
     */
    public String toString()
    {
        // Argument order matches the constructor: UUID, host name, IP address, time zone, time.
        return super.getXmlPrinter().NodeEntry(_nodeUUID, _hostName, _ipAddress, _timeZone, _time);
    }
    
}
