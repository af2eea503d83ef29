package com.ibm.rpa.internal.core.util;

/**
* This class performs common assertions.
*/

public final class AssertUtil {
  
  private AssertUtil() { 
    //cannot create instances -- only static methods
  }
  
  /**
   * Asserts that the given object value is not null.
   * 
   * @param paramName the name of the parameter (object) being checked.
   * @param val the value of the parameter (object) being checked.
   * @throws IllegalArgumentException if the object is null.
   */
  public static void assertIsNotNull(String paramName, Object val) { 
    // The message names the parameter only, because the value is always null here.
    if (val == null) 
      throw new IllegalArgumentException(
          paramName + " == null. Must be non-null." //$NON-NLS-1$
      );
  }
  
  /**
   * Asserts that the given long value is positive.
   * 
   * @param paramName the name of the parameter (variable) being checked.
   * @param val the value of the parameter (variable) being checked.
   * @throws IllegalArgumentException if the value is not positive.
   */
  public static void assertIsPositive(String paramName, long val) { 
    // Zero fails as well, so any passing value is at least 1.
    if (val <=0) 
      throw new IllegalArgumentException(
          paramName + " == " + val + "; value must be positive." //$NON-NLS-1$ //$NON-NLS-2$
      );
  }

  /**
   * Asserts that the boolean value is true.
   * 
   * @param paramName the name of the parameter (variable) being checked.
   * @param val the value of the parameter (variable) being checked.
   * @throws IllegalArgumentException if the value is false.
   */
  public static void assertIsTrue(String paramName, boolean val) { 
    // Only false reaches the throw, so the message always reports the value as false.
    if (! val) 
      throw new IllegalArgumentException(
          paramName + " == " + val + "; value must be true." //$NON-NLS-1$ //$NON-NLS-2$
      );
  }

}
