/*
 * Holds the connection and query settings for loading performance data. The constructor fills them
 * from an Eclipse preference store through restore, and save writes them back under the same keys.
 * The password is not kept in the preference store; it is read and written through SecurityUtil,
 * keyed by host name, user name and KEY_PASSWORD. calculateStartTime and calculateEndTime turn the
 * settings into a query window, either a fixed interval or the last N units before now. Host,
 * policy and transaction selections are saved from _hosts, _policies and _transactions, but
 * restore brings them back as _relationMapIds, _mgmtPolicyIds and _transactionsIDsDates.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.model.trace.HostParameters;
import com.ibm.rpa.internal.ui.model.trace.PoliciesParameters;
import com.ibm.rpa.internal.ui.model.trace.TmtpPolicyWithStatus;
import com.ibm.rpa.internal.ui.model.trace.TransactionParameters;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * ImportPerformanceDataParameters contains the connection parameters which are needed
 * to talk to the performance data server.
 */
public class ImportPerformanceDataParameters implements IDynamicWizardParameters{

	/**
	 * 60 * 60 * 1000 is 3,600,000 ms and is computed in int, which fits before widening; DAY is
	 * 86,400,000 ms.
	 */
	private static final long HOUR = 60 * 60 * 1000;
	private static final long DAY = 24 * HOUR;
	private static final long MONTH = 2613600000L;
	/**
	 * Because these constants are long, the unit multiplications in calculateStartTime are done in
	 * long arithmetic.
	 */
	private static final long YEAR = 12 * MONTH;
	
	/**
	 * Passed to SecurityUtil together with the host and user name to find the stored server
	 * password.
	 */
	public static final String KEY_PASSWORD = "com.ibm.rpa.ui.password";

	
	private String _hostName;
	/**
	 * History of host names, filled from one delimited preference string; after save the current
	 * host is first.
	 */
	private List _hostNameList;
	private TmtpPolicyStatusOnHost[] _hosts;
	private boolean _instance;
	private long _intervalEnd;
	private long _intervalStart;
	private int _lastTimeUnit;
	private int _lastTimeValue;
	private Integer[] _mgmtPolicyIds;
	private String _monitorName;
	private String _password;
	private TmtpPolicyWithStatus[] _policies;
	private int _portNumber;
	private String _projectName;
	private Integer[] _relationMapIds;
	private boolean _savePassword;
	private boolean _security;	
	/**
	 * Set through setTransactions and written by save; restore fills _transactionsIDsDates
	 * instead, so this stays null until it is set.
	 */
	private Map _transactions;
	private Map _transactionsIDsDates;
	private String _userName;
	private List _userNameList;
	private boolean _useTimeInterval;
	/**
	 * Not read from or written to the preference store, so it starts true for each new instance.
	 */
	private boolean _showResultsInDefaultView = true; 
	
	public static final int PRODUCT_MODE_UNKNOWN = 0;
	public static final int PRODUCT_MODE_TMTP = 1;
	public static final int PRODUCT_MODE_TCAMWAS = 2;
	
	/**
	 * Not persisted; it stays 0 (PRODUCT_MODE_UNKNOWN) until setProductMode is called.
	 */
	private int _productMode;
	
	/**
	 * Every persisted field is loaded at once. _hosts, _policies and _transactions stay null until
	 * their setters are called.
	 */
	public ImportPerformanceDataParameters(IPreferenceStore store) {
		super();
		restore(store);
	}
	
	/**
	 * Without a fixed interval the window ends at the current time. That time is read separately
	 * from the one in calculateStartTime, so the two can differ by the time elapsed between the
	 * calls.
	 */
	public long calculateEndTime() {
		if ( _useTimeInterval ) {
			return _intervalEnd;
		}
		return System.currentTimeMillis();		
	}
	
	/**
	 * Unit codes are 0 year, 1 month, 2 day and 3 hour. For example, unit 3 with value 5 gives now
	 * minus 18,000,000 ms. Any other unit code leaves delta at 0, so the start equals the current
	 * time.
	 */
	public long calculateStartTime() {
		if ( _useTimeInterval ) {
			return _intervalStart;
		}
		long delta = 0;
		switch( _lastTimeUnit ) {
			case 0:
				delta = _lastTimeValue * YEAR;
				break;
			case 1:
				delta = _lastTimeValue * MONTH;
				break;
			case 2:
				delta = _lastTimeValue * DAY;
				break;
			case 3:
				delta = _lastTimeValue * HOUR;
				break;			
		}
		return System.currentTimeMillis() - delta;
	}
	
