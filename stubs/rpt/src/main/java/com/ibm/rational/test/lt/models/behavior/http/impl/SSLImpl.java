/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of SSL. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.SSL;
import com.ibm.rational.test.lt.models.behavior.http.SSLProtocol;

public class SSLImpl extends CBActionElementImpl implements SSL {

	public SSLImpl() {
		super(HttpModel.SSL);
	}

	public String getType() {
		return SSL.class.getName();
	}

	public String getCypherSuite() {
		return getString("cypherSuite"); //$NON-NLS-1$
	}

	public SSLProtocol getProtocol() {
		return SSLProtocol.get(getInt("protocol")); //$NON-NLS-1$
	}
}
