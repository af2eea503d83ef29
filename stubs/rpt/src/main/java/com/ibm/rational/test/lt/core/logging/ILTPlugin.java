/*
 * Stand-in, not the real product: the test workbench's marker of a plug-in that logs through its
 * logging services. The project's plug-ins implement it; nothing here calls a member of it.
 */
package com.ibm.rational.test.lt.core.logging;

public interface ILTPlugin {
}
