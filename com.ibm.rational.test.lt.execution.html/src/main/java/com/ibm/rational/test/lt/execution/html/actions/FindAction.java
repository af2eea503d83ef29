/*
 * Wraps an existing Eclipse FindReplaceAction, handed in by the creator, under this plugin's own
 * label, tooltip and icons. Running this action simply runs the wrapped one, and changes to its
 * enabled state are passed on to the wrapped action as well.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.texteditor.FindReplaceAction;

/**
 * This action opens a "find and replace" window in the event log view
 */
public class FindAction extends Action {

    private org.eclipse.ui.texteditor.FindReplaceAction m_globalFindReplaceAction = null;
    
    public FindAction(FindReplaceAction findReplaceAction) {
        setText(HtmlViewerPlugin.getResourceString("FIND_ACTION"));
        setToolTipText(HtmlViewerPlugin.getResourceString("FIND_ACTION")); //$NON-NLS-1$
        setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/find_enabled.gif")));//$NON-NLS-1$
        setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/find_disabled.gif")));//$NON-NLS-1$
        
        // The wrapped action does the actual work; this class only supplies presentation and
        // forwards calls.
        m_globalFindReplaceAction = findReplaceAction;
    } 

    public void run() {

        m_globalFindReplaceAction.run();
    }   

	/**
	 * Forwards the state first so that both actions stay enabled or disabled together.
	 */
	public void setEnabled(boolean enabled) {

		if ( m_globalFindReplaceAction != null ) {
			m_globalFindReplaceAction.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}
}
