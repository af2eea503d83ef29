/*
 * Holds the settings that the statistical import wizard pages share: server, port, credentials,
 * time window, descriptors and destination names. restore loads them from the given preference
 * store, the password from SecurityUtil by host name, and the project and monitor names from the
 * trace UI plugin's store. save writes them back the same way, after moving the current host and
 * user names to the front of their history lists. calculateStartTime and calculateEndTime turn
 * either a fixed interval or a "last N units" choice into millisecond timestamps. The constructor
 * calls restore, so a new instance already holds the stored values.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.AgentParameter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ImportStatisticalDataParameters implements IDynamicWizardParameters {
	/**
	 * Time spans in milliseconds for the relative import window.
	 */
	private static final long HOUR = 60 * 60 * 1000;
	private static final long DAY = 24 * HOUR;
	/**
	 * A month counts as 30 days and 6 hours, so YEAR, twelve such months, is 363 days.
	 */
	private static final long MONTH = 30 * DAY + 6 * HOUR;
	private static final long YEAR = 12 * MONTH;
    
    /**
     * Built once; if the URL could not be parsed, the field would be null.
     */
    private static final URL AUTHORIZATION_URL;
	private static final String KEY_PASSWORD = "com.ibm.rpa.ui.password";
	static {
		URL url = null;
		try {
			url = new URL("http://com.ibm.rpa.ui.statistical");
		} catch (MalformedURLException e) {
		}
        AUTHORIZATION_URL = url;
	}
	
	private String _hostName;
	private List _hostNameList;
	private String _userName;
	private List _userNameList;
	private String _password;
	private boolean _savePassword;
	private boolean _security;
	private int _portNumber;
	private String _projectName;
	private String _monitorName;
    private int _lastTimeUnit;
    private int _lastTimeValue;
    private long _intervalStart;
    private long _intervalEnd;   
    private boolean _useTimeInterval;
	/**
	 * Persisted as a single string through PreferenceUtility.
	 */
	private Map _descriptors;
	
	private IWorkbenchAdapter _adapter;
	private ManagementServerUIElement _model;
	/**
	 * Marked transient and set only through setAgentParameters; neither restore nor save reads or
	 * writes it.
	 */
	private transient AgentParameter[] _agents;
	
	/**
	 * Constructor for ImportStatisticalDataParameters.
	 */
	public ImportStatisticalDataParameters(IPreferenceStore store) {
		super();
		restore(store);
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters#restore(IPreferenceStore)
	 */
	public void restore(IPreferenceStore store) {
		// Each key is the fixed prefix followed directly by the field name. A missing key yields
		// the store's default value, such as an empty string, false or 0.
		_hostName = store.getString("com.ibm.rpa.import.statisticalhostName");
		_hostNameList = PreferenceUtility.stringToList(
			store.getString("com.ibm.rpa.import.statisticalhostNameList"));
		_userName = store.getString("com.ibm.rpa.import.statisticaluserName");	
		_userNameList = PreferenceUtility.stringToList(
			store.getString("com.ibm.rpa.import.statisticaluserNameList"));			
		_security = store.getBoolean("com.ibm.rpa.import.statisticalsecurity");
		_portNumber = store.getInt("com.ibm.rpa.import.statisticalportNumber");
		_useTimeInterval = store.getBoolean("com.ibm.rpa.import.statisticaluseTimeInterval");
		_lastTimeUnit = store.getInt("com.ibm.rpa.import.statisticallastTimeUnit");
		_lastTimeValue = store.getInt("com.ibm.rpa.import.statisticallastTimeValue");
		_intervalEnd = store.getLong("com.ibm.rpa.import.statisticalintervalEnd");
		_intervalStart = store.getLong("com.ibm.rpa.import.statisticalintervalStart");
		_descriptors = PreferenceUtility.stringToMap(store.getString(
			"com.ibm.rpa.import.statisticaldescriptors"));
        // The password is not kept in the preference store but looked up by host name, so it must
        // be read after _hostName.
        _password = SecurityUtil.getServerPassword(_hostName);
        _savePassword = SecurityUtil.isServerPasswordPersisted(_hostName);
		
		// Project and monitor names come from the trace UI plugin's store, not from the store
		// passed in.
		IPreferenceStore pubstore = UIPlugin.getDefault().getPreferenceStore();
		_projectName = pubstore.getString("prj_name");
		_monitorName = pubstore.getString("mon_name");					
	}
		
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters#save(IPreferenceStore)
	 */
	public void save(IPreferenceStore store) {
		// The history lists are reordered before they are written, so the current host and user
		// are stored first.
		updatePersistedLists();
		store.setValue("com.ibm.rpa.import.statisticalhostName", _hostName);
		store.setValue("com.ibm.rpa.import.statisticalhostNameList", 
			PreferenceUtility.listToString(_hostNameList));
		store.setValue("com.ibm.rpa.import.statisticaluserName", _userName);
		store.setValue("com.ibm.rpa.import.statisticaluserNameList", 
			PreferenceUtility.listToString(_userNameList));	
		store.setValue("com.ibm.rpa.import.statisticalsecurity", _security);
		store.setValue("com.ibm.rpa.import.statisticalportNumber", _portNumber);	
        store.setValue("com.ibm.rpa.import.statisticaluseTimeInterval", _useTimeInterval);
        store.setValue("com.ibm.rpa.import.statisticallastTimeUnit", _lastTimeUnit);
        store.setValue("com.ibm.rpa.import.statisticallastTimeValue", _lastTimeValue);
        store.setValue("com.ibm.rpa.import.statisticalintervalEnd", _intervalEnd);
        store.setValue("com.ibm.rpa.import.statisticalintervalStart", _intervalStart);
		store.setValue("com.ibm.rpa.import.statisticaldescriptors", 
			PreferenceUtility.mapToString(_descriptors));
		
        // Save the password.
        SecurityUtil.setServerPassword(_hostName, _password, _savePassword);
        
		IPreferenceStore pubStore = UIPlugin.getDefault().getPreferenceStore();
		pubStore.setValue("prj_name", _projectName);
		pubStore.setValue("mon_name", _monitorName);
	}

    /**
     * Convenience method for getting the start of the import period in milliseconds.
     * Units: 0 = year, 1 = month, 2 = day, 3 = hour.
     */
	public long calculateStartTime() {
		// A fixed interval returns its stored start unchanged.
		if (_useTimeInterval) {
			return _intervalStart;
		} else {
			// Example: unit 2 (day) with value 3 gives 3 × DAY = 259,200,000 ms before now. Any
			// other unit value leaves the difference at 0, so the start is the current time. The
			// int value is widened to long before multiplying.
			long difference = 0;
			switch (_lastTimeUnit) {
				case 0:
					difference = _lastTimeValue * YEAR;
					break;
				case 1:
					difference = _lastTimeValue * MONTH;
					break;				
				case 2:
					difference = _lastTimeValue * DAY;
					break;	
				case 3:
					difference = _lastTimeValue * HOUR;
					break;		
			}
			// The clock is read on each call, so the start and end times, worked out separately,
			// are apart by the time between the two calls.
			return System.currentTimeMillis() - difference;
		}
	}
	
	/**
	 * Convenience method for getting the end of the relative time period.
	 * 
	 * @return The ending time of the importation
	 */
	public long calculateEndTime() {
		if (_useTimeInterval) {
			return _intervalEnd;
		} else {
			// A relative window ends at the moment of the call.
			return System.currentTimeMillis();
		}
	}
	
	/**
	 * Update the persisted host name and user name lists to contain the current
	 * host and user name respectively.
	 */
	private void updatePersistedLists() {
		// Moves the current name to the front without duplicating it: the list [b, a, c] with host
		// a becomes [a, b, c], and a new name d gives [d, b, a, c].
		if (_hostNameList.contains(_hostName)) {
			_hostNameList.remove(_hostName);
		}
		_hostNameList.add(0, _hostName);
		
		if (_userNameList.contains(_userName)) {
			_userNameList.remove(_userName);
		}
		_userNameList.add(0, _userName);
	}
	
	// Accessors
	public AgentParameter[] getAgentParameters() {
		return _agents;
	}
	public Map getDescriptors() {
		return _descriptors;
	}
	public String getHostName() {
		return _hostName;
	}
	public String[] getHostNameList() {		
		// Returns a new array in list order, which puts the most recently saved name first.
		String[] array = new String[_hostNameList.size()];
		_hostNameList.toArray(array);
		return array;
	}
    public int getLastTimeUnit() {
        return _lastTimeUnit;
    }
    public int getLastTimeValue() {
        return _lastTimeValue;
    }
	public String getMonitorName() {
		return _monitorName;
	}
	public String getPassword() {
		return _password;
	}
	public int getPortNumber() {
		return _portNumber;
	}
	public String getProjectName() {
		return _projectName;
	}
	public boolean getSavePassword() {
		return _savePassword;
	}
	public boolean getSecurity() {
		return _security;
	}
	public long getTimeIntervalEnd() {
		return _intervalEnd;
	}
	public long getTimeIntervalStart() {
		return _intervalStart;
	}
	public ManagementServerUIElement getUIModel() {
		return _model;
	}
	public String getUserName() {
		return _userName;
	}
	public String[] getUserNameList() {		
		String[] array = new String[_userNameList.size()];
		_userNameList.toArray(array);
		return array;
	}
	public boolean getUseTimeInterval() {
		return _useTimeInterval;
	}
	
	// Mutators
	public void setAgentParameters(AgentParameter[] agents) {
		_agents = agents;
	}
	public void setDescriptors(Map map) {
		_descriptors = map;
	}
	public void setHostName(String hostName) {
		_hostName = hostName;
	}
	public void setLastTimeUnit(int lastTimeUnit) {
		_lastTimeUnit = lastTimeUnit;
	}
	public void setLastTimeValue(int lastTimeValue) {
		_lastTimeValue = lastTimeValue;
	}
	public void setMonitorName(String monitorName) {
		_monitorName = monitorName;
	}
	public void setPassword(String password) {
		_password = password;
	}
	public void setPortNumber(int portNumber) {
		_portNumber = portNumber;
	}
	public void setProjectName(String projectName) {
		_projectName = projectName;
	}
	public void setSavePassword(boolean savePassword) {
        _savePassword = savePassword;
	}
	public void setSecurity(boolean security) {
		_security = security;
	}
	public void setTimeIntervalEnd(long timeIntervalEnd) {
		_intervalEnd = timeIntervalEnd;
	}	
	public void setTimeIntervalStart(long timeIntervalStart) {
		_intervalStart = timeIntervalStart;
	}	
	public void setUIModel(ManagementServerUIElement model) {
		_model = model;
	}
	public void setUserName(String userName) {
		_userName = userName;
	}
	public void setUseTimeInterval(boolean val) {
		_useTimeInterval = val;
	}
    
}
