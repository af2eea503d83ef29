/*
 * Stand-in, not the real product: the test workbench's data correlation at run time. How correlation reads a
 * protocol's action data by key.
 */
package com.ibm.rational.test.lt.datacorrelation.execution.proto;

import com.ibm.rational.test.lt.datacorrelation.execution.DCString;

public interface IProtoActionAdapter {

	DCString getPropString(String key, Object action, boolean isForRegexp);
}
