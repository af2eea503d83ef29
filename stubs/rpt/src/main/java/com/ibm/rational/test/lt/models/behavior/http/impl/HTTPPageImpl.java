/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPPage. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPage;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.VPPageTitle;
import org.eclipse.emf.common.util.EList;

public class HTTPPageImpl extends CBActionElementImpl implements HTTPPage {

	public HTTPPageImpl() {
		super(HttpModel.HTTP_PAGE);
	}

	public String getType() {
		return HTTPPage.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}

	public HTTPRequest getPrimaryRequest() {
		return (HTTPRequest) get("primaryRequest"); //$NON-NLS-1$
	}

	public int getThinkTime() {
		return getInt("thinkTime"); //$NON-NLS-1$
	}

	public String getTitle() {
		return getString("title"); //$NON-NLS-1$
	}

	public VPPageTitle getTitleVP() {
		return (VPPageTitle) get("titleVP"); //$NON-NLS-1$
	}

	public boolean isArmEnabled() {
		return getBoolean("armEnabled"); //$NON-NLS-1$
	}
}
