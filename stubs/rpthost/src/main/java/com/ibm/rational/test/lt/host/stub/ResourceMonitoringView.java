/*
 * Stand-in for the test workbench's part of a test run that hosts resource monitoring: the user
 * lists locations and their data sources with the project's own ResourceMonitorUI (its Add and
 * Edit buttons open the location wizard with the data source dialog and the tab group of each
 * registered type); Start runs them through ResourceMonitorManager into an in-memory stats store,
 * Stop ends the run, and the view shows the counters and last values the store received.
 * "Export preferences to cloud..." exports the preferences to a cloud workbench through the
 * registered preference export handlers and shows the files deployed there.
 */
package com.ibm.rational.test.lt.host.stub;

import com.ibm.rational.test.common.cloud.LocalCloudExecution;
import com.ibm.rational.test.common.cloud.preferences.export.IPreferenceExportHandler;
import com.ibm.rational.test.lt.execution.DeploymentException;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryLiveStatsData;
import com.ibm.rational.test.lt.execution.stats.store.memory.MemoryStatsStore;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.internal.core.util.ModelUtil;
import com.ibm.rpa.ui.elements.ResourceMonitorUI;
import com.ibm.rpa.ui.launching.IResourceMonitorExceptionListener;
import com.ibm.rpa.ui.launching.ResourceMonitorManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The view "Resource Monitoring (stand-in host)".
 */
public class ResourceMonitoringView extends ViewPart {

	/** The workspace project that holds the location files the view's wizard writes. */
	public static final String PROJECT_NAME = "ResourceMonitoring"; //$NON-NLS-1$

	/** How often the shown store is read again, in ms. */
	private static final int REFRESH_INTERVAL = 2000;

	/** The extension point of the handlers told when the preferences are exported to a cloud workbench. */
	private static final String EXPORT_HANDLERS = "com.ibm.rational.test.common.cloud.preferenceExportHandlers"; //$NON-NLS-1$
	/** Where the workspace keeps its preference files, relative to its .metadata folder. */
	private static final String PREFERENCES_FOLDER = ".plugins/org.eclipse.core.runtime/.settings"; //$NON-NLS-1$

	private ResourceMonitorUI _ui;
	private Button _startButton;
	private Button _stopButton;
	private Text _storeText;

	/** The store of the current (or last) run; null before the first run. */
	private MemoryLiveStatsData _liveData;
	private final List<String> _errors = new ArrayList<String>();
	private String _runState = "Not started."; //$NON-NLS-1$
	private boolean _running;
	/** What the last export of the preferences deployed; null before the first. */
	private String _exportState;

	private final Runnable _refresher = new Runnable() {
		public void run() {
			if (_storeText == null || _storeText.isDisposed()) {
				return;
			}
			refresh();
			_storeText.getDisplay().timerExec(REFRESH_INTERVAL, this);
		}
	};

