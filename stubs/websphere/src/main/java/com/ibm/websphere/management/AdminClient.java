/*
 * Stand-in for the WebSphere admin client (com.ibm.websphere.management.AdminClient): the MBean calls a client makes
 * on a server through its connector, and the names of the connect properties AdminClientFactory reads.
 */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

public interface AdminClient {

	String CONNECTOR_TYPE = "type"; //$NON-NLS-1$
	String CONNECTOR_TYPE_SOAP = "SOAP"; //$NON-NLS-1$
	String CONNECTOR_HOST = "host"; //$NON-NLS-1$
	String CONNECTOR_PORT = "port"; //$NON-NLS-1$
	String USERNAME = "username"; //$NON-NLS-1$
	String PASSWORD = "password"; //$NON-NLS-1$

	Set queryNames(ObjectName name, QueryExp query) throws ConnectorException;

	Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
			throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException;
}
