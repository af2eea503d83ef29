/*
 * Builds three radio choices for the sampling type, numbered 0 to 2 in getSampleOption and
 * setSampleOption. Choice 1 has a percent field (default 25) with a "%" label, and choice 2 has a
 * samples field (default 500) with an annotation label. Radio changes only run
 * updateEnabledStates, so the field and label of a choice are enabled only while that choice is
 * selected; they do not call uiChanged. Getters parse the fields, clamping values and falling back
 * on bad text, while setters write values without checks. createControl must run first, because
 * every other method dereferences the widgets.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * UI framework element that defines sampling type configuration
 */
public class SamplingUI extends AbstractUI {

	/**
	 * Index 0 belongs to radio 1 (percent) and index 1 to radio 2 (samples per minute); _text uses
	 * the same mapping.
	 */
	private Label[] _label = new Label[2];
	/**
	 * The array index equals the option number used by getSampleOption and setSampleOption.
	 */
	private Button[] _radio = new Button[3];
	private Text[] _text = new Text[2];
	
	public Control createControl(Composite parent) {
		Composite grid = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		// Doubles the layout's default margins around the whole group.
		layout.marginWidth *= 2;
		layout.marginHeight *= 2;
		layout.verticalSpacing = 8;
		grid.setLayout(layout);
		
		// Create option 1
		_radio[0] = new Button(grid, SWT.RADIO);
		_radio[0].setLayoutData(new GridData());
		_radio[0].setText(RPAUIMessages.getString("filter.page4.option1")); //$NON-NLS-1$

		// Create option 2
		_radio[1] = new Button(grid, SWT.RADIO);
		_radio[1].setLayoutData(new GridData());
		_radio[1].setText(RPAUIMessages.getString("filter.page4.option2")); //$NON-NLS-1$

		// Three-column row made of a hidden spacer, the field and its label, so the field sits
		// indented under radio 1's text.
		Composite args1 = new Composite(grid, SWT.NONE);
		GridLayout args1layout = new GridLayout(3, false);
		args1layout.marginWidth = 0;
		args1layout.marginHeight = 0;
		args1.setLayout(args1layout);

		createSpacer(args1);

		_text[0] = new Text(args1, SWT.SINGLE | SWT.BORDER);
		// Initial percent shown until setSamplePercent overwrites it.
		_text[0].setText(String.valueOf(25));
		GridData data = new GridData();
		data.widthHint = 50;
		_text[0].setLayoutData(data);

		_label[0] = new Label(args1, SWT.NONE);
		_label[0].setText("%"); //$NON-NLS-1$
		_label[0].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		
		// Create option 3
		_radio[2] = new Button(grid, SWT.RADIO);
		_radio[2].setLayoutData(new GridData());
		_radio[2].setText(RPAUIMessages.getString("filter.page4.option3")); //$NON-NLS-1$
		
		Composite args2 = new Composite(grid, SWT.NONE);
		GridLayout args2layout = new GridLayout(3, false);
		args2layout.marginWidth = 0;
		args2layout.marginHeight = 0;
		args2.setLayout(args2layout);
		
		createSpacer(args2);

		_text[1] = new Text(args2, SWT.SINGLE | SWT.BORDER);
		// Initial samples-per-minute value shown until setSamplesPerMinute overwrites it.
		_text[1].setText(String.valueOf(500));
		data = new GridData();
		data.widthHint = 50;
		_text[1].setLayoutData(data);

		_label[1] = new Label(args2, SWT.NONE);
		_label[1].setText(RPAUIMessages.getString("filter.page4.option3.annotation")); //$NON-NLS-1$
		_label[1].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		// Register radio listeners
		Listener radioListener = new Listener() {
			public void handleEvent(Event event) {
				// Only enabled states change here; the field values are left as typed.
				updateEnabledStates();
			}
		};
		_radio[0].addListener(SWT.Selection, radioListener);
		_radio[1].addListener(SWT.Selection, radioListener);
		_radio[2].addListener(SWT.Selection, radioListener);
		
		// Set help
		WorkbenchHelp.setHelp(grid, "com.ibm.rpa.doc.user.profiling_type_tab_sampling"); //$NON-NLS-1$
		
		return grid;
	}

	/**
	 * Returns the sample option.
	 * 
	 * @return the sample option.
	 */
	public int getSampleOption() {
		// When no radio is selected, the method falls through and reports option 2.
		if (_radio[0].getSelection()) {
			return 0;
		} else if (_radio[1].getSelection()) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Returns the sample percent.
	 * 
	 * @return the sample percent.
	 */
	public int getSamplePercent() {
		try {
			// The text is parsed untrimmed and clamped to 1..99. For example "0" gives 1, "150"
			// gives 99 and "40" stays 40, while unparseable text such as " 40" or "" gives 100.
			int percent =  Integer.parseInt(_text[0].getText());
			if (percent <= 0) {
				percent = 1;
			} else if (percent >= 100) {
				percent = 99;
			}
			return percent;
		} catch (Exception e) {
			return 100;
		}
	}
	
	/**
	 * Returns the samples per minute.
	 * 
	 * @return the samples per minute.
	 */
	public int getSamplesPerMinute() {
		try {
			// Values of zero or below become 1, and unparseable text gives 0, so a result of 0
			// marks bad input.
			int samples = Integer.parseInt(_text[1].getText());
			if (samples <= 0) {
				samples = 1;
			}
			return samples;
		} catch (Exception e) {
			return 0;
		}
	}

	public Shell getShell() {
		// The shell is taken from the first radio; the result is null before createControl or
		// after disposal.
		return (_radio[0] != null && !_radio[0].isDisposed()) ? _radio[0].getShell() : null;
	}
	
	/**
	 * Sets the sampling option.
	 * 
	 * @param option the sampling option.
	 */
	public void setSampleOption(int option) {
		// An option outside 0..2 leaves the radios as they are but still refreshes the enabled
		// states.
		switch (option) {
		case 0:
			_radio[0].setSelection(true);
			_radio[1].setSelection(false);
			_radio[2].setSelection(false);
			break;
		case 1:
			_radio[0].setSelection(false);
			_radio[1].setSelection(true);
			_radio[2].setSelection(false);
			break;
		case 2:
			_radio[0].setSelection(false);
			_radio[1].setSelection(false);
			_radio[2].setSelection(true);
			break;
		default:
			break;
		}
		
		// Programmatic setSelection sends no Selection event in SWT, so the radio listener will
		// not run and the states must be updated here.
		updateEnabledStates();
	}
	
	/**
	 * Sets the sample percent.
	 * 
	 * @param percent the sample percent.
	 */
	public void setSamplePercent(int percent) {
		// No range check happens here; getSamplePercent clamps the value when it is read back.
		_text[0].setText(String.valueOf(percent));
	}
	
	/**
	 * Sets the samples per minute.
	 * 
	 * @param samples the samples per minute.
	 */
	public void setSamplesPerMinute(int samples) {
		_text[1].setText(String.valueOf(samples));
	}
	
	private void createSpacer(Composite parent) {
		// A disabled, invisible radio takes up a radio's width in the first column, which lines
		// the field up with the radio labels above.
		Button spacer = new Button(parent, SWT.RADIO);
		spacer.setEnabled(false);
		spacer.setVisible(false);
	}
	
	private void updateEnabledStates() {
		// Option 0 has no field, so selecting it disables both fields and both labels.
		_text[0].setEnabled(_radio[1].getSelection());
		_text[1].setEnabled(_radio[2].getSelection());
		_label[0].setEnabled(_radio[1].getSelection());
		_label[1].setEnabled(_radio[2].getSelection());
	}
}
