package com.ibm.rpa.itm.util;

/**
 * Utility class for asserting argument properties.
 *
 */
public final class AssertUtil
{

    // There are no member variables

    /**
     * Do not instantiate instances of this class.
     */
    private AssertUtil()
    {
    }

    /**
     * Asserts that an argument is non-null.
     *
     * @param paramName The name of the parameter being asserted
     * @param val The value being asserted
     * @throws IllegalArgumentException if val is not non-null.
     */
    public static void assertIsNotNull(String paramName, Object val)
    {
        if (val == null)
        {
            throw new IllegalArgumentException(paramName + " == null. Must be non-null.");
        }
    }

    /**
     * Asserts that an argument is positive.
     *
     * @param paramName The name of the parameter being asserted
     * @param val The value being asserted
     * @throws IllegalArgumentException if val is not positive.
     */
    public static void assertIsPositive(String paramName, long val)
    {
        // Zero is rejected as well as negatives. Because the parameter is a long, int arguments
        // are also accepted by widening.
        if (val <= 0)
        {
            throw new IllegalArgumentException(paramName + " == " + val + "; value must be positive.");
        }
    }

    /**
     * Asserts that an argument is true.
     *
     * @param paramName The name of the parameter being asserted
     * @param val The value being asserted
     * @throws IllegalArgumentException if val is not true.
     */
    public static void assertIsTrue(String paramName, boolean val)
    {
        // The message always reports "false", since it is only built when val is false.
        if (!val)
        {
            throw new IllegalArgumentException(paramName + " == " + val + "; value must be true.");
        }
    }
}
