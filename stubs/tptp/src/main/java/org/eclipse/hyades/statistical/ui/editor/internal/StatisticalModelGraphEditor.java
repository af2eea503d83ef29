/*
 * Stand-in for TPTP's statistics graph editor: an editor of a statistical model with its
 * statistical console. The renderer is not part of this stand-in.
 */
package org.eclipse.hyades.statistical.ui.editor.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

public class StatisticalModelGraphEditor extends EditorPart {

	private final StatConInterface statCon = new StatConInterface();
	private Label label;

	public StatConInterface getStatCon() {
		return statCon;
	}

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
	}

	public void createPartControl(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(getEditorInput().getName());
	}

	public void setFocus() {
		label.setFocus();
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
}
