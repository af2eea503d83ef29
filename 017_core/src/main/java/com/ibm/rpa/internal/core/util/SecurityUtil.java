package com.ibm.rpa.internal.core.util;

import com.ibm.rpa.internal.core.RPACorePlugin;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;

/**
 * Location of credentials for passwords.
 */
public class SecurityUtil
{
    /**
     * Key in the authorization info for the password
     */
    private static final String PASSWORD_KEY = "PASSWORD_KEY"; //$NON-NLS-1$
    
    /**
     * Empty String passed as realm and authentication scheme
     */
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$
    
    /**
     * Stores the transient (Don't remember this password between sessions) passwords
     */
    private static Map _transient = new HashMap();
    
    /**
     * Gets the server password
     * 
     * @param hostName
     * 			the hostName of the server
     * @return the password as a String
     */
    public static synchronized String getServerPassword( final String hostName )
    {
        try
        {
            // get the password from transient store
            String transientPassword = (String) _transient.get( hostName );
            if ( transientPassword != null )
            {
                return transientPassword;
            }
            
            // get persisted password from eclipse authorization info
            Map info = Platform.getAuthorizationInfo(new URL("http", hostName, EMPTY_STRING), EMPTY_STRING, EMPTY_STRING); //$NON-NLS-1$

            if ( info != null )
            {
                String password = (String) info.get( PASSWORD_KEY );
                if ( password != null )
                {
                    return password;
                }
            }
        }
        catch (Exception e)
        {
            // Errors are logged and, like a missing password, yield an empty string, so callers
            // cannot tell the two apart.
            RPACorePlugin.log(e);
        }
        // return empty String when no password is found
        return EMPTY_STRING;
    }
    
    /**
     * Checks if the password for the server is persisted
     * 
     * @param hostName
     * 			the hostName of the server
     * @return true iff the servers password is in persistent store
     */
    public static synchronized boolean isServerPasswordPersisted( final String hostName )
    {
        try
        {
            // get persisted password from eclipse authorization info
            Map info = Platform.getAuthorizationInfo(new URL("http", hostName, EMPTY_STRING), EMPTY_STRING, EMPTY_STRING); //$NON-NLS-1$

            if ( info != null )
            {
                // Only the persistent store is consulted; a transient password alone gives false.
                return ( info.get( PASSWORD_KEY ) != null );
            }
        }
        catch (Exception e)
        {
            RPACorePlugin.log(e);
        }
        return false;
    }
    
    /**
     * Sets the server password
     * 
     * @param hostName
     * 			the hostName of the server
     * @param password
     * 			the password as a String
     * @param persist
     * 			if true the password is persisted between sessions
     */
    public static synchronized void setServerPassword( final String hostName, final String password,
            final boolean persist )
    {
        // With persist true the password goes to the persistent store, and the transient entry is
        // nulled so lookups fall through to it. With persist false it goes only into the transient
        // map, and the persistent map holds null for it. All methods lock the class, which
        // serializes use of the HashMap.
        Map info = new HashMap();
        // set the password (into persisted info)
        info.put( PASSWORD_KEY, (persist) ? password : null );
        
        // also store into transient
        _transient.put(hostName, (persist) ? null : password);
        
        // The transient map is updated before this call, so it changes even if writing the
        // persistent store fails.
        try
        {
            Platform.addAuthorizationInfo(new URL("http", hostName, EMPTY_STRING), EMPTY_STRING, EMPTY_STRING, info); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            RPACorePlugin.log(e);
            // keep the password for this session when it could not be persisted
            _transient.put(hostName, password);
        }
    }
}
