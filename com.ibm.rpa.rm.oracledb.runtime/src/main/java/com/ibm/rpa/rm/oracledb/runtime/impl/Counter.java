package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;

/**
 * Describes one counter. Equality and hash code depend only on the id; name and description are
 * ignored.
 */
public class Counter implements CounterDescription {
    /** The char encoding constant. */
    protected static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$

    /** The id. */
    private String id;

    /** The name. */
    private String name;

    /** The description. */
    private String description;

    /**
     * Instantiates a new counter.
     * 
     * @param id
     *            the id
     * @param name
     *            the name
     * @param description
     *            the description
     */
    public Counter(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /**
     * Gets the datasource name prefix.
     * 
     * @return the datasource name prefix
     */
    public String getDatasourceNamePrefix() {
        return "Oracle Database -- "; //$NON-NLS-1$
    }

    /**
     * Gets the root descriptor.
     * 
     * @param hostname
     *            the hostname
     * 
     * @return the root descriptor
     */
    public static byte[] getRootDescriptor(String hostname) {
        // 50 is only the starting capacity; the buffer grows as needed. For host "db1" the result
        // is <Descriptor id="0" name="Oracle Database">, a newline, <description>OracleDB monitor
        // on host db1</description>, then a newline and </Descriptor>.
        StringBuffer buf = new StringBuffer(50);
        buf.append("<Descriptor id="); //$NON-NLS-1$
        buf.append("\"0\""); //$NON-NLS-1$
        buf.append(" name="); //$NON-NLS-1$
        buf.append("\""); //$NON-NLS-1$
        buf.append("Oracle Database"); //$NON-NLS-1$
        buf.append("\""); //$NON-NLS-1$
        buf.append(">\n"); //$NON-NLS-1$
        buf.append("<description>");
        buf.append("OracleDB monitor on host "); //$NON-NLS-1$
        // The hostname is inserted as given into the description text.
        buf.append(hostname);
        buf.append("</description>");
        buf.append("\n</Descriptor>\n");

        return encodeBuffer(buf);
    }

    /**
     * Encode buffer.
     * 
     * @param buf
     *            the buf
     * @return the byte[]
     */
    private static byte[] encodeBuffer(StringBuffer buf) {
        try {
            byte[] result = buf.toString().getBytes(CHAR_ENCODING);
            return result;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this cannot happen in practice. Wrapping
            // it as unchecked spares callers a catch.
            throw new RuntimeException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpa.rm.common.runtime.CounterDescription#getId()
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // This matches equals, which compares only the id.
        return id == null ? 0 : id.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Counter) {
            Counter c2 = (Counter) o;
            // == covers the case where both ids are null. Otherwise the ids are compared by value.
            if (c2.id == this.id || (this.id != null && this.id.equals(c2.id))) {
                return true;
            }
            return false;
        }
        return false;
    }
}
