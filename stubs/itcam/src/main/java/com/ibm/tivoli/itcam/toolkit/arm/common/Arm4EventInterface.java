/*
 * Stand-in for an application-monitoring toolkit's ARM 4 event listener type: the project's code only names it as
 * the type of the listeners it registers, so it has no members.
 */
package com.ibm.tivoli.itcam.toolkit.arm.common;

public interface Arm4EventInterface {
}
