package com.ibm.rpa.install.ui;

import com.ibm.rpa.install.jobs.InitializeTableJob;
import com.ibm.rpa.install.ui.elements.InstrumentUI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The view that hosts the instrumenter's table of servers.
 */
public class InstrumentView extends ViewPart {

	public static final String ID = "com.ibm.rpa.install.view"; //$NON-NLS-1$

	private InstrumentUI _ui;

	public void createPartControl(Composite parent) {
		ConsoleAction console = ConsoleAction.getInstance(getSite().getWorkbenchWindow());
		getViewSite().getActionBars().getToolBarManager().add(console);

		_ui = new InstrumentUI();
		_ui.createControl(parent);

		// fills the table with the registered servers
		new InitializeTableJob().schedule();
	}

	public void setFocus() {
		InstrumentUI.getShell().setFocus();
	}
}
