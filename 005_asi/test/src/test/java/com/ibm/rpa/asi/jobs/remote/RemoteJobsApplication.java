package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.ApplicationWorkbenchAdvisor;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Runs the instrumenter's window and, in it, the remote jobs as the Add Remote Server button and
 * the expansion of a remote host run them, against the SSH server the test names (system
 * properties asi.test.*): instruments a WebSphere server of the remote host, fetches the servers
 * of the host, and instruments on a port where no SSH server listens. Prints what the tree and the
 * error dialogs show, then ends the launch.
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

		// a host where no SSH server listens
		SshHostElement unreachable = new SshHostElement(host, ssh.getUser(), ssh.getPassword(),
				Integer.getInteger("asi.test.unreachablePort"), true, null, null, null);
		TreeHostElement unreachableElement = new TreeHostElement("unreachable", true);
		run(new RemoteInstrumentJob("instrument", server, unreachable, unreachableElement, _shell));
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
