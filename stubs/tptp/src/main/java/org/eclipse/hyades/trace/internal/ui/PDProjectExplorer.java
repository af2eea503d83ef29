/*
 * Stand-in for TPTP's profiling monitor view: a tree of the monitors known to PDContentProvider,
 * with their nodes, processes and agents. The selected object is the one HyadesUtil reports. The
 * view's toolbar and context menu hold the control items of the control providers registered for
 * the selected agent (extension point org.eclipse.tptp.trace.ui.controlProvider), labelled in the
 * context menu by their tool tip where they have no text; the context menu also takes the object
 * contributions for the selection. The tree follows the model, which agents
 * fill from other threads, by refreshing every second.
 */
package org.eclipse.hyades.trace.internal.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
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
import org.eclipse.tptp.trace.ui.provisional.control.provider.AbstractAgentControlProvider;
import org.eclipse.tptp.trace.ui.provisional.control.provider.IControlItem;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the monitors of PDContentProvider as a tree of monitor, node, process and agent, and
 * copies the first selected model object into HyadesUtil. Control items come from controlProvider
 * extensions whose agentName equals the agent's name or, when no agentName is given, whose
 * analysisType equals one of its option values; each provider is created once, cached by that
 * attribute's value, then given the current selection. The toolbar is rebuilt on each selection
 * change and the context menu each time it shows, where items with no text take their tool tip as
 * text. A display timer refreshes the tree every 1000 ms and re-arms itself until the control is
 * disposed, each time passing the selection to the toolbar's control items.
 */
public class PDProjectExplorer extends ViewPart implements INavigator {

	private TreeViewer viewer;
	private final ILabelProvider labelProvider = new LabelProvider() {
		public String getText(Object element) {
			if (element instanceof TRCMonitor)
				return ((TRCMonitor) element).getName();
			if (element instanceof TRCNode)
				return ((TRCNode) element).getName();
			if (element instanceof TRCProcessProxy)
				return ((TRCProcessProxy) element).getName();
			if (element instanceof TRCAgentProxy) {
				TRCAgentProxy agent = (TRCAgentProxy) element;
				return agent.getName() + (agent.isMonitored() ? " <monitoring>" //$NON-NLS-1$
						: agent.isAttached() ? " <attached>" : agent.isActive() ? "" : " <inactive>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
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

		viewer.addSelectionChangedListener(event -> showToolbar((IStructuredSelection) event.getSelection()));
		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(manager -> {
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			AbstractAgentControlProvider provider = provider(selection, "contextMenu"); //$NON-NLS-1$
			if (provider != null) {
				IControlItem[] items = provider.getControlItems();
				for (int i = 0; i < items.length; i++) {
					// an item shown as an icon alone in the toolbar keeps its label in its tool tip
					if ((items[i].getText() == null || items[i].getText().length() == 0) && items[i].getToolTipText() != null)
						items[i].setText(items[i].getToolTipText());
					manager.add(items[i]);
				}
			}
			manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menu, viewer);
		refreshEverySecond();
	}

	private void refreshEverySecond() {
		viewer.getControl().getDisplay().timerExec(1000, () -> {
			if (viewer.getControl().isDisposed())
				return;
			viewer.refresh();
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			IToolBarManager toolbar = getViewSite().getActionBars().getToolBarManager();
			IContributionItem[] items = toolbar.getItems();
			for (int i = 0; i < items.length; i++)
				if (items[i] instanceof ActionContributionItem
						&& ((ActionContributionItem) items[i]).getAction() instanceof IControlItem)
					((IControlItem) ((ActionContributionItem) items[i]).getAction()).setInput(
							new StructuredSelection(selection.toArray()));
			refreshEverySecond();
		});
	}

	private final Map providers = new HashMap();

	/**
	 * @return the control provider (kind toolbar or contextMenu) registered for the selected agent,
	 *         given the selection as its input; null when there is none
	 */
	private AbstractAgentControlProvider provider(IStructuredSelection selection, String kind) {
		if (!(selection.getFirstElement() instanceof TRCAgentProxy))
			return null;
		TRCAgentProxy agent = (TRCAgentProxy) selection.getFirstElement();
		IConfigurationElement[] controls = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.tptp.trace.ui.controlProvider"); //$NON-NLS-1$
		for (int i = 0; i < controls.length; i++) {
			if (controls[i].getAttribute(kind) == null || !matches(controls[i], agent))
				continue;
			String key = controls[i].getAttribute(kind);
			AbstractAgentControlProvider provider = (AbstractAgentControlProvider) providers.get(key);
			try {
				if (provider == null) {
					provider = (AbstractAgentControlProvider) controls[i].createExecutableExtension(kind);
					providers.put(key, provider);
				}
			} catch (CoreException e) {
				continue;
			}
			provider.setInput(new StructuredSelection(selection.toArray()));
			return provider;
		}
		return null;
	}

	/** An agent matches by its name, or by an analysis type: the value of one of its options. */
	private static boolean matches(IConfigurationElement control, TRCAgentProxy agent) {
		if (control.getAttribute("agentName") != null) //$NON-NLS-1$
			return control.getAttribute("agentName").equals(agent.getName()); //$NON-NLS-1$
		for (Iterator c = agent.getConfigurations().iterator(); c.hasNext();)
			for (Iterator o = ((TRCConfiguration) c.next()).getOptions().iterator(); o.hasNext();)
				if (control.getAttribute("analysisType").equals(((TRCOption) o.next()).getValue())) //$NON-NLS-1$
					return true;
		return false;
	}

	private void showToolbar(IStructuredSelection selection) {
		IToolBarManager toolbar = getViewSite().getActionBars().getToolBarManager();
		toolbar.removeAll();
		AbstractAgentControlProvider provider = provider(selection, "toolbar"); //$NON-NLS-1$
		if (provider != null) {
			IControlItem[] items = provider.getControlItems();
			for (int i = 0; i < items.length; i++)
				toolbar.add(items[i]);
		}
		toolbar.update(true);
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
