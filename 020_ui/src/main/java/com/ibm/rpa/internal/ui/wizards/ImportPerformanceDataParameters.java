package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.HostParameters;
import com.ibm.rpa.internal.ui.util.PoliciesParameters;
import com.ibm.rpa.internal.ui.util.TmtpPolicyWithStatus;
import com.ibm.rpa.internal.ui.util.TransactionParameters;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Contains the set of parameters for the Import Perfomance Data wizard
 * 
 */
public class ImportPerformanceDataParameters implements IDynamicWizardParameters
{

    private static final long YEAR               = 31363200000L;

    private static final long MONTH              = 2613600000L;

    /**
     * A day is 86,400,000 ms and an hour 3,600,000 ms.
     */
    private static final long DAY                = 1000L * 60L * 60L * 24L;

    private static final long HOUR               = 1000L * 60L * 60L;

    /**
     * Every key in the caller's store carries this prefix. Project and monitor names are kept
     * instead in the trace UI plugin's own store under unprefixed keys.
     */
    private static final String   PREFERENCE_PREFIX = "com.ibm.rpa.import.";

    private static final String KEY_PASSWORD = "com.ibm.rpa.ui.password";

    private static final URL                AUTHORIZATION_URL;

    private String                          _hostName;

    private List                            _hostNameList;

    private TmtpPolicyStatusOnHost[]        _hosts;

    private boolean                         _instance;

    private long                            _intervalEnd;

    private long                            _intervalStart;

    private int                             _lastTimeUnit;

    private int                             _lastTimeValue;

    private Integer[]                       _mgmtPolicyIds;

    private String                          _monitorName;

    private String                          _password;

    private TmtpPolicyWithStatus[]            _policies;

    private int                             _portNumber;

    private String                          _projectName;

    private Integer[]                       _relationMapIds;

    private boolean                         _savePassword;

    private boolean                         _security;

    private Map                             _transactions;

    private Map                             _transactionsIDsDates;
    
    private String                          _userName;

    private List                            _userNameList;

    private boolean                         _useTimeInterval;

    /**
     * If the URL cannot be built, AUTHORIZATION_URL is left null.
     */
    static
    {
        URL url = null;
        try
        {
            url = new URL("http://com.ibm.rpa.ui");

        }
        catch (MalformedURLException e)
        {
        }
        AUTHORIZATION_URL = url;
    }

    /**
     * Only the fields set in resetToDefaults get values; the policy and relation map ID arrays,
     * policies, hosts and both transaction maps stay null, and security and password saving stay
     * false.
     */
    public ImportPerformanceDataParameters()
    {
        resetToDefaults();
    }

    /**
     * Falls back to the defaults when the store holds no saved host name.
     */
    public ImportPerformanceDataParameters(IPreferenceStore store)
    {
        restore(store);
    }

    /**
     * Utility method to calculate the end time based on the user's choice of
     * dates or last time interval
     * 
     * @return The end time in milliseconds
     */
    public long calculateEndTime()
    {
        // _useTimeInterval true means an explicit date range; false means a "last N units" window
        // that ends now.
        if (_useTimeInterval)
        {
            return _intervalEnd;
        }
        else
        {
            return System.currentTimeMillis();
        }
    }

    /**
     * Utility method to calculate the start time based on the user's choice of
     * dates or last time interval
     * 
     * @return The start time in milliseconds
     */
    public long calculateStartTime()
    {
        if (_useTimeInterval)
        {
            return _intervalStart;
        }
        else
        {
            // Unit codes outside 0 to 3 leave the difference at 0, so the start equals the current
            // time and the window is empty. Example: value 12 with unit 3 gives 12 × 3,600,000 =
            // 43,200,000 ms before now.
            long difference = 0;
            // Time units: 0 = years, 1 = months, 2 = days, 3 = hours
            switch (_lastTimeUnit)
            {
                case 0:
                    difference = ((long) _lastTimeValue) * YEAR;
                    break;
                case 1:
                    difference = ((long) _lastTimeValue) * MONTH;
                    break;
                case 2:
                    difference = ((long) _lastTimeValue) * DAY;
                    break;
                case 3:
                    difference = ((long) _lastTimeValue) * HOUR;
                    break;
            }
            // Start and end read the clock separately, so in this mode the end from a later call
            // can lie a few milliseconds more than the chosen span after the start.
            return System.currentTimeMillis() - difference;
        }
    }

    /**
     * Returns the host name specified by the user
     * 
     * @return The host name
     */
    public String getHostName()
    {
        return _hostName;
    }

