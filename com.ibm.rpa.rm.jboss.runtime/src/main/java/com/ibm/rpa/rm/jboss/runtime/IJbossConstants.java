/*
 * Declares the default port number for reaching a JBoss server, 1099.
 */
package com.ibm.rpa.rm.jboss.runtime;

public interface IJbossConstants
{
    public static final int DEFAULT_PORT_JBOSS = 1099;
}
