package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

/**
 * This action saves the event log's selected text to a file.
 */
public class ContextSaveToFileAction extends SaveToFileAction {

    /** Initialization */
    public ContextSaveToFileAction() {

        setText(HtmlViewerPlugin.getResourceString("SAVE")); //$NON-NLS-1$
        // Icons are cleared so this shows as a text-only context menu entry, not with the toolbar
        // icons.
        setImageDescriptor(null);
        setDisabledImageDescriptor(null);

    }

    /**
     * Returns the selected text in the event log, used by SaveToFileAction.run() method
     * @see SaveToFileAction#getTextToSave()
     */
    protected String getTextToSave() 
    {
        // Saves only the selection, not the whole displayed text.
        return ProtocolDataView.getDefault().getSelectedText();
    }
}