    /**
     * Returns the list of user input host names
     * 
     * @return The list of host names
     */
    public String[] getHostNameList()
    {
        // Returns a new array; changing it does not change the stored list.
        String[] array = new String[_hostNameList.size()];
        _hostNameList.toArray(array);
        return array;
    }

    /**
     * Returns the hosts to be imported from
     * 
     * @return The hosts
     */
    public TmtpPolicyStatusOnHost[] getHosts()
    {
        return _hosts;
    }

    /**
     * True if the user wants to import instance data
     */
    public boolean getInstanceData()
    {
        return _instance;
    }

    /**
     * Returns the unit portion of the value indicating the time interval
     * 
     * @return The unit of the time interval
     */
    public int getLastTimeUnit()
    {
        return _lastTimeUnit;
    }

    /**
     * Returns the value in time units indicating the time interval
     * 
     * @return The value of the time interval
     */
    public int getLastTimeValue()
    {
        return _lastTimeValue;
    }

    /**
     * Returns the list of management policy IDs that map to the policies
     * 
     * @return The list of IDs
     */
    public Integer[] getMgmtPolicyIds()
    {
        return _mgmtPolicyIds;
    }

    /**
     * Returns the monitor name
     * 
     * @return The monitor name
     */
    public String getMonitorName()
    {
        return _monitorName;
    }

    /**
     * Returns the user's password
     * 
     * @return The password
     */
    public String getPassword()
    {
        return _password;
    }

    /**
     * Returns the policies to be imported
     * 
     * @return The policies
     */
    public TmtpPolicyWithStatus[] getPolicies()
    {
        return _policies;
    }

    /**
     * Returns the user input port number
     * 
     * @return The port number
     */
    public int getPortNumber()
    {
        return _portNumber;
    }

    /**
     * Returns the project name the user wishes to save the data to
     * 
     * @return The project name
     */
    public String getProjectName()
    {
        return _projectName;
    }

    /**
     * Returns the list of relation map IDs that map to the host resources being
     * imported
     * 
     * @return The list of IDs
     */
    public Integer[] getRelationMapIds()
    {
        return _relationMapIds;
    }

    /**
     * True if the user wants to persist the password
     */
    public boolean getSavePassword()
    {
        return _savePassword;
    }

    /**
     * True if the user wants to use security when connecting to the host
     */
    public boolean getSecurity()
    {
        return _security;
    }

    /**
     * Returns the time interval end date in milliseconds
     */
    public long getTimeIntervalEnd()
    {
        return _intervalEnd;
    }

    /**
     * Returns the time interval start date in milliseconds
     */
    public long getTimeIntervalStart()
    {
        return _intervalStart;
    }

    /**
     * Returns the transactions being imported in
     * TmtpPolicyStatusOnHost:Vector(TmtpInstanceDetails) format
     * 
     */
    public Map getTransactions()
    {
        return _transactions;
    }

    /**
     * Returns a map in the form of relationMapID:Vector(TransactionParameter)
     * 
     */
    public Map getTransactionsIDsDates()
    {
        return _transactionsIDsDates;
    }

    /**
     * Returns the user name supplied by the user
     */
    public String getUserName()
    {
        return _userName;
    }

    /**
     * Returns the list of user names supplied by the user
     */
    public String[] getUserNameList()
    {
        String[] array = new String[_userNameList.size()];
        _userNameList.toArray(array);
        return array;
    }

    /**
     * True if the user chose to use a date range as opposed to a last time
     * interval measure
     */
    public boolean getUseTimeInterval()
    {
        return _useTimeInterval;
    }

