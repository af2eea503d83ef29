package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * UI for objects which have ARM filters policies.
 */
public class ARMFiltersUI extends AbstractUI {
	/**
	 * Both sections are built when this object is constructed, so the pattern getters and setters
	 * reach a live FilterSectionUI even before createControl runs.
	 */
	private FilterSectionUI _application = new FilterSectionUI(RPAUIMessages.getString("filter.page2.filter3"), //$NON-NLS-1$
	                                                           RPAUIMessages.getString("common.button.add.1"), //$NON-NLS-1$
	                                                           RPAUIMessages.getString("common.button.remove.1")); //$NON-NLS-1$
	private FilterSectionUI _transaction = new FilterSectionUI(RPAUIMessages.getString("filter.page2.filter4"), //$NON-NLS-1$
	                                                           RPAUIMessages.getString("common.button.add.2"), //$NON-NLS-1$
	                                                           RPAUIMessages.getString("common.button.remove.2")); //$NON-NLS-1$

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());

		// The application filters
		_application.createControl(top).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The transaction filters
		_transaction.createControl(top).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Listen to the filter UI focus and clear the other when this
		// one changes to help user realize which filter he's entering
		_application.addFocusListener(new FocusAdapter() {
			// Only one section shows a selection at a time. Focusing one section clears the other,
			// which shows the user which list a new pattern goes into.
			public void focusGained(FocusEvent e) {
				_transaction.clearSelection();
			}
		});

		_transaction.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				_application.clearSelection();
			}
		});

		WorkbenchHelp.setHelp(top, "com.ibm.rpa.doc.user.profiling_type_arm_tab_filters"); //$NON-NLS-1$
		return top;
	}

	/**
	 * @return application filter patterns
	 */
	public String[] getApplicationPatterns() {
		return _application.getPatterns();
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#getShell()
	 */
	public Shell getShell() {
		// Both sections share the same parent composite, so the application section's shell is the
		// shell of the whole UI.
		return _application.getShell();
	}

	/**
	 * @return transaction filter patterns
	 */
	public String[] getTransactionPatterns() {
		return _transaction.getPatterns();
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#isComplete()
	 */
	public boolean isComplete() {
		// Complete only when both the application and the transaction sections are complete.
		if (_application.isComplete() && _transaction.isComplete())
			return true;
		return false;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#isValid()
	 */
	public String isValid() {
		// The first message wins. Transaction errors are reported only once the application
		// section is valid.
		String msg = _application.isValid();
		if (msg != null)
			return msg;
		return _transaction.isValid();
	}

	/**
	 * Sets the application filter patterns.
	 * 
	 * @param patterns filters
	 */
	public void setApplicationPatterns(String[] patterns) {
		_application.setPatterns(patterns);
	}

	/**
	 * Sets the transaction filter patterns.
	 * 
	 * @param patterns filters
	 */
	public void setTransactionPatterns(String[] patterns) {
		_transaction.setPatterns(patterns);
	}
}
