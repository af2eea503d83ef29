/*
 * Builds a panel where the user picks either the last N units of time (a number plus a unit combo)
 * or an explicit start and end time made of two TimeUI instances, each chosen by a radio button.
 * Radio selection switches which inputs are enabled, and every edit in any input is reported
 * through uiChanged. The getters and setters read and write the widgets directly, so createControl
 * must run before any of them. isComplete relies on isValid, which checks only the inputs of the
 * active mode.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A UI widget that prompts the user for a time range (i.e., the last X units
 * of time or a start and end time).
 */
public class TimeRangeUI extends AbstractUI {
    
    /** The width (in pixels) of the last X value field. */
    private static final int VALUE_FIELD_WIDTH = 40;

    
    /** Use the last X units button. */
    private Button _last;
    
    /** Use the begin and end times button. */
    private Button _interval;
   
    /** The field where the user selects the last X unit. */
    private Combo _units;
    
    /** The field where the user enters the last X value. */
    private Text _value;
    
    /** The start time UI. */
    private TimeUI _startTime;
    
    /** The end time UI. */
    private TimeUI _endTime;

    
    /**
     * Constructor.
     */
    public TimeRangeUI() {
    }

    /**
     * The group uses two columns: the "last" radio sits in column one with its inputs beside it,
     * while the interval radio and the interval section each span both columns. The section's own
     * two-column grid puts a spacer first, so each TimeUI group lands in column two, indented
     * under the radio text.
     */
    @Override
	public Control createControl(Composite parent) {
        Composite top = new Composite(parent, SWT.NONE);
        top.setLayout(new GridLayout());

        Group time = new Group(top, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 8;
        time.setLayout(layout);
        time.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        time.setText(RPAUIMessages.getString("time.group")); //$NON-NLS-1$
        
        _last = new Button(time, SWT.RADIO);
        _last.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
        _last.setText(RPAUIMessages.getString("time.simple.label")); //$NON-NLS-1$
        Composite lastSection = new Composite(time, SWT.NONE);
        GridLayout layout2 = new GridLayout(2, false);
        layout2.marginWidth = 0;
        layout2.marginHeight = 0;
        layout2.horizontalSpacing = 10;
        lastSection.setLayout(layout2);
        _value = new Text(lastSection, SWT.BORDER | SWT.SINGLE);
        GridData data = new GridData(GridData.FILL_VERTICAL);
        data.widthHint = VALUE_FIELD_WIDTH;
        _value.setLayoutData(data);
        _units = new Combo(lastSection, SWT.READ_ONLY);
        _units.setLayoutData(new GridData(GridData.FILL_VERTICAL));
        // The six unit labels come from keys time.simple.unit.1 to 6, so combo index 0 to 5
        // follows that key order, and getLastTimeUnit returns that index.
        for (int i = 1; i <= 6; ++i) {
            _units.add(RPAUIMessages.getString("time.simple.unit."+i)); //$NON-NLS-1$
        }
        
        _interval = new Button(time, SWT.RADIO);
        _interval.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
        _interval.setText(RPAUIMessages.getString("time.advanced.label")); //$NON-NLS-1$
        Composite intervalSection = new Composite(time, SWT.NONE);
        GridLayout layout3 = new GridLayout(2, false);
        layout3.marginWidth = 0;
        layout3.marginHeight = 0;
        layout3.verticalSpacing = 10;
        intervalSection.setLayout(layout3);
        intervalSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
        _startTime = new TimeUI(RPAUIMessages.getString("time.advanced.start"), //$NON-NLS-1$
                                RPAUIMessages.getString("time.advanced.date.start"), //$NON-NLS-1$
                                RPAUIMessages.getString("time.advanced.time.start")); //$NON-NLS-1$
        _endTime = new TimeUI(RPAUIMessages.getString("time.advanced.end"), //$NON-NLS-1$
                              RPAUIMessages.getString("time.advanced.date.end"), //$NON-NLS-1$
                              RPAUIMessages.getString("time.advanced.time.end")); //$NON-NLS-1$
        createSpacer(intervalSection);
        _startTime.createControl(intervalSection);
        createSpacer(intervalSection);
        _endTime.createControl(intervalSection);
        
        // Enabled states are updated before notifying, so anything reacting to uiChanged sees the
        // inactive mode's inputs already disabled.
        Listener timeListener = new Listener() {
            @Override
			public void handleEvent(Event event) {
                updateEnabledStates();
                uiChanged();
            }
        };
        _last.addListener(SWT.Selection, timeListener);
        _interval.addListener(SWT.Selection, timeListener);

        Listener changeListener = new Listener() {
            @Override
			public void handleEvent(Event event) {
                uiChanged();
            }
        };
        _value.addListener(SWT.Modify, changeListener);
        _units.addListener(SWT.Modify, changeListener);
        _startTime.addListener(changeListener);
        _endTime.addListener(changeListener);
        
        return top;
    }

    /**
     * @return Returns the lastTimeUnit.
     */
    public int getLastTimeUnit() {
        // Gives -1 when no unit is selected, and 0 to 5 otherwise.
        return _units.getSelectionIndex();
    }

    /**
     * @return Returns the lastTimeValue.
     */
    public int getLastTimeValue() {
        // Empty, non-numeric or overflowing text such as "abc" or "99999999999" yields 0 here;
        // isValid reports such text separately.
        try {
            return Integer.parseInt(_value.getText());
        } catch (NumberFormatException e) {}
        
        return 0;
    }

    @Override
	public Shell getShell() {
        // Null before createControl has run or after the widgets are disposed.
        if (_last != null && !_last.isDisposed()) {
            return _last.getShell();
        }
        return null;
    }
    
    /**
     * @return the useTimeInterval
     */
    public boolean getUseTimeInterval() {
        // False when neither radio is selected yet, since createControl selects none.
        return _interval.getSelection();
    }

    /**
     * @return Returns the timeIntervalEnd.
     */
    public long getTimeIntervalEnd() {
        // Delegates to TimeUI.getTime, which falls back to default hour, minute and second values
        // for unparsable text.
        return _endTime.getTime();
    }

    /**
     * @return Returns the timeIntervalStart.
     */
    public long getTimeIntervalStart() {
        return _startTime.getTime();
    }

    @Override
	public boolean isComplete() {
        // When neither radio is selected, this takes the interval branch, so both TimeUI groups
        // must have hour, minute and second text.
        if (_last.getSelection()) {
            if (_value.getText().trim().length() == 0) {
                return false;
            }
        } else if (!_startTime.isComplete() || !_endTime.isComplete()) {
            return false;
        }
        return isValid() == null;
    }

    @Override
	public String isValid() {
        if (_last.getSelection()) {
            String value = _value.getText();
            // Blank text passes here and is caught by isComplete instead. Text with spaces, e.g. "
            // 5", is not trimmed before parsing, so it fails with the error message, as do "0" and
            // "-3".
            if (value.trim().length() > 0) {
                try {
                    int n = Integer.parseInt(value);
                    if (n < 1) {
                        return RPAUIMessages.getString("time.simple.error.msg"); //$NON-NLS-1$
                    }
                } catch (NumberFormatException e) {
                    return RPAUIMessages.getString("time.simple.error.msg"); //$NON-NLS-1$
                }
            }
        } else {
            // Order is compared before the fields are checked, so with unparsable fields the
            // fallback times from getTime are compared and an order error may appear first. Equal
            // start and end times are also rejected.
            if (_startTime.getTime() >= _endTime.getTime()) {
                return RPAUIMessages.getString("time.advanced.error.order"); //$NON-NLS-1$
            }
            String result = _startTime.isValid();
            if (result != null) {
                return result;
            }
            return _endTime.isValid();
        }
        return null;
    }

    /**
     * @param lastTimeUnit The lastTimeUnit to set.
     */
    public void setLastTimeUnit(int lastTimeUnit) {
        // An index outside 0 to 5 leaves the selection unchanged, since SWT Combo ignores
        // out-of-range indices.
        _units.select(lastTimeUnit);
    }

    /**
     * @param lastTimeValue The lastTimeValue to set.
     */
    public void setLastTimeValue(int lastTimeValue) {
        // Setting the text fires a Modify event, which reaches uiChanged through the change
        // listener.
        _value.setText(String.valueOf(lastTimeValue));
    }

    /**
     * @param timeIntervalEnd The timeIntervalEnd to set.
     */
    public void setTimeIntervalEnd(long timeIntervalEnd) {
        _endTime.setTime(timeIntervalEnd);
    }

    /**
     * @param timeIntervalStart The timeIntervalStart to set.
     */
    public void setTimeIntervalStart(long timeIntervalStart) {
        _startTime.setTime(timeIntervalStart);
    }

    /**
     * @param useTimeInterval The useTimeInterval to set.
     */
    public void setUseTimeInterval(boolean useTimeInterval) {
        // Setting a selection from code fires no Selection event in SWT, so the enabled states are
        // updated explicitly here.
        _last.setSelection(!useTimeInterval);
        _interval.setSelection(useTimeInterval);
        updateEnabledStates();
    }

    /**
     * Creates an invisible, disabled placeholder in the first column.
     */
    private void createSpacer(Composite parent) {
        // A disabled, invisible radio still takes up a cell in the layout, so its width matches
        // the real radio buttons and lines up the TimeUI groups.
        Button spacer = new Button(parent, SWT.RADIO);
        spacer.setEnabled(false);
        spacer.setVisible(false);
    }
    
    /**
     * Updates the enabled states of the various widgets.
     */
    private void updateEnabledStates() {
        // Inputs of the unselected mode are disabled. TimeUI.setEnabled also disables its group,
        // labels and every field.
        _value.setEnabled(_last.getSelection());
        _units.setEnabled(_last.getSelection());

        _startTime.setEnabled(_interval.getSelection());
        _endTime.setEnabled(_interval.getSelection());
    }
}
