/*
 * Holds the values entered while creating a resource monitoring location: host, user, password,
 * location name, target project or file, and mode flags. restore loads the host and user names and
 * their history lists from the preference store. It then fetches the password and its persistence
 * choice from SecurityUtil for that host and user. save first moves the current host and user to
 * the front of their history lists, then writes the names and lists to the store and hands the
 * password to SecurityUtil. Most other members are plain accessors that the wizard pages read and
 * set.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.internal.core.util.SecurityUtil;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A parameter bag to make creation of RM locations easier
 *
 */
public class RMLocationParameters implements IDynamicWizardParameters {   
    /**
     * Key under which SecurityUtil stores and looks up the password for a host and user pair.
     */
    public static final String KEY_PASSWORD = "com.ibm.rpa.ui.password"; //$NON-NLS-1$
    
    /**
     * Stays true until a page calls setChoiceNew.
     */
    private boolean _choiceNew = true;
    private String _locationName;
    private String _hostName;
    private List _hostNameList;
    private String _userName;
    private List _userNameList;
    private boolean _emptyMode = true;
    private AbstractResourceUIElement _resourceElement = null;
    private String _password;
    private boolean _savePassword;
    private IContainer _project = null;
    private String _fileName = null;
    private boolean _configSelected;
    
    public RMLocationParameters(IPreferenceStore store) {
        restore(store);
    }

    public void restore(IPreferenceStore store) {
        _hostName = store.getString("com.ibm.rpa.internal.preference.performance.hostName");
        
        _hostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.performance.hostNameList"));
       
        _userName = store.getString("com.ibm.rpa.internal.preference.performance.userName");
        
        _userNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.internal.preference.performance.userNameList"));
        
        // Must follow the host and user reads, since the password is looked up by that pair.
        _password = SecurityUtil.getServerPassword(_hostName, _userName, KEY_PASSWORD);
        _savePassword = SecurityUtil.isServerPasswordPersisted(_hostName, _userName, KEY_PASSWORD);
    }
    
    public void save(IPreferenceStore store) {
        // Runs before the lists are written, so the stored history puts the current values first.
        updatePersistedLists();
        store.setValue("com.ibm.rpa.internal.preference.performance.hostName", _hostName);
        
        store.setValue("com.ibm.rpa.internal.preference.performance.hostNameList", PreferenceUtility.listToString(_hostNameList));
        store.setValue("com.ibm.rpa.internal.preference.performance.userName", _userName);
        store.setValue("com.ibm.rpa.internal.preference.performance.userNameList", PreferenceUtility.listToString(_userNameList));
        
        // The password is passed together with the save flag, and SecurityUtil decides what gets
        // persisted.
        SecurityUtil.setServerPassword(_hostName, _userName, KEY_PASSWORD, _password, _savePassword);
    }
    
    /**
     * Keeps each history list most-recent-first, holding the current value once: hosts [b, a] with
     * current host a become [b] after the remove and [a, b] after the insert, while a new host c
     * gives [c, b, a].
     */
    private void updatePersistedLists() {
        if (_hostNameList.contains(_hostName)) {
            _hostNameList.remove(_hostName);
        }
        _hostNameList.add(0, _hostName);
        
        if (_userNameList.contains(_userName)) {
            _userNameList.remove(_userName);
        }
        _userNameList.add(0, _userName);
    }
    
    public String getHostName() {
        return _hostName;
    }
    
    public void setHostName(String name) {
        _hostName = name;
    }
    
    public String getFileName() {
        return _fileName;
    }

    /**
     * @param fileName
     */
    public void setFileName(String fileName) {
        this._fileName = fileName;
    }
    
    public String [] getHostNameList() {
        // Copies the list into a new String array, so callers can't change the stored list through
        // the result.
        String [] array = new String[_hostNameList.size()];
        _hostNameList.toArray(array);
        return array;
    }
    
    public String getUserName() {
        return _userName;
    }
    
    public String [] getUserNameList() {
        String [] array = new String[_userNameList.size()];
        _userNameList.toArray(array);
        return array;
    }
    
    public boolean getChoiceNew() {
        return _choiceNew;
    }
    
    public void setChoiceNew(boolean choiceNew) {
        _choiceNew = choiceNew;
    }
    
    public String getLocationName() {
        return _locationName;
    }
    
    public void setLocationName(String name) {
        _locationName = name;
    }
    
    public void setEmptyMode(boolean mode) {
        _emptyMode = mode;
    }
    
    public boolean getEmptyMode() {
        return _emptyMode;
    }
    
    public void setResourceElement(AbstractResourceUIElement element) {
        _resourceElement = element;
    }
    
    public AbstractResourceUIElement getResourceElement() {
        return _resourceElement;
    }

    public IContainer getProject() {
        return _project;
    }
    
    public void setProject(IPath projectPath) {
        // Builds a Path from the string form of the given path and lets ModelUtil.createProject
        // produce the container.
        _project = ModelUtil.createProject(new Path(projectPath.toString()));
    }
    
    public void setProject(IContainer project) {
        _project = project;
    }
    
    public boolean isConfigSelected() {
        return _configSelected;
    }
    
    public void setConfigSelected(boolean configSelected) {
        this._configSelected = configSelected;
    }
}
