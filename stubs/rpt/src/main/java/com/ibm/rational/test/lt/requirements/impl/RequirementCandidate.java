/*
 * Stand-in for the test workbench's requirements API: a counter that a requirement may be defined
 * on.
 */
package com.ibm.rational.test.lt.requirements.impl;

public class RequirementCandidate {

	private final String displayName;

	public RequirementCandidate(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
