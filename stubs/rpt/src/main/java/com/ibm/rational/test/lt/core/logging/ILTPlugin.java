/*
 * Stand-in, not the real product: the test workbench's mark of a plug-in that logs through PDLog.
 */
package com.ibm.rational.test.lt.core.logging;

public interface ILTPlugin {
}
