/*
 * Describes one JVM counter as an immutable record: its id, name and description, the MBean
 * ObjectName it belongs to, and, for counters inside composite data, the parent composite name and
 * key list. Equality and hashing depend only on the id. A static helper builds the XML root
 * descriptor for a monitored host and returns it as UTF-8 bytes.
 */
package com.ibm.rpa.rm.jvm.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.management.ObjectName;

public class Counter implements CounterDescription {

	
	
	 protected static final String CHAR_ENCODING = "UTF-8";
	 
	private String id;

	private String name;

	private String description;

	private String parentCompositeData;

	private List keys;

	private ObjectName objectName;

	public Counter (String id, String name, String description, 
			String parentCompositeData, List keys, ObjectName objectName) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.parentCompositeData = parentCompositeData;
		this.keys = keys;
		this.objectName = objectName;
	}

	public String getDatasourceNamePrefix() {
		return "JVM -- ";
	}

	
	/**
	 * Produces a descriptor with id 0 named JVM; for host "db1" the description reads "JVM monitor
	 * on host db1". A null hostname is appended by StringBuffer as the text "null".
	 */
	public static byte[] getRootDescriptor( String hostname ) {
		
        StringBuffer buf = new StringBuffer(50);
        buf.append("<Descriptor id=\"0\" name=\"");
        buf.append("JVM");
        buf.append("\">\n<description>");
        buf.append("JVM monitor on host ");
        buf.append(hostname);
        buf.append("</description>\n</Descriptor>\n");
        return encodeBuffer(buf);
	}

	  private static byte[] encodeBuffer(StringBuffer buf){
	        try {
		        // Every Java platform must support UTF-8, so the catch below is not expected to
		        // run.
		        byte[] result = buf.toString().getBytes(CHAR_ENCODING);
		        return result;
	        } catch (UnsupportedEncodingException e) {
	            throw new RuntimeException(e); // will never happen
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

	public String getParentCompositeData() {
		return parentCompositeData;
	}

	public List getKeys() {
		return keys;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
	
	/**
	 * Only id is compared, so two counters with the same id but different names or MBeans are
	 * equal; a null id matches only another null id, which agrees with the hash of 0 above.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Counter) {
			Counter c2 = (Counter) o;
			if (c2.id == null ? this.id == null : c2.id.equals(this.id)) { return true; }
			return false;
		}
		return false;
		
	}
	
}
