/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPPostDataChunk element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface HTTPPostDataChunk extends CBActionElement {
	byte[] getBytes();
	String getCharset();
	String getString();
	boolean isBinary();
	EList getSubstituters();
}
