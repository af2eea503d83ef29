/*
 * Stand-in, not the real product: the test workbench's problem-determination log of test execution.
 * A protocol's part of the execution log: who it is and the catalogs of its messages
 * (ResourceBundles whose keys are the message ids).
 */
package com.ibm.rational.test.lt.core.logging;

import java.util.ResourceBundle;

public interface ILTExecutionSubComponent {

	ResourceBundle getTranslatableResourceBundle();

	ResourceBundle getNonTranslatableResourceBundle();

	String getApplication();

	String getComponent();

	String getComponentIdType();

	String getComponentType();

	String getSubComponent();
}
