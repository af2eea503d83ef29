package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.itm.api.ITMQueryClientImpl;

import org.eclipse.swt.widgets.Display;

/**
 *
 * <p>
 * ITMMetadataDBInitializer is responsible for setting up
 * the ITM query client. Users need to call the init() method
 * in order to explicitly initialize it.
 * </p>
 *
 */
public class ITMMetadataDBInitializer
{
	/**
	 * Set once per JVM session and read only while holding the class lock of init().
	 */
	private static boolean _isInitialized = false;
	
	/**
	 * Initialize the ITM query client if this has not yet been done during the current
	 * session.
	 */
	public synchronized static void init()
	{
		try
		{
			if (!_isInitialized)
			{
				// The flag is set before the client init, so a failing init is not retried later
				// in the session and its error dialog appears at most once.
				_isInitialized = true;
				ITMQueryClientImpl.init();
			}
		}
		catch (final Exception e)
		{
			// asyncExec runs the dialog on the UI thread without blocking the caller, which
			// still holds the class lock.
			Display.getDefault().asyncExec(
				new Runnable()
				{
					public void run()
					{
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
								.getString("common.errorDialog.title"), RPAUIMessages
								.getString("dialog.init.metadata.error.message"), e);
					}
				});

			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.17"), e,
					(short) 50);
		}
	}
}
