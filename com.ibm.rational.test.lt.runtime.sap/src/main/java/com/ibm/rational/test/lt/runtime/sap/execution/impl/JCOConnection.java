/*
 * Opens a JCo connection from this action's properties and shares it with later actions of the
 * same virtual user. sapRun registers the properties with the singleton JCODestinationProvider
 * under a generated name, traces them with any key containing "passw" masked, resolves the
 * destination and its repository, and, when the virtual user has a data area, stores this action
 * there for JCOExecution to fetch. On any failure both references are cleared and the test is
 * stopped, so the getters return null until a later run succeeds.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoRepository;

import java.util.Properties;

public class JCOConnection extends SAPDataAction
{

	private JCoDestination	jcoDestination	= null;
	private JCoRepository	jcoRepository	= null;

	/**
	 * @param parent
	 * @param name
	 * @param id
	 * @param properties
	 */
	public JCOConnection(IContainer parent, String name, String id, Properties properties)
	{
		super(parent, name, id, properties);
		setHistoryType(60);
	}

	@Override
	public void sapRun()
	{
		try
		{

			JCODestinationProvider jcoDestinationProvider = JCODestinationProvider.getInstance();
			// Each run registers a new name, so running this action again creates a new
			// destination entry rather than replacing the old one.
			String destinationName = jcoDestinationProvider.setDestinationProperties(getProperties());
			Util.trace("JCOConnection", new String[] { getName() });

			for (String key : getProperties().stringPropertyNames())
			{
				// Password values are masked in the trace
				String value = key.toLowerCase().contains("passw") ? "********" : getProperties().getProperty(key);
				Util.trace(key + "=" + value);
			}

			// JCoDestinationManager resolves the name by asking the registered provider for its
			// properties, so the registration above must come first.
			jcoDestination = jcoDestinationProvider.getDestination(destinationName);
			jcoRepository = jcoDestination.getRepository();
			// Published only after both the destination and the repository have been obtained.
			putVirtualUserJcoConnection(this);

			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.connection", this, "RPSF0210I_JCO_CONNECTION_OK", null, true);

		}
		catch (NoClassDefFoundError e)
		{
			// Handled apart from other throwables so a missing JCo library gets its own message;
			// the references are cleared so JCOExecution sees null and aborts.
			jcoDestination = null;
			jcoRepository = null;
			Util.trace(e);
			SapRuntimeSubComponent.log("RPSF0212E_JCO_LOAD_LIBRARY_EXCEPTION", new String[] { e.getMessage() });
			stopTest(SapRuntimeSubComponent.getResourceString("RPSF0212E_JCO_LOAD_LIBRARY_EXCEPTION"));
		}

		catch (Throwable e)
		{
			jcoDestination = null;
			jcoRepository = null;
			Util.trace(e);
			SapRuntimeSubComponent.log("RPSF0211E_JCO_CONNECTION_EXCEPTION", new String[] { e.getMessage() });
			stopTest(SapRuntimeSubComponent.getResourceString("RPSF0211E_JCO_CONNECTION_EXCEPTION", new String[] { e.getMessage() }));
		}
	}

	/**
	 * Only drops the references, so getDestination and getRepository return null afterwards.
	 */
	public void disconnect()
	{
		try
		{
			// pour l'instant on ne fait pas grand chose
			jcoDestination = null;
			jcoRepository = null;
		}
		catch (Throwable e)
		{
			Util.trace(e);
		}
	}

	public JCoDestination getDestination()
	{
		return jcoDestination;
	}

	public JCoRepository getRepository()
	{
		return jcoRepository;
	}

}
