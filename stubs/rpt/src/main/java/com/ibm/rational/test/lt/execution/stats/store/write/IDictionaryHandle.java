/*
 * Stand-in for the test workbench's stats API: a handle a writable store returns and takes back.
 */
package com.ibm.rational.test.lt.execution.stats.store.write;

public interface IDictionaryHandle {
}
