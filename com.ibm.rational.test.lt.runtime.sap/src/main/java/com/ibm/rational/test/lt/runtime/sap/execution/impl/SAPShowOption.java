package com.ibm.rational.test.lt.runtime.sap.execution.impl;

/**
 * Which virtual users show their SAP GUI screens: none, only the first virtual user, or all.
 */
public enum SAPShowOption {
	SHOW_NONE,
	SHOW_FIRST,
	SHOW_ALL
}
