/*
 * Stand-in for the test workbench's schedule model: a group of virtual users, run on its remote
 * hosts (none: on this machine).
 */
package com.ibm.rational.test.common.schedule;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface UserGroup extends EObject {
	public String getName();

	public void setName(String value);

	/** @return the RemoteHost elements */
	public EList getRemoteHosts();
}
