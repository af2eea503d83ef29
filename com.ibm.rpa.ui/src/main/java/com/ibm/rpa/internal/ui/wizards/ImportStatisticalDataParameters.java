package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMAgentParameter;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Parameters for dynamic wizard used for importing statistical data
 */
public class ImportStatisticalDataParameters implements IDynamicWizardParameters {
    /**
     * The constants are long so that an int count times a constant is computed in long arithmetic,
     * not int.
     */
    private static final long HOUR = (long)60 * 60 * 1000;
    private static final long DAY = (long)24 * 60 * 60 * 1000;
    
    private static final long MONTH = 2613600000L;
    
    private static final long YEAR = 31363200000L;
    
    
    private List  _resources;
    
    /**
     * The flag that states that the RM List is represent by the resources
     * setup on the preference store. 
     * If this is true, the _resources will be a List of resourceURI as Strings.
     */
    private boolean _usePreferenceStoreResources = true;
    
    private long _intervalEnd ;
    private long _intervalStart;
    private int _lastTimeUnit;
    private int _lastTimeValue;
    private String _monitorName;
    private String _projectName;
    private boolean _useTimeInterval;
	private boolean _showResultsInDefaultView = true;
	
    /**
     * The Statistical Data Output where the results are put
     */
    private IStatsOutput statsOutput;
    
    /**
     * Held only in memory; save and restore never write or read it.
     */
    private transient ITMAgentParameter[] _agents;
    
    public ImportStatisticalDataParameters(IPreferenceStore store) {
        _resources = new ArrayList();
        restore(store);
    }
    
    /**
     * @return the end of the time range, or the current time if no interval is used
     */
    public long calculateEndTime() {
        if (_useTimeInterval)
            return _intervalEnd;
        
        return System.currentTimeMillis();
    }

    /**
     * @return the start of the time range, derived from the last time value and unit
     *         if no interval is used
     */
    public long calculateStartTime() {
        if (_useTimeInterval)
            return _intervalStart;
        
        long difference = 0;
        
        switch(_lastTimeUnit)
        {
        case 0: // Years
            difference = _lastTimeValue * YEAR;
            break;
        case 1: // Month
            difference = _lastTimeValue * MONTH;
            break;
        case 2: // Day
            difference = _lastTimeValue * DAY;
            break;
        case 3: // Hour
            difference = _lastTimeValue * HOUR;
            break;
        }
        
        // This reads the clock separately from calculateEndTime, so start and end taken in two
        // calls are not from the same instant.
        return System.currentTimeMillis() - difference;
    }

