/*
 * Lays out a constraints panel that stacks a time-range editor, an instance-versus-aggregated
 * radio group and a wrapping warning message. The time getters and setters forward to the embedded
 * TimeRangeUI. The instance flag reads and writes the two radio buttons. A single listener on the
 * time range and both radios reports every edit through uiChanged. Completeness depends only on
 * the time range, because the radio choice never produces an error.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class ConstraintsUI extends AbstractUI {
	private TimeRangeUI _timeRangeUI;

	private Button _instance;

	private Button _aggregated;

	/**
	 * Every field is assigned here, and the getters and setters dereference those fields. Calling
	 * any of them before this method therefore throws a NullPointerException.
	 */
	public Control createControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());

		_timeRangeUI = new TimeRangeUI();
		_timeRangeUI.createControl(top);

		Group type = new Group(top, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 8;
		type.setLayout(layout);
		type.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		type.setText(RPAUIMessages.getString("content.type.group")); //$NON-NLS-1$

		_instance = new Button(type, SWT.RADIO);
		_instance.setText(RPAUIMessages.getString("content.type.instance")); //$NON-NLS-1$
		_instance.setLayoutData(new GridData());
		_aggregated = new Button(type, SWT.RADIO);
		_aggregated.setText(RPAUIMessages.getString("content.type.aggregated")); //$NON-NLS-1$
		_aggregated.setLayoutData(new GridData());

		// The warning row has two columns with zero margins: the warning icon is pinned to the
		// top-left, and the text sits beside it.
		Composite warningComposite = new Composite(top, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warningComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		warningComposite.setLayoutData(data);

		Label warningLabel = new Label(warningComposite, SWT.NONE);
		warningLabel.setImage(Dialog.getImage(Dialog.DLG_IMG_MESSAGE_WARNING));
		warningLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.VERTICAL_ALIGN_BEGINNING));
		Label warningText = new Label(warningComposite, SWT.WRAP);
		warningText.setText(RPAUIMessages.getString("time.warning.msg")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		// A width hint of 300 makes the SWT.WRAP label break its message into lines instead of
		// widening the whole panel to the text's length.
		data.widthHint = 300;
		warningText.setLayoutData(data);

		//add listener
		Listener changeListener = new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		};
		// One listener instance is shared by the time range and both radio buttons, so changing
		// any of them triggers the same uiChanged notification.
		_timeRangeUI.addListener(changeListener);
		_aggregated.addListener(SWT.Selection, changeListener);
		_instance.addListener(SWT.Selection, changeListener);

		return top;
	}

	/**
	 * Returns true only while the instance radio is selected; it returns false when aggregated is
	 * chosen or when neither radio is selected.
	 */
	public boolean getInstanceData() {
		return _instance.getSelection();
	}

	public int getLastTimeUnit() {
		return _timeRangeUI.getLastTimeUnit();
	}

	public int getLastTimeValue() {
		return _timeRangeUI.getLastTimeValue();
	}

	/**
	 * Returns null before createControl has run or after the widgets are disposed, so callers must
	 * handle a missing shell.
	 */
	public Shell getShell() {
		if (_instance == null || _instance.isDisposed())
			return null;
		return _instance.getShell();
	}

	public boolean getUseTimeInterval() {
		return _timeRangeUI.getUseTimeInterval();
	}

	public long getTimeIntervalEnd() {
		return _timeRangeUI.getTimeIntervalEnd();
	}

	public long getTimeIntervalStart() {
		return _timeRangeUI.getTimeIntervalStart();
	}

	/**
	 * Both conditions come from the time range: it must report itself complete, and its isValid
	 * must return no error message.
	 */
	public boolean isComplete() {
		if (!_timeRangeUI.isComplete())
			return false;
		return isValid() == null;
	}

	public String isValid() {
		return _timeRangeUI.isValid();
	}

	/**
	 * Both radios are set explicitly because SWT's setSelection on a radio button does not clear
	 * its siblings. For example, true selects instance and clears aggregated.
	 */
	public void setInstanceData(boolean value) {
		_aggregated.setSelection(!value);
		_instance.setSelection(value);
	}

	public void setLastTimeUnit(int unit) {
		_timeRangeUI.setLastTimeUnit(unit);
	}

	public void setLastTimeValue(int value) {
		_timeRangeUI.setLastTimeValue(value);
	}

	public void setTimeIntervalEnd(long time) {
		_timeRangeUI.setTimeIntervalEnd(time);
	}

	public void setTimeIntervalStart(long time) {
		_timeRangeUI.setTimeIntervalStart(time);
	}

	public void setUseTimeInterval(boolean value) {
		_timeRangeUI.setUseTimeInterval(value);
	}
}
