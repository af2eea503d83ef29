/*
 * Shows a checkbox tree whose single root is a management server element, and lets the user pick
 * hosts and agents beneath it. Children of adaptable elements are loaded in the background by a
 * deferred content manager, which tells listeners when each fetch finishes. setDescriptors replays
 * a saved name map onto the tree: it expands nodes and waits for their fetches to finish, then
 * checks the matching nodes. Because that waiting blocks, it must run off the display thread.
 * refresh rebuilds the server element from its current settings, captures the checked state, and
 * replays it through a forked runnable context.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.model.AbstractUIElement;
import com.ibm.rpa.internal.ui.model.HostUIElement;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.OfflineAgentUIElement;
import com.ibm.rpa.internal.ui.model.OnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.UnsupportedAgentUIElement;
import com.ibm.rpa.internal.ui.util.DeferredTreeNotifyingContentManager;
import com.ibm.rpa.internal.ui.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.internal.ui.util.IDeferredFetchCompletionListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;
import org.eclipse.ui.progress.WorkbenchJob;

public class DescriptorTreeSelectionUI extends AbstractTreeSelectionUI {
	/**
	 * The content provider routes deferred-capable elements to the background manager and answers
	 * the root from this UI object.
	 */
	class DeferredContentProvider extends BaseWorkbenchContentProvider {
		/**
		 * Cached IDeferredWorkbenchAdapter class.
		 */
		static Class deferredAdapterClass;

		public Object[] getChildren(Object element) {
			if (element instanceof IAdaptable && element != null) {
				IAdaptable adaptable = (IAdaptable) element;
				// The adapter class is looked up by name only once and kept in the static field
				// shared by all providers. If it is absent, a NoClassDefFoundError is thrown.
				Class deferredAdapterClass = DeferredContentProvider.deferredAdapterClass;
				if (deferredAdapterClass == null) {
					try {
						deferredAdapterClass = Class
								.forName("org.eclipse.ui.progress.IDeferredWorkbenchAdapter"); //$NON-NLS-1$
						DeferredContentProvider.deferredAdapterClass = deferredAdapterClass;
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// Elements that adapt to the deferred adapter get their children from the deferred
				// manager. Other adaptables fall through to the base workbench provider.
				if (adaptable.getAdapter(deferredAdapterClass) != null)
					return getDeferredManager().getChildren(element);
			} else if (element == DescriptorTreeSelectionUI.this) {
				// setParameters and refresh use this object as the viewer input, so the root
				// yields exactly one child, the current management server element.
				return new Object[] { _managementServerElement };
			}
			return super.getChildren(element);
		}

		/**
		 * This answers from isContainer alone without fetching anything, so a container shows an
		 * expand arrow before its children are loaded.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof AbstractUIElement
					&& ((AbstractUIElement) element).isContainer())
				return true;
			return false;
		}
	};

	/**
	 * Created lazily by getDeferredManager and dropped by reset, so a new viewer gets a fresh
	 * manager.
	 */
	private DeferredTreeNotifyingContentManager _deferredManager;

	private ManagementServerUIElement _managementServerElement;

	private Map _selection;

	private boolean _historical;

	/**
	 * Must be set before refresh runs, because refresh's job passes the replay runnable to this
	 * context.
	 */
	private IRunnableContext _runnableContext;

	private IAuthenticationInfoChangeListener _authenticationListener;

	public DescriptorTreeSelectionUI(boolean historical,
			IAuthenticationInfoChangeListener authenticationListener) {
		super();
		_contentProvider = new DeferredContentProvider();
		_historical = historical;
		_authenticationListener = authenticationListener;
	}

	public Control createControl(Composite parent) {
		Control result = super.createControl(parent);

		// WorkbenchViewerSorter orders first by category and then by label: online agents come
		// first, then offline, then unsupported, then all other elements.
		_viewer.setSorter(new WorkbenchViewerSorter() {
			public int category(Object element) {
				if (element instanceof OnlineAgentUIElement)
					return 0;
				if (element instanceof OfflineAgentUIElement)
					return 1;
				if (element instanceof UnsupportedAgentUIElement)
					return 2;
				return 3;
			}
		});

		return result;
	}

	/**
	 * @return selection of descriptors retrieved from this page of the wizard
	 */
	public Map getDescriptors() {
		// Reads the checked state from the viewer through the server element, so setParameters
		// must have been called first.
		return _managementServerElement.getDescriptors(_viewer);
	}

	public ManagementServerUIElement getManagementServerUIElement() {
		return _managementServerElement;
	}

	/**
	 * Updates checked elements based on the provided map. Existing nodes that
	 * match the description will not be affected, but the nodes to be expanded
	 * as part of this process might be.
	 * 
	 * @param map
	 *            map from element names to maps of their checked children's
	 *            names.
	 */
	public void setDescriptors(Map map) {
		_selection = map;
		// Redraw is turned off for the bulk expand-and-check work and restored in the finally
		// block, even if a step throws. Every widget access goes through syncExec, so this method
		// must run on a non-display thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				_viewer.getTree().setRedraw(false);
			}
		});
		try {
			// Each setExpandedBlocking call waits until the deferred fetch for that node
			// completes, so the server and then each host are loaded before matching starts.
			setExpandedBlocking(_managementServerElement);
			Object[] hosts = _managementServerElement.getChildren(null);
			if (hosts != null) {
				for (int i = 0; i < hosts.length; i++) {
					if (hosts[i] != null && hosts[i] instanceof HostUIElement)
						setExpandedBlocking(hosts[i]);
				}
			}
			// Matching starts at the server's children, so the map's top-level keys are compared
			// against host names.
			setCheckedElementsBlocking(map, _managementServerElement
					.getChildren(null));

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					uiChanged();
				}
			});
		} finally {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					_viewer.getTree().setRedraw(true);
				}
			});
		}
	}

	/**
	 * Sets the management server the tree is built from.
	 */
	public void setParameters(String hostName, String userName,
			String password, int portNumber, boolean security) {
		// The previous server element is disposed before it is replaced. Resetting the input to
		// this object rebuilds the tree from the new root.
		if (_managementServerElement != null)
			_managementServerElement.dispose();
		_managementServerElement = new ManagementServerUIElement(hostName,
				userName, password, portNumber, security, _historical,
				_authenticationListener);
		_viewer.setInput(this);
	}

	public void setRunnableContext(IRunnableContext runnableContext) {
		_runnableContext = runnableContext;
	}

	/**
	 * Captures the connection settings and the checked descriptors before disposing the old
	 * element. A fresh element then discards any children cached under the old one.
	 */
	protected void refresh() {
		//we must "refresh" the down nodes
		final String hostName = _managementServerElement.getHostName();
		final String userName = _managementServerElement.getUserName();
		final String password = _managementServerElement.getPassword();
		final int portNumber = _managementServerElement.getPortNumber();
		final boolean security = _managementServerElement.getSecurity();
		final boolean historical = _managementServerElement.isHistorical();
		final Map descriptors = _managementServerElement
				.getDescriptors(_viewer);

		if (_managementServerElement != null)
			_managementServerElement.dispose();
		_managementServerElement = new ManagementServerUIElement(hostName,
				userName, password, portNumber, security, historical,
				_authenticationListener);
		_viewer.setInput(this);

		final IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				monitor.beginTask(RPAUIMessages
						.getString("wizard.import.statistical.page3.progress"), //$NON-NLS-1$
						1);

				setDescriptors(descriptors);

				monitor.worked(1);
				monitor.done();
			}
		};

		// The job runs in the UI thread and calls run with fork set to true, so setDescriptors
		// executes on a worker thread where its blocking waits are allowed. Any failure is shown
		// in a dialog and logged, and the job still returns OK_STATUS.
		WorkbenchJob j = new WorkbenchJob("job.refresh.descriptor.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				try {
					_runnableContext.run(true, false, runnable);
				} catch (final Exception e) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							ExceptionDialog
									.openException(
											RPAUIPlugin.getActiveWorkbenchShell(),
											RPAUIMessages
													.getString("common.errorDialog.title"), //$NON-NLS-1$ 
											RPAUIMessages
													.getString("job.refresh.error.1"), //$NON-NLS-1$
											e);
						}
					});

					RPAUIPlugin
							.log(
									RPAUIMessages.getString("job.refresh.error.1"), //$NON-NLS-1$
									e, (short) 50);
				}
				return Status.OK_STATUS;
			}
		};
		j.setSystem(true);
		j.schedule();
	}

	/**
	 * Clears the input, the deferred manager, the server element and the stored selection, so the
	 * next setParameters call starts from an empty state.
	 */
	public void reset() {
		if (_viewer != null)
			_viewer.setInput(null);
		_deferredManager = null;
		if (_managementServerElement != null) {
			_managementServerElement.dispose();
			_managementServerElement = null;
		}
		_selection = null;
	}

	/**
	 * Tree access is wrapped in syncExec because callers run on worker threads. An element that is
	 * already checked is left unchanged.
	 */
	private void checkElement(final Object element) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				if (!_viewer.getChecked(element)) {
					_viewer.setCheckedRecursive(element, true);
				}
			}
		});
	}

	/**
	 * Returns null while no viewer exists. Otherwise the manager is created once and bound to the
	 * current content provider and viewer.
	 */
	private DeferredTreeNotifyingContentManager getDeferredManager() {
		if (_deferredManager == null && _viewer != null) {
			_deferredManager = new DeferredTreeNotifyingContentManager(
					_contentProvider, _viewer);
		}
		return _deferredManager;
	}

	/**
	 * Returns false only when a server element exists and all five values match its settings; in
	 * every other case it returns true.
	 */
	private boolean hasDifferentParameters(String hostName, String userName,
			String password, int portNumber, boolean security) {
		if (_managementServerElement != null
				&& _managementServerElement.getHostName().equals(hostName)
				&& _managementServerElement.getUserName().equals(userName)
				&& _managementServerElement.getPassword().equals(password)
				&& _managementServerElement.getPortNumber() == portNumber
				&& _managementServerElement.getSecurity() == security)
			return false;
		else
			return true;
	}

	public boolean isComplete() {
		return isValid() == null;
	}

	/**
	 * Two or more checked elements are required. For example, if only one node is checked, the
	 * error message is returned instead of null.
	 */
	public String isValid() {
		if (_viewer.getCheckedElements().length > 1)
			return null;
		return RPAUIMessages.getString("launching.tab.content.error.1");
	}

	/**
	 * Each element whose name is a key in the map is checked recursively. If it is a container and
	 * its sub-map lacks the "*" key, it is first expanded and its children are matched against the
	 * sub-map. For example, {hostA: {agent1: ...}} expands hostA, matches agent1 and then checks
	 * hostA. With {hostA: {"*": ...}}, hostA is checked without being expanded.
	 */
	private void setCheckedElementsBlocking(final Map map,
			final Object[] elements) {
		if (map == null || elements == null)
			return;

		for (int i = 0; i < elements.length; i++) {
			String name = ((AbstractUIElement) elements[i]).getName();
			if (map.containsKey(name)) {
				final AbstractUIElement element = (AbstractUIElement) elements[i];
				Map subMap = (Map) map.get(name);
				if (element.isContainer() && subMap != null
						&& !subMap.containsKey("*")) { //$NON-NLS-1$
					setExpandedBlocking(element);
					setCheckedElementsBlocking(subMap, element.getChildren(null));
				}
				checkElement(element);
			}
		}
	}

	/**
	 * Expands the element and blocks until the deferred manager reports that its fetch is
	 * complete. An element that is already expanded returns at once. Calling this on the display
	 * thread would block the very thread the expansion job needs.
	 */
	private void setExpandedBlocking(final Object element) {
		final boolean[] expanded = new boolean[1];
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				expanded[0] = _viewer.getExpandedState(element);
			}
		});
		if (!expanded[0]) {
			final IDeferredFetchCompletionListener listener = new IDeferredFetchCompletionListener() {
				public void fetchCompleted(Object finishedElement) {
					// Only the fetch for this exact element object wakes the waiting thread.
					// Completions for other nodes are ignored.
					if (element == finishedElement) {
						synchronized (this) {
							notify();
						}
					}
				}
			};
			getDeferredManager().addListener(listener);

			WorkbenchJob j = new WorkbenchJob("job.expand.tree") { //$NON-NLS-1$
				public IStatus runInUIThread(IProgressMonitor monitor) {
					// The job must take the listener's lock before it can expand. The caller holds
					// that lock until wait releases it, so the completion notify cannot fire
					// before the caller is waiting.
					synchronized (listener) {
						_viewer.setExpandedState(element, true);
					}
					return Status.OK_STATUS;
				}
			};

			synchronized (listener) {
				j.setSystem(true);
				j.schedule();

				try {
					// An interrupt ends the wait early, and the method continues without
					// confirmation that the fetch finished.
					listener.wait();
				} catch (InterruptedException e) {
					//do nothing
				}
			}

			// The listener is removed after every wait, so listeners do not accumulate across
			// repeated expansions.
			getDeferredManager().removeListener(listener);
		}
	}
}
