/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of AttachedFile. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.AttachedFile;

public class AttachedFileImpl extends CBActionElementImpl implements AttachedFile {

	public AttachedFileImpl() {
		super(CommonModel.ATTACHED_FILE);
	}

	public String getType() {
		return AttachedFile.class.getName();
	}

	public String getPath() {
		return getString("path"); //$NON-NLS-1$
	}
}