	public String getHostName() {
		return _hostName;
	}

	/**
	 * Copies the list into a new array, so changes to the returned array do not touch the stored
	 * history.
	 */
	public String[] getHostNameList() {
		String[] list = new String[_hostNameList.size()];
		_hostNameList.toArray(list);
		return list;
	}

	public TmtpPolicyStatusOnHost[] getHosts() {
		return _hosts;
	}

	public boolean getInstanceData() {
		return _instance;
	}

	public int getLastTimeUnit() {
		return _lastTimeUnit;
	}

	public int getLastTimeValue() {
		return _lastTimeValue;
	}

	public Integer[] getMgmtPolicyIds() {
		return _mgmtPolicyIds;
	}

	public String getMonitorName() {
		return _monitorName;
	}

	public String getPassword() {
		return _password;
	}

	public TmtpPolicyWithStatus[] getPolicies() {
		return _policies;
	}

	public int getPortNumber() {
		return _portNumber;
	}

	public String getProjectName() {
		return _projectName;
	}

	public Integer[] getRelationMapIds() {
		return _relationMapIds;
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

	public Map getTransactions() {
		return _transactions;
	}
	
	public Map getTransactionsIDsDates() {
		return _transactionsIDsDates;
	}

	public String getUserName() {
		return _userName;
	}

	public String[] getUserNameList() {
		String[] list = new String[_userNameList.size()];
		_userNameList.toArray(list);
		return list;
	}

	public boolean getUseTimeInterval() {
		return _useTimeInterval;
	}

	/**
	 * Keys with no stored value come back as the store's defaults, which are an empty string, 0 or
	 * false for these getters.
	 */
	public void restore(IPreferenceStore store) {
		_hostName = store.getString("com.ibm.rpa.internal.preference.performance.hostName");
		_hostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.performance.hostNameList")); 
		_intervalEnd = store.getLong("com.ibm.rpa.internal.preference.performance.intervalEnd");
		_intervalStart = store.getLong("com.ibm.rpa.internal.preference.performance.intervalStart");
		_instance = store.getBoolean("com.ibm.rpa.internal.preference.performance.instance");
		_lastTimeUnit = store.getInt("com.ibm.rpa.internal.preference.performance.lastTimeUnit"); 
		_lastTimeValue = store.getInt("com.ibm.rpa.internal.preference.performance.lastTimeValue");
		_mgmtPolicyIds = (new PoliciesParameters(store.getString("com.ibm.rpa.internal.preference.performance.policies"))).getMgmtPolicyIds(); 
		_monitorName = store.getString("com.ibm.rpa.internal.preference.performance.monitorName");
		_portNumber = store.getInt("com.ibm.rpa.internal.preference.performance.portNumber"); 
		_projectName = store.getString("com.ibm.rpa.internal.preference.performance.projectName");
		// Hosts and policies are read back only as id arrays; _hosts and _policies are not
		// restored.
		_relationMapIds = (new HostParameters(store.getString("com.ibm.rpa.internal.preference.performance.hosts"))).getRelationMapIds(); //$NON-NLS-1$
		_security = store.getBoolean("com.ibm.rpa.internal.preference.performance.security");
		_transactionsIDsDates = (new TransactionParameters(store.getString("com.ibm.rpa.internal.preference.performance.transactions"))).getTransactions();
		_useTimeInterval = store.getBoolean("com.ibm.rpa.internal.preference.performance.useTimeInterval");
		_userName = store.getString("com.ibm.rpa.internal.preference.performance.userName");
		_userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.performance.userNameList"));
				
		// Must run after _hostName and _userName are read, because the password lookup is keyed by
		// them.
		_password = SecurityUtil.getServerPassword(_hostName, _userName, KEY_PASSWORD);
		_savePassword = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, KEY_PASSWORD);		
	}
	
