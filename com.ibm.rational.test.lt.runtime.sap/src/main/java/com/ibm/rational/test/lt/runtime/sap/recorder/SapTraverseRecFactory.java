package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.rational.test.lt.runtime.sap.recorder.packet.SapTraverseElementNode;
import com.ibm.rational.test.lt.runtime.sap.recorder.packet.SapTraverseFactory;

/**
 * Builds the record of a window's components through SapTraverseFactory.
 */
public class SapTraverseRecFactory {

	/**
	 * @return the record of the window's component tree, or null when the window is null or its
	 *         type cannot be read
	 */
	public static SapTraverseRec traverseGui(Object window) {
		SapTraverseElementNode root = SapTraverseFactory.traverseGui(window);
		return root == null ? null : new SapTraverseRec(root);
	}
}
