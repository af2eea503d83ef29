package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A UI widget that prompts the user for a time.
 */
public class TimeUI extends AbstractUI {
	
    /** The first year to present in the combo. */
    private static final int FIRST_YEAR = 2000;

    /** The width (in pixels) of the hour, minute, and second fields. */
    private static final int TIME_FIELD_WIDTH = 13;

    /** Field types. **/
    private static final int DAY = 1;
    /**
     * The field constants are nonzero because contains() scans a zero-filled array. A constant of
     * 0 would look already present.
     */
    private static final int MONTH = 2;
    private static final int YEAR = 3;
    
    /** Standard format for ISO 8601 which is Year-Month-Day **/
    private static final int[] ISO = {YEAR, MONTH, DAY};
    
    
    /** Whether we are using a 12 hour clock. */
    private final boolean _isUsing12HourClock = isUsing12HourClock();
	
    
    /** The current year. */
    private int _currentYear;
    
    /** The AM/PM field. Might not be used depending on time format. */
    private Combo _amPM;

    /** The date text label. */
    private Label _dateLabel;
    
    /** The day field. */
    private Combo _day;
    
    /** The date and time group. */
    private Group _group;
    
    /** The hour field. */
    private Text _hour;
    
    /** The minute field. */
    private Text _minute;
	
    /** The second field. */
    private Text _second;

    /** The separator between the hours and minutes. */
    private Label _hourMinuteSeparatorLabel;

    /** The separator between the minutes and seconds. */
    private Label _minuteSecondSeparatorLabel;
    
    
    /** The group label text. */
    private String _label;
    
    /** The date text. */
    private String _dateText;

    /** The time text. */
    private String _timeText;

	
    /** The month field. */
    private Combo _month;

    /** The time label. */
    private Label _timeLabel;

    /** The time zone label. */
    private Label _timeZoneLabel;

	
    /** The year field. */
    private Combo _year;
    
    
    /**
     * Constructor.
     *
     * @param   label      The group label text.
     * @param   dateText   The date text.
     * @param   timeText   The time text.
     */
    public TimeUI(String label, String dateText, String timeText) {
        _label = label;
        _dateText = dateText;
        _timeText = timeText;
    }

