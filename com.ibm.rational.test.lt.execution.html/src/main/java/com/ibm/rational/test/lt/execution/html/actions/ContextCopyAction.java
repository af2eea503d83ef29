package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

/**
 * This action sets its action clipboard contents to the event log's selected text.
 */
public class ContextCopyAction extends CopyAction { 
   
    /** Initialization */

    public ContextCopyAction() {

        setText(HtmlViewerPlugin.getResourceString("COPY")); //$NON-NLS-1$
        // Image descriptors are cleared so this shows as a text-only context menu entry, not with
        // CopyAction's toolbar icons.
        setImageDescriptor(null);
        setDisabledImageDescriptor(null);  
    } 

    /**
     * Returns the selected text in the event log, used by CopyAction.run() method
     * @see CopyAction#getTextToCopy()
     */
    protected String getTextToCopy() 
    {
        // Copies only the selection, not the whole displayed text.
        return ProtocolDataView.getDefault().getSelectedText();
    }
}