    /**
     * Restores the state from a preference store
     * 
     * @param store
     *            The IPreferenceStore to read from
     */
    public void restore(IPreferenceStore store)
    {
        // getString gives an empty string for an absent key, so an empty host name counts as
        // nothing saved and all other saved values are ignored. Fields that resetToDefaults does
        // not set then keep their current values.
        if (store.getString(PREFERENCE_PREFIX + "hostName").length() == 0)
        {
            resetToDefaults();
        }
        else
        {
            _hostName = store.getString(PREFERENCE_PREFIX + "hostName");
            _hostNameList = PreferenceUtility.stringToList(store.getString(PREFERENCE_PREFIX
                    + "hostNameList"));
            _userName = store.getString(PREFERENCE_PREFIX + "userName");
            _userNameList = PreferenceUtility.stringToList(store.getString(PREFERENCE_PREFIX
                    + "userNameList"));
            _security = store.getBoolean(PREFERENCE_PREFIX + "security");
            // Absent integer and long keys read as 0, so a store with a host name but no port
            // gives port 0.
            _portNumber = store.getInt(PREFERENCE_PREFIX + "portNumber");

            _useTimeInterval = store.getBoolean(PREFERENCE_PREFIX + "useTimeInterval");
            _lastTimeUnit = store.getInt(PREFERENCE_PREFIX + "lastTimeUnit");
            _lastTimeValue = store.getInt(PREFERENCE_PREFIX + "lastTimeValue");
            _intervalEnd = store.getLong(PREFERENCE_PREFIX + "intervalEnd");
            _intervalStart = store.getLong(PREFERENCE_PREFIX + "intervalStart");

            _instance = store.getBoolean(PREFERENCE_PREFIX + "instance");

            // Only the ID arrays are restored; _policies and _hosts, which save() encodes, are not
            // assigned here.
            _mgmtPolicyIds = (new PoliciesParameters(store.getString(PREFERENCE_PREFIX
                    + "policies"))).getMgmtPolicyIds();
            _relationMapIds = (new HostParameters(store.getString(PREFERENCE_PREFIX
                    + "hosts"))).getRelationMapIds();
            // Transactions are saved from _transactions keyed by host object but come back here
            // keyed by relation map ID.
            _transactionsIDsDates = (new TransactionParameters(store.getString(PREFERENCE_PREFIX
                    + "transactions"))).getTransactions();

            // The password is not kept in this preference store; it is looked up by host name
            // through SecurityUtil.
            _password = SecurityUtil.getServerPassword(_hostName);
            _savePassword = SecurityUtil.isServerPasswordPersisted(_hostName);
            IPreferenceStore store2 = UIPlugin.getDefault().getPreferenceStore();
            _projectName = store2.getString("prj_name");
            _monitorName = store2.getString("mon_name");
        }
    }

    /**
     * Saves the state to a preference store
     * 
     * @param store
     *            The IPreferenceStore to write to
     */
    public void save(IPreferenceStore store)
    {
        // Runs first so the current host and user names are saved at the head of their history
        // lists.
        updatePersistedLists();
        store.setValue(PREFERENCE_PREFIX + "hostName", _hostName);
        store.setValue(PREFERENCE_PREFIX + "hostNameList",
                PreferenceUtility.listToString(_hostNameList));
        store.setValue(PREFERENCE_PREFIX + "userName", _userName);
        store.setValue(PREFERENCE_PREFIX + "userNameList",
                PreferenceUtility.listToString(_userNameList));
        store.setValue(PREFERENCE_PREFIX + "security", _security);
        store.setValue(PREFERENCE_PREFIX + "portNumber", _portNumber);

        store.setValue(PREFERENCE_PREFIX + "useTimeInterval", _useTimeInterval);
        store.setValue(PREFERENCE_PREFIX + "lastTimeUnit", _lastTimeUnit);
        store.setValue(PREFERENCE_PREFIX + "lastTimeValue", _lastTimeValue);
        store.setValue(PREFERENCE_PREFIX + "intervalEnd", _intervalEnd);
        store.setValue(PREFERENCE_PREFIX + "intervalStart", _intervalStart);

        store.setValue(PREFERENCE_PREFIX + "instance", _instance);

        store.setValue(PREFERENCE_PREFIX + "policies",
                new PoliciesParameters(_policies).getPoliciesParametersString());
        store.setValue(PREFERENCE_PREFIX + "hosts",
                new HostParameters(_hosts).getHostsParametersString());
        // Transactions are written only when instance data is wanted; otherwise an empty string is
        // stored, which restore() turns into a null map.
        store.setValue(PREFERENCE_PREFIX + "transactions",
                (_instance ? (new TransactionParameters(_transactions)).getTransactionParametersString() : ""));

        // SecurityUtil receives the savePassword flag and decides from it whether the password is
        // persisted.
        SecurityUtil.setServerPassword(_hostName, _password, _savePassword);
        IPreferenceStore store2 = UIPlugin.getDefault().getPreferenceStore();
        // These two values go to the trace UI plugin's store, not to the store passed in, so they
        // are shared with that plugin.
        store2.setValue("prj_name", _projectName);
        store2.setValue("mon_name", _monitorName);
    }

    /**
     * Sets the host name
     * 
     * @param hostName
     *            The host name
     */
    public void setHostName(String hostName)
    {
        this._hostName = hostName;
    }

    /**
     * Sets the hosts to import from
     * 
     * @param hosts
     *            The hosts to import from
     */
    public void setHosts(TmtpPolicyStatusOnHost[] hosts)
    {
        _hosts = hosts;
    }

    /**
     * True if the user wants to import instance data
     * 
     * @param flag
     *            True iff the user wants to import instance data
     */
    public void setInstanceData(boolean flag)
    {
        _instance = flag;
    }

