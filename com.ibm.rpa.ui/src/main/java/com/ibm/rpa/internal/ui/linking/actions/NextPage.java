/*
 * Pages the sequence diagram editor forward through its paging provider and keeps its enablement
 * in step with a paired PrevPage. Each page move recomputes both actions' enablement and then
 * redraws the editor widget.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.elements.SDEditorUI;

import org.eclipse.hyades.uml2sd.util.SDMessages;
import org.eclipse.jface.action.Action;
import org.eclipse.tptp.platform.common.ui.internal.CommonUIImages;

/**
 * Action that moves the sequence diagram editor to its next page.
 */
public class NextPage extends Action {
    protected SDEditorUI editorUI = null;
    /**
     * Filled in by the PrevPage constructor, so a PrevPage must be built with this action before
     * run is called.
     */
    protected PrevPage prevPage = null;

	public NextPage(SDEditorUI editorUI) {
		this.editorUI = editorUI;
		
		setText(SDMessages._36);
		setToolTipText(SDMessages._38);
        setId("org.eclipse.hyades.uml2sd.ui.nextpage"); //$NON-NLS-1$
        setImageDescriptor(CommonUIImages.INSTANCE.
                getImageDescriptor("c", "next_menu.gif")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * With no widget or paging provider the current enablement is left unchanged rather than
     * reset.
     */
    public void fixEnablement() {
    	if (editorUI == null || editorUI.getEditorWidget() == null || editorUI.getSDPagingProvider() == null) {
    		return;
    	}
    	setEnabled(editorUI.getSDPagingProvider().hasNextPage());
    }

	public void run() {
    	if (editorUI == null || editorUI.getEditorWidget() == null) {
    		return;
		} 
    	if (editorUI.getSDPagingProvider() != null) {
			editorUI.getSDPagingProvider().nextPage();
			// After moving, re-check here because the last page may just have been reached.
			setEnabled(editorUI.getSDPagingProvider().hasNextPage());        		
			// Moving forward can make a previous page available, so the partner is refreshed too.
			prevPage.fixEnablement();
    	}
    	// Redraw happens even without a paging provider.
    	editorUI.getEditorWidget().redraw();
	}
}
