package com.ibm.rpa.asi.ui.elements;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.RPAInstrumentPluginImages;
import com.ibm.rpa.asi.jobs.InstrumentJob;
import com.ibm.rpa.asi.jobs.UninstrumentJob;
import com.ibm.rpa.asi.jobs.remote.FetchRemoteServers;
import com.ibm.rpa.asi.jobs.remote.RemoteInstrumentJob;
import com.ibm.rpa.asi.jobs.remote.RemoteUninstrumentJob;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.dialogs.InstrumentDialog;
import com.ibm.rpa.asi.ui.dialogs.InstrumentRemoteDialog;
import com.ibm.rpa.asi.ui.dialogs.UninstrumentDialog;
import com.ibm.rpa.asi.util.NetUtil;

import java.util.Arrays;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * The main view of the instrumenter: the tree of hosts and their instrumented servers, with the
 * buttons that add a local or a remote server and remove one. Selecting a server shows its
 * applications in the applications view; a double click opens that view.
 * 
 * The widgets are static: the tree model and the jobs update the view through the static
 * methods, whichever thread they run on.
 */
public class InstrumentUI extends ViewPart {

	private static TreeViewer _viewer;
	private static Button _add;
	private static Button _addRemote;
	private static Button _remove;

	/**
	 * True while a job instruments or removes a server; the buttons stay disabled meanwhile.
	 */
	private static boolean _busy = false;

