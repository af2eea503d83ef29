/*
 * Describes one MBean attribute as a monitorable counter identified by an id string, and builds
 * the UTF-8 XML root descriptor for a monitored host. Equality and hashing use only the id. As a
 * result, two counters with the same id but different names or descriptions count as one entry in
 * sets and map keys.
 */
package com.ibm.rpa.rm.jboss.runtime.impl;

import com.ibm.rpa.rm.common.runtime.CounterDescription;

import java.io.UnsupportedEncodingException;

public class Counter implements CounterDescription
{
    protected static final String CHAR_ENCODING = "UTF-8";

    private String id;

    private String name;

    private String description;

    public Counter( String id, String name, String description )
    {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getDatasourceNamePrefix()
    {
        return "JBoss Application Server -- ";
    }

    /**
     * Builds a small XML descriptor with id 0 for the server type, with the host put into the
     * description text; e.g. host "srv1" yields the description "JBoss monitor on host srv1".
     */
    public static byte[] getRootDescriptor( String hostname )
    {
        StringBuffer buf = new StringBuffer( 50 );
        buf.append( "<Descriptor id=\"0\" name=\"" );
        buf.append( "JBoss Application Server" );
        buf.append( "\">\n<description>" );
        buf.append( "JBoss monitor on host " );
        buf.append( hostname );
        buf.append( "</description>\n</Descriptor>\n" );

        return encodeBuffer( buf );
    }

    /**
     * UTF-8 support is required on every Java platform, so the wrapped RuntimeException is not
     * expected to be thrown in practice.
     */
    private static byte[] encodeBuffer( StringBuffer buf )
    {
        byte[] result;
        try
        {
            result = buf.toString().getBytes( CHAR_ENCODING );
        }
        catch( UnsupportedEncodingException e )
        {
            throw new RuntimeException( e );
        }
        return result;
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
    
    @Override
    public int hashCode()
    {
    	// A null id hashes to 0, consistent with equals treating two null ids as equal.
    	return id == null ? 0 : id.hashCode();
    }
    
    @Override
    public boolean equals( Object o )
    {
    	if (o instanceof Counter)
    	{
    		Counter c2 = (Counter)o;
    		// The reference comparison covers the case where both ids are null; otherwise a
    		// non-null id is compared by value.
    		if (c2.id == this.id || (this.id != null && this.id.equals( c2.id )))
    			return true;
    		return false;
    	}
    	return false;
    }
}
