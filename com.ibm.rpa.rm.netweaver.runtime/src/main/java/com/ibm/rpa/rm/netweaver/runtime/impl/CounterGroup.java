/*
 * Describes a group of counters tied to a JMX ObjectName and to a CounterNode in the counter tree.
 * Its id is always the empty string, and it uses the same data-source prefix text as Counter.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterGroupDescription;

import javax.management.ObjectName;

public class CounterGroup implements CounterGroupDescription {
	private ObjectName objectName;
	private String name;
	private String description;
	private CounterNode counterNode;

	public CounterGroup(ObjectName objectName, String name, String description,
			CounterNode counterNode) {
		this.objectName = objectName;
		this.name = name;
		this.description = description;
		this.counterNode = counterNode;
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
	
	public ObjectName getObjectName()
	{
		return objectName;
	}
	
	public CounterNode getCounterNode()
	{
		return counterNode;
	}
	
	public String getDatasourceNamePrefix() {
		return "SAP NetWeaver Web Application Server -- ";
	}
}
