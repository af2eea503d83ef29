package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.elements.SDEditorUI;

import org.eclipse.hyades.uml2sd.util.SDMessages;
import org.eclipse.jface.action.Action;
import org.eclipse.tptp.platform.common.ui.internal.CommonUIImages;

/**
 * Action that moves the sequence diagram editor to its previous page.
 */
public class PrevPage extends Action {
	protected SDEditorUI editorUI = null;
	protected NextPage nextPage = null;

	/**
	 * Pairs this action with the next page action: a page move of either sets both.
	 */
	public PrevPage(SDEditorUI editorUI, NextPage nextPage) {
		this.editorUI = editorUI;	
		this.nextPage = nextPage;
		nextPage.prevPage = this;
		
		setText(SDMessages._35);
		setToolTipText(SDMessages._37);
        setId("org.eclipse.hyades.uml2sd.ui.prevpage"); //$NON-NLS-1$
        setImageDescriptor(CommonUIImages.INSTANCE.
                getImageDescriptor("c", "prev_menu.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// Sets the initial enabled state from the paging provider when the editor is ready.
		fixEnablement();
	}
    
	/**
	 * Leaves the enabled state unchanged when the editor, its widget or the paging provider is
	 * missing.
	 */
	public void fixEnablement() {
    	if (editorUI == null || editorUI.getEditorWidget() == null || editorUI.getSDPagingProvider() == null) {
    		return;
    	}
    	setEnabled(editorUI.getSDPagingProvider().hasPrevPage());
	}
    
	public void run() {
    	if (editorUI == null || editorUI.getEditorWidget() == null) {
    		return;
    	}
    	if (editorUI.getSDPagingProvider() != null) {
    		editorUI.getSDPagingProvider().prevPage();
    		setEnabled(editorUI.getSDPagingProvider().hasPrevPage());
    		nextPage.fixEnablement();
    	}
    	// Redraws even without a paging provider.
    	editorUI.getEditorWidget().redraw();
	}


}
