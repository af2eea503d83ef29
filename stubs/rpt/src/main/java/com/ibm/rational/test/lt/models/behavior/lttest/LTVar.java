/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTVar element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBStorageLocation;
import com.ibm.rational.test.common.models.behavior.value.CBValue;
import com.ibm.rational.test.common.models.behavior.variables.CBVar;

public interface LTVar extends CBVar {
	CBValue getInitialValue();
	CBStorageLocation getStorageLocation();
	UninitializedErrorType getUninitializeErrorType();
}
