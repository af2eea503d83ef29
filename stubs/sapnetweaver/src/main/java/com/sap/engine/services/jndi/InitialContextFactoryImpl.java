/*
 * Stand-in for SAP's JNDI client factory (sapj2eeclient.jar): logs in to the engine at
 * java.naming.provider.url ("host:port") with java.naming.security.principal and .credentials, over
 * the stand-in P4 transport of com.sap.jmx.remote.JmxConnectionFactory. A refused login is a
 * NoPermissionException, an engine that cannot be reached a CommunicationException. The context it
 * gives holds the environment (getEnvironment, addToEnvironment, removeFromEnvironment, close);
 * it names nothing, so every other operation is refused with OperationNotSupportedException.
 */
package com.sap.engine.services.jndi;

import com.sap.jmx.remote.JmxConnectionFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.management.remote.JMXConnector;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class InitialContextFactoryImpl implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		try {
			JMXConnector login = JmxConnectionFactory.connect(environment);
			login.close();
		} catch (SecurityException e) {
			NoPermissionException refused = new NoPermissionException(e.getMessage());
			refused.setRootCause(e);
			throw refused;
		} catch (IOException e) {
			CommunicationException unreachable = new CommunicationException("Cannot reach " + environment.get(Context.PROVIDER_URL)); //$NON-NLS-1$
			unreachable.setRootCause(e);
			throw unreachable;
		}
		final Hashtable<Object, Object> env = new Hashtable<Object, Object>(environment);
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				switch (method.getName()) {
				case "getEnvironment": //$NON-NLS-1$
					return new Hashtable<Object, Object>(env);
				case "addToEnvironment": //$NON-NLS-1$
					return env.put(args[0], args[1]);
				case "removeFromEnvironment": //$NON-NLS-1$
					return env.remove(args[0]);
				case "close": //$NON-NLS-1$
					return null;
				case "toString": //$NON-NLS-1$
					return "P4 naming context of " + env.get(Context.PROVIDER_URL); //$NON-NLS-1$
				case "hashCode": //$NON-NLS-1$
					return System.identityHashCode(proxy);
				case "equals": //$NON-NLS-1$
					return proxy == args[0];
				default:
					throw new OperationNotSupportedException(method.getName());
				}
			}
		});
	}
}
