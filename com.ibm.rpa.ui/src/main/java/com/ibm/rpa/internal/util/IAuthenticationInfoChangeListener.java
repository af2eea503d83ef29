package com.ibm.rpa.internal.util;

/**
 * This defines and interface which is used to notify the authentication
 * information has been changed.
 *
 */
public interface IAuthenticationInfoChangeListener {

    /**
     * Invoked when the authentication information has changed.
     * 
     * @param hostName
     * @param domainName
     * @param userName
     * @param savePassword
     */
    public void authenticationInfoChanged(String hostName, String domainName, String userName, boolean savePassword);

    /**
     * Get the host name used to authenticate.
     * 
     * @return The host name used to authenticate.
     */
    public String getHostName();

    /**
     * Get the domain name used to authenticate.
     * 
     * @return The domain name used to authenticate.
     */
    public String getDomainName();

    /**
     * Get the client user name used to authenticate.
     * 
     * @return the user name used to authenticate.
     */
    public String getUserName();

    /**
     * Get the password used to authenticate.
     * 
     * @return The password used to authenticate.
     */
    public String getPassword();

    /**
     * Get the flag which indicates if the password should be persisted.
     * 
     * @return true if the password should be saved.
     */
    public boolean getSavePassword();
}
