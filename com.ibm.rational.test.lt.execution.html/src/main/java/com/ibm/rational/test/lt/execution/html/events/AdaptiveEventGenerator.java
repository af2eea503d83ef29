/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.rational.test.lt.execution.html.events;

public class AdaptiveEventGenerator {

}
