/*
 * Drives the instrumenter end to end: setUp copies the tool bin directory and the WebSphere and
 * WebLogic server trees from stubs/ into a fresh temporary folder, and most tests then start a
 * separate JVM through run(), which writes an Equinox config.ini on first use and appends the
 * test's arguments after -commandline. Assertions check the exit code, the captured output, the
 * server files the run edits and the InstrumentationRegistry.xml that registry() reads from the
 * copied bin directory. Two tests instead call InstrumentManager.createWLSCommandLine and
 * FileSystem.unixFileCopy directly in this JVM.
 */
package com.ibm.rpa.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.install.util.FileSystem;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line (com.ibm.rpa.install.application with -commandline, in Equinox) on copies of
 * the stand-in tool directory and server directories of stubs/.
 */
public class InstrumentCommandLineTest {

	/**
	 * A new folder for each test, so server copies, the Equinox configuration area and the
	 * registry never carry over from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File root;
	private File tools;
	private File was;
	private File wls;

	@Before
	public void setUp() throws Exception {
		// basedir, falling back to the working directory, is taken as the module directory; its
		// parent is where stubs/ is looked up.
		root = new File(System.getProperty("basedir", System.getProperty("user.dir"))).getParentFile();
		tools = new File(tmp.getRoot(), "tools");
		// The copy lands at tools/bin, which run() passes as com.ibm.rpa.install.home.
		copy(new File(root, "stubs/install-tools/bin"), "tools/bin");
		// a registry left by a run in the checkout
		new File(tools, "bin/InstrumentationRegistry.xml").delete();
		// copy() returns the target directory, so was and wls point at the copies that the runs
		// edit, never at stubs/ itself.
		was = copy(new File(root, "stubs/asi-servers/was"), "was");
		wls = copy(new File(root, "stubs/asi-servers/weblogic"), "weblogic");
	}

	@Test
	public void instrumentsAndUninstrumentsWebSphere() throws Exception {
		// the stand-in wsadmin is a Tcl script
		Assume.assumeTrue(new File("/usr/bin/tclsh").canExecute());
		File serverXml = new File(was, "profiles/AppSrv01/config/cells/cell01/nodes/node01/servers/server1/server.xml");
		String original = read(serverXml);
		// The server must be started first; the refusal test shows that an install against a
		// stopped server exits with 1.
		exec(new File(was, "bin/startServer.sh").getPath(), "server1", "-profileName", "AppSrv01");

		Result result = run("-install", "-type", "IBM", "-serverVersion", "6", "-profileName", "AppSrv01", "-serverName", "server1",
				"-serverHome", was.getPath());
		// The captured output is the assertion message, so a failing exit code shows what the
		// instrumenter printed.
		assertEquals(result.output, 0, result.exitCode);
		String xml = read(serverXml);
		// Every character outside A-Z, a-z and 0-9 in the profile path becomes an underscore:
		// /tmp/j1/was/profiles/AppSrv01 gives _tmp_j1_was_profiles_AppSrv01, appended to
		// was6.cell01.node01.server1. under tools/runtime.
		assertTrue(xml, xml.contains("genericJvmArguments=\"-Xquickstart -XrunpiAgent:server=enabled -Ddc.runtime=" + tools.getCanonicalPath()
				+ "/runtime/was6.cell01.node01.server1." + (was.getCanonicalPath() + "/profiles/AppSrv01").replaceAll("[^A-Za-z0-9]", "_") + "\""));
		assertTrue(registry(), registry().contains("name=\"server1\" path=\"" + was.getCanonicalPath() + "\" profileName=\"AppSrv01\" type=\"1\""));

		result = run("-uninstall", "-type", "IBM", "-serverVersion", "6", "-profileName", "AppSrv01", "-serverName", "server1",
				"-serverHome", was.getPath());
		assertEquals(result.output, 0, result.exitCode);
		// Uninstalling must give back server.xml exactly as it was before the install, not merely
		// without the agent options.
		assertEquals(original, read(serverXml));
		assertFalse(registry(), registry().contains("applicationServer "));
	}

	@Test
	public void refusesAStoppedServerAnInstrumentedOneAndAnUnknownOne() throws Exception {
		Assume.assumeTrue(new File("/usr/bin/tclsh").canExecute());
		File serverXml = new File(was, "profiles/AppSrv01/config/cells/cell01/nodes/node01/servers/server1/server.xml");
		String original = read(serverXml);
		String[] install = { "-install", "-type", "IBM", "-serverVersion", "6", "-profileName", "AppSrv01", "-serverName", "server1",
				"-serverHome", was.getPath() };

		// Without startServer.sh this install fails, and server.xml must still match its original
		// text.
		Result result = run(install);
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("The application server is not running."));
		assertEquals(original, read(serverXml));

		exec(new File(was, "bin/startServer.sh").getPath(), "server1", "-profileName", "AppSrv01");
		assertEquals(0, run(install).exitCode);
		// The same install a second time is refused with IWAY0103E in its output.
		result = run(install);
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("IWAY0103E"));

		// Uninstalling with profile AppSrv02, not the AppSrv01 used above, is refused with
		// IWAY0245E.
		result = run("-uninstall", "-type", "IBM", "-serverVersion", "6", "-profileName", "AppSrv02", "-serverName", "server1",
				"-serverHome", was.getPath());
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("IWAY0245E"));
	}

	@Test
	public void instrumentsAndUninstrumentsWebLogic() throws Exception {
		File script = new File(wls, "bin/startManagedWebLogic.sh");
		File config = new File(wls, "config/config.xml");
		String originalScript = read(script);
		// Element 12 is the value after -adminServerPort; it starts as null and is set to a real
		// port before each run.
		List<String> install = new ArrayList<String>(Arrays.asList("-install", "-type", "BEA", "-serverName", "AdminServer",
				"-serverHome", wls.getPath(), "-javaHome", System.getProperty("java.home"), "-adminServerHost", "127.0.0.1",
				"-adminServerPort", null, "-user", "weblogic", "-password", "welcome1", "-startScript", script.getPath(), "-nodeManaged"));

		// the administration server is down
		ServerSocket admin = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		// Binding port 0 gets a free port; closing the socket right away leaves nothing listening
		// there, so the install cannot verify the server, exits with 1 and leaves the start script
		// unchanged.
		install.set(12, Integer.toString(admin.getLocalPort()));
		admin.close();
		Result result = run(install.toArray(new String[0]));
		assertEquals(result.output, 1, result.exitCode);
		assertTrue(result.output, result.output.contains("The server could not be verified"));
		assertEquals(originalScript, read(script));

		// This socket stays bound for both the install and the uninstall; the test never calls
		// accept, and the OS backlog still completes incoming connections.
		admin = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		try {
			install.set(12, Integer.toString(admin.getLocalPort()));
			result = run(install.toArray(new String[0]));
			assertEquals(result.output, 0, result.exitCode);
			String dc = "-Ddc.runtime=" + tools.getCanonicalPath() + "/runtime/wls.base_domain.AdminServer";
			// Running the edited start script shows the agent options ahead of weblogic.Server in
			// its output.
			String started = exec(script.getPath());
			assertTrue(started, started.contains(dc) && started.contains("-XrunpiAgent:server=enabled weblogic.Server"));
			assertTrue(read(config), read(config).contains("<arguments> -XrunpiAgent:server=enabled " + dc + "</arguments>"));
			assertTrue(registry(), registry().contains("name=\"AdminServer\""));

			// The same arguments with -uninstall in place of -install at index 0.
			install.set(0, "-uninstall");
			result = run(install.toArray(new String[0]));
			assertEquals(result.output, 0, result.exitCode);
			assertEquals(originalScript, read(script));
			// Uninstalling leaves a single blank in the arguments element of config.xml rather
			// than the element removed.
			assertTrue(read(config), read(config).contains("<arguments> </arguments>"));
			assertFalse(registry(), registry().contains("applicationServer "));
		} finally {
			admin.close();
		}
	}

	@Test
	public void passesAWebLogicUserAndPasswordWithABlankAsOneArgumentEach() throws Exception {
		// Only the command line is built here; no process is started and no server needs to
		// listen.
		WLSApplicationServerElement server = new WLSApplicationServerElement(0, wls.getPath(), "AdminServer",
				System.getProperty("java.home"), null, "127.0.0.1", 7001, false);
		server.setUsername("web logic");
		server.setPassword("my pass");
		List<String> command = Arrays.asList(InstrumentManager.createWLSCommandLine(server, true));
		// Each value must be the single element right after its flag; splitting at the blank would
		// give "web" there.
		assertEquals("web logic", command.get(command.indexOf("-user") + 1));
		assertEquals("my pass", command.get(command.indexOf("-password") + 1));
	}

	@Test
	public void verifiesAWebLogicServerWhoseHomeUserAndPasswordHaveABlank() throws Exception {
		// The server tree is copied into a directory named "web logic", so the server home holds a
		// blank too.
		File home = copy(new File(root, "stubs/asi-servers/weblogic"), "web logic");
		// The try-with-resources keeps the port listening for the whole run and closes it
		// afterwards.
		try (ServerSocket admin = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			Result result = run("-install", "-type", "BEA", "-serverName", "AdminServer", "-serverHome", home.getPath(),
					"-javaHome", System.getProperty("java.home"), "-adminServerHost", "127.0.0.1", "-adminServerPort",
					Integer.toString(admin.getLocalPort()), "-user", "web logic", "-password", "my pass");
			assertEquals(result.output, 0, result.exitCode);
		}
	}

	@Test
	public void copiesAFileWhosePathHasABlankAndTellsAFailedCopy() throws Exception {
		File source = new File(tmp.newFolder("a b"), "start Server.sh");
		Files.write(source.toPath(), "echo started\n".getBytes(StandardCharsets.UTF_8));
		File copy = new File(source.getParentFile(), "copy of it.sh");
		// Folder and file names both hold blanks, and the copy must still reproduce the content.
		FileSystem.unixFileCopy(source.getPath(), copy.getPath());
		assertEquals("echo started\n", read(copy));
		try {
			// There is no file "none", so cp exits with a nonzero status and unixFileCopy throws
			// IOException; reaching fail() means the failure went unreported.
			FileSystem.unixFileCopy(new File(tmp.getRoot(), "none").getPath(), copy.getPath());
			fail();
		} catch (IOException e) {
			// expected
		}
	}

	/**
	 * Exit status and the combined standard output and error text of one run.
	 */
	private static class Result {
		int exitCode;
		String output;
	}

