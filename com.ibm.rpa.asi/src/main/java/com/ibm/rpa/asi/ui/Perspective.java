package com.ibm.rpa.asi.ui;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

/**
 * This is the default perspective setup.
 * 
 * Primarily used to define the default docked views of the Eclipse Framework
 */
public class Perspective implements IPerspectiveFactory {
	
	/**
	 * Static, so it holds the layout from the most recent createInitialLayout call and is null
	 * before the first.
	 */
	private static IPageLayout _layout;
	
	public static IPageLayout getLayout() {
		return _layout;
	}
	
	/**
	 * Called to set up the initial layout of the perspective.
	 * 
	 * @param layout
	 */
	public void createInitialLayout(IPageLayout layout) {

		_layout = layout;
		String editorArea = layout.getEditorArea();
		//hide the editor area.  for our use we need a stacked view across the entire window
		layout.setEditorAreaVisible(false);
		
		//add our custom view.
		layout.addStandaloneView("com.ibm.rpa.asi.view", false, IPageLayout.LEFT, 1.0f, editorArea);
		// With ratio 1.0 against the hidden editor area the main view fills the window, and it
		// cannot be closed.
		layout.getViewLayout("com.ibm.rpa.asi.view").setCloseable(false);
		
		// The folder takes the lower half below the main view; placeholders only reserve the spot
		// until a view such as the console is opened.
		IPlaceholderFolderLayout consoleProgress = _layout.createPlaceholderFolder("consoleProgress", IPageLayout.BOTTOM, .5f, "com.ibm.rpa.asi.view");
		consoleProgress.addPlaceholder("org.eclipse.ui.console.ConsoleView");
		consoleProgress.addPlaceholder("org.eclipse.ui.views.ProgressView");
		consoleProgress.addPlaceholder("com.ibm.rpa.asi.view.servers");
	}
}
