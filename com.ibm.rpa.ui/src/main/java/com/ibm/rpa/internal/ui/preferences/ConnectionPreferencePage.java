/*
 * Edits the connection timeout preference through one text field backed by the plug-in's
 * preference store, which init installs. Each key release or text change revalidates the field and
 * sets or clears the page's error message and valid flag. performOk stores the parsed number, and
 * performDefaults loads the store's default into the field, which revalidates it through the same
 * listener.
 */
package com.ibm.rpa.internal.ui.preferences;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class ConnectionPreferencePage  extends PreferencePage implements
		IWorkbenchPreferencePage {

	private IWorkbench workbench;

	/* Wrapper class for TimeOut preference value */
	private class TimeOutWrapper {

		private Text _timeOutText;

		public TimeOutWrapper(Text timeOutText) {
			_timeOutText = timeOutText;
		}

		public void setTimeOut(int timeOut) {
			_timeOutText.setText(String.valueOf(timeOut));
		}

		/**
		 * TimeOut is valid if and only if input value is an integer of at
		 * least 5 seconds. There is no max value defined.
		 */
		public boolean isValid() {
			// For example, "4" parses but fails the bound, "5" passes, and "", "5s" or a value
			// beyond the int range throw NumberFormatException and count as invalid.
			try {
				int value = Integer.parseInt(_timeOutText.getText());
				if (value >= 5) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}

		/**
		 * If the text is an integer, return it. Otherwise return invalid
		 * value -1.
		 */
		public int number() {
			int timeOut = 0;
			try {
				// Any integer is returned, even one below 5; the lower bound is kept only by
				// isValid through the page's valid flag.
				timeOut = Integer.parseInt(_timeOutText.getText());
				return timeOut;
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	private TimeOutWrapper _timeOut;

	private void initTimeOutValue() {
		_timeOut.setTimeOut(getPreferenceStore().getInt(
				"com.ibm.rpa.internal.preference.connection.timeout")); //$NON-NLS-1$
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);

		// No margins and two columns put the label and the text field side by side in one row.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;

		composite.setLayout(layout);
		composite.setFont(parent.getFont());

		Label timeOutLabel = new Label(composite, SWT.NONE);
		timeOutLabel.setText(RPAUIMessages.preferencePageConnectionTimeoutLabel);
		timeOutLabel.setFont(composite.getFont());

		Text importTMTPTimeOut = new Text(composite, SWT.BORDER);
		importTMTPTimeOut.setFont(composite.getFont());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		importTMTPTimeOut.setLayoutData(data);

		importTMTPTimeOut.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				checkForError();
			}
		});
		// The modify listener also fires on setText from setTimeOut, so stored and default values
		// get checked as well as typed ones.
		importTMTPTimeOut.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkForError();
			}
		});

		// The wrapper must exist before initTimeOutValue, because setting the text fires the
		// listeners, and checkForError reads _timeOut.
		_timeOut = new TimeOutWrapper(importTMTPTimeOut);
		// Shows the stored value; validation runs whenever the text changes.
		initTimeOutValue();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.rpa.doc.user.preference_page_connection");  //$NON-NLS-1$
		
		return composite;
	}

	private void checkForError() {
		if (!_timeOut.isValid()) {
			setErrorMessage(RPAUIMessages.preferencePageConnectionTimeoutErrorMsg);
			setValid(false);
		} else {
			setErrorMessage(null);
			setValid(true);
		}
	}

	public void init(IWorkbench aWorkbench) {
		workbench = aWorkbench;

		setPreferenceStore(RPAUIPlugin.getDefault().getPreferenceStore());
	}

	public boolean performOk() {
		// Text that is not an integer is stored as -1.
		getPreferenceStore().setValue("com.ibm.rpa.internal.preference.connection.timeout", //$NON-NLS-1$
				_timeOut.number());
		return true;
	}

	protected void performDefaults() {
		// The default is whatever was registered for this key, 60 in PreferenceInitializer.
		_timeOut.setTimeOut(getPreferenceStore().getDefaultInt(
				"com.ibm.rpa.internal.preference.connection.timeout")); //$NON-NLS-1$
		super.performDefaults();
	}
}
