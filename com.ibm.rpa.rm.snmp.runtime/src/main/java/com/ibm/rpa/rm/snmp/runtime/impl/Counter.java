/*
 * Holds one SNMP counter's id, name, description, OID, status and full path, set once in the
 * constructor and exposed through getters. Equality and hashing depend on the id alone. A static
 * helper builds the root Descriptor XML for a host as UTF-8 bytes.
 */
package com.ibm.rpa.rm.snmp.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.tivoli.snmp.data.OID;

import java.io.UnsupportedEncodingException;

public class Counter implements CounterDescription
{
	/**
	 * Every Java platform must support UTF-8, so the catch in encodeBuffer is not expected to run.
	 */
	protected static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

	private String id;

	private String name;

	private String description;

	private OID oid;

	private int status;

	private String fullPath;

	public static int LEAF = 0;

	public static int SEQUENCE_LEAF = 1;

	public static int GROUP = 2;

	public static int SEQUENCE_LEAF_GROUP = 3;

	public Counter(String id, String name, String description, OID oid,
			int status, String fullPath)
	{
		this.id = id;
		this.name = name;
		this.description = description;
		this.oid = oid;
		this.status = status;
		this.fullPath = fullPath;
	}

	public String getDatasourceNamePrefix()
	{
		return "SNMP -- ";
	}

	/**
	 * For host "h1", the description reads "SNMP monitor on host h1"; a null hostname is appended
	 * as "null".
	 */
	public static byte[] getRootDescriptor(String hostname)
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append("<Descriptor id=\"0\" name=\"");
		buf.append("SNMP");
		buf.append("\">\n<description>");
		buf.append("SNMP monitor on host ");
		buf.append(hostname);
		buf.append("</description>\n</Descriptor>\n");
		return encodeBuffer(buf);
	}

	private static byte[] encodeBuffer(StringBuffer buf)
	{
		try
		{
			byte[] result = buf.toString().getBytes(CHAR_ENCODING);
			return result;
		} catch (UnsupportedEncodingException e)
		{
			// Wraps the checked exception so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public OID getOID()
	{
		return oid;
	}

	public int getStatus()
	{
		return status;
	}

	public String getFullPath()
	{
		return this.fullPath;
	}

	public int hashCode()
	{
		// Hashing by id alone keeps this consistent with equals; a null id hashes to 0.
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * Name, OID, status and path are ignored, so counters with the same id are equal; null or
	 * non-Counter arguments give false.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof Counter)
		{
			Counter other = (Counter) o;
			// The reference check also covers the case where both ids are null.
			if (other.id == this.id
					|| (this.id != null && this.id.equals(other.id)))
				return true;
			else
				return false;
		} else
		{
			return false;
		}
	}
}
