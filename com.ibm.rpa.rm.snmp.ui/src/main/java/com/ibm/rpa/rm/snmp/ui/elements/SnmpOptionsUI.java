/*
 * Builds an SNMP options group with a single reset-counters checkbox and exposes its state.
 * createControl must run before getResetCounters or setResetCounters, since both read the field it
 * assigns. Validation never fails: isValid returns null, and isComplete only checks that.
 */
package com.ibm.rpa.rm.snmp.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.rm.snmp.ui.SnmpMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class SnmpOptionsUI extends AbstractUI {

	private Button _resetCounters;
	
	public SnmpOptionsUI() {
		super();
	}

	public Control createControl(final Composite parent) {

		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData());

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;

		Group snmpOptions = new Group(contents, SWT.NONE);
		snmpOptions.setText(SnmpMessages.rmSnmpOptions);
		snmpOptions.setLayout(new GridLayout());
		snmpOptions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_resetCounters = new Button(snmpOptions, SWT.CHECK);
		_resetCounters.setText(SnmpMessages.rmSnmpResetCounters);
		_resetCounters.setLayoutData(data);

		return contents;
	}
	
	public boolean getResetCounters() {
		return _resetCounters.getSelection();
	}
	
	/**
	 * The checkbox is used to find the shell; the result is null before createControl or once the
	 * checkbox is disposed.
	 */
	public Shell getShell() {
		if (_resetCounters == null || _resetCounters.isDisposed()) {
			return null;
		}
		return _resetCounters.getShell();
	}
	
	/**
	 * Defers to isValid, so this returns true whenever isValid reports no message.
	 */
	public boolean isComplete() {
		return isValid() == null;
	}
	
	public String isValid() {
		return null;
	}

	public void setResetCounters(final boolean resetCounters) {
		_resetCounters.setSelection(resetCounters);
	}
	
}
