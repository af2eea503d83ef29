/*
 * Builds a titled group with two single-line text fields, one for a polling interval and one for a
 * timeout, and exposes their contents as integers. Each edit in either field calls the inherited
 * uiChanged, so the owning page can query isComplete and isValid again. isComplete only checks
 * that the fields are not blank, while isValid parses them and enforces a minimum of 1. The int
 * getters and setters read and write the same text widgets, so they only have an effect after
 * createControl has run.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PollingIntervalUI extends AbstractUI {

	/**
	 * Created in createControl; every other method reads or writes through it, and most of them
	 * guard against it being null or disposed.
	 */
	protected Text _pollingInterval;

	protected Text _timeoutInterval;

	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());

		Group interval = new Group(contents, SWT.NONE);
		interval.setText(RPAUIMessages.locationGroupTimeInterval);
		// Two columns, so each label sits to the left of its text field.
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 15;
		interval.setLayout(layout);
		interval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label pollingLabel = new Label(interval, SWT.NONE);
		pollingLabel.setText(RPAUIMessages.launchingTabOptionsPollingLabel);
		pollingLabel.setLayoutData(new GridData());

		_pollingInterval = new Text(interval, SWT.BORDER | SWT.SINGLE);
		_pollingInterval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_pollingInterval.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		});

		Label timeoutLabel = new Label(interval, SWT.NONE);
		timeoutLabel.setText(RPAUIMessages.launchingTabOptionsTimeoutLabel);
		timeoutLabel.setLayoutData(new GridData());

		_timeoutInterval = new Text(interval, SWT.BORDER | SWT.SINGLE);
		_timeoutInterval.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_timeoutInterval.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		});

		return contents;
	}


	/**
	 * Returns -1 for anything that does not parse as a trimmed int: blank text, "abc", a value
	 * beyond int range, or a field not yet created, since catching Exception also absorbs the
	 * NullPointerException. Example: " 30 " gives 30 and "30s" gives -1.
	 */
	public int getPollingInterval() {
		try {
			return Integer.parseInt(_pollingInterval.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public int getTimeoutInterval() {
		try {
			return Integer.parseInt(_timeoutInterval.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public Shell getShell() {
		if (_pollingInterval != null && !_pollingInterval.isDisposed())
			return _pollingInterval.getShell();
		return null;
	}

	/**
	 * A field that has not been created or is already disposed counts as complete; otherwise each
	 * field must hold some non-whitespace text. Whether that text is a number is left to isValid.
	 */
	public boolean isComplete() {
		boolean isComplete = true;
		if (_pollingInterval != null && !_pollingInterval.isDisposed()) {
			isComplete &= _pollingInterval.getText().trim().length() > 0;
		}
		if (_timeoutInterval != null && !_timeoutInterval.isDisposed()) {
			isComplete &= _timeoutInterval.getText().trim().length() > 0;
		}
		return isComplete;
	}
	
	/**
	 * Returns null when both values are valid, otherwise the message for the first failing field,
	 * so a bad polling value hides any timeout error. Example: polling "0" yields the first error;
	 * polling "5" with timeout "" yields the second.
	 */
	public String isValid() {
		//polling interval cannot be less than 1
		if (_pollingInterval != null && !_pollingInterval.isDisposed()) {
			try {
				int value = Integer.parseInt(_pollingInterval.getText().trim());
				if (value < 1)
					return RPAUIMessages.launchingTabOptionsError1;
			} catch (NumberFormatException e) {
				return RPAUIMessages.launchingTabOptionsError1;
			}
		}
		//timeout interval cannot be less than 1
		if (_timeoutInterval != null && !_timeoutInterval.isDisposed()) {
			try {
				int value = Integer.parseInt(_timeoutInterval.getText().trim());
				if (value < 1)
					return RPAUIMessages.launchingTabOptionsError2;
				
			} catch (NumberFormatException e) {
				return RPAUIMessages.launchingTabOptionsError2;
			}
		}
		return null;
	}
	
	/**
	 * Setting the text fires the field's Modify listener, so a value set in code also triggers
	 * uiChanged.
	 */
	public void setPollingInterval(int value) {
		if (_pollingInterval != null && !_pollingInterval.isDisposed()) {
			_pollingInterval.setText(String.valueOf(value));
		}
	}

	public void setTimeoutInterval(int value) {
		if (_timeoutInterval != null && !_timeoutInterval.isDisposed()) {
			_timeoutInterval.setText(String.valueOf(value));
		}
	}
}
