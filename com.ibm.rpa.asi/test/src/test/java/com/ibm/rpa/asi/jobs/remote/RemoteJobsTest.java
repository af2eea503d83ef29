package com.ibm.rpa.asi.jobs.remote;

import static org.junit.Assert.assertTrue;

import com.ibm.rpa.asi.cmdline.InstrumenterLauncher;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.sshd.server.SshServer;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The remote jobs of the instrumenter's window (RemoteJobsApplication runs them in it) against an
 * SSH server on 127.0.0.1 that runs the commands with /bin/sh: a DCI host, marked as one by the
 * CDI file the jobs read (/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties, put back after the
 * test), whose instrumentation script (stubs/install-tools) runs the install plug-in's command line
 * on copies of the stand-in WebSphere server, instruments a copy of the stand-in Liberty server
 * itself, and runs the application requests with serverApplications.sh. Needs a display, tclsh and
 * write access to /etc and /var.
 */
public class RemoteJobsTest {

	private static final File CDI = new File("/etc/IBM/IBMAGENT_70/.sdpinst/cdi_ref.properties");
	/** The folders the test writes in (the jobs' CDI file, the instrumenter's data), kept aside meanwhile */
	private static final File[] KEPT = { new File("/etc/IBM/IBMAGENT_70"), new File("/var/IBM/DCI") };

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private SshServer sshd;
	private List<File> saved = new ArrayList<File>();
	private List<File> created = new ArrayList<File>();

	@Before
	public void setUp() throws Exception {
		Assume.assumeTrue("a display", System.getenv("DISPLAY") != null);
		Assume.assumeTrue("the stand-in wsadmin runs on tclsh", new File("/usr/bin/tclsh").canExecute());
		Assume.assumeTrue(new File("/etc").canWrite() && new File("/var").canWrite());
		for (File kept : KEPT) {
			File aside = new File(kept.getPath() + ".before-tests");
			if (kept.exists()) {
				Files.move(kept.toPath(), aside.toPath());
				saved.add(aside);
			} else if (!kept.getParentFile().exists()) {
				created.add(kept.getParentFile());
			}
		}
		sshd = DciSshServer.start("127.0.0.1", 0, "dci", "secret");
	}

	@After
	public void tearDown() throws Exception {
		if (sshd != null) {
			sshd.stop(true);
		}
		for (File kept : KEPT) {
			delete(kept.toPath());
			File aside = new File(kept.getPath() + ".before-tests");
			if (saved.contains(aside)) {
				Files.move(aside.toPath(), kept.toPath());
			}
		}
		for (File parent : created) {
			delete(parent.toPath());
		}
	}

