/*
 * Stand-in for the test workbench's stats API: a handle in the counter tree of a writable store.
 */
package com.ibm.rational.test.lt.execution.stats.store.write;

public interface ICounterFolderHandle extends ICounterTreeHandle {
}
