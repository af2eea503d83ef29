/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CBErrorType element. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.errors;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import org.eclipse.emf.common.util.EList;

public interface CBErrorType extends CBActionElement {
	String getExecType();
	EList getExecImport();
}
