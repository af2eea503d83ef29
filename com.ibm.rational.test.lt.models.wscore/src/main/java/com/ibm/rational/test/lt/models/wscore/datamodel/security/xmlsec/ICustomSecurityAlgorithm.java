/*
 * Defines a pluggable XML security algorithm that transforms a DOM document in place and reverses
 * it, configured through properties and an execution context.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec;

import java.util.Properties;

import org.w3c.dom.Document;

public interface ICustomSecurityAlgorithm
{  
  // Applies the algorithm to the document; unProcess reverses it.
  public abstract void process(Document xml) throws Exception;
  public abstract void unProcess(Document xml) throws Exception;
  
  public abstract void setProperties(Properties props);
  /**
   * The context is typed as Object, so implementations must cast it themselves.
   */
  public abstract void setExecutionContext(Object execContext);
}
