/*
 * Stand-in for TPTP's profiling UI: the fields of a trace destination, a workspace project
 * (location) and a monitor name.
 */
package org.eclipse.hyades.trace.ui.internal.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class TraceLocationUI {

	private Text location;
	private Text monitor;
	private final List listeners = new ArrayList();

	public Control createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		location = field(composite, "Project:"); //$NON-NLS-1$
		monitor = field(composite, "Monitor:"); //$NON-NLS-1$
		return composite;
	}

	private Text field(Composite parent, String label) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				for (Iterator i = listeners.iterator(); i.hasNext();)
					((Listener) i.next()).handleEvent(event);
			}
		});
		return text;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/** @return the project field, null before createControl */
	public Text getLocation() {
		return location;
	}

	/** @return the monitor field, null before createControl */
	public Text getMonitor() {
		return monitor;
	}
}