    public ITMAgentParameter[] getAgentParameters() {
        return _agents;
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
    
    public String getProjectName() {
        return _projectName;
    }
    
    public long getTimeIntervalEnd() {
        return _intervalEnd;
    }

    public long getTimeIntervalStart() {
        return _intervalStart;
    }
    
    public boolean getUseTimeInterval() {
        return _useTimeInterval;
    }
    
    /**
     * Every field read here overwrites the current value, including the resource list, which
     * becomes whatever PreferenceUtility builds from the stored string.
     */
    public void restore(IPreferenceStore store) {
        _intervalEnd = store.getLong("com.ibm.rpa.internal.preference.statistical.itm.intervalEnd");
        _intervalStart = store.getLong("com.ibm.rpa.internal.preference.statistical.itm.intervalStart");
        _lastTimeUnit = store.getInt("com.ibm.rpa.internal.preference.statistical.itm.lastTimeUnit");
        _lastTimeValue = store.getInt("com.ibm.rpa.internal.preference.statistical.itm.lastTimeValue");
        _monitorName = store.getString("com.ibm.rpa.internal.preference.statistical.monitorName");
        _projectName = store.getString("com.ibm.rpa.internal.preference.statistical.projectName");
        _useTimeInterval = store.getBoolean("com.ibm.rpa.internal.preference.statistical.itm.useTimeInterval");
        String s = store.getString("com.ibm.rpa.internal.preference.statistical.itm.resources.list");
        _resources = PreferenceUtility.stringToList(s) ;
    }
    
    /**
     * Saving also rewrites the in-memory resource list as URI strings. After this call
     * getResources returns Strings, not the URI or UI element objects that were set before.
     */
    public void save(IPreferenceStore store) {
        store.setValue("com.ibm.rpa.internal.preference.statistical.itm.intervalEnd", _intervalEnd);
        store.setValue("com.ibm.rpa.internal.preference.statistical.itm.intervalStart", _intervalStart);
        store.setValue("com.ibm.rpa.internal.preference.statistical.itm.lastTimeUnit", _lastTimeUnit);
        store.setValue("com.ibm.rpa.internal.preference.statistical.itm.lastTimeValue", _lastTimeValue);
        store.setValue("com.ibm.rpa.internal.preference.statistical.monitorName", _monitorName);
        store.setValue("com.ibm.rpa.internal.preference.statistical.projectName", _projectName);
        store.setValue("com.ibm.rpa.internal.preference.statistical.itm.useTimeInterval", _useTimeInterval);
        
        // Resources are written only when this page owns the list. A null list leaves the stored
        // list untouched.
        if (_usePreferenceStoreResources && _resources != null){
            //copy the List of resources, but save it properties as Strings
            List _resourcesPath = new ArrayList();
            for (int i = 0; i < _resources.size(); i++) {
                URI resourceURI;
                if (_resources.get(i) instanceof URI) {
                    resourceURI = (URI)_resources.get(i);
                } else if (_resources.get(i) instanceof AbstractResourceUIElement) {
                    resourceURI = ((AbstractResourceUIElement)_resources.get(i)).getResourcePath();
                } else {
                    resourceURI = URI.createURI((String) _resources.get(i));
                }
                _resourcesPath.add(resourceURI.toString());
            }
            _resources = _resourcesPath;
            store.setValue("com.ibm.rpa.internal.preference.statistical.itm.resources.list",
                    PreferenceUtility.listToString(_resources));
        }   
    }
    
    public void setAgentParameters(ITMAgentParameter[] agents) {
        _agents = agents;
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
    
    public void setProjectName(String projectName) {
        _projectName = projectName;
    }

    public void setTimeIntervalEnd(long timeIntervalEnd) {
        this._intervalEnd = timeIntervalEnd;
    }

    public void setTimeIntervalStart(long timeIntervalStart) {
        this._intervalStart = timeIntervalStart;
    }

    public void setUseTimeInterval(boolean useTimeInterval) {
        this._useTimeInterval = useTimeInterval;
    }
    /**
     * @return the resources
     */
    public List getResources() {
        return _resources;
    }
    
    

    /**
     * @param resources the resources to set
     */
    public void setResources(List resources) {
        this._resources = resources;
    }

	/**
	 * Returns true if the data will be displayed in the default location once
	 * obtained
	 *
	 * @return true if the importer will show the data in the default location
	 */
	public boolean showResultsInDefaultView() {
		return _showResultsInDefaultView;
	}

	/**
	 * Sets whether or not the importer will display the imported data results in
	 * the default location(view).
	 *
	 * @param useDefaultView
	 *            true if the importer will show the data in the default location
	 */
	public void setShowResultsInDefaultView(boolean useDefaultView) {
		_showResultsInDefaultView = useDefaultView;
	}

	/**
	 * True if the Resource List is obtained by this wizard, or false if
	 * ignoring this wizard it's provided by extended parameters
	 *
	 * @return boolean
	 */
	public boolean usePreferenceStoreResources() {
		return _usePreferenceStoreResources;
	}

	/**
	 * Defines if the resource List used is provided by this wizar page, or is a Extension 
	 * provided list
	 *
	 * @param b
	 */
	public void setUsePreferenceStoreResources(boolean b) {
		_usePreferenceStoreResources = b;
	}
	
    /**
     * @return the statsOutput
     */
    public IStatsOutput getStatsOutput() {
        return statsOutput;
    }
    
    /**
     * @param output the statsOutput to set
     */
    public void setStatsOutput(IStatsOutput output) {
        this.statsOutput = output;
    }
}
