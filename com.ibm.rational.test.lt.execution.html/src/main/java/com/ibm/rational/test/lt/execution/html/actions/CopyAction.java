package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.PlatformUI;

/**
 * This action sets its action clipboard contents to the event log's text
 */
public class CopyAction extends Action {

    /** Initialization */

    public CopyAction() 
    {
        setToolTipText(HtmlViewerPlugin.getResourceString("COPY_TO_CLIPBOARD_ACTION")); //$NON-NLS-1$
        setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/copy_to_clipboard_enabled.gif")));//$NON-NLS-1$
        setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/copy_to_clipboard_disabled.gif")));//$NON-NLS-1$
    }

    public void run() 
    {
        Clipboard cb = new Clipboard(PlatformUI.getWorkbench().getDisplay());
        try
        {
            String textData = getTextToCopy();
            // Empty text leaves the clipboard untouched, so an empty selection does not wipe what was
            // copied before. getTextToCopy must not return null.
            if (textData.length() > 0) 
            {
                final TextTransfer textTransfer = TextTransfer.getInstance();
                cb.setContents(new Object[] {textData}, new Transfer[] {textTransfer});
            }
        }
        finally
        {
            cb.dispose();
        }
    }
    
    /**
     * This method can be overridden by subclasses to copy from other places
     * @return The text to copy
     */
    protected String getTextToCopy()
    {
    	// Subclasses override this to copy something else, such as the selection.
    	return ProtocolDataView.getDefault().getDisplayedText();
    }
}
