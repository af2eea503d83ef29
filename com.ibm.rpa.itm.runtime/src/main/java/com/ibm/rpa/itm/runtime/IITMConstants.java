package com.ibm.rpa.itm.runtime;

/**
 * Provides RPA ITM constants.
 * 
 * A collection of the constants that are common across multiple classes in the
 * RPA ITM client.
 * 
 */
public interface IITMConstants {

  /**
   * Default port for non-secure ITM connections.
   */
  public static final int DEFAULT_PORT_ITM = 1920;

  /**
   * Default port for secure (HTTPS) ITM connections.
   */
  public static final int DEFAULT_PORT_ITM_SECURE = 3661;

}
