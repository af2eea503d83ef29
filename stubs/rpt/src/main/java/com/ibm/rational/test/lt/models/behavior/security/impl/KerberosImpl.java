/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Kerberos. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.security.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.AttachedFile;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.security.Kerberos;
import org.eclipse.emf.common.util.EList;

public class KerberosImpl extends CBActionElementImpl implements Kerberos {

	public KerberosImpl() {
		super(SecurityModel.KERBEROS);
	}

	public String getType() {
		return Kerberos.class.getName();
	}

	public AttachedFile getAttachedFile() {
		return (AttachedFile) get("attachedFile"); //$NON-NLS-1$
	}

	public String getPassword() {
		return getString("password"); //$NON-NLS-1$
	}

	public String getRealm() {
		return getString("realm"); //$NON-NLS-1$
	}

	public String getServerRealm() {
		return getString("serverRealm"); //$NON-NLS-1$
	}

	public String getUserID() {
		return getString("userID"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}
}