	@Override
	public Control createControl(Composite parent) {
		// The year list starts at the year captured here. getTime and setTime convert between a
		// year and a combo index using this value.
		Locale locale = Locale.getDefault();
		Calendar c = Calendar.getInstance();
		_currentYear = c.get(Calendar.YEAR);

        _group = new Group(parent, SWT.NONE);
        _group.setText(_label);
        _group.setLayout(new GridLayout(2, false));
		
        Composite dateSection = new Composite(_group, SWT.NONE);
        dateSection.setLayout(new GridLayout(4, false));
		
		_dateLabel = new Label(dateSection, SWT.NONE);
		_dateLabel.setText(_dateText);

		// Get the order of the date fields and dynamically create the widgets.
		int order[] = getDateFieldOrder();
		// Widgets are created in the locale's order, which also fixes their column order after the
		// label in the four-column dateSection. getDateFieldOrder always returns each field
		// exactly once, so _year, _month and _day are non-null by the time listeners are attached.
		for (int i = 0; i < order.length; i++) {
			switch (order[i]) {
				case DAY:
					createDayField(dateSection, locale);
					break;
				case MONTH:
					createMonthField(dateSection, locale);
					break;
				case YEAR:
					createYearField(dateSection, locale);
					break;
			}
		}
		
        Composite timeSection = new Composite(_group, SWT.NONE);
        timeSection.setLayout(new GridLayout(4, false));
		
        _timeLabel = new Label(timeSection, SWT.NONE);
        _timeLabel.setText(_timeText);

		// Create the time fields.
        Composite hms = new Composite(timeSection, SWT.NONE);
		GridLayout layout = new GridLayout(5, false);
        layout.horizontalSpacing = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
		hms.setLayout(layout);
		_hour = new Text(hms, SWT.BORDER);		
		GridData data = new GridData();
		data.widthHint = TIME_FIELD_WIDTH;		
		_hour.setLayoutData(data);
		_hourMinuteSeparatorLabel = new Label(hms, SWT.NONE);
		_hourMinuteSeparatorLabel.setText(":"); //$NON-NLS-1$
		_minute = new Text(hms, SWT.BORDER);
		data = new GridData();
		data.widthHint = TIME_FIELD_WIDTH;		
		_minute.setLayoutData(data);
		_minuteSecondSeparatorLabel = new Label(hms, SWT.NONE);
		_minuteSecondSeparatorLabel.setText(":"); //$NON-NLS-1$
		_second = new Text(hms, SWT.BORDER);
		data = new GridData();
		data.widthHint = TIME_FIELD_WIDTH;		
		_second.setLayoutData(data);
        
        // The AM/PM combo exists only on a 12-hour clock. Index 0 is AM and index 1 is PM,
        // matching Calendar.AM and Calendar.PM in getTime and setTime.
        if (_isUsing12HourClock) {
            _amPM = new Combo(timeSection, SWT.READ_ONLY);
            _amPM.add("AM", 0); //$NON-NLS-1$
            _amPM.add("PM", 1); //$NON-NLS-1$
        }

        DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        _timeZoneLabel = new Label(timeSection, SWT.NONE);
        StringBuffer sb = new StringBuffer();
        // The FieldPosition receives the span of the time-zone text within the FULL-style output,
        // and substring keeps just that name. It formats the current instant, so the name is the
        // one in effect now.
        FieldPosition fp = new FieldPosition(DateFormat.TIMEZONE_FIELD);
        timeFormatter = DateFormat.getTimeInstance(DateFormat.FULL, locale);
        timeFormatter.format(new Date(), sb, fp);
        _timeZoneLabel.setText(sb.toString().substring(
                fp.getBeginIndex(), fp.getEndIndex()));

        Listener changeListener = new Listener() {
            @Override
			public void handleEvent(Event event) {
                uiChanged();
            }
        };
        _year.addListener(SWT.Modify, changeListener);
        _month.addListener(SWT.Modify, changeListener);
        _day.addListener(SWT.Modify, changeListener);
        _hour.addListener(SWT.Modify, changeListener);
        _minute.addListener(SWT.Modify, changeListener);
        _second.addListener(SWT.Modify, changeListener);
        if (_amPM != null) {
        	_amPM.addListener(SWT.Modify, changeListener);
        }

        return _group;
	}

    @Override
	public Shell getShell() {
        // Returns null before createControl has run or after the widgets are disposed.
        if (_day != null && !_day.isDisposed()) {
            return _day.getShell();
        }
        return null;
	}
    
    /**
     * @return Returns the time in milliseconds.
     */
    public long getTime() {
        // The calendar starts from the current instant; milliseconds are cleared below.
        Calendar c = Calendar.getInstance();
        // Years are listed newest first, so index 0 is the current year. With a current year of
        // 2024, index 3 is 2021.
        c.set(Calendar.YEAR, _currentYear - _year.getSelectionIndex());
        // The combo order matches Calendar's zero-based MONTH, with January at index 0.
        c.set(Calendar.MONTH, _month.getSelectionIndex());
        // Combo index 0 holds day 1.
        c.set(Calendar.DAY_OF_MONTH, _day.getSelectionIndex() + 1);
        if (_isUsing12HourClock) {
        	c.set(Calendar.AM_PM, _amPM.getSelectionIndex());  
        	try {
        		int hour = Integer.parseInt(_hour.getText());
        		// Calendar.HOUR runs from 0 to 11, so 12 is stored as 0. "12" with PM is noon and
        		// with AM is midnight.
        		if (hour == 12) {
        			hour = 0;
        		}
        		c.set(Calendar.HOUR, hour);
        	} catch (NumberFormatException e) {
        		RPAUIPlugin.log(RPAUIInternalMessages.getString(
    					"logging.error.15"), (short) 40); //$NON-NLS-1$
                c.set(Calendar.HOUR, 0);
        	}
        } else {
        	try {
        		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(_hour.getText()));
        	} catch (NumberFormatException e) {
        		RPAUIPlugin.log(RPAUIInternalMessages.getString(
    					"logging.error.15"), (short) 40); //$NON-NLS-1$
                c.set(Calendar.HOUR_OF_DAY, 1);
        	}
        }
        try {
        	c.set(Calendar.MINUTE, Integer.parseInt(_minute.getText()));
		} catch (NumberFormatException e) {
        	RPAUIPlugin.log(RPAUIInternalMessages.getString(
					"logging.error.15"), (short) 40); //$NON-NLS-1$
            c.set(Calendar.MINUTE, 0);
		}
        try {
        	c.set(Calendar.SECOND, Integer.parseInt(_second.getText()));
		} catch (NumberFormatException e) {
        	RPAUIPlugin.log(RPAUIInternalMessages.getString(
					"logging.error.15"), (short) 40); //$NON-NLS-1$
            c.set(Calendar.SECOND, 0);
		}
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
	public boolean isComplete() {
        // Only the text fields are checked; the date combos are read-only.
        if (_hour.getText().length() == 0 || _minute.getText().length() == 0
                || _second.getText().length() == 0) {
            return false;
        }
        return true;
    }