	/**
	 * Runs the instrumenter's command line in Equinox, with the bundles it needs from the test
	 * class path and the copied tool directory as the Tivoli bin directory.
	 */
	private Result run(String... args) throws Exception {
		File configuration = new File(tmp.getRoot(), "configuration");
		// config.ini is written only when the configuration directory does not exist yet, so later
		// runs in the same test reuse it.
		if (!configuration.isDirectory()) {
			configuration.mkdirs();
			StringBuilder bundles = new StringBuilder();
			// Each class stands for the bundle that holds it; location() finds that bundle's jar
			// or class directory on the test class path.
			for (String className : new String[] { "org.eclipse.core.runtime.IProgressMonitor", "org.eclipse.core.runtime.Plugin",
					"org.eclipse.core.runtime.jobs.Job", "org.eclipse.core.runtime.IConfigurationElement",
					"org.eclipse.core.runtime.preferences.IEclipsePreferences", "org.osgi.service.prefs.Preferences",
					"org.eclipse.core.runtime.content.IContentType", "org.eclipse.equinox.app.IApplication", "com.jcraft.jsch.JSch",
					Instrument.class.getName() }) {
				// A comma goes before every entry but the first, as in
				// reference:file:/a.jar@2:start,reference:file:/b.jar@start.
				bundles.append(bundles.length() == 0 ? "" : ",").append("reference:").append(location(className).toURI());
				// The bundle of IProgressMonitor is started at start level 2 and the bundle of
				// Plugin at the default level 4 set below; the rest are installed without being
				// started.
				if (className.endsWith("IProgressMonitor")) {
					bundles.append("@2:start");
				} else if (className.endsWith("Plugin")) {
					bundles.append("@start");
				}
			}
			Files.write(new File(configuration, "config.ini").toPath(), ("osgi.bundles=" + bundles
					+ "\nosgi.bundles.defaultStartLevel=4\neclipse.application=com.ibm.rpa.install.application\n").getBytes(StandardCharsets.UTF_8));
		}
		// The java of the running JVM starts the jar holding EclipseStarter, and everything after
		// -commandline is handed to the instrumenter.
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dosgi.install.area=" + tmp.getRoot(), "-Dcom.ibm.rpa.install.home=" + new File(tools, "bin"), "-jar",
				location("org.eclipse.core.runtime.adaptor.EclipseStarter").getPath(), "-configuration", configuration.getPath(),
				"-commandline"));
		command.addAll(Arrays.asList(args));
		// Merging standard error into standard output lets one stream carry all text; reading it
		// to the end before waitFor keeps the child from blocking on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		Result result = new Result();
		result.output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		result.exitCode = process.waitFor();
		return result;
	}

	private static File location(String className) throws Exception {
		// Throws if the class is not on the test class path.
		return new File(Class.forName(className).getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	private String registry() throws IOException {
		// setUp deleted any registry in the copied bin directory, so only the runs of the current
		// test write this file.
		return read(new File(tools, "bin/InstrumentationRegistry.xml"));
	}

	/**
	 * Like run(), it reads all output before waiting; the exit status is not checked, only the
	 * text is returned.
	 */
	private static String exec(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return output;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Copies a directory of stubs/ into the temporary folder, keeping the execute permissions.
	 */
	private File copy(File from, String name) throws IOException {
		Path source = from.toPath();
		Path target = new File(tmp.getRoot(), name).toPath();
		// Needed for names such as tools/bin, where the tools directory does not exist yet.
		Files.createDirectories(target.getParent());
		// Files.walk visits a directory before its contents, so every parent exists by the time a
		// child is copied; the first path relativizes to an empty path and so copies to target
		// itself.
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// COPY_ATTRIBUTES keeps the execute bits the scripts need; without
				// REPLACE_EXISTING, copying to a name that already exists throws.
				Files.copy(path, target.resolve(source.relativize(path).toString()), StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		return target.toFile();
	}
}
