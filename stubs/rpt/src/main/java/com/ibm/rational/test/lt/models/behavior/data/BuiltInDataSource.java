/*
 * Stand-in, not the real product: the test workbench's behaviour model, the BuiltInDataSource element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.lt.models.behavior.common.LTNameValuePair;
import org.eclipse.emf.common.util.EList;

public interface BuiltInDataSource extends DataSource {
	String getClassName();
	EList getInputArguments();
}
