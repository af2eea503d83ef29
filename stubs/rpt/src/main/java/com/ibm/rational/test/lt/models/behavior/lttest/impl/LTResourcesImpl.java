/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTResources. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInDataSource;
import com.ibm.rational.test.lt.models.behavior.lttest.LTResources;
import com.ibm.rational.test.lt.models.behavior.security.SecurityContainer;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;
import org.eclipse.emf.common.util.EList;

public class LTResourcesImpl extends CBActionElementImpl implements LTResources {

	public LTResourcesImpl() {
		super(LttestModel.LT_RESOURCES);
	}

	public String getType() {
		return LTResources.class.getName();
	}

	public EList getBuiltInDataSources() {
		return list("builtInDataSources"); //$NON-NLS-1$
	}

	public EList getCertificates() {
		return list("certificates"); //$NON-NLS-1$
	}

	public EList getContentStrings() {
		return list("contentStrings"); //$NON-NLS-1$
	}

	public SecurityContainer getSecurityContainer() {
		return (SecurityContainer) get("securityContainer"); //$NON-NLS-1$
	}
}
