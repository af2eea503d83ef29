/*
 * Options form with a single checkbox for resetting counters. Its getter and setter map straight
 * to that checkbox, and because isValid always returns null, the form is always complete.
 */
package com.ibm.rpa.rm.apache.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.apache.ui.ApacheMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class ApacheOptionsUI extends AbstractUI {

    public Control createControl(Composite parent) {
        Composite contents = new Composite(parent, SWT.NONE);
        contents.setLayout(new GridLayout());
        contents.setLayoutData(new GridData());

        // The options configuration area
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        Group apacheOptions = new Group(contents, SWT.NONE);
        apacheOptions.setText(ApacheMessages.rmApacheOptions);

        apacheOptions.setLayout(new GridLayout());
        apacheOptions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // _resetCounters is null until createControl runs; getShell handles that, but the getter
        // and setter do not.
        _resetCounters = new Button(apacheOptions, SWT.CHECK);
        _resetCounters.setText(ApacheMessages.rmApacheResetCounters);
        _resetCounters.setLayoutData(data);

        return contents;
    }

    public boolean getResetCounters() {
        return _resetCounters.getSelection();
    }

    public Shell getShell() {
        // Returns null before creation or after disposal.
        if (_resetCounters == null || _resetCounters.isDisposed()) {
            return null;
        }
        return _resetCounters.getShell();
    }

    public boolean isComplete() {
        if (isValid() == null) {
            return true;
        }
        return false;
    }

    public String isValid() {
        return null;
    }

    public void setResetCounters(boolean resetCounters) {
        // Calling setSelection in code fires no Selection event, and no listener is attached
        // anyway, so setting the value reports no change through uiChanged.
        _resetCounters.setSelection(resetCounters);
    }

    private Button _resetCounters;

}