    @Override
	public String isValid() {
        // The hour range depends on the clock: 1 to 12 on a 12-hour clock, 0 to 23 on a 24-hour
        // clock. Fields are checked in the order hour, minute, second, and the first failure's
        // message is returned.
        if (_isUsing12HourClock) {
            try {
                int n = Integer.parseInt(_hour.getText());
                if (n < 1 || n > 12) {
                    return RPAUIMessages.getString("time.advanced.error.range.hour.12"); //$NON-NLS-1$
                }
            } catch (NumberFormatException e) {
                return RPAUIMessages.getString("time.advanced.error.format.hour"); //$NON-NLS-1$
            }
        } else {
            try {
                int n = Integer.parseInt(_hour.getText());
                if (n < 0 || n > 23) {
                    return RPAUIMessages.getString("time.advanced.error.range.hour.24"); //$NON-NLS-1$
                }
            } catch (NumberFormatException e) {
                return RPAUIMessages.getString("time.advanced.error.format.hour"); //$NON-NLS-1$
            }
        }
        try {
            int n = Integer.parseInt(_minute.getText());
            if (n < 0 || n > 59) {
                return RPAUIMessages.getString("time.advanced.error.range.minute"); //$NON-NLS-1$
            }
        } catch (NumberFormatException e) {
            return RPAUIMessages.getString("time.advanced.error.format.minute"); //$NON-NLS-1$
        }
        try {
            int n = Integer.parseInt(_second.getText());
            if (n < 0 || n > 59) {
                return RPAUIMessages.getString("time.advanced.error.range.second"); //$NON-NLS-1$
            }
        } catch (NumberFormatException e) {
            return RPAUIMessages.getString("time.advanced.error.format.second"); //$NON-NLS-1$
        }
        return null;
    }

    public void setEnabled(boolean enabled) {
        _group.setEnabled(enabled);
        _dateLabel.setEnabled(enabled);
        _timeLabel.setEnabled(enabled);
        _timeZoneLabel.setEnabled(enabled);
        _year.setEnabled(enabled);
        _month.setEnabled(enabled);
        _day.setEnabled(enabled);
        _hour.setEnabled(enabled);
        _minute.setEnabled(enabled);
        _second.setEnabled(enabled);
        _hourMinuteSeparatorLabel.setEnabled(enabled);
        _minuteSecondSeparatorLabel.setEnabled(enabled);
        // _amPM exists only on a 12-hour clock.
        if (_isUsing12HourClock) {
	        _amPM.setEnabled(enabled);
        }
    }

