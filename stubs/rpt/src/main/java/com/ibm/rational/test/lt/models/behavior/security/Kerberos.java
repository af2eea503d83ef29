/*
 * Stand-in, not the real product: the test workbench's behaviour model, the Kerberos element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.security;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.common.AttachedFile;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface Kerberos extends CBActionElement {
	AttachedFile getAttachedFile();
	String getPassword();
	String getRealm();
	String getServerRealm();
	String getUserID();
	EList getSubstituters();
}
