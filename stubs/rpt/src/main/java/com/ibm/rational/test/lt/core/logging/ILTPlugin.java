/*
 * Stand-in, not the real product: what the test workbench's plug-ins offer to its logging: the
 * text of their resource strings.
 */
package com.ibm.rational.test.lt.core.logging;

public interface ILTPlugin {
}
