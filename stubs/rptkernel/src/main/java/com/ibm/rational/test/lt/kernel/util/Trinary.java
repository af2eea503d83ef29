/*
 * Stand-in, not the real product: the test workbench's execution kernel. A setting that may be on,
 * off or left to the default.
 */
package com.ibm.rational.test.lt.kernel.util;

public enum Trinary {
	TRUE, FALSE, UNKNOWN
}
