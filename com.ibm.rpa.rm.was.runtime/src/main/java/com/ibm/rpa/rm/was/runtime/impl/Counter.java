/*
 * Describes one polled statistic by id, name and description, with equality and hashing based on
 * the id alone; a static helper builds the UTF-8 encoded XML root descriptor for a monitored host.
 */
package com.ibm.rpa.rm.was.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;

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

	public String getDatasourceNamePrefix() {
		return "WebSphere Application Server -- ";
	}

	/**
	 * Builds a one-element Descriptor document whose description names the host, e.g. host "srv1"
	 * gives "WebSphere monitor on host srv1", and returns it as UTF-8 bytes.
	 */
	public static byte[] getRootDescriptor(String hostname) {
		StringBuffer buf = new StringBuffer(50);

		buf.append("<Descriptor id=\"0\" name=\""); //$NON-NLS-1$
		buf.append("WebSphere Application Server"); //$NON-NLS-1$
		buf.append("\">"); //$NON-NLS-1$
		buf.append("\n"); //$NON-NLS-1$
		buf.append("<description>"); //$NON-NLS-1$
		buf.append("WebSphere monitor on host "); //$NON-NLS-1$
		buf.append(hostname);
		buf.append("</description>"); //$NON-NLS-1$
		buf.append("\n"); //$NON-NLS-1$
		buf.append("</Descriptor>"); //$NON-NLS-1$
		buf.append("\n"); //$NON-NLS-1$

		return encodeBuffer(buf);
	}

	private static byte[] encodeBuffer(StringBuffer buf) {
		try {
			byte[] result = buf.toString().getBytes(CHAR_ENCODING);
			return result;
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is supported by every Java platform, so this only turns the checked exception
			// into an unchecked one.
			throw new RuntimeException(e);
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Uses only the id, matching equals, so counters with equal ids land in the same hash bucket;
	 * a null id hashes to 0.
	 */
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * Two counters with the same id are equal even when names or descriptions differ, and two null
	 * ids are equal.
	 */
	public boolean equals(Object o) {
		if (o instanceof Counter) {
			Counter other = (Counter) o;
			if (id == null ? other.id == null : id.equals(other.id)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
