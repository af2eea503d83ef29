/*
 * Holds the MBean ObjectName, name and description of a group of JVM counters, all set once in the
 * constructor. getId returns an empty string for every group, unlike Counter, which keeps its own
 * id.
 */
package com.ibm.rpa.rm.jvm.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterGroupDescription;

import javax.management.ObjectName;

public class CounterGroup implements CounterGroupDescription  {

	private ObjectName objectName;
	private String name;
	private String description;
	
	public CounterGroup (ObjectName objectName, String name, String description ) {
		this.objectName = objectName;
		this.name = name;
		this.description = description;	
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return "";
	}

	public String getName() {
		return name;
	}

    
    public ObjectName getObjectName () {
    	return objectName;
    }
    
    public String getDatasourceNamePrefix() {
		return "JVM -- ";
	}
 
}
