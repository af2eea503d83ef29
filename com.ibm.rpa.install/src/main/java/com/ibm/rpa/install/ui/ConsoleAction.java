/*
 * Holds one action that owns the instrumenter's message console and opens the console view. The
 * first getInstance call creates it, registering the console and storing the window statically.
 * getInstance without arguments reuses that window, so it throws IllegalArgumentException if none
 * was ever given.
 */
package com.ibm.rpa.install.ui;

import com.ibm.rpa.internal.install.RPAInstrumentMessages;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * The instrumenter's console, and the action that shows it.
 */
public class ConsoleAction extends Action implements ActionFactory.IWorkbenchAction {

	private static IWorkbenchWindow workbenchWindow;
	private MessageConsole console;
	private MessageConsoleStream consoleStream;
	private static ConsoleAction _singleton;

	/**
	 * Throws before any field is set, so a failed call leaves no singleton behind.
	 */
	private ConsoleAction(IWorkbenchWindow window) {
		if (window == null) {
			throw new IllegalArgumentException();
		}
		workbenchWindow = window;
		setText(RPAInstrumentMessages.getString("main.button.console.show")); //$NON-NLS-1$
		setId("console"); //$NON-NLS-1$

		//create console object to get things started
		console = new MessageConsole(RPAInstrumentMessages.getString("main.title"), null); //$NON-NLS-1$
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });

		_singleton = this;
	}

	public static ConsoleAction getInstance() {
		if (_singleton == null) {
			_singleton = new ConsoleAction(workbenchWindow);
		}
		return _singleton;
	}

	public static ConsoleAction getInstance(IWorkbenchWindow window) {
		if (_singleton == null) {
			_singleton = new ConsoleAction(window);
		}
		return _singleton;
	}

	public void run() {
		try {
			// After dispose the window is null; that exception is swallowed like any failure to
			// show the view.
			workbenchWindow.getActivePage().showView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		} catch (Exception e) {
			//ignored
		}
	}

	/**
	 * Writes a line to the console; null messages are dropped.
	 */
	public void println(final String message) {
		if (message == null) {
			return;
		}
		// The stream is opened on the first line written.
		if (console != null && consoleStream == null) {
			consoleStream = console.newMessageStream();
		}
		if (consoleStream != null) {
			// syncExec blocks the caller until the UI thread has written the line.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					consoleStream.println(message);
				}
			});
		}
	}

	/**
	 * The singleton stays set, so getInstance returns this action and later println calls write
	 * nothing.
	 */
	public void dispose() {
		workbenchWindow = null;
		console = null;
		consoleStream = null;
	}
}
