package com.ibm.rpa.rm.oracledb.apiwrapper;

import com.ibm.rpa.rm.oracledb.runtime.IOracledbConnectionFactory;
import com.ibm.rpa.rm.oracledb.runtime.impl.NoOracledbJarFileException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds JDBC connections to an Oracle database through the thin driver, oracle.jdbc.OracleDriver,
 * loaded from the driver jar given per call. The database is named by its SID:
 * jdbc:oracle:thin:@host:port:SID.
 */
public class OracledbConnectionFactory implements IOracledbConnectionFactory
{
    private static final String DRIVER_CLASS = "oracle.jdbc.OracleDriver"; //$NON-NLS-1$

    // One loader per driver jar, kept for reuse because open connections still need its classes.
    private static final Map<String, URLClassLoader> LOADERS = new ConcurrentHashMap<String, URLClassLoader>();

    public Connection getConnection(String hostname, int port, String serviceName, String username,
        String password, String jarPath) throws MalformedURLException, NoOracledbJarFileException,
        ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException,
        SQLException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        if (jarPath == null || !new File(jarPath).isFile())
        {
            throw new NoOracledbJarFileException(jarPath);
        }
        // With this class's loader as parent, java.sql.Driver is the same type here and in the jar,
        // so the cast can succeed.
        URL jarURL = new File(jarPath).getAbsoluteFile().toURI().toURL();
        URLClassLoader loader = LOADERS.computeIfAbsent(jarURL.toString(),
            key -> new URLClassLoader(new URL[] { jarURL }, getClass().getClassLoader()));
        Driver driver = (Driver) loader.loadClass(DRIVER_CLASS).getConstructor().newInstance();

        // Properties rejects null values, so absent credentials are left out.
        Properties info = new Properties();
        if (username != null)
        {
            info.put("user", username); //$NON-NLS-1$
        }
        if (password != null)
        {
            info.put("password", password); //$NON-NLS-1$
        }
        return driver.connect("jdbc:oracle:thin:@" + hostname + ":" + port + ":" + serviceName, info); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
