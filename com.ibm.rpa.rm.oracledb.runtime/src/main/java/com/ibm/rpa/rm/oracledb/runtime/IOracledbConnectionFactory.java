/*
 * Declares how callers obtain a JDBC Connection to an Oracle database from a hostname, port,
 * service name, credentials and a driver jar path.
 */
package com.ibm.rpa.rm.oracledb.runtime;

import com.ibm.rpa.rm.oracledb.runtime.impl.NoOracledbJarFileException;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;

public interface IOracledbConnectionFactory {
    /**
     * Implementations may throw any of the declared checked exceptions, so callers must handle or
     * propagate all of them, including NoOracledbJarFileException.
     */
    public Connection getConnection(String hostname, int port, String serviceName,
            String username, String passwrod, String jarPath) throws MalformedURLException,
            NoOracledbJarFileException, ClassNotFoundException, SecurityException,
            NoSuchMethodException, IllegalArgumentException, SQLException, InstantiationException,
            IllegalAccessException, InvocationTargetException, UnknownHostException;
}
