package com.ibm.rpa.rm.jboss.apiwrapper;

import com.ibm.rpa.rm.jboss.runtime.IMBeanServerConnectionFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Builds JMX connections to a JBoss server through JNDI, loading the naming client classes from a
 * jar given per call.
 */
public class JbossMBeanServerConnectionFactory implements IMBeanServerConnectionFactory
{
    @Override
    public MBeanServerConnection getMBeanServerConnection(final String hostname, final int port, final String factory, final boolean securityEnabled,
        final String username, final String password, final String clientJarPath) throws NamingException, MalformedURLException
    {
        // The JNDI factory class is loaded through the thread context class loader, so the client
        // jar must be set on it before the context is created.
        final ClassLoader oldClassLoader = setContextClassLoader(clientJarPath);

        try
        {
            final Context ctx = getInitialContext(hostname, port, factory, securityEnabled, username, password);
            try
            {
                return (MBeanServerConnection) ctx.lookup("jmx/invoker/RMIAdaptor");
            }
            finally
            {
                try
                {
                    ctx.close();
                }
                catch (final NamingException e)
                {
                    // The looked-up connection does not depend on the context, so a failed close is ignored.
                }
            }
        }
        finally
        {
            // Runs even when the lookup or context creation throws, so the caller's thread never
            // keeps the temporary loader.
            resetClassLoader(oldClassLoader);
        }
    }

    /**
     * Reset the thread context Classloader to its original value.
     *
     * @param oldClassLoader
     */
    private void resetClassLoader(final ClassLoader oldClassLoader)
    {
        Thread.currentThread().setContextClassLoader(oldClassLoader);
    }

    /**
     * Create and set a new ClassLoader on the Thread context.
     *
     * @return The old (i.e. before change) setting
     * @throws MalformedURLException
     */
    private ClassLoader setContextClassLoader(final String clientJarPath) throws MalformedURLException
    {
        final File clientJarFile = new File(clientJarPath);
        // A relative path is resolved against the working directory, and toURI escapes characters
        // such as spaces.
        final URL clientJarURL = clientJarFile.getAbsoluteFile().toURI().toURL();
        final URL[] classpath = { clientJarURL };

        // With this class's loader as parent, MBeanServerConnection resolves to the same type here
        // and in the jar, so the cast can succeed.
        final URLClassLoader loader = new URLClassLoader(classpath, getClass().getClassLoader());

        final ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        return oldClassLoader;
    }

    /**
     * Connect to the JNDI and get a Context object.
     *
     * @param hostname
     * @param port
     * @param factory
     * @param securityEnabled
     * @param username
     * @param password
     * @throws NamingException
     */
    private Context getInitialContext(final String hostname, final int port, final String factory, final boolean securityEnabled, final String username, final String password)
        throws NamingException
    {
        final Hashtable env = new Hashtable();
        env.put("java.naming.factory.initial", factory);

        if (securityEnabled)
        {
            // Hashtable rejects null values, so absent credentials are left out.
            if (username != null)
            {
                env.put("java.naming.security.principal", username);
            }

            if (password != null)
            {
                env.put("java.naming.security.credentials", password);
            }
        }

        final String url = new StringBuilder("jnp://").append(hostname).append(":").append(port).toString();
        env.put(Context.PROVIDER_URL, url);

        final Context ctx = new InitialContext(env);
        return ctx;
    }
}
