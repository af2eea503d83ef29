/*
 * Empty class with no fields or methods.
 */
package com.ibm.rational.test.lt.runtime.sap;

public class SapPropertyService {

}
