package com.ibm.rpa.itm.adapter;

import com.ibm.rpa.itm.api.IITMAgentInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Default implementation of {@link IITMAgentInfo}.
 * 
 */
public class ITMAgentInfoImpl implements IITMAgentInfo
{
    /** Regular expression for extracting the IP from the Host_Address. */
    private static final String IP_REGEX = "(\\d+\\.\\d+\\.\\d+\\.\\d+)"; //$NON-NLS-1$

    /** Regular expression for extracting the hostname from the Host_Address. */
    private static final String HOSTNAME_REGEX = "NM(?:(?:&lt;)|(?:&gt;)|<|>)(.*?)(?:(?:&gt;)|(?:&lt;)|>|<)/NM"; //$NON-NLS-1$

    /** Compiled pattern for extracting the IP from the Host_Address. */
    private static final Pattern IP_PATTERN = Pattern.compile(IP_REGEX);

    /** Compiled pattern for extracting the hostname from the Host_Address. */
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(HOSTNAME_REGEX);

    /** The name. */
    private String _name;

    /** The managing system. */
    private String _managingSystem;

    /** The status. */
    private String _status;

    /** The product. */
    private String _product;

    /** The version. */
    private String _version;

    /** The host address. */
    private String _hostAddress;

    /** The host IP. */
    private String _hostIP;

    /** The hostname. */
    private String _hostname;
    /**
     * Stored as given; not used by equals, hashCode or toString.
     */
    private boolean _isConfigured;

    /**
     * Stored as given; not used by equals, hashCode or toString.
     */
    private String _description;

    //----------------------------------------------------------------------
    // Constructor(s)
    //----------------------------------------------------------------------

    /**
     * Constructor.
     * 
     * @param name
     *            the name
     * @param managingSystem
     *            the managing system
     * @param status
     *            the status
     * @param product
     *            the product
     * @param version
     *            the version
     * @param hostAddress
     *            the host address
     * @param isConfigured
     *            whether the product is configured
     * @param description
     *            the description
     */
    public ITMAgentInfoImpl(String name, String managingSystem, String status, String product,
            String version, String hostAddress, boolean isConfigured, String description)
    {
        _name = name;
        _managingSystem = managingSystem;
        _status = status;
        _product = product;
        _version = version;
        _hostAddress = hostAddress;
        _isConfigured = isConfigured;
        _description = description;

        // parse more atomic fields from host address
        parseHostAddress(_hostAddress);
    }

    //----------------------------------------------------------------------
    // Helper method(s)
    //----------------------------------------------------------------------

    /**
     * Parses the more atomic fields from the host address. Host info can be parsed from the host
     * address if the host address exists matching the following form:<br>
     * <br>
     * NM&lt;hostname&gt;/NM L4:TCP&lt;IP Address&gt;/L4:TCP.?pa:&lt;name to start the PA under&gt;/pa:
     * <br>
     * <br>
     * Note: the angle brackets may also appear as the entities &amp;lt; and &amp;gt;
     * 
     * @param address
     *            the host address
     */
    private void parseHostAddress(String address)
    {
        // extract the host IP
        Matcher m = IP_PATTERN.matcher(address);

        if (m.find())
        {
            _hostIP = m.group(1);
        }

        // trap for premature return
        if (_hostIP == null)
        {
            // Defaults to the empty string, so equals, the getters and toString never see null for
            // the IP or hostname.
            _hostIP = "";
        }

        // extract the host name
        m = HOSTNAME_PATTERN.matcher(address);

        // Literal angle brackets or &lt;/&gt; entities are accepted on either side. The reluctant
        // group stops at the first closing bracket, so "NM<host1>/NM" and "NM&lt;host1&gt;/NM"
        // both give "host1".
        if (m.find())
        {
            _hostname = m.group(1);
        }

        // trap for premature return
        if (_hostname == null)
        {
            _hostname = "";
        }
    }

    //----------------------------------------------------------------------
    // Override(s) of IITMAgentInfo
    //----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getName()
     */
    public String getName()
    {
        return _name;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getManagingSystem()
     */
    public String getManagingSystem()
    {
        return _managingSystem;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getStatus()
     */
    public String getStatus()
    {
        return _status;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getProduct()
     */
    public String getProduct()
    {
        return _product;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getVersion()
     */
    public String getVersion()
    {
        return _version;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getHostAddress()
     */
    public String getHostAddress()
    {
        return _hostAddress;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getHostIP()
     */
    public String getHostIP()
    {
        return _hostIP;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#getHostname()
     */
    public String getHostname()
    {
        return _hostname;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The description and the configured flag are not included.
        return new StringBuffer(super.toString()) .append(": ") .append("[Name = ")
                .append(_name) .append("], ") .append("[Managing_System = ")
                .append(_managingSystem) .append("], ") .append("[Status = ").append(_status)
                .append("], ") .append("[Product = ").append(_product) .append("], ")
                .append("[Version = ").append(_version) .append("], ")
                .append("[Host_Address = ").append(_hostAddress) .append("], ")
                .append("[HostIP = ").append(_hostIP) .append("], ")
                .append("[Hostname = ").append(_hostname) .append("]") .toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.rpa.itm.api.IITMAgentInfo#isConfigured()
     */
    public boolean isConfigured()
    {
        return _isConfigured;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Other IITMAgentInfo implementations are never equal, even with identical values.
        if (!(obj instanceof ITMAgentInfoImpl))
        {
            return false;
        }

        IITMAgentInfo info = (ITMAgentInfoImpl) obj;

        // Dereferences this object's fields, so name, managing system, status, product, version
        // and host address must be non-null. The IP and hostname are derived from the host
        // address.
        boolean isEqual = _name.equals(info.getName())
                && _managingSystem.equals(info.getManagingSystem())
                && _status.equals(info.getStatus()) && _product.equals(info.getProduct())
                && _version.equals(info.getVersion())
                && _hostAddress.equals(info.getHostAddress()) && _hostIP.equals(info.getHostIP())
                && _hostname.equals(info.getHostname());

        return isEqual;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Uses only the name, which stays consistent with equals because equal objects share a
        // name. Agents with the same name but different other fields share a hash and stay
        // distinct in a HashSet.
        return this.getName().hashCode();
    }

    @Override
    public String getDescription()
    {
        return _description;
    }

}
