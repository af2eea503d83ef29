/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of SecurityContainer. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.security.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.security.Kerberos;
import com.ibm.rational.test.lt.models.behavior.security.SecurityContainer;

public class SecurityContainerImpl extends CBActionElementImpl implements SecurityContainer {

	public SecurityContainerImpl() {
		super(SecurityModel.SECURITY_CONTAINER);
	}

	public String getType() {
		return SecurityContainer.class.getName();
	}

	public Kerberos getKerberos() {
		return (Kerberos) get("kerberos"); //$NON-NLS-1$
	}
}
