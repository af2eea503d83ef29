/*
 * Describes one counter by id, name and description, with equality and hashing based on the id
 * alone. A static helper builds the UTF-8 XML root descriptor that names the monitored host.
 */
package com.ibm.rpa.rm.netweaver.runtime.impl;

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
	
	public String getDatasourceNamePrefix()
	{
		return "SAP NetWeaver Web Application Server -- ";
	}

	/**
	 * For host "h1" the result is the UTF-8 bytes of a Descriptor element with id 0 whose
	 * description ends in "on host h1".
	 */
	public static byte[] getRootDescriptor(String hostname) {
		// The capacity of 50 is only an initial size, and the buffer grows to fit longer host
		// names.
		StringBuffer buf = new StringBuffer(50);
		buf.append("<Descriptor id=\"0\" name=\"");
		buf.append("SAP NetWeaver Web Application Server");
		buf.append("\">\n<description>");
		buf.append("SAPNetWeaver monitor on host "); 
		buf.append(hostname);
		buf.append("</description>\n</Descriptor>\n");
		return encodeBuffer(buf);
	}

	private static byte[] encodeBuffer(StringBuffer buf) {
		try {
			// UTF-8 is a charset every Java platform must support, so the catch only turns the
			// checked exception into an unchecked one.
			byte[] result = buf.toString().getBytes(CHAR_ENCODING);
			return result;
		} catch (UnsupportedEncodingException e) {
			// should not happen...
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
	 * Must agree with equals, which compares only id; a null id hashes to 0.
	 */
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public boolean equals(Object o) {
		if (o instanceof Counter) {
			Counter other = (Counter) o;
			// The reference check makes two null ids equal, and a null id never equals a non-null
			// one.
			if (other.id == this.id || (this.id != null && this.id.equals(other.id)))
				return true;
			else
				return false;
		} else
			return false;
	}

	
}