    /**
     * @param time The time in milliseconds.
     */
	public void setTime(long time) {
	    Calendar c = Calendar.getInstance();
	    c.setTimeInMillis(time);
	    // This is the inverse of getTime's index mapping.
	    _year.select(_currentYear - c.get(Calendar.YEAR));
        _month.select(c.get(Calendar.MONTH));
        _day.select(c.get(Calendar.DAY_OF_MONTH) - 1);
        if (_isUsing12HourClock) {
    		// Calendar.HOUR 0 is shown as 12, matching isValid's range of 1 to 12.
    		int hour = c.get(Calendar.HOUR);
    		if (hour == 0) {
    			hour = 12;
    		}
    		_hour.setText(String.valueOf(hour));
    		_amPM.select(c.get(Calendar.AM_PM));
        } else {
    		_hour.setText(String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
    	}
		_minute.setText(String.valueOf(c.get(Calendar.MINUTE)));
		_second.setText(String.valueOf(c.get(Calendar.SECOND)));
	}

    /**
     * Creates the year field.
     * 
     * @param parent The parent composite.
     * @param locale The locale.
     */
	private void createYearField(Composite parent, Locale locale) {
		_year = new Combo(parent, SWT.READ_ONLY);
		// Newest year first, so an index equals the number of years before the current year.
		for (int i = _currentYear; i >= FIRST_YEAR; i--) {
			_year.add(String.valueOf(i));
		}
	}

    /**
     * Creates the month field.
     * 
     * @param parent The parent composite.
     * @param locale The locale.
     */
	private void createMonthField(Composite parent, Locale locale) {
		_month = new Combo(parent, SWT.READ_ONLY);
		DateFormatSymbols dfs = new DateFormatSymbols(locale);
		String[] months = dfs.getMonths();
		// getMonths returns thirteen entries, the last one empty for twelve-month calendars. Only
		// the first twelve are listed.
		for (int i = 0; i < 12; i++) {
			_month.add(months[i]);
		}
	}

    /**
     * Creates the day field.
     * 
     * @param parent The parent composite.
     * @param locale The locale.
     */
	private void createDayField(Composite parent, Locale locale) {
        _day = new Combo(parent, SWT.READ_ONLY);
        // All 31 days are always listed, whatever the selected month.
        for (int i = 1; i <= 31; i++) {
            _day.add(String.valueOf(i));
        }
	}
	
    /**
     * Internal helper method to check if 'array' contains the value 'x'.
     */
    private static boolean contains(int array[], int x) {
    	if (array != null) {
	        for (int i = 0; i < array.length; i++) {
	            if (array[i] == x)
	                return true;
	        }
    	} else {
    		return false;
    	}
        return false;
    }

	/** 
	 * Retrieve the date field order using the current SimpleDateFormat.  
	 */
	private static int[] getDateFieldOrder() {
		// Scans the locale's SHORT date pattern and records the first occurrence of d, M and y.
		// For example, "M/d/yy" gives MONTH, DAY, YEAR. The contains guard adds each field at most
		// once, so index never exceeds 3.
		try {
			// There are only 3 date fields (day, month, year).
			int result[] = new int[3];
			int index = 0;
	
			SimpleDateFormat sdf = (SimpleDateFormat)SimpleDateFormat.getDateInstance(
																SimpleDateFormat.SHORT);
			char[] c = sdf.toPattern().toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 'd' && !contains(result, DAY)) {
					result[index++] = DAY;
				} else if (c[i] == 'M' && !contains(result, MONTH)) {
					result[index++] = MONTH;
				} else if (c[i] == 'y' && !contains(result, YEAR)) {
					result[index++] = YEAR;
				}
			}
	
			// Sanity check to just use the ISO standard order if anything goes south.
			if (index != 3 || !contains(result, DAY) || !contains(result, MONTH)
					|| !contains(result, YEAR)) {
				// A pattern lacking any of the three fields falls back to year-month-day.
				return ISO;
			}
			return result;
		} catch(Exception e) {
			// Any failure, such as the format not being a SimpleDateFormat, also falls back to
			// year-month-day.
			return ISO;
		}
	}

	/**
	 * Determine if we are using a 12 or 24 hour clock.
	 */
	private static boolean isUsing12HourClock() {
		// A 12-hour clock is detected by "am" or "pm" text in the default locale's short time.
		// Markers written any other way count as a 24-hour clock. This runs once per instance
		// through the field initializer.
		String timeText = SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
		if (timeText.indexOf("am") != -1 || //$NON-NLS-1$
				timeText.indexOf("AM") != -1 || //$NON-NLS-1$
				timeText.indexOf("pm") != -1 || //$NON-NLS-1$
				timeText.indexOf("PM") != -1) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
