/*
 * Stand-in for TPTP's profiling monitor view: a tree of the monitors known to PDContentProvider,
 * with their nodes, processes and agents. The selected object is the one HyadesUtil reports.
 */
package org.eclipse.hyades.trace.internal.ui;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class PDProjectExplorer extends ViewPart {

	private TreeViewer viewer;
	private final ILabelProvider labelProvider = new LabelProvider() {
		public String getText(Object element) {
			if (element instanceof TRCMonitor)
				return ((TRCMonitor) element).getName();
			if (element instanceof TRCNode)
				return ((TRCNode) element).getName();
			if (element instanceof TRCProcessProxy)
				return ((TRCProcessProxy) element).getName();
			if (element instanceof TRCAgentProxy)
				return ((TRCAgentProxy) element).getName();
			return super.getText(element);
		}
	};

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ContentProvider());
		viewer.setLabelProvider(labelProvider);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object first = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (first instanceof EObject)
					HyadesUtil.setMofObject((EObject) first);
			}
		});
		viewer.setInput(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot());
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public StructuredViewer getViewer() {
		return viewer;
	}

	public ILabelProvider getViewLabelProvider() {
		return labelProvider;
	}

	/** Shows and selects the object, which becomes the current object of the profiling monitor. */
	public void selectObject(EObject object) {
		HyadesUtil.setMofObject(object);
		if (viewer != null) {
			viewer.refresh();
			viewer.setSelection(new StructuredSelection(object), true);
		}
	}

	private static class ContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object input) {
			return getChildren(input);
		}

		public Object[] getChildren(Object parent) {
			if (parent instanceof IWorkspaceRoot)
				return PDContentProvider.getMonitors().toArray();
			if (parent instanceof TRCMonitor)
				return ((TRCMonitor) parent).getNodes().toArray();
			if (parent instanceof TRCNode)
				return ((TRCNode) parent).getProcessProxies().toArray();
			if (parent instanceof TRCProcessProxy)
				return ((TRCProcessProxy) parent).getAgentProxies().toArray();
			return new Object[0];
		}

		public Object getParent(Object element) {
			if (element instanceof TRCAgentProxy)
				return ((TRCAgentProxy) element).getProcessProxy();
			if (element instanceof TRCProcessProxy)
				return ((TRCProcessProxy) element).getNode();
			if (element instanceof TRCNode)
				return ((TRCNode) element).getMonitor();
			return null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
