/*
 * Stand-in for one per-node monitor MBean of an SAP NetWeaver Java server
 * (j2eeType=SAP_MonitorPerNode): read-only attributes, each with a type and a description, whose
 * values are read when a caller asks for them.
 */
package com.ibm.rpa.stubs.sapnetweaverserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

public class MonitorPerNode implements DynamicMBean {

	private final String description;
	private final Map<String, MBeanAttributeInfo> infos = new LinkedHashMap<String, MBeanAttributeInfo>();
	private final Map<String, Supplier<?>> values = new LinkedHashMap<String, Supplier<?>>();

	public MonitorPerNode(String description) {
		this.description = description;
	}

	/**
	 * Adds a read-only attribute of the given type (e.g. "long", "java.lang.String").
	 */
	public MonitorPerNode add(String name, String type, String attributeDescription, Supplier<?> value) {
		infos.put(name, new MBeanAttributeInfo(name, type, attributeDescription, true, false, false));
		values.put(name, value);
		return this;
	}

	public Object getAttribute(String attribute) throws AttributeNotFoundException {
		Supplier<?> value = values.get(attribute);
		if (value == null)
			throw new AttributeNotFoundException(attribute);
		return value.get();
	}

	/** Unknown names are left out, as an MBean server does. */
	public AttributeList getAttributes(String[] attributes) {
		AttributeList list = new AttributeList();
		for (String name : attributes) {
			Supplier<?> value = values.get(name);
			if (value != null)
				list.add(new Attribute(name, value.get()));
		}
		return list;
	}

	public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
		throw new AttributeNotFoundException("Read-only: " + attribute.getName()); //$NON-NLS-1$
	}

	public AttributeList setAttributes(AttributeList attributes) {
		return new AttributeList();
	}

	public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException {
		throw new ReflectionException(new NoSuchMethodException(actionName));
	}

	public MBeanInfo getMBeanInfo() {
		return new MBeanInfo(getClass().getName(), description, infos.values().toArray(new MBeanAttributeInfo[0]), null, null, null);
	}
}
