/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPPostData element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import org.eclipse.emf.common.util.EList;

public interface HTTPPostData extends CBActionElement {
	EList getHttpPostDataChunk();
}
