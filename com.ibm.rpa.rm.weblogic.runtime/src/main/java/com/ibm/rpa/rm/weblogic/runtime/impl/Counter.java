/*
 * Describes one MBean attribute to monitor: an id, the attribute name used to read it over JMX,
 * and its description. Identity rests on the id alone. The static getRootDescriptor builds a
 * host's XML descriptor as UTF-8 bytes.
 */
package com.ibm.rpa.rm.weblogic.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;

/**
 * Our description of a Weblogic counter within an CounterGroup.
 * 
 */
@SuppressWarnings("nls")
public class Counter implements CounterDescription {
	protected static final String CHAR_ENCODING = "UTF-8";

	private String id;

	private String name;

	private String description;

	public Counter(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	@Override
	public String getDatasourceNamePrefix() {
		return "Oracle WebLogic Server -- ";
	}

	/**
	 * For host srv1 the bytes decode to the Descriptor tag named Oracle WebLogic Server, a
	 * description ending in srv1 and the closing tag, each followed by a newline.
	 */
	public static byte[] getRootDescriptor(String hostname) {
		StringBuffer buf = new StringBuffer(50);
		buf.append("<Descriptor id=\"0\" name=\"");
		buf.append("Oracle WebLogic Server");
		buf.append("\">\n<description>");
		buf.append("WebLogic monitor on host ");
		buf.append(hostname);
		buf.append("</description>\n</Descriptor>\n");
		return encodeBuffer(buf);
	}

	private static byte[] encodeBuffer(StringBuffer buf) {
		try {
			byte[] result = buf.toString().getBytes(CHAR_ENCODING);
			return result;
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only turns the checked exception
			// into an unchecked one.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Equality and hash use only the id, so counters with equal ids match even when their names
	 * differ, and two null ids are equal.
	 */
	@Override
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Counter) {
			Counter c2 = (Counter) o;
			if (c2.id == null ? this.id == null : c2.id.equals(this.id))
				return true;
			else
				return false;
		}
		
		return false;
	}
}
