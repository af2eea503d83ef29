package com.ibm.rpa.rm.jvm.runtime.impl;

import java.util.List;

import javax.management.ObjectName;

/**
 * A composite dataset for the JVM.
 */

public class CompositeCounterGroup extends CounterGroup {

	private String parentCompositeData;
	private List<String>  keys;
	


    /**
     * Constructor for the CompositeCounterGroup
     * 
     * @param objectName
     * @param name
     * @param description
     * @param parentCompositeData
     * @param keys
     */
    public CompositeCounterGroup(ObjectName objectName, String name, String description,
            String parentCompositeData, List<String>keys) {

        // Name and description are held by CounterGroup; this class adds only the composite
        // attribute to read and the keys within it.
        super(objectName, name, description);
        this.parentCompositeData = parentCompositeData;
        // The list reference is stored as passed, so later changes by the caller show through
        // getKeys.
        this.keys = keys;
        
    }

    /**
     * @return parent composite data
     */
    public String getParentCompositeData() {

        return parentCompositeData;
    }
    
    /**
     * @return the list of keys of this composite group
     */
    public List<String> getKeys() {
    	return keys;
    }

}
