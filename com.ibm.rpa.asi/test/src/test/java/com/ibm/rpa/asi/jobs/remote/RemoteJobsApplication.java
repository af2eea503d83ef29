package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.RPAInstrumentMessages;
import com.ibm.rpa.asi.RPAInstrumentPlugin;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.RemoteHostRegistry;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TableApplicationEntry;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;
import com.ibm.rpa.asi.ui.ApplicationWorkbenchAdvisor;
import com.ibm.rpa.asi.ui.elements.ApplicationsView;
import com.ibm.rpa.asi.was70.ui.elements.WAS70OptionsUI;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Supplier;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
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
 * properties asi.test.*): instruments two WebSphere servers and a Liberty server of the remote
 * host, fetches the servers of the host after a refused password, opens the Applications view on
 * a server and instruments one of its applications as the view does, removes a WebSphere server beside the others
 * and the Liberty server, reads the WebSphere 7.0 options of Add Server, and instruments on a
 * port where no SSH server listens. Prints what the
 * tree, the applications and the error dialogs show, then ends the launch.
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
		ApplicationServerElement server = server("was90", "asi.test.serverHome", "server1");
		ApplicationServerElement server2 = server("was90", "asi.test.serverHome2", "server1");
		ApplicationServerElement liberty = server("liberty170", "asi.test.libertyHome", "defaultServer");

		// Add Remote Server: the host and its new servers in the tree, then the remote jobs
		RemoteHostRegistry.getInstance().registerHost(ssh);
		TreeHostElement element = new TreeHostElement(host, true);
		TreeInstrumentModel.getInstance().addHost(element, false);
		for (ApplicationServerElement added : new ApplicationServerElement[] { server, server2, liberty }) {
			element.addChild(added);
			added.setParentHost(element);
			run(new RemoteInstrumentJob("instrument", added, ssh, element, _shell));
		}
		System.out.println("INSTRUMENTED " + element.numChildren() + " LIBERTY OPTIONS " + new String(Files.readAllBytes(Paths.get(
				liberty.getPath(), "usr/servers/defaultServer/jvm.options"))).contains("-Ddc.runtime="));

		// a remote host of the hosts file, expanded in the tree (which marks it looked for) with a
		// refused password, then again with the right one
		TreeHostElement fetched = new TreeHostElement(host);
		SshHostElement prompted = new SshHostElement(host, ssh.getUser(), "wrong", ssh.getPort(), true, null, null, null);
		fetched.justLookedForChildren();
		run(new FetchRemoteServers("fetch", prompted, fetched, null, _shell));
		System.out.println("REFUSED " + fetched.checkHasAlreadyLookedForChildren() + " " + prompted.getPassword());
		prompted.setPassword(ssh.getPassword());
		fetched.justLookedForChildren();
		run(new FetchRemoteServers("fetch", prompted, fetched, null, _shell));
		for (ApplicationServerElement child : fetched.getChildren()) {
			System.out.println("FETCHED " + child.getServerName() + " " + child.getPath() + " " + child.getTypeName());
		}

		// the Applications view opened on the server (no local script): the applications of its
		// host, one of them instrumented, then refreshed
		final ApplicationServerElement was = server;
		final TableViewer[] viewer = new TableViewer[1];
		Display.getDefault().syncExec(() -> {
			try {
				((ApplicationsView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.showView(ApplicationsView.ID)).setInput(was);
				Field field = ApplicationsView.class.getDeclaredField("_viewer");
				field.setAccessible(true);
				viewer[0] = (TableViewer) field.get(null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		for (Job job : Job.getJobManager().find(null)) {
			if (job.getName().equals(new RPAInstrumentMessages().getString("application.view.job.name")))
				job.join();
		}
		TableApplicationEntry ivtApp = printApplications(viewer[0]);
		run(new RemoteInstrumentApplicationJob("instrument application", server, ssh, _shell, ivtApp));
		runFromUi(() -> new RemoteFetchApplicationJob("applications", was, ssh, viewer[0]));
		printApplications(viewer[0]);

		// Remove Server on one of the servers of the host, then on the Liberty server
		runFromUi(() -> new RemoteUninstrumentJob("remove", was, ssh, element, new TreeItem(new Tree(_shell, SWT.NONE), SWT.NONE)));
		System.out.println("REMOVED " + element.numChildren() + " " + Arrays.asList(TreeInstrumentModel.getInstance().getHosts()).contains(element));
		runFromUi(() -> new RemoteUninstrumentJob("remove", liberty, ssh, element, new TreeItem(new Tree(_shell, SWT.NONE), SWT.NONE)));
		System.out.println("REMOVED LIBERTY " + element.numChildren());

		// the WebSphere 7.0 options of Add Server, with the 64-bit JVM chosen last time
		RPAInstrumentPlugin.getDefault().addPersistentText("wasserverjvm=64");
		Display.getDefault().syncExec(() -> {
			WAS70OptionsUI options = new WAS70OptionsUI();
			options.createControl(new Composite(_shell, SWT.NONE));
			System.out.println("WAS70 JVM32 " + options.getServerInfo().usesJVM32());
		});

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
	 * A new server of a kind, in the home a system property names.
	 */
	private static ApplicationServerElement server(String kind, String home, String name) throws Exception {
		for (ApplicationServerElement server : Registry.getServerTypes()) {
			if (kind.equals(server.getServerShortName())) {
				server.setPath(System.getProperty(home));
				server.setServerName(name);
				if (kind.startsWith("was"))
					server.getClass().getMethod("setProfileName", String.class).invoke(server, "AppSrv01");
				return server;
			}
		}
		return null;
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
