/*
 * Stand-in, not the real product: TPTP's test log viewer. It opens a test log file (.execution),
 * shows its events as a tree and offers the selected event to the workbench's selection service.
 */
package org.eclipse.hyades.test.ui.forms.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.impl.ExecutionModel;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class TestLogViewer extends EditorPart {

	private TPFExecutionResult result;
	private TreeViewer viewer;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		// workspace files and files opened from the file system both have a URI (getURI() of the IDE's
		// IURIEditorInput, whose package this bundle does not see)
		URI uri;
		try {
			uri = URI.createURI(input.getClass().getMethod("getURI").invoke(input).toString()); //$NON-NLS-1$
		} catch (Exception e) {
			throw new PartInitException("Not a test log: " + input.getName(), e); //$NON-NLS-1$
		}
		// the package of test logs, as EMF's registry of generated packages would give it
		ExecutionModel.eINSTANCE.getName();
		try {
			Resource resource = new ResourceSetImpl().getResource(uri, true);
			for (EObject o : resource.getContents()) {
				if (o instanceof TPFExecutionResult) {
					result = (TPFExecutionResult) o;
				}
			}
		} catch (RuntimeException e) {
			throw new PartInitException("Cannot read the test log " + uri + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (result == null) {
			throw new PartInitException("No test log in " + uri); //$NON-NLS-1$
		}
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return ((TPFExecutionResult) input).getExecutionHistory().getExecutionEvents().toArray();
			}

			public Object[] getChildren(Object element) {
				return ((TPFExecutionEvent) element).getChildren().toArray();
			}

			public Object getParent(Object element) {
				return ((TPFExecutionEvent) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return !((TPFExecutionEvent) element).getChildren().isEmpty();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				TPFExecutionEvent event = (TPFExecutionEvent) element;
				String type = event.getEventType() == null ? event.eClass().getName() : event.getEventType();
				return type.substring(type.lastIndexOf('.') + 1) + (event.getName() == null ? "" : ": " + event.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		viewer.setInput(result);
		viewer.expandAll();
		getSite().setSelectionProvider(viewer);
	}

	/** @return the test log shown */
	public EObject getEditorObject() {
		return result;
	}

	public ISelection getSelection() {
		return viewer == null ? StructuredSelection.EMPTY : viewer.getSelection();
	}

	public void setFocus() {
		viewer.getControl().setFocus();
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
