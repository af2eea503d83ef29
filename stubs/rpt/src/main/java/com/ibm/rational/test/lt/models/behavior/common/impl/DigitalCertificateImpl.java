/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of DigitalCertificate. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.AttachedFile;
import com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public class DigitalCertificateImpl extends CBActionElementImpl implements DigitalCertificate {

	public DigitalCertificateImpl() {
		super(CommonModel.DIGITAL_CERTIFICATE);
	}

	public String getType() {
		return DigitalCertificate.class.getName();
	}

	public AttachedFile getAttachedFile() {
		return (AttachedFile) get("attachedFile"); //$NON-NLS-1$
	}

	public String getPassPhrase() {
		return getString("passPhrase"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}
}
