/*
 * Stand-in, not the real product: the test workbench's behaviour model, the DigitalCertificate element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface DigitalCertificate extends CBActionElement {
	AttachedFile getAttachedFile();
	String getPassPhrase();
	EList getSubstituters();
}
