/*
 * Stand-in for the test workbench's licence counting (extension point
 * com.ibm.rational.test.lt.licensing.licenseCounting): an installation without licences, so no
 * licence of any feature is checked out.
 */
package com.ibm.rational.test.lt.stub.licensing;

public class LicenseCounter
{
	/** @return the number of licences of the feature checked out: none */
	public static Integer getCheckedOutLicenseCount(String feature)
	{
		return Integer.valueOf(0);
	}
}
