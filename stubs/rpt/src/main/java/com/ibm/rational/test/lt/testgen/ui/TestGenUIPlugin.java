/*
 * Stand-in, not the real product: the test workbench's test generation user interface, its
 * setting of automatic data correlation (on unless the system property
 * rptAutoDataCorrelation is "false").
 */
package com.ibm.rational.test.lt.testgen.ui;

public class TestGenUIPlugin {

	public static boolean isAutoDataCorrelationEnabled() {
		return !"false".equals(System.getProperty("rptAutoDataCorrelation")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
