/*
 * Describes a group of counters by a JMX ObjectName, which may be a pattern such as "domain:*"
 * covering a whole domain or one concrete MBean name. JbossClient checks which kind it is to
 * decide whether to list child groups or child counters.
 */
package com.ibm.rpa.rm.jboss.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterGroupDescription;

import javax.management.ObjectName;

public class CounterGroup implements CounterGroupDescription
{
    private ObjectName objectName;
    private String name;
    private String description;
    
    public CounterGroup( ObjectName objectName, String name, String description )
    {
        this.objectName = objectName;
        this.name = name;
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        // Every group reports an empty id.
        return "";
    }

    public String getName()
    {
        return name;
    }
    
    public ObjectName getObjectName()
    {
    	return objectName;
    }

    public String getDatasourceNamePrefix()
    {
    	return "JBoss Application Server -- ";
    }
}
