package com.ibm.rational.test.lt.runtime.sap.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A message box with a title, a message and one button. run() shows it: on the thread that owns
 * the display it waits until the box is closed; from any other thread it hands the box to the
 * display's thread and returns.
 */
public class SapMessageBox implements Runnable {

	private final String title;
	private final String message;
	private final String button;

	public SapMessageBox(String title, String message, String button) {
		this.title = title;
		this.message = message;
		this.button = button;
	}

	/**
	 * Shows the box without holding up the caller.
	 */
	public static void run(String title, String message, String button) {
		Thread thread = new Thread(new SapMessageBox(title, message, button), "SapMessageBox"); //$NON-NLS-1$
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		try {
			final Display display = Display.getDefault();
			if (display.getThread() != Thread.currentThread()) {
				display.asyncExec(new Runnable() {
					public void run() {
						open(display);
					}
				});
				return;
			}
			Shell shell = open(display);
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Throwable t) {
			// No display to show it on: the message goes to the console.
			System.err.println(title + ": " + message); //$NON-NLS-1$
			Util.trace(t);
		}
	}

	private Shell open(Display display) {
		final Shell shell = new Shell(display, SWT.DIALOG_TRIM | SWT.ON_TOP);
		shell.setText(title);
		shell.setLayout(new GridLayout(1, false));
		Label label = new Label(shell, SWT.WRAP);
		label.setText(message);
		Button ok = new Button(shell, SWT.PUSH);
		ok.setText(button);
		ok.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		ok.addListener(SWT.Selection, e -> shell.dispose());
		shell.setDefaultButton(ok);
		shell.pack();
		shell.open();
		return shell;
	}
}
