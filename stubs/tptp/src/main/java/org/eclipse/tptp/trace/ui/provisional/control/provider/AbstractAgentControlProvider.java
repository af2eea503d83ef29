/*
 * Stand-in for TPTP's profiling monitor: the base of an agent's toolbar or context menu. It makes
 * the standard control items, each of which runs one operation of the provider's state modifiers
 * on the selection given with setInput. A control holds each item (by its id) once.
 */
package org.eclipse.tptp.trace.ui.provisional.control.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;

public abstract class AbstractAgentControlProvider {

	/** Operations of the standard items. */
	protected static final int ATTACH = 0, DETACH = 1, START = 2, PAUSE = 3, TERMINATE = 4, REFRESH = 5, SAVE = 6,
			PROPERTIES = 7, IMPORT = 8, EXPORT = 9;

	private static final String[] LABELS = { "Attach", "Detach", "Start Monitoring", "Pause Monitoring", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"Terminate", "Refresh Views", "Save", "Properties", "Import...", "Export..." }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private final List controlItems = new ArrayList();
	private boolean initialized;
	private StructuredSelection input = StructuredSelection.EMPTY;

	public AbstractAgentControlProvider() {
	}

	public abstract IAgentStateModifier getAgentStateModifier();

	public abstract IProcessStateModifier getProcessStateModifier();

	/** Adds the items of this control; the default is the standard agent items. */
	protected void initializeControlItems() {
		addControlItem(createAttachControlItem());
		addControlItem(createDetachControlItem());
		addControlItem(createStartMonitoringControlItem());
		addControlItem(createPauseMonitoringControlItem());
		addControlItem(createTerminateControlItem());
	}

	/** Adds the item unless an item with its id is there already. */
	public void addControlItem(IControlItem item) {
		for (Iterator i = controlItems.iterator(); i.hasNext();)
			if (item.getId() != null && item.getId().equals(((IControlItem) i.next()).getId()))
				return;
		controlItems.add(item);
		item.setInput(input);
	}

	/** @return the control items, made on the first call */
	public IControlItem[] getControlItems() {
		if (!initialized) {
			initialized = true;
			initializeControlItems();
		}
		return (IControlItem[]) controlItems.toArray(new IControlItem[controlItems.size()]);
	}

	public void setInput(StructuredSelection selection) {
		input = selection;
		if (getAgentStateModifier() != null)
			getAgentStateModifier().setInput(selection);
		if (getProcessStateModifier() != null)
			getProcessStateModifier().setInput(selection);
		for (Iterator i = controlItems.iterator(); i.hasNext();)
			((IControlItem) i.next()).setInput(selection);
	}

	protected IControlItem createAttachControlItem() {
		return new ControlItem(ATTACH);
	}

	protected IControlItem createDetachControlItem() {
		return new ControlItem(DETACH);
	}

	protected IControlItem createStartMonitoringControlItem() {
		return new ControlItem(START);
	}

	protected IControlItem createPauseMonitoringControlItem() {
		return new ControlItem(PAUSE);
	}

	protected IControlItem createTerminateControlItem() {
		return new ControlItem(TERMINATE);
	}

	protected IControlItem createRefreshViewsControlItem() {
		return new ControlItem(REFRESH);
	}

	protected IControlItem createSaveControlItem() {
		return new ControlItem(SAVE);
	}

	protected IControlItem createPropertiesControlItem() {
		return new ControlItem(PROPERTIES);
	}

	protected IControlItem createImportControlItem() {
		return new ControlItem(IMPORT);
	}

	protected IControlItem createExportControlItem() {
		return new ControlItem(EXPORT);
	}

	/**
	 * A standard item: runs its operation through the provider's state modifiers. Refresh, save,
	 * properties, import and export belong to the profiling monitor, which this stand-in does not
	 * have; they do nothing.
	 */
	protected class ControlItem extends Action implements IControlItem {
		private final int operation;
		private String group = "additions"; //$NON-NLS-1$

		public ControlItem(int operation) {
			super(LABELS[operation]);
			setId(AbstractAgentControlProvider.class.getName() + "." + operation); //$NON-NLS-1$
			this.operation = operation;
		}

		public String getGroup() {
			return group;
		}

		public void setGroup(String groupName) {
			group = groupName;
		}

		public void setInput(StructuredSelection selection) {
			setEnabled(isEnabledFor());
		}

		private boolean isEnabledFor() {
			IAgentStateModifier agent = getAgentStateModifier();
			IProcessStateModifier process = getProcessStateModifier();
			switch (operation) {
			case ATTACH:
				return agent != null && agent.canAttach();
			case DETACH:
				return agent != null && agent.canDetach();
			case START:
				return agent != null && agent.canResume();
			case PAUSE:
				return agent != null && agent.canPause();
			case TERMINATE:
				return process != null && process.canTerminate();
			default:
				return true;
			}
		}

		public void run() {
			try {
				switch (operation) {
				case ATTACH:
					getAgentStateModifier().attach();
					break;
				case DETACH:
					getAgentStateModifier().detach();
					break;
				case START:
					getAgentStateModifier().startMonitoring();
					break;
				case PAUSE:
					getAgentStateModifier().pauseMonitoring();
					break;
				case TERMINATE:
					getProcessStateModifier().terminate();
					break;
				default:
					break;
				}
			} catch (CoreException e) {
				UIPlugin.getDefault().getLog().log(e.getStatus());
			}
			setEnabled(isEnabledFor());
		}
	}
}