    /**
     * Sets the unit portion of the time interval
     * 
     * @param lastTimeUnit
     *            The unit of the time interval
     */
    public void setLastTimeUnit(int lastTimeUnit)
    {
        this._lastTimeUnit = lastTimeUnit;
    }

    /**
     * Sets the value portion of the time interval
     * 
     * @param lastTimeValue
     *            The value of the time interval
     */
    public void setLastTimeValue(int lastTimeValue)
    {
        this._lastTimeValue = lastTimeValue;
    }

    /**
     * Sets the monitor name
     * 
     * @param monitorName
     *            The monitor name
     */
    public void setMonitorName(String monitorName)
    {
        _monitorName = monitorName;
    }

    /**
     * Sets the password supplied by the user
     * 
     * @param password
     *            The password
     */
    public void setPassword(String password)
    {
        this._password = password;
    }

    /**
     * Sets the policies to be imported
     * 
     * @param policies
     *            The policies
     */
    public void setPolicies(TmtpPolicyWithStatus[] policies)
    {
        _policies = policies;
    }

    /**
     * Sets the port number
     * 
     * @param portNumber
     *            The port number
     */
    public void setPortNumber(int portNumber)
    {
        this._portNumber = portNumber;
    }

    /**
     * Sets the project name to save in
     * 
     * @param projectName
     *            The project name
     */
    public void setProjectName(String projectName)
    {
        _projectName = projectName;
    }

    /**
     * Sets whether the password should be persisted.
     * 
     * @param savePassword
     *            True iff the password should be persisted
     */
    public void setSavePassword(boolean savePassword)
    {
        _savePassword = savePassword;
    }

    /**
     * Sets whether the user wants to import securely
     * 
     * @param security
     *            True iff the user wants to import securely
     */
    public void setSecurity(boolean security)
    {
        _security = security;
    }

    /**
     * Sets the end time when using timed intervals
     * 
     * @param intervalEnd
     *            The end time, in milliseconds
     */
    public void setTimeIntervalEnd(long intervalEnd)
    {
        this._intervalEnd = intervalEnd;
    }

    /**
     * Sets the start time when using timed intervals
     * 
     * @param intervalStart
     *            the start time in milliseconds
     */
    public void setTimeIntervalStart(long intervalStart)
    {
        this._intervalStart = intervalStart;
    }

    /**
     * Sets the transactions being imported
     * 
     * @param map
     *            Map of TmtpPolicyStatusOnHost to Vector(TmtpInstanceDetails)
     */
    public void setTransactions(Map map)
    {
        _transactions = map;
    }
    
    /**
     * Sets the user name supplied by the user
     * 
     * @param userName
     *            The user name
     */    
    public void setUserName(String userName)
    {
        this._userName = userName;
    }

    /**
     * Sets whether or not the user wants to use a time interval
     * 
     * @param useTimeInterval
     *            True if the user wants to use a time interval
     */
    public void setUseTimeInterval(boolean useTimeInterval)
    {
        this._useTimeInterval = useTimeInterval;
    }

    /**
     * Returns the import dialog parameters to their default values
     */
    private void resetToDefaults()
    {
        _hostName = "";
        _hostNameList = new ArrayList();
        _portNumber = 9081;

        _userName = "";
        _userNameList = new ArrayList();
        _password = "";
        _useTimeInterval = false;

        // The default window is the last 12 hours (unit 3).
        _lastTimeValue = 12;
        // hours
        _lastTimeUnit = 3;
        // _lastTimeValue * HOUR is computed as long: 12 × 3,600,000 = 43,200,000 ms. The explicit
        // range defaults to the same 12 hours ending now.
        _intervalStart = System.currentTimeMillis() - _lastTimeValue * HOUR;
        _intervalEnd = System.currentTimeMillis();

        _instance = true;
        
        // Project and monitor names are not reset to fixed values but read from the trace UI
        // plugin's store.
        IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
        _projectName = store.getString("prj_name");
        _monitorName = store.getString("mon_name");
    }

    /**
     * Updates the list of persisted host names and user names with the current
     * entries. Called when saving the host parameters.
     */
    private void updatePersistedLists()
    {
        // Move-to-front: an existing entry is removed first, so each name appears once and the
        // most recent is at index 0. The current name is added even when it is empty.
        if (_hostNameList.contains(_hostName))
            _hostNameList.remove(_hostName);
        _hostNameList.add(0, _hostName);
        if (_userNameList.contains(_userName))
            _userNameList.remove(_userName);
        _userNameList.add(0, _userName);
    }
}
