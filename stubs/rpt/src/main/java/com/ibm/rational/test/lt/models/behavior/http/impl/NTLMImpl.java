/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of NTLM. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.NTLM;

public class NTLMImpl extends CBActionElementImpl implements NTLM {

	public NTLMImpl() {
		super(HttpModel.NTLM);
	}

	public String getType() {
		return NTLM.class.getName();
	}

	public String getAuthenticateDomainName() {
		return getString("authenticateDomainName"); //$NON-NLS-1$
	}

	public String getAuthenticateHostName() {
		return getString("authenticateHostName"); //$NON-NLS-1$
	}

	public String getAuthenticatePassword() {
		return getString("authenticatePassword"); //$NON-NLS-1$
	}

	public String getAuthenticateUserName() {
		return getString("authenticateUserName"); //$NON-NLS-1$
	}

	public String getNegotiateDomainName() {
		return getString("negotiateDomainName"); //$NON-NLS-1$
	}

	public String getNegotiateHostName() {
		return getString("negotiateHostName"); //$NON-NLS-1$
	}
}
