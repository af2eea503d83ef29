/*
 * Wraps a TraceLocationUI that supplies a project location field and a monitor name field, and
 * forwards its change events through uiChanged. The getters and setters act only while the wrapped
 * text widgets exist and are not disposed. Completeness requires both fields to be non-blank after
 * trimming and free of the forbidden characters.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.hyades.trace.ui.internal.core.TraceLocationUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DestinationUI extends AbstractUI {
	/**
	 * These characters are forbidden in the project and monitor names: forward slash, backslash,
	 * space and the two angle brackets.
	 */
	private static final char[] INVALID_CHARS = { '/', '\\', ' ', '<', '>' };

	private TraceLocationUI _ui = new TraceLocationUI();

	private String _helpId;

	/**
	 * @param helpId the help context set on the control, or <code>null</code> for none
	 */
	public DestinationUI(String helpId) {
		_helpId = helpId;
	}

	public Control createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());
		if (_helpId != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(contents, _helpId);

		_ui.createControl(contents);

		_ui.addListener(new Listener() {
			public void handleEvent(Event event) {
				uiChanged();
			}
		});

		return contents;
	}

	/**
	 * Returns the trimmed text, or null when the widget is missing or disposed.
	 */
	public String getMonitorName() {
		Text text = _ui.getMonitor();
		if (text != null && !text.isDisposed())
			return text.getText().trim();
		return null;
	}

	public String getProjectName() {
		Text text = _ui.getLocation();
		if (text != null && !text.isDisposed())
			return text.getText().trim();
		return null;
	}

	public Shell getShell() {
		if (_ui == null || _ui.getLocation() == null
				|| _ui.getLocation().isDisposed())
			return null;
		return _ui.getLocation().getShell();
	}

	/**
	 * A blank field makes the page incomplete without producing an error message; only forbidden
	 * characters produce one.
	 */
	public boolean isComplete() {
		if (_ui.getLocation().getText().trim().length() <= 0)
			return false;
		if (_ui.getMonitor().getText().trim().length() <= 0)
			return false;
		return isValid() == null;
	}

	/**
	 * Both raw texts are joined before the scan, because a single character appears in the join
	 * exactly when it appears in either field. The text is not trimmed here, so " proj" fails on
	 * its leading space even though getProjectName would return "proj".
	 */
	public String isValid() {
		String allNames = ""; //$NON-NLS-1$

		Text widget = _ui.getLocation();
		if (widget != null && !widget.isDisposed()) {
			String location = widget.getText();
			if (location != null)
				allNames += location;
		}

		widget = _ui.getMonitor();
		if (widget != null && !widget.isDisposed()) {
			String monitor = widget.getText();
			if (monitor != null)
				allNames += monitor;
		}

		for (int i = 0; i < INVALID_CHARS.length; i++) {
			if (allNames.lastIndexOf(INVALID_CHARS[i]) >= 0)
				return RPAUIMessages.wizardImportErrorCharacters;
		}
		return null;
	}

	/**
	 * The call is silently ignored when the monitor widget is missing or disposed.
	 */
	public void setMonitorName(String name) {
		Text text = _ui.getMonitor();
		if (text != null && !text.isDisposed())
			text.setText(name);
	}

	public void setProjectName(String name) {
		Text text = _ui.getLocation();
		if (text != null && !text.isDisposed())
			text.setText(name);
	}
}