	public void createPartControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout(2, false));

		// the locations of the run, as the schedule's resource monitoring page lists them
		_ui = new ResourceMonitorUI(ResourceMonitorUI.MODE_LIVE);
		try {
			_ui.setProject(ModelUtil.createProject(PROJECT_NAME));
		} catch (CoreException e) {
			_errors.add(e.toString());
		}
		_ui.createControl(contents);

		Composite buttonSection = new Composite(contents, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttonSection.setLayout(layout);
		buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		_ui.createButtons(buttonSection);

		_startButton = new Button(buttonSection, SWT.PUSH);
		_startButton.setText("Start"); //$NON-NLS-1$
		_startButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		_startButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				start();
			}
		});
		_stopButton = new Button(buttonSection, SWT.PUSH);
		_stopButton.setText("Stop"); //$NON-NLS-1$
		_stopButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		_stopButton.setEnabled(false);
		_stopButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				stop();
			}
		});
		Button exportButton = new Button(buttonSection, SWT.PUSH);
		exportButton.setText("Export preferences to cloud..."); //$NON-NLS-1$
		exportButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		exportButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				InputDialog dialog = new InputDialog(getSite().getShell(), "Export Preferences to Cloud", //$NON-NLS-1$
						"Address of the cloud workbench:", "", null); //$NON-NLS-1$ //$NON-NLS-2$
				if (dialog.open() == Window.OK && dialog.getValue().trim().length() > 0) {
					exportPreferences(dialog.getValue().trim());
				}
			}
		});

		_storeText = new Text(contents, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		_storeText.setLayoutData(data);

		refresh();
		_storeText.getDisplay().timerExec(REFRESH_INTERVAL, _refresher);
	}

	/**
	 * Runs the listed locations through ResourceMonitorManager into a new in-memory store, as the
	 * test workbench does when a test run starts.
	 */
	private void start() {
		List<URI> uris = new ArrayList<URI>();
		URI[] items = _ui.getItems();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] != null) {
				uris.add(items[i]);
			}
		}
		synchronized (_errors) {
			_errors.clear();
		}
		if (uris.isEmpty()) {
			_runState = "No location to run: add one with New..."; //$NON-NLS-1$
			refresh();
			return;
		}
		final URI[] resources = uris.toArray(new URI[uris.size()]);
		_liveData = new MemoryLiveStatsData();
		final SessionStatsOutput output = new SessionStatsOutput(_liveData);
		final IResourceMonitorExceptionListener listener = new IResourceMonitorExceptionListener() {
			public void notifyException(Throwable exception) {
				synchronized (_errors) {
					_errors.add(time(System.currentTimeMillis()) + ' ' + exception);
				}
			}
		};
		_running = true;
		_startButton.setEnabled(false);
		_runState = "Started at " + time(System.currentTimeMillis()) + " with " + resources.length + " location(s)."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Job job = new Job("Starting resource monitoring") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				ResourceMonitorManager manager = ResourceMonitorManager.getInstance();
				manager.initialize(resources, listener, output, monitor);
				try {
					manager.startMonitoring(false, null, false);
				} catch (CoreException e) {
					listener.notifyException(e);
				}
				return Status.OK_STATUS;
			}
		};
		// Stop is offered once every data source has been launched: a test run ends only after its
		// monitoring has started, and a data source launched after stopMonitoring is never stopped.
		job.addJobChangeListener(new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				_stopButton.getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (!_stopButton.isDisposed() && _running) {
							_stopButton.setEnabled(true);
						}
					}
				});
			}
		});
		job.schedule();
		refresh();
	}

	/**
	 * Stops the data sources of the run, as the test workbench does when a test run ends.
	 */
	private void stop() {
		ResourceMonitorManager.getInstance().stopMonitoring();
		_running = false;
		_startButton.setEnabled(true);
		_stopButton.setEnabled(false);
		_runState = _runState + " Stopped at " + time(System.currentTimeMillis()) + '.'; //$NON-NLS-1$
		refresh();
	}

	/**
	 * Exports the preferences to a cloud workbench, as the test workbench does: every registered
	 * handler is told before (an exporter deploys its client jar and stores the deployed path in its
	 * preference), the workspace's preference files are deployed, and the handlers are told after (an
	 * exporter puts the local path back). The cloud workbench's metadata is the folder
	 * .metadata/cloud-export/&lt;address&gt; of this workspace.
	 */
	private void exportPreferences(String cloudWbIp) {
		File metadata = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(".metadata").toFile(); //$NON-NLS-1$
		LocalCloudExecution lce = new LocalCloudExecution(metadata, new File(metadata, "cloud-export/" + cloudWbIp)); //$NON-NLS-1$
		IProgressMonitor monitor = new NullProgressMonitor();
		StringBuilder b = new StringBuilder("\nPreferences exported to cloud workbench ").append(cloudWbIp) //$NON-NLS-1$
				.append(" at ").append(time(System.currentTimeMillis())).append("\n  handlers:\n"); //$NON-NLS-1$ //$NON-NLS-2$
		List<IPreferenceExportHandler> handlers = new ArrayList<IPreferenceExportHandler>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXPORT_HANDLERS)) {
			try {
				handlers.add((IPreferenceExportHandler) element.createExecutableExtension("class")); //$NON-NLS-1$
				b.append("    ").append(element.getAttribute("class")).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CoreException e) {
				b.append("    ").append(e.getMessage()).append('\n'); //$NON-NLS-1$
			}
		}
		b.append("  deployed:\n"); //$NON-NLS-1$
		for (IPreferenceExportHandler handler : handlers) {
			handler.preExport(lce, cloudWbIp, monitor);
		}
		try {
			Platform.getPreferencesService().getRootNode().node(InstanceScope.SCOPE).flush();
			File[] files = new File(metadata, PREFERENCES_FOLDER).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().endsWith(".prefs")) { //$NON-NLS-1$
					lce.deployMetadataFile(PREFERENCES_FOLDER + '/' + files[i].getName(), null, monitor);
				}
			}
		} catch (BackingStoreException e) {
			b.append("    ").append(e).append('\n'); //$NON-NLS-1$
		} catch (DeploymentException e) {
			b.append("    ").append(e.getMessage()).append('\n'); //$NON-NLS-1$
		}
		for (IPreferenceExportHandler handler : handlers) {
			handler.postExport(lce, cloudWbIp, monitor);
		}
		for (String path : lce.getDeployedFiles()) {
			b.append("    ").append(path).append('\n'); //$NON-NLS-1$
		}
		_exportState = b.toString();
		refresh();
	}

	/**
	 * Shows what the store of the run received: per writer, each counter with its number of
	 * observations and its last value; then the errors the data sources reported.
	 */
	private void refresh() {
		StringBuilder b = new StringBuilder();
		b.append(_runState).append('\n');
		if (_liveData != null) {
			for (MemoryStatsStore store : _liveData.getWriters()) {
				b.append('\n').append(store.getName()).append(" (").append(store.getType()).append(')'); //$NON-NLS-1$
				b.append(store.isClosed() ? " closed" : "").append(' ').append(store.getTags()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				for (String counter : store.getCounters()) {
					List<MemoryStatsStore.Observation> observations = store.getObservations(counter);
					b.append("  ").append(counter).append(": ").append(observations.size()).append(" observation(s)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (!observations.isEmpty()) {
						MemoryStatsStore.Observation last = observations.get(observations.size() - 1);
						b.append(", last ").append(last.getValue()).append(" at ").append(time(last.getTimestamp())); //$NON-NLS-1$ //$NON-NLS-2$
					}
					b.append('\n');
				}
			}
		}
		synchronized (_errors) {
			if (!_errors.isEmpty()) {
				b.append("\nErrors reported by the data sources:\n"); //$NON-NLS-1$
				for (String error : _errors) {
					b.append("  ").append(error).append('\n'); //$NON-NLS-1$
				}
			}
		}
		if (_exportState != null) {
			b.append(_exportState);
		}
		String text = b.toString();
		if (!text.equals(_storeText.getText())) {
			int top = _storeText.getTopIndex();
			_storeText.setText(text);
			_storeText.setTopIndex(top);
		}
	}

	private static String time(long millis) {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(millis)); //$NON-NLS-1$
	}

	public void setFocus() {
		_storeText.setFocus();
	}

	public void dispose() {
		if (_running) {
			ResourceMonitorManager.getInstance().stopMonitoring();
		}
		super.dispose();
	}
}
