/*
 * Stand-in, not the real product: the test workbench's data correlation at run time. A substitution: puts the
 * values it substitutes, by data key, into the map before the action runs.
 */
package com.ibm.rational.test.lt.datacorrelation.execution.sub;

import java.util.Map;

public interface IDataSub {

	void substituteData(Object action, Map<String, String> substitutions);
}
