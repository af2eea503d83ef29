/*
 * Base class for rstat counters. It keeps the id, display name, description and a ValueExtractor
 * that reads one figure from a Statstime sample, and leaves it to subclasses to turn two samples
 * into a value. Equality and hash use only the id, so sets and maps treat two counters with the
 * same id as one.
 */
package com.ibm.rpa.rstat.impl;

import com.ibm.rpa.rstat.api.CounterDescription;

import java.io.UnsupportedEncodingException;

public abstract class Counter implements CounterDescription
{
	
  private String id;
  private String name;
  private String description;
  private ValueExtractor extractor;
  protected final static String CHAR_ENCODING = "UTF-8";

  public Counter(String id, String name, String description, ValueExtractor extractor)
  {
    this.id = id;
    this.name = name;
    this.description = description;
    this.extractor = extractor;
  }
  
  public String getDatasourceNamePrefix()
  {
	 return "RSTATD -- ";
  }
  /**
   * Builds a small XML Descriptor for the root node with the hostname inserted as given, and
   * returns it as UTF-8 bytes.
   */
  static public byte [] getRootDescriptor(String hostname)
  {
      StringBuffer buf = new StringBuffer(50);
      buf.append("<Descriptor id=\"0\" name=\"");
      buf.append("RSTATD");
      buf.append("\">\n<description>");
      buf.append("RSTATD monitor on host ");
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
      }
      catch( UnsupportedEncodingException ue)
      {
          // This should never happen.  UTF-8 is a vital standard
          throw new RuntimeException(ue);
      }
  }

  public String getId() { return id; }
  public String getName() { return name; }
  public String getDescription() { return description; }
  /**
   * Hands this counter's own extractor to the subclass, with the older sample first.
   */
  public double getObservationValue(Statstime obs1, Statstime obs2)
  {
      return calcObservationValue(obs1, obs2, extractor);
  }
  protected abstract double calcObservationValue(Statstime obs1, Statstime obs2, ValueExtractor extractor);
  
  public int hashCode()
  {
    return id.hashCode();
  }
  public boolean equals(Object o)
  {
    if(o instanceof Counter)
    {
      Counter c2 = (Counter)o;
      if( id.equals(c2.id) )
        return true;
      else
        return false;
    }
    else
      return false;
      
  }
}
