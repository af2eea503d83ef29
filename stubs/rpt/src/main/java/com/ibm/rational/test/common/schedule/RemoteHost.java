/*
 * Stand-in for the test workbench's schedule model: a host a user group runs on.
 */
package com.ibm.rational.test.common.schedule;

import org.eclipse.emf.ecore.EObject;

public interface RemoteHost extends EObject {
	public String getHostName();

	public void setHostName(String value);
}
