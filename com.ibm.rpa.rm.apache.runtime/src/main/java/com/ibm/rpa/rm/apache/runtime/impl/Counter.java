/*
 * Describes one monitored value: its id, display name, description, the regex that extracts it
 * from the status page, and whether it is reported against a first-poll baseline kept in
 * initialValue. Equality and hashing use only the id, so two counters with the same id are equal
 * even if their names differ.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class Counter implements com.ibm.rpa.rm.common.runtime.CounterDescription
{
	protected static final String CHAR_ENCODING = "UTF-8";
	private String id, name, description ;
	private Pattern pattern;
	private boolean resetCounter;
	private double initialValue=0;
	
	public Counter(String id, String name, String description, Pattern pattern, boolean resetCounter){
		this.id=id;
		this.name=name;
		this.description=description;
		this.pattern=pattern;
		this.resetCounter=resetCounter;
	}
	
	public String getDatasourceNamePrefix()
	{
		return "Apache HTTP Server -- ";
	}

	
	/**
	 * Builds an XML root descriptor with id 0, inserts hostname into its description, and returns
	 * the text as UTF-8 bytes.
	 */
	public static byte[] getRootDescriptor(String hostname){
		StringBuffer buf = new StringBuffer(50);
		buf.append("<Descriptor id=\"" +  0 +"\"");
		buf.append(" name=\"");
		buf.append("Apache HTTP Server");
		buf.append("\">\n");
		buf.append("<description>");
		buf.append("Apache monitor on host ");
		buf.append(hostname);
		buf.append("</description>\n");
		buf.append("</Descriptor>\n");
		return encodeBuffer(buf);
	}
	
	private static byte[] encodeBuffer(StringBuffer buf){
		try{
			return buf.toString().getBytes(CHAR_ENCODING);
		} catch (UnsupportedEncodingException e){
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new RuntimeException (e);
		}
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public Pattern getPattern() {
		return this.pattern;
	}
	
	public boolean isResettableCounter()
	{
		return this.resetCounter;
	}
	
	public double getInitialValue()
	{
		return this.initialValue;
	}
	
	public void setInitialValue(double value)
	{
		this.initialValue=value;
	}

	/**
	 * Uses only id, to stay consistent with equals. A null id hashes to 0.
	 */
	public int hashCode() 
	{
		return id == null ? 0 : id.hashCode();
	}
	
	public boolean equals(Object o)
	{
		if(o instanceof Counter){
			Counter c2=(Counter)o;
			if(id!=null ? id.equals(c2.id) : c2.id==null)
				return true;
			else return false;
		}
		else return false;
	}
}
