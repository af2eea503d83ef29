/*
 * Provides a date picker, a time picker and a label naming the current time zone inside one titled
 * group, and converts between those widgets and epoch milliseconds. The constructor only stores
 * the three captions, and createControl builds the widgets. getTime reads both pickers into a
 * Calendar in the default zone, and setTime splits milliseconds back into the pickers. A change
 * from either picker, or a call to setTime, calls uiChanged. isComplete and isValid accept every
 * state.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.icu.text.DateFormat;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TimeUI extends AbstractUI {

	private Label _dateLabel;
	private Group _group;
	/**
	 * The three captions are kept until createControl applies them to the group and the two
	 * labels.
	 */
	private String _label;
	private String _dateText;
	private String _timeText;
	private Label _timeLabel;
	private Label _timeZoneLabel;
	private DateTime _time;
	private DateTime _date;

	/**
	 * No widgets exist yet, so getTime, setTime and setEnabled fail on null fields until
	 * createControl has run.
	 */
	public TimeUI(String label, String dateText, String timeText) {
		_label = label;
		_dateText = dateText;
		_timeText = timeText;
	}

	public Control createControl(Composite parent) {

		// The default locale picks the time style whose zone name is shown beside the time picker.
		Locale locale = Locale.getDefault();

		//create the top level group
		_group = new Group(parent, SWT.NONE);
		_group.setText(_label);
		// The two columns place the date section and the time section side by side.
		GridLayout layout = new GridLayout(2, false);
		_group.setLayout(layout);

		//construct the date parts
		Composite dateSection = new Composite(_group, SWT.NONE);
		layout = new GridLayout(2, false);
		dateSection.setLayout(layout);

		_dateLabel = new Label(dateSection, SWT.NONE);
		_dateLabel.setText(_dateText);

		_date = new DateTime(dateSection, SWT.DATE | SWT.MEDIUM);

		Composite timeSection = new Composite(_group, SWT.NONE);
		// The three columns hold the caption, the time picker and the zone name.
		layout = new GridLayout(3, false);
		timeSection.setLayout(layout);

		_timeLabel = new Label(timeSection, SWT.NONE);
		_timeLabel.setText(_timeText);

		_time = new DateTime(timeSection, SWT.TIME | SWT.MEDIUM);

		//for the time zone display
		DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, locale);

		_timeZoneLabel = new Label(timeSection, SWT.NONE);
		StringBuffer sb = new StringBuffer();
		// The zone label comes from formatting the current instant in the locale's full time style
		// and keeping only the span the FieldPosition reports for the time zone field. The name
		// therefore is the one in effect now.
		FieldPosition fp = new FieldPosition(DateFormat.TIMEZONE_FIELD);
		timeFormatter = DateFormat.getTimeInstance(0, locale);
		timeFormatter.format(new Date(), sb, fp);
		_timeZoneLabel.setText(sb.toString().substring(fp.getBeginIndex(), fp.getEndIndex()));

		// Both ordinary and default selection report a change.
		SelectionListener changeListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				uiChanged();
			}

			public void widgetSelected(SelectionEvent e) {
				uiChanged();
			}
		};
		_date.addSelectionListener(changeListener);
		_time.addSelectionListener(changeListener);

		return _group;
	}

	public Shell getShell() {
		if (_date != null && !_date.isDisposed()) {
			return _date.getShell();
		}
		return null;
	}

	/**
	 * The Calendar starts from the current instant in the default zone, and every field down to
	 * milliseconds is overwritten. Picking 5 March, 14:30:15 gives that local instant with
	 * milliseconds set to 0. DateTime and Calendar both number months from 0, so the month passes
	 * through unchanged.
	 */
	public long getTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, _date.getYear());
		c.set(Calendar.MONTH, _date.getMonth());
		c.set(Calendar.DAY_OF_MONTH, _date.getDay());
		c.set(Calendar.HOUR_OF_DAY, _time.getHours());
		c.set(Calendar.MINUTE, _time.getMinutes());
		c.set(Calendar.SECOND, _time.getSeconds());
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * TimeRangeUI combines this result and isValid with its own checks.
	 */
	public boolean isComplete() {
		return true;
	}

	public String isValid() {
		return null;
	}

	/**
	 * Each child is disabled explicitly, not only the enclosing group.
	 */
	public void setEnabled(boolean enabled) {
		_group.setEnabled(enabled);
		_dateLabel.setEnabled(enabled);
		_timeLabel.setEnabled(enabled);
		_timeZoneLabel.setEnabled(enabled);
		_date.setEnabled(enabled);
		_time.setEnabled(enabled);
	}

	/**
	 * The value is split in the default zone and milliseconds are dropped, so setTime(t) followed
	 * by getTime() returns t rounded down to a whole second. uiChanged is called here directly,
	 * after both pickers are set.
	 */
	public void setTime(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		_date.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		_time.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		uiChanged();
	}
}
