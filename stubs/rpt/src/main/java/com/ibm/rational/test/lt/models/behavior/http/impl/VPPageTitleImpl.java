/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of VPPageTitle. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.VPPageTitle;

public class VPPageTitleImpl extends CBActionElementImpl implements VPPageTitle {

	public VPPageTitleImpl() {
		super(HttpModel.VP_PAGE_TITLE);
	}

	public String getType() {
		return VPPageTitle.class.getName();
	}

	public String getTitle() {
		return getString("title"); //$NON-NLS-1$
	}

	public boolean isRegex() {
		return getBoolean("regex"); //$NON-NLS-1$
	}
}
