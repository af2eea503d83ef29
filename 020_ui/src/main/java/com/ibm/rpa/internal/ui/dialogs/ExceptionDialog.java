package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to display exceptions. We use a {@link MultiStatus} object to render the stack trace.
 * 
 * @see IStatus
 */
public class ExceptionDialog extends ErrorDialog {

	public ExceptionDialog(Shell parentShell, String dialogTitle, String message, IStatus status, int displayMask) {
		super(parentShell, dialogTitle, message, status, displayMask);
	}

	/**
	 * The dialog's own message is passed as null, so ErrorDialog shows the MultiStatus message.
	 * Each stack-trace line is listed under it as a detail entry.
	 */
	public static void openException(Shell parentShell, String dialogTitle, String message, Throwable exception) {
		// Use StringWriter/PrintWriter and a MultiStatus to render the exception's stack trace
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		exception.printStackTrace(pw);
		// Tabs become six spaces. For example, "\tat Foo.bar" is shown as "      at Foo.bar".
		String stackTrace = writer.toString().replaceAll("\t", "      ");
		// Each line of the trace becomes one ERROR child status. The tokenizer drops empty lines.
		StringTokenizer tok = new StringTokenizer(stackTrace, "\n");
		MultiStatus multiStatus = new MultiStatus(RPAUIPlugin.getUniqueIdentifier(), 0, new IStatus[0], message, null);
		while (tok.hasMoreTokens()) {
			multiStatus.add(new Status(IStatus.ERROR, RPAUIPlugin.getUniqueIdentifier(), 0, tok.nextToken(), null));
		}
		ErrorDialog.openError(parentShell, dialogTitle, null, multiStatus);
	}
}
