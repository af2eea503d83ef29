package com.ibm.rpa.internal.ui.elements;

import org.eclipse.hyades.uml2sd.ui.view.SDWidget;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorSite;

public class SDEditorWidget extends SDWidget {

	protected IEditorSite editorSite = null;

	/**
	 * Creates a new sequence diagram widget. 
	 * 
	 * @param parent  the parent of this new SD
	 * @param style   the style of this SD
	 */
	public SDEditorWidget(Composite parent, int style) {
		super(parent, style);
	}

	
	/**
	 * Sets the site to hook into the workbench framework for the current SD editor.
	 * 
	 * @param editorSite the site to hook into the workbench framework for the current SD editor
	 */
	public void setEditorSite(IEditorSite editorSite) {
		this.editorSite = editorSite;
		// The site must be non-null. The superclass selection provider becomes the site's
		// provider, so workbench selection follows the diagram.
		editorSite.setSelectionProvider(selProvider);
		editorSite.registerContextMenu(getMenuManager(), selProvider);
		
		// Set the SD editor's key binding scopes
		String[] sdScopes = new String[] {"org.eclipse.ui.UML2SDScope", "org.eclipse.ui.contexts.window"};
		// These two scopes replace the site's key binding scopes.
		editorSite.getKeyBindingService().setScopes(sdScopes);
	}
	
}