	@Test
	public void addRemoteServerAndFetchTheServersOfTheHost() throws Exception {
		File root = new File(System.getProperty("asi.servers")).getParentFile().getParentFile();
		InstrumenterLauncher launcher = new InstrumenterLauncher(new File(System.getProperty("asi.launch.dir")),
				new File(System.getProperty("asi.launch.classpath")));
		// two WebSphere installations with the same cell, node and server names, and a Liberty one
		File was = new File(temp.getRoot(), "was");
		File was2 = new File(temp.getRoot(), "was2");
		File wlp = new File(temp.getRoot(), "wlp");
		copy(new File(System.getProperty("asi.servers"), "wlp").toPath(), wlp.toPath());
		File jvmOptions = new File(wlp, "usr/servers/defaultServer/jvm.options");
		byte[] originalOptions = Files.readAllBytes(jvmOptions.toPath());
		for (File home : new File[] { was, was2 }) {
			copy(new File(System.getProperty("asi.servers"), "was").toPath(), home.toPath());
			// the install plug-in instruments a running WebSphere server only
			InstrumenterLauncher.exec(Arrays.asList(new File(home, "bin/startServer.sh").getPath(), "server1"));
		}

		// the DCI installation: the tool scripts, with the install plug-in's command line and the
		// application instrumentation library of this launch in bin/setenv.sh
		File dci = temp.newFolder("dci");
		File bin = new File(dci, "rpa_prod/tivoli_comp/app/instrument/6.103.0000/bin");
		copy(new File(root, "stubs/install-tools/bin").toPath(), bin.toPath());
		// a registry left by a run in the checkout
		new File(bin, "InstrumentationRegistry.xml").delete();
		List<String> command = launcher.command("com.ibm.rpa.install.application", "dci-configuration",
				"-Dcom.ibm.rpa.install.home=" + bin);
		StringBuilder setenv = new StringBuilder("export ASI_LIBRARY='" + System.getProperty("asi.launch.dir")
				+ "/instrumentationLibrary.jar' ASI_PLUGINS='" + System.getProperty("asi.wb.home") + "/plugins'\nINSTALL_COMMAND=\"");
		for (String arg : command) {
			setenv.append(" '").append(arg).append("'");
		}
		Files.write(new File(bin, "setenv.sh").toPath(), setenv.append("\"\n").toString().getBytes(StandardCharsets.UTF_8));
		CDI.getParentFile().mkdirs();
		Files.write(CDI.toPath(), ("dci_install_info.installLocation.location=" + dci + "\n").getBytes(StandardCharsets.UTF_8));

		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		InstrumenterLauncher.Result r = InstrumenterLauncher.exec(launcher.command("com.ibm.rpa.asi.tests.remoteJobs",
				"window-configuration", "-Dcom.ibm.rpa.asi.home=" + temp.newFolder("home"), "-Dasi.test.host=127.0.0.1",
				"-Dasi.test.port=" + sshd.getPort(), "-Dasi.test.user=dci", "-Dasi.test.password=secret",
				"-Dasi.test.serverHome=" + was, "-Dasi.test.serverHome2=" + was2, "-Dasi.test.libertyHome=" + wlp,
				"-Dasi.test.unreachablePort=" + closedPort));

		// the servers stay in the tree: the remote script instrumented them, the Liberty one in its
		// jvm.options
		assertTrue(r.output, r.output.contains("INSTRUMENTED 3 LIBERTY OPTIONS true"));
		// a refused password: the host can be expanded again, and its password is asked again
		assertTrue(r.output, r.output.contains("REFUSED false null"));
		// the host's registry read back into the tree
		assertTrue(r.output, r.output.contains("FETCHED server1 " + was.getCanonicalPath() + " WebSphere Application Server 6.1"));
		assertTrue(r.output, r.output.contains("FETCHED defaultServer " + wlp.getCanonicalPath() + " WebSphere Liberty 17"));
		// the Applications view opened on the server: the applications of its host, then ivtApp
		// instrumented on the remote side, with no error shown
		assertTrue(r.output, r.output.contains("APPLICATION ivtApp false false"));
		assertTrue(r.output, r.output.contains("APPLICATION ivtApp true false"));
		String webXml = new String(Files.readAllBytes(new File(was,
				"profiles/AppSrv01/installedApps/cell01/ivtApp.ear/ivt_app.war/WEB-INF/web.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(r.output, webXml.contains("ArmProbeFilter"));
		// the removed server: the remote script took its instrumentation out (only an instrumented
		// server can be removed), and the host stays in the tree with its other servers, the other
		// WebSphere server's data collector in place
		String serverXml = new String(Files.readAllBytes(new File(was,
				"profiles/AppSrv01/config/cells/cell01/nodes/node01/servers/server1/server.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(r.output, r.output.contains("REMOVED 2 true") && !serverXml.contains("-XrunpiAgent"));
		String serverXml2 = new String(Files.readAllBytes(new File(was2,
				"profiles/AppSrv01/config/cells/cell01/nodes/node01/servers/server1/server.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(serverXml2, new File(serverXml2.replaceAll("(?s).*-Ddc.runtime=([^\" ]*).*", "$1"), "dc.properties").isFile());
		// the removed Liberty server's jvm.options as it was
		assertTrue(r.output, r.output.contains("REMOVED LIBERTY 1"));
		assertTrue(Arrays.equals(originalOptions, Files.readAllBytes(jvmOptions.toPath())));
		// the JVM chosen in the WebSphere 7.0 options reaches the server
		assertTrue(r.output, r.output.contains("WAS70 JVM32 false"));
		// the refused password and a host that cannot be reached: the error shown once each, and
		// the unreachable host gone again
		assertTrue(r.output, r.output.split("ERROR-DIALOG").length == 3
				&& r.output.split("ERROR-DIALOG The host information could not be read.").length == 3);
		assertTrue(r.output, r.output.contains("UNREACHABLE LEFT 0 false false"));
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private static void delete(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> paths = Files.walk(path)) {
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
