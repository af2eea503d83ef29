/*
 * Shared action that shows the console view and writes messages to a console named after the main
 * title. One instance is kept in a static field, and creating it registers the console with the
 * console manager. println logs each message and echoes it to that console on the display thread.
 */
package com.ibm.rpa.asi.ui;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class ConsoleAction extends Action implements ActionFactory.IWorkbenchAction {
	
	private static IWorkbenchWindow workbenchWindow;
	private MessageConsole console;
	private MessageConsoleStream consoleStream;
	private static ConsoleAction _singleton;
	
	private ConsoleAction(IWorkbenchWindow window) {
		if (window == null) {
	        throw new IllegalArgumentException();
	    }
	    this.workbenchWindow = window;
	    setText(new RPAInstrumentMessages().getString("main.button.console.show"));
	    setId("console");

	    //create console object to get things started
        console = new MessageConsole(new RPAInstrumentMessages().getString("main.title"), null);
        ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[]{console});    
        
        _singleton = this;
	}
	
	/**
	 * Reuses the stored window; if no window has been supplied yet, that window is null and the
	 * constructor throws IllegalArgumentException.
	 */
	public static ConsoleAction getInstance() {
		if (_singleton == null) {
			_singleton = new ConsoleAction(workbenchWindow);
		}
		return _singleton;
	}
	
	/**
	 * Only the first call uses the window; later calls ignore it and return the existing instance.
	 */
	public static ConsoleAction getInstance(IWorkbenchWindow window) {
		if (_singleton == null) {
			_singleton = new ConsoleAction(window);
		}
		return _singleton;
	}

	public void run() {
		try {
			workbenchWindow.getActivePage().showView("org.eclipse.ui.console.ConsoleView");
		} catch (Exception e){
			//ignored
		}
		
	}
	
	/**
	 * Null messages are ignored, and the stream is opened lazily on the first message. syncExec
	 * blocks the caller until the display thread has written the line. After dispose the console
	 * is null, so messages only go to the log.
	 */
	public void println(final String message) {
		if (message == null) {
			return;
		}
		
		RPAInstrumentPlugin.log(message, null);
		
		if (console != null && consoleStream == null ){
			consoleStream = console.newMessageStream();
		}
        if (consoleStream != null) {
        	/*
        	 * write to the console stream synchronously on the display thread
        	 */
        	Display.getDefault().syncExec(new Runnable() {
                public void run(){
                	consoleStream.println(message);
                }
        	});
        }
	}
	public void dispose() {
		workbenchWindow = null;
		console = null;
		consoleStream = null;
	}
}
