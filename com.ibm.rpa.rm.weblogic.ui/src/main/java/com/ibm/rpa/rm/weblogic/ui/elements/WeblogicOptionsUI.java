package com.ibm.rpa.rm.weblogic.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A UI element for showing options.
 */
public class WeblogicOptionsUI extends AbstractUI {
	/**
	 * Only the disposal check in getShell reads this field; while it is unset or disposed,
	 * getShell returns null.
	 */
	private Button _resetCounters;

	public WeblogicOptionsUI() {
		super();
	}

	/* (non-Javadoc)
	 * @see AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {
		// Returns an empty composite because there are no options to lay out.
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		return contents;
	}

	/**
	 * Returns whether the counters should be reset.
	 * 
	 * @return always <code>false</code>.
	 */
	public boolean getResetCounters() {
		return false;
	}

	/*
	 * @see AbstractUI#getShell()
	 */
	public Shell getShell() {
		// Checking for disposal first matters because SWT throws on getShell for a disposed
		// widget.
		if (_resetCounters != null && !_resetCounters.isDisposed()) {
			return _resetCounters.getShell();
		}
		return null;
	}

	/**
	 * Returns whether the options are complete.
	 * 
	 * @return <code>true</code> if complete, <code>false</code>
	 *         otherwise.
	 */
	public boolean isComplete() {
		// Options count as complete exactly when isValid reports no error message.
		if (isValid() == null) {
			return true;
		}
		return false;
	}

	/*
	 * @see AbstractUI#isValid()
	 */
	public String isValid() {
		// currently, no options to actually specify
		return null;
	}

	/**
	 * Sets whether to reset the counters. Currently has no effect.
	 * 
	 * @param resetCounters
	 *            <code>true</code> to reset, <code>false</code> otherwise.
	 */
	public void setResetCounters(boolean resetCounters) {
	}
}
