/*
 * Declares an empty public class with no members or behavior.
 */
package com.ibm.rational.test.lt.runtime.sap.proxy;

public class SapProxyGenerator {
}
