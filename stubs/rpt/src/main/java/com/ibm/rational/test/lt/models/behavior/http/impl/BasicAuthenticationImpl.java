/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of BasicAuthentication. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication;

public class BasicAuthenticationImpl extends CBActionElementImpl implements BasicAuthentication {

	public BasicAuthenticationImpl() {
		super(HttpModel.BASIC_AUTHENTICATION);
	}

	public String getType() {
		return BasicAuthentication.class.getName();
	}

	public String getUserId() {
		return getString("userId"); //$NON-NLS-1$
	}

	public String getPassword() {
		return getString("password"); //$NON-NLS-1$
	}

	public String getRealm() {
		return getString("realm"); //$NON-NLS-1$
	}
}
