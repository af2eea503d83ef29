/*
 * Pairs a JMX ObjectName with a display name and description. A pattern such as domain:* stands
 * for a domain whose MBeans become child groups; a concrete name is an MBean whose numeric
 * attributes become counters.
 */
package com.ibm.rpa.rm.weblogic.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterGroupDescription;

import javax.management.ObjectName;

public class CounterGroup implements CounterGroupDescription {

	private ObjectName objectName;

	private String name;

	private String description;

	public CounterGroup(ObjectName objectName,  String name, String description) {
		this.objectName = objectName;
		
		this.name = name;
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getId() {
		// Every group reports the same empty id.
		return "";
	}

	@Override
	public String getName() {
		return name;
	}
	
	public ObjectName getObjectName() {
		return objectName;
	}

	@Override
	public String getDatasourceNamePrefix() {
		return "Oracle WebLogic Server -- ";
	}
}
