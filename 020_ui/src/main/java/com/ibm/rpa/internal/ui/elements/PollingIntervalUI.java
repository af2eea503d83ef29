package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * UI framework element that is used to define profiler polling
 * interval.
 */
public class PollingIntervalUI extends AbstractUI {

	private Text _field;
	
	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		// Widens the gap between label and field by 5 pixels beyond the layout default.
		layout.horizontalSpacing += 5;
		contents.setLayout(layout);
		
		Label label = new Label(contents, SWT.NONE);
		label.setText(RPAUIMessages.getString("launching.tab.options.label")); //$NON-NLS-1$
		label.setLayoutData(new GridData());
		
		_field = new Text(contents, SWT.SINGLE | SWT.BORDER);
		_field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_field.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		});
		return contents;
	}

	/**
	 * Returns the polling interval defined by UI.
	 * 
	 * @return the polling interval.
	 */
	public int getPollingInterval() {
		try {
			// Trimmed before parsing. Empty or non-numeric text gives -1.
			return Integer.parseInt(_field.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public Shell getShell() {
		return (_field != null && !_field.isDisposed()) ? _field.getShell() : null;
	}

	public boolean isComplete() {
		// Checks if contents of UI are complete (e.g. not missing any data)
		if (_field != null && !_field.isDisposed()) {
			if (_field.getText().trim().length() > 0) {
				return true;
			}
			
			return false;
		}
		
		return false;
	}

	public String isValid() {
		// Checks the validity of the contents of the UI
		if (_field != null && !_field.isDisposed()) {
			try {
				// The interval must be a whole number of at least 1. Empty text fails to parse and
				// gives the error, and "0" is rejected. No message is returned before
				// createControl has run or after disposal.
				int value = Integer.parseInt(_field.getText().trim());
				if (value < 1) {
					return RPAUIMessages.getString("launching.tab.options.error.1"); //$NON-NLS-1$
				}
			} catch (NumberFormatException e) {
				return RPAUIMessages.getString("launching.tab.options.error.1"); //$NON-NLS-1$
			}
		}
		return null;
	}
	
	/**
	 * Sets the polling interval.
	 * 
	 * @param value the polling interval.
	 */
	public void setPollingInterval(int value) {
		// Ignored before createControl has run or after disposal.
		if (_field != null && !_field.isDisposed()) {
			_field.setText(String.valueOf(value));
		}
	}
}
