/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPEntrustAuthentication element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import org.eclipse.emf.common.util.EList;

public interface HTTPEntrustAuthentication extends CBActionElement {
	String getEpfPassword();
	String getEpfPath();
	String getEpfServer();
	int getEpfServerPort();
	String getEpfType();
	String getEpfUserName();
	EList getSubstituters();
}
