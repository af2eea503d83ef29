package com.ibm.rpa.internal.core.util;

import com.ibm.rpa.internal.core.RPACoreInternalMessages;
import com.ibm.rpa.internal.core.RPACorePlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;

/**
 * SecurityUtil
 * 
 * A static helper class for storing and retrieving server passwords
 * in Eclipse's secure storage.
 */
public class SecurityUtil  
{
	//Map of runtime-only credentials; cleared by clearTransientMap.
	private static Map _transient = new HashMap();
	/**
	 * One secure-preferences root is fetched at class load and shared by every call. Each host
	 * gets its own child node under it.
	 */
	private static ISecurePreferences sp = SecurePreferencesFactory.getDefault();
	//Separator used between fields
	private static final String SEPARATOR = "*";
	//Returned when no password is stored or it cannot be read
	private static final String EMPTY_STRING = "";
	
	//Gets a server's password from secure storage
	public synchronized static String getServerPassword(String hostName, String userName, String dataSourceType)
	{
		// A password given for this run only (not saved) is kept in memory.
		Object runtimeOnly = _transient.get(getKey(hostName,userName,dataSourceType));
		if (runtimeOnly != null) return (String) runtimeOnly;
		try {
			ISecurePreferences node = sp.node(hostName);
			// The key also repeats the host name inside that host's node. For host "h", user "u"
			// and type "t" the key is "h*u*t".
			String password = node.get(getKey(hostName,userName,dataSourceType), null);
			// A missing entry and a read failure both give "", so callers never see null from
			// here.
			if (password == null) return EMPTY_STRING;
			return password;
		}catch (Exception e)
		{
			RPACorePlugin.log(RPACoreInternalMessages.securityUtilError2, e, (short) 50);
			return EMPTY_STRING;
		}
	}
	
	//Helper method to compute key to use in getServerPassword and
	//setServerPassword.
	private static String getKey(String hostName, String userName, String dataSourceType)
	{
		return hostName + SEPARATOR + getKey(userName,dataSourceType);
	}
	
	private static String getKey(String userName, String dataSourceType)
	{
		return userName + SEPARATOR + dataSourceType;
	}
	
	//Determines whether a non-blank password for the server is
	//stored in secure storage.
	public synchronized static boolean isServerPasswordPersisted(String hostName, String userName, String dataSourceType)
	{
		// Only secure storage counts: a password kept for this run only is not persisted.
		Object runtimeOnly = _transient.remove(getKey(hostName,userName,dataSourceType));
		String password = getServerPassword(hostName, userName, dataSourceType);
		if (runtimeOnly != null) _transient.put(getKey(hostName,userName,dataSourceType), runtimeOnly);
		// A password made only of whitespace counts as not persisted.
		if (password != null && password.trim().length() > 0) return true;
		return false;
	}

	//Sets a server's password; when persist is false the stored
	//value is cleared and the password is kept for this run only.
	public synchronized static void setServerPassword(String hostName, 
			String userName,
			String dataSourceType,
			String password, 
			boolean persist)
	{
		// A blank host or user name skips the write with no log entry. A null name throws
		// NullPointerException from trim().
		if (!(hostName.trim().length() == 0 || userName.trim().length() == 0))
		{
			_transient.put(getKey(hostName,userName,dataSourceType), password);
			// Writing null over the entry, rather than skipping the write, drops any password
			// saved earlier; the password stays in memory for this run.
			if (persist == false) password = null;
			try {
				ISecurePreferences node = sp.node(hostName);
				// The value is stored encrypted and flushed at once. A failure is logged and not
				// rethrown, so callers cannot tell the save failed.
				node.put(getKey(hostName,userName,dataSourceType), password, true);
				node.flush();
			}
			catch (Exception e)
			{
				RPACorePlugin.log(RPACoreInternalMessages.securityUtilError1, e, (short) 50);
			}
		}
	}
	//Clears the runtime-only credentials store 
	public synchronized static void clearTransientMap()
	{
		// This only empties the in-memory map. Secure storage is left untouched.
		_transient.clear();
	}

}
