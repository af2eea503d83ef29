package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * The view menu's option to save text to files in Unicode (UTF-8); it is kept as the preference
 * P_SAVE_AS_UNICODE.
 */
public class UTFOptionAction extends Action {

	private static UTFOptionAction instance = null;

	private UTFOptionAction() {
		super(HtmlViewerPlugin.getResourceString("SAVE_AS_UNICODE"), IAction.AS_CHECK_BOX); //$NON-NLS-1$
		setChecked(HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean("P_SAVE_AS_UNICODE")); //$NON-NLS-1$
	}

	public static synchronized UTFOptionAction getInstance() {
		if (instance == null) {
			instance = new UTFOptionAction();
		}
		return instance;
	}

	public void run() {
		HtmlViewerPlugin.getDefault().getPreferenceStore().setValue("P_SAVE_AS_UNICODE", isChecked()); //$NON-NLS-1$
	}
}
