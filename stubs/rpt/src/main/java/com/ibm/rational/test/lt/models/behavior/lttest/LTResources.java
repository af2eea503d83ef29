/*
 * Stand-in, not the real product: the test workbench's behaviour model, the LTResources element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInDataSource;
import com.ibm.rational.test.lt.models.behavior.security.SecurityContainer;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;
import org.eclipse.emf.common.util.EList;

public interface LTResources extends CBActionElement {
	EList getBuiltInDataSources();
	EList getCertificates();
	EList getContentStrings();
	SecurityContainer getSecurityContainer();
}
