package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;

/**
 * A class describing a DB2 counter.
 *
 */

public class Counter implements CounterDescription {

    /** encoding of the XML document generated */	
	protected static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

	private String id;
	private String name;
	private String description;
	
	/**
	 * Creates a counter description with a representation as a UTF-8 byte array.
	 * 
	 * @param id the id of the counter
	 * @param name the name of the counter
	 * @param description the description of the counter
	 */
	public Counter(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}
	
	
	/**
	 * @return the prefix of the data source display name.
	 */
	public String getDatasourceNamePrefix(){
		return "IBM DB2 -- "; //$NON-NLS-1$
	}

	/**
	 * @param hostname - the hostname of the DB2 sever to be monitored
	 * @return the representation of the root node as a byte array.
	 */
	public static byte[] getRootDescriptor(String hostname){
		StringBuffer buf = new StringBuffer(50);
		buf.append("<Descriptor id=\"0\" name=\""); //$NON-NLS-1$
		buf.append("IBM DB2"); //$NON-NLS-1$
		buf.append("\">\n<description>"); //$NON-NLS-1$
		buf.append("DB2 monitor on host "); //$NON-NLS-1$
		buf.append(hostname);
		buf.append("</description>\n</Descriptor>\n");  //$NON-NLS-1$
		

		return encodeBuffer(buf);
	}
	
	/**
	 * @param buf - the buffer to be converted into a byte array
	 * @return buf in byte array form
	 */
	private static byte[] encodeBuffer(StringBuffer buf){
	    byte[] result;
		try {
			result = buf.toString().getBytes(CHAR_ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * @return the id of this counter
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name of this counter
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the description of this counter
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @return the hashcode of the id of this counter
	 */
	public int hashCode(){
		return id == null ? 0 : id.hashCode();
	}
	
	/**
	 * 
	 * @param o - object that will be compared to this
	 * @return true if id of the counters are the same
	 */
	public boolean equals(Object o){
		if(o instanceof Counter){
			Counter c2 = (Counter) o;
			if(c2.id == this.id || (c2.id != null && c2.id.equals(this.id))) return true;
			else return false;
		}
		return false;
	}
	

}
