/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPEntrustAuthentication. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.HTTPEntrustAuthentication;
import org.eclipse.emf.common.util.EList;

public class HTTPEntrustAuthenticationImpl extends CBActionElementImpl implements HTTPEntrustAuthentication {

	public HTTPEntrustAuthenticationImpl() {
		super(HttpModel.HTTP_ENTRUST_AUTHENTICATION);
	}

	public String getType() {
		return HTTPEntrustAuthentication.class.getName();
	}

	public String getEpfPassword() {
		return getString("epfPassword"); //$NON-NLS-1$
	}

	public String getEpfPath() {
		return getString("epfPath"); //$NON-NLS-1$
	}

	public String getEpfServer() {
		return getString("epfServer"); //$NON-NLS-1$
	}

	public int getEpfServerPort() {
		return getInt("epfServerPort"); //$NON-NLS-1$
	}

	public String getEpfType() {
		return getString("epfType"); //$NON-NLS-1$
	}

	public String getEpfUserName() {
		return getString("epfUserName"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}
}
