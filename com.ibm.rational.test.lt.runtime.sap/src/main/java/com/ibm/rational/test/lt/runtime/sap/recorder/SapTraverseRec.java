package com.ibm.rational.test.lt.runtime.sap.recorder;

import com.ibm.rational.test.lt.runtime.sap.recorder.packet.SapTraverseElementNode;

/**
 * The record of one traversal of the attached SAP GUI window: the tree of its components, as
 * SapTraverseFactory reads it.
 */
public class SapTraverseRec extends SapTraverseElementNode {

	private static final long serialVersionUID = 2875460136582451402L;

	SapTraverseRec(SapTraverseElementNode root) {
		super(root.getName(), root.getType(), root.getId(), root.getText(), root.getTooltip(), root.getBounds(),
				root.getSubType(), root.getChildren());
	}
}
