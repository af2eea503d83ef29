/*
 * Identifies a virtual user by user group and display id, with a global id and last event id
 * filled in later from data view replies. The -1 constants mark ids that are not yet known.
 */
package com.ibm.rational.test.lt.execution.html.events;

import java.text.DecimalFormat;

public class UserIdentifier {

	public static final int NO_USER_ID		= -1;
	public static final int NO_EVENT_ID	= -1;
	
	private String userGroup 		= null;
	private int userDisplayId 		= NO_USER_ID;
	private int userGlobalId 		= NO_USER_ID;
	private int lastEventId 		= NO_EVENT_ID;
	
	public UserIdentifier(String userGroup, int userDisplayId) 
	{
		super();
		this.userGroup = userGroup;
		this.userDisplayId = userDisplayId;
	}
	
	public String getUserGroup() 
	{
		return userGroup;
	}
	
	public void setUserGroup(String userGroup) 
	{
		this.userGroup = userGroup;
	}
	
	public int getUserDisplayId() 
	{
		return userDisplayId;
	}
	
	public void setUserDisplayId(int userDisplayId) 
	{
		this.userDisplayId = userDisplayId;
	}
	
	public int getUserGlobalId() {
		return userGlobalId;
	}
	
	public void setUserGlobalId(int userGlobalId) {
		this.userGlobalId = userGlobalId;
	}
	
	public int getLastEventId() {
		return lastEventId;
	}
	
	public void setLastEventId(int lastEventId) {
		this.lastEventId = lastEventId;
	}
	
	/**
	 * Only group and display id are compared; the global and last event ids are ignored. An
	 * argument with a null or empty group, or with display id -1, never matches.
	 */
	public boolean sameUser(UserIdentifier aUser)
	{
		if ((aUser == null) || (aUser.getUserGroup() == null) || (aUser.getUserGroup().length() < 1) || (aUser.getUserDisplayId() == NO_USER_ID))
			return false;
		if (!aUser.getUserGroup().equals(userGroup) || (aUser.getUserDisplayId() != userDisplayId))
			return false;
		return true;
	}
	
	@Override
	public String toString()
	{
	    // The display id is zero-padded to six digits: group "G" with id 42 gives "[G][000042]",
	    // and NO_USER_ID gives "[G][-000001]".
	    DecimalFormat f = new DecimalFormat("000000");
		return "[" + userGroup + "][" + f.format(userDisplayId) + "]";
	}
}