	public void save(IPreferenceStore store) {
		// Runs first so the lists written below already have the current host and user at the
		// front.
		updatePersistedLists();
		store.setValue("com.ibm.rpa.internal.preference.performance.hostName", _hostName);
		store.setValue("com.ibm.rpa.internal.preference.performance.hostNameList", PreferenceUtility.listToString(_hostNameList));
		store.setValue("com.ibm.rpa.internal.preference.performance.hosts", new HostParameters(_hosts).getHostsParametersString());
		store.setValue("com.ibm.rpa.internal.preference.performance.intervalEnd", _intervalEnd);
		store.setValue("com.ibm.rpa.internal.preference.performance.intervalStart", _intervalStart);
		store.setValue("com.ibm.rpa.internal.preference.performance.instance", _instance);
		store.setValue("com.ibm.rpa.internal.preference.performance.lastTimeUnit", _lastTimeUnit);
		store.setValue("com.ibm.rpa.internal.preference.performance.lastTimeValue", _lastTimeValue);
		store.setValue("com.ibm.rpa.internal.preference.performance.monitorName", _monitorName);
		store.setValue("com.ibm.rpa.internal.preference.performance.policies", new PoliciesParameters(_policies).getPoliciesParametersString());
		store.setValue("com.ibm.rpa.internal.preference.performance.portNumber", _portNumber);
		store.setValue("com.ibm.rpa.internal.preference.performance.projectName", _projectName);
		store.setValue("com.ibm.rpa.internal.preference.performance.security", _security);
		// Transactions are persisted only for instance data; otherwise the key is cleared to an
		// empty string.
		store.setValue("com.ibm.rpa.internal.preference.performance.transactions", _instance ? new TransactionParameters(_transactions).getTransactionParametersString() : "");
		store.setValue("com.ibm.rpa.internal.preference.performance.useTimeInterval", _useTimeInterval);
		store.setValue("com.ibm.rpa.internal.preference.performance.userName", _userName);
		store.setValue("com.ibm.rpa.internal.preference.performance.userNameList", PreferenceUtility.listToString(_userNameList));
		
		// The password goes through SecurityUtil rather than the preference store; _savePassword
		// is passed along with it.
		SecurityUtil.setServerPassword(_hostName, _userName, KEY_PASSWORD, _password, _savePassword);
	}

	public void setHostName(String hostName) {
		_hostName = hostName;
	}

	public void setHosts(TmtpPolicyStatusOnHost[] hosts) {
		_hosts = hosts;
	}

	public void setInstanceData(boolean instance) {
		_instance = instance;
	}

	public void setLastTimeUnit(int timeUnit) {
		_lastTimeUnit = timeUnit;
	}

	public void setLastTimeValue(int timeValue) {
		_lastTimeValue = timeValue;
	}

	public void setMonitorName(String monitorName) {
		_monitorName = monitorName;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public void setPolicies(TmtpPolicyWithStatus[] policies) {
		_policies = policies;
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

	public void setTimeIntervalEnd(long interval) {
		_intervalEnd = interval;
	}

	public void setTimeIntervalStart(long interval) {
		_intervalStart = interval;
	}

	public void setTransactions(Map transactions) {
		_transactions = transactions;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public void setUseTimeInterval(boolean useTimeInterval) {
		_useTimeInterval = useTimeInterval;
	}

	public void setProductMode(int productMode) {
		_productMode = productMode;
	}
	
	public int getProductMode() {
		return _productMode;
	}
	
	/**
	 * Moves the current value to the front without duplicating it: removing any existing entry and
	 * then inserting at index 0 turns [b, a] into [a, b] when the host is a. A new value just
	 * grows the list by one.
	 */
	private void updatePersistedLists() {
		if(_hostNameList.contains(_hostName)) {
			_hostNameList.remove(_hostName);
		}
		_hostNameList.add(0, _hostName);
		
		if(_userNameList.contains(_userName)) {
			_userNameList.remove(_userName);
		}
		_userNameList.add(0, _userName);
	}	
	
	/**
	 * @return Returns the _showResultsInDefaultView.
	 */
	public boolean showResultsInDefaultView() {
		return _showResultsInDefaultView;
	}
	/**
	 * @param value The _showResultsInDefaultView to set.
	 */
	public void setShowResultsInDefaultView(boolean value) {
		_showResultsInDefaultView = value;
	}

}
