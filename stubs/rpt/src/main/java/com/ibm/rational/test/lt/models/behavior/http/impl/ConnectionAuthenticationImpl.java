/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of ConnectionAuthentication. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.ConnectionAuthentication;

public class ConnectionAuthenticationImpl extends CBActionElementImpl implements ConnectionAuthentication {

	public ConnectionAuthenticationImpl() {
		super(HttpModel.CONNECTION_AUTHENTICATION);
	}

	public String getType() {
		return ConnectionAuthentication.class.getName();
	}
}
