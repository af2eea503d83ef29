package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates an exception dialog for the RPA UI. Displays the stack trace
 * for the specified throwable's message.
 */
public class ExceptionDialog extends ErrorDialog
{
    /**
     * Constructor for ExceptionDialog.
     * @param parentShell The parent shell for the dialog.
     * @param dialogTitle The title of the dialog
     * @param message The main message to be displayed by the dialog.
     * @param status_ A status object describing the details of the error.
     * @param displayMask The display mask that determines which severity levels
     *            will be displayed.
     */
    public ExceptionDialog(Shell parentShell,
            String dialogTitle,
            String message,
            IStatus status_,
            int displayMask)
    {
        super(parentShell, dialogTitle, message, status_, displayMask);
    }    
    
    /**
     * The open method launches the dialog with the specified information.
     * @param parentShell the parent shell for the dialog.
     * @param dialogTitle the title of the dialog.
     * @param message the main message to be displayed by the dialog.
     * @param exception the exception who's stack trace is shown in the
     *        multistatus display area.
     */
    public static void openException(
            Shell parentShell,
            String dialogTitle,
            String message,
            Throwable exception)
    {
        // Create the stack trace as a string.
        StringWriter writer = new StringWriter();
        // The exception must not be null; the printed trace includes any chained causes.
        exception.printStackTrace(new PrintWriter(writer));
        // Convert tabs to spaces.
        String stackTrace = writer.toString().replaceAll("\t","      ");
        
        // Create a tokenizer to split apart the stack trace on
        // newline characters.
        StringTokenizer tok = new StringTokenizer(stackTrace, "\n");
        
        // Create the multistatus container for displaying the stack trace.
        MultiStatus multiStatus = new MultiStatus(
        		RPAUIPlugin.getUniqueIdentifier(),
                IStatus.OK,
                new IStatus[0],
                message,
                null);
        
        // Create all of the statuses for the stack trace and add them to the multistatus.
        Status status = null;
        // Each line of the trace becomes one child ERROR status, so the details area shows one
        // line per entry. The tokenizer drops empty lines, and adding ERROR children raises the
        // MultiStatus severity from OK to ERROR.
        while (tok.hasMoreTokens())
        {
            status =  new Status(
                    IStatus.ERROR,
                    RPAUIPlugin.getUniqueIdentifier(),
                    IStatus.OK,
                    tok.nextToken(),
                    null);
            multiStatus.add(status);
        }
        
        // Open the error dialog.
        openError(
            parentShell,
            dialogTitle,
            null,// Note: This is for displaying a more user-friendly message. We choose to use the main message for the stack trace.
            multiStatus);
    }
}
