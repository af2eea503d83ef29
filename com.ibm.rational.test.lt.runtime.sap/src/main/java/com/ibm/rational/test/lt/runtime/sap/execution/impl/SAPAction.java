package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.IDataArea;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

public abstract class SAPAction extends KAction
{
	// Default script and action timeout (in millisecond) for SAP setup. 
	public static final int		SAP_MIN_TIMEOUT								= 1 * 60000; //1 MINUTE
	public static final int		SAP_DEF_TIMEOUT								= 3 * 60000; //3 MINUTES
	public static final int		SAP_MAX_TIMEOUT								= 30 * 60000; //30 MINUTES
	protected int				sapTimeout									= SAP_DEF_TIMEOUT;

	public SAPAction(IContainer parent, String name, String id)
	{
		super(parent, name, id);
	}

	@Override
	public void blocked()
	{
		// The test is aborted first. Then the timer is cleared so blocked() does not fire again, a
		// worker replaces the stuck one, and waiters are released before the base handling runs.
		SAPTestScript.abortTest(this);
		Util.trace("BLOCKING ACTION DETECTION ON " + getName());
		SapRuntimeSubComponent.log("RPSF0190E_BLOCKING_ACTION_DETECTION");
		SAPUtils.reportErrorMessageEvent(this, SapRuntimeSubComponent.getResourceString("RPSF0190E_BLOCKING_ACTION_DETECTION"));
		setBlockedTimeout(0); // disable the timer
		Engine.getInstance().createWorker(); // create a 'new' worker to replace the one that is blocked
		SAPSession.resetSynchro(this); // release any 'blocked' waitForLock's
		super.blocked();
	}

	/**
	 * The first Virtual User that asked; used to tell it apart from the other Virtual Users.
	 */
	private static VirtualUser	firstVirtualUser	= null;

	private static final String	SAP_SESSION	= "SapSession";

	/**
	 * The first virtual user seen is kept in a static field. This returns true for that user on
	 * every call, false for the others, and true when there is no virtual user.
	 */
	public boolean isFirstVirtualUser()
	{
		VirtualUser currentVirtualUser = getVirtualUser();
		if (currentVirtualUser != null)
		{
			synchronized (SAPAction.class)
			{
				if (firstVirtualUser == null)
				{
					firstVirtualUser = currentVirtualUser;
					return true;
				}

				return firstVirtualUser.equals(currentVirtualUser);
			}
		}
		//Not in a regular Virtual User run: no need to register the VirtualUser.
		return true;
	}

	public abstract void sapRun();

	protected void executeSapAction()
	{
		// Checked before the pause, so a stop request skips sapRun entirely.
		if (stopRequested)
			return;

		// Short pause before running the action.
		try
		{
			// An interrupt during this pause is ignored and the action still runs.
			Thread.sleep(50);
		}
		catch (Throwable e)
		{
		}

		try
		{
			// The timer guards only sapRun. The finally block clears it even when sapRun throws,
			// so blocked() cannot fire after the action has ended.
			setBlockedTimeout(sapTimeout);
			sapRun();
		}
		catch (Throwable t)
		{
			SapRuntimeSubComponent.log("RPSF0100E_ACTION_EXCEPTION", t);
		}
		finally
		{
			setBlockedTimeout(0); // disable the timer
		}
	}

	public void stopTest(String message)
	{
		Util.trace("Stop Test " + message);
		SAPTestScript.abortTest(this);
		SAPUtils.reportErrorMessageEvent(this, message);
	}

	// *******************************************************************************************************************
	// * Section to handle the SAP session for this virtual user
	// *******************************************************************************************************************
	private static final String		JCO_CONNECTION			= "JcoConnection";

	/**
	 * Without a virtual user or data area, the single static session is returned. That session is
	 * shared by every caller in that situation.
	 */
	public static SAPSession getVirtualUserSapSession(KAction action)
	{
		VirtualUser virtualuser = action.getVirtualUser();
		if (virtualuser != null)
		{
			IDataArea vuda = virtualuser.findDataArea("VirtualUserDataArea");
			if (vuda != null)
			{
				return (SAPSession) vuda.get(SAP_SESSION);
			}
		}
		return sapSessionForNewRecording;
	}

	protected void putVirtualUserSapSession(SAPSession sapSession)
	{
		VirtualUser virtualuser = getVirtualUser();
		if (virtualuser != null)
		{
			IDataArea vuda = virtualuser.findDataArea("VirtualUserDataArea");
			if (vuda != null)
			{
				vuda.put(SAP_SESSION, sapSession);
				return;
			}

		}
		sapSessionForNewRecording = sapSession;
	}

	protected void removeVirtualUserSapSession()
	{
		VirtualUser virtualuser = getVirtualUser();
		if (virtualuser != null)
		{
			IDataArea vuda = virtualuser.findDataArea("VirtualUserDataArea");
			if (vuda != null)
			{
				vuda.remove(SAP_SESSION);
				return;
			}
		}
		sapSessionForNewRecording = null;
	}

	// Session kept when there is no virtual user data area (e.g. during recording)
	private static SAPSession	sapSessionForNewRecording	= null;

	// *******************************************************************************************************************
	// * Section to handle the JCO connection for this virtual user
	// *******************************************************************************************************************

	public static JCOConnection getVirtualUserJcoConnection(KAction action)
	{
		VirtualUser virtualuser = action.getVirtualUser();
		if (virtualuser != null)
		{
			IDataArea vuda = virtualuser.findDataArea("VirtualUserDataArea");
			if (vuda != null)
			{
				return (JCOConnection) vuda.get(JCO_CONNECTION);
			}
		}
		// Unlike the SAP session, there is no static fallback here. Without a data area this
		// returns null and putVirtualUserJcoConnection stores nothing.
		return null;
	}

	protected void putVirtualUserJcoConnection(JCOConnection jcoConnection)
	{
		VirtualUser virtualuser = getVirtualUser();
		if (virtualuser != null)
		{
			IDataArea vuda = virtualuser.findDataArea("VirtualUserDataArea");
			if (vuda != null)
			{
				vuda.put(JCO_CONNECTION, jcoConnection);
				return;
			}
		}
	}

}
