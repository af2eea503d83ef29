/*
 * Builds a time-range panel where the user either enters a relative span (a number plus a unit
 * from a six-item combo) or an absolute start and end picked through two TimeUI children. Two
 * radio buttons choose the mode, and updateEnabledStates enables only the inputs of the chosen
 * mode. Every edit, including edits inside the TimeUI children, ends in uiChanged. The caller
 * reads the result back with the getters after checking isComplete, which in turn relies on
 * isValid. createControl must run before any getter or setter, because the widget fields stay null
 * until then.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class TimeRangeUI extends AbstractUI {

	/**
	 * Preferred width, in pixels, for the number field of the relative mode.
	 */
	private static final int VALUE_FIELD_WIDTH = 40;

	/**
	 * Both radios share the parent group, so selecting one in the UI clears the other;
	 * getUseTimeInterval reads only _interval.
	 */
	private Button _last;
	private Button _interval;
	/**
	 * The index of the selected entry is the unit value exchanged through getLastTimeUnit and
	 * setLastTimeUnit.
	 */
	private Combo _units;
	private Text _value;
	private TimeUI _startTime;
	private TimeUI _endTime;

	/**
	 * Enabled states are not synchronised here, so every input starts enabled until a radio fires
	 * or setUseTimeInterval runs.
	 */
	public Control createControl(Composite parent) {

		//create the top level group
		Group time = new Group(parent, SWT.NONE);
		// The radio goes in column one and its inputs in column two.
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 8;
		time.setLayout(layout);
		time.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		time.setText(RPAUIMessages.timeGroup);

		//create the simple controls
		_last = new Button(time, SWT.RADIO);
		_last.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		_last.setText(RPAUIMessages.timeSimpleLabel);

		Composite lastSection = new Composite(time, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 10;
		lastSection.setLayout(layout);

		_value = new Text(lastSection, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_VERTICAL);
		data.widthHint = VALUE_FIELD_WIDTH;
		_value.setLayoutData(data);

		_units = new Combo(lastSection, SWT.READ_ONLY);
		_units.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		// Keys timeSimpleUnit1 to timeSimpleUnit6 are resolved in order, so the combo indices 0 to
		// 5 map to those keys one to one.
		for (int i = 1; i <= 6; i++) {
			_units.add(OsgiStringUtil.getDynamicString(RPAUIMessages.class, "timeSimpleUnit" + i));
		}

		//create the advanced controls
		_interval = new Button(time, SWT.RADIO);
		// Spanning both columns puts this radio on its own row, with the interval section on the
		// row below.
		_interval.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
		_interval.setText(RPAUIMessages.timeAdvancedLabel);

		Composite intervalSection = new Composite(time, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 10;
		intervalSection.setLayout(layout);
		intervalSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));

		_startTime = new TimeUI(RPAUIMessages.timeAdvancedStart, RPAUIMessages.timeAdvancedDateStart, RPAUIMessages.timeAdvancedTimeStart);
		_endTime = new TimeUI(RPAUIMessages.timeAdvancedEnd, RPAUIMessages.timeAdvancedDateEnd, RPAUIMessages.timeAdvancedTimeEnd);

		// The invisible spacer takes column one, so each TimeUI group sits in column two, indented
		// by the width of a radio button.
		createSpacer(intervalSection);
		_startTime.createControl(intervalSection);
		createSpacer(intervalSection);
		_endTime.createControl(intervalSection);

		//now add listeners
		Listener timeListener = new Listener() {
			// A radio switch sends Selection to both buttons, but updateEnabledStates recomputes
			// from the current selection, so a second run gives the same state.
			public void handleEvent(Event event) {
				//reflect the change in the text fields
				updateEnabledStates();
				uiChanged();
			}
		};
		_last.addListener(SWT.Selection, timeListener);
		_interval.addListener(SWT.Selection, timeListener);

		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		// Plain edits only report a change and never alter enablement.
		_value.addListener(SWT.Modify, changeListener);
		_units.addListener(SWT.Modify, changeListener);
		_startTime.addListener(changeListener);
		_endTime.addListener(changeListener);

		//Add a warning
		Composite warningComposite = new Composite(time, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warningComposite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		warningComposite.setLayoutData(data);
		Label warningLabel = new Label(warningComposite, SWT.NONE);
		warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.wizardImportStatisticalHistoricalTimeskewWarning);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 300;
		warningText.setLayoutData(data);

		return time;
	}

	/**
	 * Returns -1 when no unit is selected.
	 */
	public int getLastTimeUnit() {
		return _units.getSelectionIndex();
	}

	/**
	 * Empty or non-numeric text yields 0, so a 0 here can mean bad input; isValid tells the two
	 * apart.
	 */
	public int getLastTimeValue() {
		try {
			int value = Integer.parseInt(_value.getText());
			return value;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Returns null before createControl has run or after the widgets are disposed.
	 */
	public Shell getShell() {
		if (_last != null && !_last.isDisposed()) {
			return _last.getShell();
		}
		return null;
	}

	public boolean getUseTimeInterval() {
		return _interval.getSelection();
	}

	public long getTimeIntervalEnd() {
		return _endTime.getTime();
	}

	public long getTimeIntervalStart() {
		return _startTime.getTime();
	}

	/**
	 * Relative mode needs non-blank text. Any other state, including neither radio selected, needs
	 * both TimeUI children complete. Only then does the result depend on isValid returning null.
	 */
	public boolean isComplete() {
		if (_last.getSelection()) {
			if (_value.getText().trim().length() == 0) return false;
		} else if (!_startTime.isComplete() || !_endTime.isComplete()) return false;
		if (isValid() == null) return true;
		return false;
	}

	/**
	 * Returns null when the input is acceptable or still incomplete, and an error message
	 * otherwise. In advanced mode, a start equal to or later than the end fails first, for example
	 * when both are the same minute.
	 */
	public String isValid() {
		if (_last.getSelection()) {
			//interval is last
			String value = _value.getText();
			if (value.trim().length() > 0) {
				try {
					// The untrimmed text is parsed. "5" passes, "0" and "-2" fail the minimum of
					// 1, and " 5" passes the trimmed-length check but fails to parse.
					int n = Integer.parseInt(value);
					if (n >= 1) return null;
					return RPAUIMessages.timeSimpleErrorMsg;
				} catch (NumberFormatException e) {
					return RPAUIMessages.timeSimpleErrorMsg;
				}
			}
		} else {
			//interval is advanced
			if (_startTime.getTime() >= _endTime.getTime()) return RPAUIMessages.timeAdvancedErrorOrder;

			// TimeUI.isValid returns null, so in practice only the order check above can fail.
			String result = _startTime.isValid();
			if (result != null) return result;
			return _endTime.isValid();
		}
		//it is incomplete, so no validation
		return null;
	}

	/**
	 * The index is passed straight to Combo.select, and 0 to 5 are the valid indices.
	 */
	public void setLastTimeUnit(int unit) {
		_units.select(unit);
	}

	/**
	 * Setting the text fires Modify, which reaches uiChanged through changeListener.
	 */
	public void setLastTimeValue(int value) {
		_value.setText(String.valueOf(value));
	}

	/**
	 * TimeUI.setTime calls uiChanged itself.
	 */
	public void setTimeIntervalEnd(long time) {
		_endTime.setTime(time);
	}

	public void setTimeIntervalStart(long time) {
		_startTime.setTime(time);
	}

	/**
	 * Programmatic setSelection neither clears the sibling radio nor sends Selection, so both
	 * radios are set explicitly and enablement is refreshed here.
	 */
	public void setUseTimeInterval(boolean value) {
		_last.setSelection(!value);
		_interval.setSelection(value);
		updateEnabledStates();
	}

	/**
	 * Adds a disabled, invisible radio that only occupies a grid cell.
	 */
	private void createSpacer(Composite parent) {
		Button spacer = new Button(parent, SWT.RADIO);
		spacer.setEnabled(false);
		spacer.setVisible(false);
	}

	/**
	 * Mode inputs follow their radio: the value and unit follow _last, and both TimeUI children
	 * follow _interval.
	 */
	private void updateEnabledStates() {
		_value.setEnabled(_last.getSelection());
		_units.setEnabled(_last.getSelection());
		_startTime.setEnabled(_interval.getSelection());
		_endTime.setEnabled(_interval.getSelection());
	}
}