	public void createPartControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout(2, false));

		_viewer = new TreeViewer(contents, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		_viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		_viewer.setContentProvider(new ServerContentProvider());
		_viewer.setLabelProvider(new ServerLabelProvider());
		_viewer.setInput(TreeInstrumentModel.getInstance());
		expandLookedHosts();

		_viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateEnablement();
				showApplications(false);
			}
		});
		_viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				showApplications(true);
			}
		});
		// The servers of a remote host are fetched when it is first expanded, and again after a
		// failed fetch.
		_viewer.addTreeListener(new ITreeViewerListener() {
			public void treeExpanded(TreeExpansionEvent event) {
				if (event.getElement() instanceof TreeHostElement) {
					TreeHostElement host = (TreeHostElement) event.getElement();
					if (!host.checkHasAlreadyLookedForChildren()) {
						host.justLookedForChildren();
						new FetchRemoteServers(new RPAInstrumentMessages().getString("progress.remote.fetch"), //$NON-NLS-1$
								RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), host,
								(TreeItem) _viewer.testFindItem(host), getShell()).schedule();
					}
				}
			}

			public void treeCollapsed(TreeExpansionEvent event) {
			}
		});

		Composite buttons = new Composite(contents, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		_add = createButton(buttons, new RPAInstrumentMessages().getString("main.button.add"), new Listener() { //$NON-NLS-1$
			public void handleEvent(Event e) {
				instrumentDialog();
			}
		});
		_addRemote = createButton(buttons, new RPAInstrumentMessages().getString("main.button.addRemote"), new Listener() { //$NON-NLS-1$
			public void handleEvent(Event e) {
				instrumentRemoteDialog();
			}
		});
		_remove = createButton(buttons, new RPAInstrumentMessages().getString("main.button.remove"), new Listener() { //$NON-NLS-1$
			public void handleEvent(Event e) {
				uninstrumentDialog();
			}
		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.rpa.asi.welcome"); //$NON-NLS-1$
		updateEnablement();
	}

	/**
	 * Expands the hosts whose servers are known; a remote host read from the hosts file stays
	 * collapsed, so that expanding it fetches its servers.
	 */
	private static void expandLookedHosts() {
		for (Object host : TreeInstrumentModel.getInstance().getHosts()) {
			if (((TreeHostElement) host).checkHasAlreadyLookedForChildren()) {
				_viewer.setExpandedState(host, true);
			}
		}
	}

	private Button createButton(Composite parent, String text, Listener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.setText(text);
		button.addListener(SWT.Selection, listener);
		return button;
	}

	/**
	 * Adds a local server: the instrument dialog asks for it, then a job instruments it.
	 */
	private void instrumentDialog() {
		InstrumentDialog dialog = new InstrumentDialog(getShell());
		if (dialog.openDialog(true) != InstrumentDialog.OK) {
			return;
		}
		ApplicationServerElement server = dialog.getServerInfo();
		TreeHostElement local = NetUtil.getLocalhostTreeHostElement();
		if (!Arrays.asList(TreeInstrumentModel.getInstance().getHosts()).contains(local)) {
			TreeInstrumentModel.getInstance().addHost(local, false);
		}
		local.addChild(server);
		server.setParentHost(local);
		updateUI(TreeInstrumentModel.getInstance());
		new InstrumentJob(server, getShell(), local).schedule();
	}

	/**
	 * Adds a server of a remote host: the remote dialog asks for it and for the SSH connection,
	 * the host is remembered, then a remote job instruments the server.
	 */
	private void instrumentRemoteDialog() {
		InstrumentRemoteDialog dialog = new InstrumentRemoteDialog(getShell());
		if (dialog.openDialog(false) != InstrumentDialog.OK) {
			return;
		}
		ApplicationServerElement server = dialog.getServerInfo();
		SshHostElement host = new SshHostElement(dialog.getSshHostname(), dialog.getSshLogin(),
				dialog.getSshPassword(), dialog.getSshServerPort(), dialog.getTrustUnverifiedHosts(),
				dialog.getKnownHostsFile(), dialog.getPrivateKeyFile(), dialog.getPassphrase());
		RemoteHostRegistry.getInstance().registerHost(host);
		RemoteHostRegistry.getInstance().saveSshHostRegistry();

		TreeHostElement element = TreeInstrumentModel.getInstance().getHostElement(host.getHostname());
		if (element == null) {
			element = new TreeHostElement(host.getHostname(), true);
			TreeInstrumentModel.getInstance().addHost(element, false);
		}
		element.addChild(server);
		server.setParentHost(element);
		updateUI(TreeInstrumentModel.getInstance());
		new RemoteInstrumentJob(new RPAInstrumentMessages().getString("progress.configure"), server, host, element, //$NON-NLS-1$
				getShell()).schedule();
	}

	/**
	 * Removes the selected server: a local one after the uninstrument dialog, a remote one
	 * through its host.
	 */
	private void uninstrumentDialog() {
		TreeItem[] items = _viewer.getTree().getSelection();
		if (items.length == 0 || !(items[0].getData() instanceof ApplicationServerElement)) {
			return;
		}
		ApplicationServerElement server = (ApplicationServerElement) items[0].getData();
		TreeHostElement host = server.getParentHost();
		if (NetUtil.isLocalHost(host)) {
			UninstrumentDialog dialog = new UninstrumentDialog(getShell(), server);
			if (dialog.open() == UninstrumentDialog.OK) {
				IViewPart view = getSite().getPage().findView(ApplicationsView.ID);
				new UninstrumentJob(items[0], (ApplicationsView) view, host, getShell()).schedule();
			}
		} else {
			new RemoteUninstrumentJob(new RPAInstrumentMessages().getString("progress.remove"), server, //$NON-NLS-1$
					RemoteHostRegistry.getInstance().findHostElement(host.getHostname()), host, items[0]).schedule();
		}
	}

	/**
	 * Shows the applications of the selected server.
	 * 
	 * @param open true to open the applications view, false to update it only if it is open
	 */
	private void showApplications(boolean open) {
		Object selected = ((IStructuredSelection) _viewer.getSelection()).getFirstElement();
		if (!(selected instanceof ApplicationServerElement)) {
			return;
		}
		IWorkbenchPage page = getSite().getPage();
		IViewPart view = page.findView(ApplicationsView.ID);
		if (view == null && open) {
			try {
				view = page.showView(ApplicationsView.ID);
			} catch (PartInitException e) {
				RPAInstrumentPlugin.log(e.getMessage(), e);
			}
		}
		if (view instanceof ApplicationsView) {
			((ApplicationsView) view).setInput(selected);
		}
	}

	private static void updateEnablement() {
		if (_viewer == null || _viewer.getControl().isDisposed()) {
			return;
		}
		Object selected = ((IStructuredSelection) _viewer.getSelection()).getFirstElement();
		_add.setEnabled(!_busy);
		_addRemote.setEnabled(!_busy);
		_remove.setEnabled(!_busy && selected instanceof ApplicationServerElement);
	}

	/**
	 * Shows the hosts and servers of the model.
	 * 
	 * @param model the tree model
	 */
	public static void updateUI(final TreeInstrumentModel model) {
		if (_viewer == null) {
			return;
		}
		Display display = _viewer.getControl().getDisplay();
		if (display.isDisposed()) {
			return;
		}
		display.syncExec(new Runnable() {
			public void run() {
				if (!_viewer.getControl().isDisposed()) {
					_viewer.refresh();
					expandLookedHosts();
					updateEnablement();
				}
			}
		});
	}

	/**
	 * Disables the add and remove buttons while a server is instrumented or removed.
	 */
	public static void disableInstrumentationGUI() {
		_busy = true;
		if (_viewer != null && !_viewer.getControl().isDisposed()) {
			_add.setEnabled(false);
			_addRemote.setEnabled(false);
			_remove.setEnabled(false);
		}
	}

	/**
	 * Enables the add and remove buttons again.
	 */
	public static void enableInstrumentationGUI() {
		_busy = false;
		updateEnablement();
	}

	/**
	 * @return the shell of the view, or the active shell if the view is not open
	 */
	public static Shell getShell() {
		if (_viewer != null && !_viewer.getControl().isDisposed()) {
			return _viewer.getControl().getShell();
		}
		return Display.getDefault().getActiveShell();
	}

	public void setFocus() {
		_viewer.getControl().setFocus();
	}

	/**
	 * Hosts at the top, their servers below them.
	 */
	class ServerContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			return ((TreeInstrumentModel) inputElement).getHosts();
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof TreeHostElement) {
				return ((TreeHostElement) parentElement).getChildren().toArray();
			}
			return new Object[0];
		}

		public Object getParent(Object element) {
			if (element instanceof ApplicationServerElement) {
				return ((ApplicationServerElement) element).getParentHost();
			}
			return null;
		}

		/**
		 * A remote host whose servers were not fetched yet can be expanded to fetch them.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof TreeHostElement) {
				TreeHostElement host = (TreeHostElement) element;
				return host.numChildren() > 0 || !host.checkHasAlreadyLookedForChildren();
			}
			return false;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * A host shows its name; a server its name, type and home directory.
	 */
	class ServerLabelProvider extends LabelProvider {

		public String getText(Object element) {
			if (element instanceof TreeHostElement) {
				return ((TreeHostElement) element).getHostname();
			}
			if (element instanceof ApplicationServerElement) {
				ApplicationServerElement server = (ApplicationServerElement) element;
				return server.getServerName() + " [" + server.getTypeName() + "] " + server.getPath(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return super.getText(element);
		}

		public Image getImage(Object element) {
			if (element instanceof TreeHostElement) {
				return RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_SERVER_NODE);
			}
			if (element instanceof ApplicationServerElement) {
				return RPAInstrumentPluginImages.getImage(RPAInstrumentPluginImages.IMG_SERVER);
			}
			return null;
		}
	}
}
