/*
 * Offers a labelled editable drop-down of host names. The names come from a list given to the
 * constructor or added through getHostNames, and they are copied into the combo once, when
 * createControl runs. Validation checks only whether a combo item is selected.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class HostComboSelectionUI extends AbstractUI {
	protected List/*String*/_hostNames = null;
	protected Label _hostLabel = null;
	protected Combo _hostCombo = null;

	public HostComboSelectionUI() {
		super();
	}

	/**
	 * The given list is kept as is, not copied, so callers can still add names through it before
	 * createControl.
	 */
	public HostComboSelectionUI(List hostNames) {
		super();
		this._hostNames = hostNames;		
	}

	/**
	 * Builds a two-column row with the label and a combo that stretches horizontally. Names added
	 * to the list after this call do not appear in the combo.
	 */
	public Control createControl(Composite parent) {
		Composite location = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		location.setLayout(layout);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		location.setFont(parent.getFont());

		final Label _hostLabel = new Label(location, SWT.NONE);
		_hostLabel.setText(RPAUIMessages.rmDialogLabelHosts);
		_hostLabel.setLayoutData(new GridData());
		_hostLabel.setFont(location.getFont());

		_hostCombo = new Combo(location, SWT.BORDER);
		_hostCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_hostCombo.setFont(location.getFont());

		// getHostNames substitutes an empty list when none was given, so the loop is skipped
		// rather than failing.
		List _hostNames = getHostNames();
		for (int i = 0; i < _hostNames.size(); i++) {
			_hostCombo.add((String) _hostNames.get(i));
		}
	
		return location;
	}

	/**
	 * Creates and keeps an empty list on first use, so it never returns null.
	 */
	public List getHostNames() {
		if (_hostNames == null) {
			_hostNames = new ArrayList();
		}
		return _hostNames;
	}

	public Combo getViewer() {
		return _hostCombo;
	}

	/**
	 * Complete exactly when isValid reports no error message.
	 */
	public boolean isComplete() {
		if (isValid() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an error message when the combo is not yet created or no item is selected; returns
	 * null when the choice is acceptable.
	 */
	public String isValid() {
		if (_hostCombo == null
				|| _hostCombo.getSelectionIndex() == -1) {
			return RPAUIMessages.rmDialogHostSelectionError0;
		}

		return null;
	}

	/**
	 * Does nothing before createControl has built the combo.
	 */
	public void setEnabled(boolean value) {
		if (_hostCombo != null) {
			_hostCombo.setEnabled(value);
		}
	}
	
	/**
	 * Returns null before the combo exists or after it is disposed.
	 */
	public Shell getShell() {
		if (_hostCombo != null && !_hostCombo.isDisposed()) {
			return _hostCombo.getShell();
		}
		return null;
	}
}
