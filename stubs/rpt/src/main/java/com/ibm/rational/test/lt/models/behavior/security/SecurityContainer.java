/*
 * Stand-in, not the real product: the test workbench's behaviour model, the SecurityContainer element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.security;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface SecurityContainer extends CBActionElement {
	Kerberos getKerberos();
}
