/*
 * Builds a sampling settings panel with three radio choices: option 0 with no arguments, option 1
 * with a percent field and option 2 with a samples-per-minute field. Each text field and its
 * trailing label are enabled only while their own radio is selected. updateEnabledStates restores
 * that rule after every radio click and every setSampleOption call. The getters read the widgets
 * on demand and turn bad or out-of-range text into fixed fallbacks. createControl must run first,
 * since it fills the widget arrays that every other method reads.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.IRPAUIConstants;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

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
import org.eclipse.ui.PlatformUI;

public class SamplingUI extends AbstractUI {
    /**
     * Index 0 is the "%" label of the percent row and index 1 the annotation of the
     * samples-per-minute row; _text pairs with the same indexes.
     */
    private Label[] _label = new Label[2];
    private Button[] _radio = new Button[3];
    private Text[] _text = new Text[2];

    public Control createControl(Composite parent) {
	
	Composite grid = new Composite(parent, SWT.NONE);
	
	GridLayout layout = new GridLayout(1, false);
	// Doubles the default GridLayout margins instead of setting fixed values.
	layout.marginWidth *= 2;
	layout.marginHeight *= 2;
	layout.verticalSpacing = 8;
	grid.setLayout(layout);
	
	_radio[0] = new Button(grid, SWT.RADIO);
	_radio[0].setLayoutData(new GridData());
	_radio[0].setText(RPAUIMessages.filterPage4Option1);

	_radio[1] = new Button(grid, SWT.RADIO);
	_radio[1].setLayoutData(new GridData());
	_radio[1].setText(RPAUIMessages.filterPage4Option2);

	Composite args1 = new Composite(grid, SWT.NONE);
	
	GridLayout args1layout = new GridLayout(3, false);
	args1layout.marginWidth = 0;
	args1layout.marginHeight = 0;
	args1.setLayout(args1layout);
	// The hidden spacer takes the first of the three columns, so the field and its label sit
	// indented under the radio text.
	createSpacer(args1);
	
	_text[0] = new Text(args1, SWT.SINGLE | SWT.BORDER);
	_text[0].setText(String.valueOf(IRPAUIConstants.DEFAULT_SAMPLE_PERCENT));
	GridData data = new GridData();
	data.widthHint = 50;
	_text[0].setLayoutData(data);

	_label[0] = new Label(args1, SWT.NONE);
	_label[0].setText("%"); //$NON-NLS-1$
	_label[0].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

	_radio[2] = new Button(grid, SWT.RADIO);
	_radio[2].setLayoutData(new GridData());
	_radio[2].setText(RPAUIMessages.filterPage4Option3);

	Composite args2 = new Composite(grid, SWT.NONE);
	
	GridLayout args2layout = new GridLayout(3, false);
	args2layout.marginWidth = 0;
	args2layout.marginHeight = 0;
	args2.setLayout(args2layout);
	createSpacer(args2);
	
	_text[1] = new Text(args2, SWT.SINGLE | SWT.BORDER);
	_text[1].setText(String.valueOf(IRPAUIConstants.DEFAULT_SAMPLES_PER_MINUTE));
	data = new GridData();
	data.widthHint = 50;
	_text[1].setLayoutData(data);

	_label[1] = new Label(args2, SWT.NONE);
	_label[1].setText(RPAUIMessages.filterPage4Option3Annotation);
	_label[1].setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

	// One listener serves all three radios, because any selection change can switch both argument
	// rows on or off.
	Listener radioListener = new Listener() {
	    public void handleEvent(Event event) {
		updateEnabledStates();
	    }
	};
	_radio[0].addListener(SWT.Selection, radioListener);
	_radio[1].addListener(SWT.Selection, radioListener);
	_radio[2].addListener(SWT.Selection, radioListener);
	
	PlatformUI.getWorkbench().getHelpSystem().setHelp(grid, "com.ibm.rpa.ui.profiling_type_tab_sampling"); //$NON-NLS-1$
	
	return grid;
    }

    /**
     * Returns the index of the first selected radio; when neither of the first two is selected the
     * answer is 2, even if no radio is selected at all.
     */
    public int getSampleOption() {
	if (_radio[0].getSelection()) {
	    return 0;
	}
	   if (_radio[1].getSelection()) {
		return 1;
    	   }
	return 2;
    }

    public int getSamplePercent() {
	try {
	    int percent = Integer.parseInt(_text[0].getText());
 	    // Clamps to 1..99: "0" gives 1, "250" gives 99 and "40" stays 40, while unparsable text
 	    // such as an empty field reaches the catch and yields 100.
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

    public int getSamplesPerMinute() {
	try {
			int samples = Integer.parseInt(_text[1].getText());
			// "-3" becomes 1; empty or non-numeric text gives 0.
			if (samples <= 0) samples = 1;
			return samples;
		}
		catch (Exception e) {
			return 0;
		}
    }

    public Shell getShell() {
		// Before createControl or after disposal there is no widget to ask, so null is returned.
		if (_radio[0] != null && !_radio[0].isDisposed()) {
			return _radio[0].getShell();
		} else {
			return null;
		}
	}
   
    /**
     * Any option other than 0, 1 or 2 leaves the radios as they are, but the enabled states are
     * still refreshed.
     */
    public void setSampleOption(int option) {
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
   		}
		updateEnabledStates();
    }

    public void setSamplePercent(int percent) {
		_text[0].setText(String.valueOf(percent));
    }

    public void setSamplesPerMinute(int samples) {
		_text[1].setText(String.valueOf(samples));
    }

	// Helper methods

    private void createSpacer(Composite parent) {
		Button spacer = new Button(parent, SWT.RADIO);
		// Invisible and disabled, the spacer still takes its size in the grid.
		spacer.setEnabled(false);
		spacer.setVisible(false);
    }

    private void updateEnabledStates() {
		// Radio 1 controls index 0 and radio 2 controls index 1; selecting radio 0 disables both
		// rows.
		_text[0].setEnabled(_radio[1].getSelection());
		_text[1].setEnabled(_radio[2].getSelection());
		_label[0].setEnabled(_radio[1].getSelection());
		_label[1].setEnabled(_radio[2].getSelection());
    }
}
