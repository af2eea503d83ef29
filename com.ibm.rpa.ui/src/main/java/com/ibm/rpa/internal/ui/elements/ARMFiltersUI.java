/*
 * Builds a panel with two stacked filter sections, one for application patterns and one for
 * transaction patterns, each stretched to the panel's width. Focus moving into one section clears
 * the selection in the other. The pattern getters and setters forward to the matching section.
 * Completeness and validity combine the results of both sections.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ARMFiltersUI extends AbstractUI {

	private FilterSectionUI _application =
		new FilterSectionUI(
			RPAUIMessages.filterPage2Filter3,
			RPAUIMessages.commonButtonAdd1,
			RPAUIMessages.commonButtonRemove1);

	private FilterSectionUI _transaction =
		new FilterSectionUI(
			RPAUIMessages.filterPage2Filter4,
			RPAUIMessages.commonButtonAdd2,
			RPAUIMessages.commonButtonRemove2);

	public Control createControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());

		_application
			.createControl(top)
			.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_transaction
			.createControl(top)
			.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// When either section gains focus, the other section's selection is cleared, so a
		// selection left in one list does not stay highlighted while the user works in the other.
		_application.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				_transaction.clearSelection();
			}
		});

		_transaction.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				_application.clearSelection();
			}
		});

		// Registers the whole panel with the workbench help system under this context id, so a
		// help request anywhere inside it resolves to the same topic.
		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(top, "com.ibm.rpa.ui.profiling_type_arm_tab_filters");

		return top;
	}

	public String[] getApplicationPatterns() {
		return _application.getPatterns();
	}

	public Shell getShell() {
		return _application.getShell();
	}

	public String[] getTransactionPatterns() {
		return _transaction.getPatterns();
	}

	/**
	 * Both sections must report complete; one incomplete section makes the whole panel incomplete.
	 */
	public boolean isComplete() {
		if (_application.isComplete() && _transaction.isComplete()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the first error found, checking the application section before the transaction
	 * section, and null only when both pass. If both sections are invalid, only the application
	 * message is returned.
	 */
	public String isValid() {
		String msg = _application.isValid();

		if (msg != null) {
			return msg;
		}

		return _transaction.isValid();
	}

	public void setApplicationPatterns(String[] patterns) {
		_application.setPatterns(patterns);
	}
	
	public void setTransactionPatterns(String[] patterns) {
		_transaction.setPatterns(patterns);
	}

}
