/*
 * Stand-in, not the real product: the test workbench's web-service tools ask a plug-in for the
 * bundles of its log messages through this interface.
 */
package com.ibm.rational.ttt.common.ustc.log;

import java.util.ResourceBundle;

public interface ILogMessageProvider {

	ResourceBundle getNonTranslatableResourceBundle();

	ResourceBundle getTranslatableResourceBundle();
}
