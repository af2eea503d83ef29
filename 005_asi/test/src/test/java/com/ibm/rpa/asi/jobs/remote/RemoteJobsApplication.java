package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.ApplicationWorkbenchAdvisor;

import java.util.Arrays;
import java.util.function.Supplier;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * Runs the instrumenter's window and, in it, the remote jobs as the Add Remote Server button and
 * the expansion of a remote host run them, against the SSH server the test names (system
 * properties asi.test.*): instruments a WebSphere server of the remote host, fetches the servers
 * of the host, lists the server's applications and instruments one as the Applications view does,
 * removes the server from its host beside a second one, and instruments on a port where no SSH
 * server listens. Prints what the tree, the applications and the error dialogs show, then ends
 * the launch.
 */
public class RemoteJobsApplication implements IApplication {

	private Shell _shell;

	public Object start(IApplicationContext context) throws Exception {
		final Display display = PlatformUI.createDisplay();
		// the error dialogs of the jobs are printed and closed
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if ("Error".equals(shell.getText()) && shell.isVisible()) {
						System.out.println("ERROR-DIALOG " + labels(shell));
						shell.close();
					}
				}
				display.timerExec(200, this);
			}
		});
		return PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
			public void postStartup() {
				_shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				new Thread() {
					public void run() {
						try {
							runJobs();
						} catch (Throwable e) {
							e.printStackTrace(System.out);
						}
						// the SSH sessions' threads would keep the launch running
						System.out.flush();
						System.exit(0);
					}
				}.start();
			}
		});
	}

	private void runJobs() throws Exception {
		String host = System.getProperty("asi.test.host");
		SshHostElement ssh = new SshHostElement(host, System.getProperty("asi.test.user"),
				System.getProperty("asi.test.password"), Integer.getInteger("asi.test.port"), true, null, null, null);
		ApplicationServerElement server = null;
		for (ApplicationServerElement kind : Registry.getServerTypes()) {
			if ("was90".equals(kind.getServerShortName()))
				server = kind;
		}
		server.setPath(System.getProperty("asi.test.serverHome"));
		server.setServerName("server1");
		server.getClass().getMethod("setProfileName", String.class).invoke(server, "AppSrv01");

		// Add Remote Server: the host and its new server in the tree, then the remote job
		TreeHostElement element = new TreeHostElement(host, true);
		TreeInstrumentModel.getInstance().addHost(element, false);
		element.addChild(server);
		server.setParentHost(element);
		run(new RemoteInstrumentJob("instrument", server, ssh, element, _shell));
		System.out.println("INSTRUMENTED " + element.numChildren());

		// a remote host of the hosts file, expanded in the tree
		TreeHostElement fetched = new TreeHostElement(host);
		run(new FetchRemoteServers("fetch", ssh, fetched, null, _shell));
		for (ApplicationServerElement child : fetched.getChildren()) {
			System.out.println("FETCHED " + child.getServerName() + " " + child.getPath() + " " + child.getTypeName());
		}

		// the Applications view of the server: its applications, one of them instrumented
		final ApplicationServerElement was = server;
		final TableViewer[] viewer = new TableViewer[1];
		Display.getDefault().syncExec(() -> {
			viewer[0] = new TableViewer(_shell);
			viewer[0].setContentProvider(ArrayContentProvider.getInstance());
		});
		runFromUi(() -> new RemoteFetchApplicationJob("applications", was, ssh, viewer[0]));
		TableApplicationEntry ivtApp = printApplications(viewer[0]);
		run(new RemoteInstrumentApplicationJob("instrument application", server, ssh, _shell, ivtApp));
		runFromUi(() -> new RemoteFetchApplicationJob("applications", was, ssh, viewer[0]));
		printApplications(viewer[0]);

		// Remove Server on one of the two servers of the host
		element.addChild(fetched.getChildren().get(0));
		runFromUi(() -> new RemoteUninstrumentJob("remove", was, ssh, element, new TreeItem(new Tree(_shell, SWT.NONE), SWT.NONE)));
		System.out.println("REMOVED " + element.numChildren() + " " + Arrays.asList(TreeInstrumentModel.getInstance().getHosts()).contains(element));

		// a new host where no SSH server listens, added as Add Remote Server adds it
		SshHostElement unreachable = new SshHostElement(host, ssh.getUser(), ssh.getPassword(),
				Integer.getInteger("asi.test.unreachablePort"), true, null, null, null);
		RemoteHostRegistry.getInstance().registerHost(unreachable);
		TreeHostElement unreachableElement = new TreeHostElement("unreachable", true);
		TreeInstrumentModel.getInstance().addHost(unreachableElement, false);
		unreachableElement.addChild(server);
		run(new RemoteInstrumentJob("instrument", server, unreachable, unreachableElement, _shell));
		System.out.println("UNREACHABLE LEFT " + unreachableElement.numChildren() + " "
				+ Arrays.asList(TreeInstrumentModel.getInstance().getHosts()).contains(unreachableElement) + " "
				+ RemoteHostRegistry.getInstance().getHostRegistry().contains(unreachable));
	}

	/**
	 * Prints the applications the viewer shows and returns ivtApp.
	 */
	private static TableApplicationEntry printApplications(final TableViewer viewer) {
		final TableApplicationEntry[] ivtApp = new TableApplicationEntry[1];
		Display.getDefault().syncExec(() -> {
			for (Object app : (java.util.List<?>) viewer.getInput()) {
				TableApplicationEntry entry = (TableApplicationEntry) app;
				System.out.println("APPLICATION " + entry.getName() + " " + entry.isInstrumented() + " " + entry.isStarted());
				if ("ivtApp".equals(entry.getName()))
					ivtApp[0] = entry;
			}
		});
		return ivtApp[0];
	}

	/**
	 * Builds a job on the UI thread, as the views do, and runs it.
	 */
	private static void runFromUi(Supplier<Job> job) throws InterruptedException {
		final Job[] built = new Job[1];
		Display.getDefault().syncExec(() -> built[0] = job.get());
		run(built[0]);
	}

	private static void run(Job job) throws InterruptedException {
		job.schedule();
		job.join();
	}

	private static String labels(Composite composite) {
		StringBuilder text = new StringBuilder();
		for (Control control : composite.getChildren()) {
			if (control instanceof Label) {
				text.append(((Label) control).getText());
			} else if (control instanceof Composite) {
				text.append(labels((Composite) control));
			}
		}
		return text.toString();
	}

	public void stop() {
	}
}
