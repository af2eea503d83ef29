/*
 * Stand-in, not the real product: what a running test tells about its user groups, locations and
 * active virtual users.
 */
package com.ibm.rational.test.lt.execution;

import com.ibm.rational.test.lt.core.execution.UserList;

import java.util.ArrayList;

public interface IControllableTestInfo {
	public ArrayList<String> getUserGroups();

	public ArrayList<String> getLocations(String userGroup);

	public UserList getActiveUsers(String userGroup);

	public UserList getActiveUsers(String userGroup, String location);

	/** @return the location the user runs on */
	public String getLocation(String userGroup, int userDisplayId);
}
