package com.ibm.rpa.internal.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.itm.api.ITMQueryClientImpl;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class is responsible to initialize/load the ITM metadata database.
 */
public class ITMMetadataDBInitializer {
	private static boolean _isInitialized = false;
	
	/**
	 * Called to initialize the ITM metadata database.
	 */
	public static synchronized void init() {
		try {
			if (!_isInitialized) {
				// The flag is set before init() runs, so init() is attempted at most once, even if
				// it throws.
				_isInitialized = true;
				ITMQueryClientImpl.init();
			}
		}
		catch (Exception e) {
			// Display the error dialog
			if (PlatformUI.isWorkbenchRunning()) {
				// Does not wait for the dialog, so the class lock is not held while the UI thread
				// is needed.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.commonErrorDialogTitle, RPAUIMessages.dialogInitMetadataErrorMessage, e);
					}
				});
			}
			
			// Log the error.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError17, e, (short) 50);
		}
	}
}
