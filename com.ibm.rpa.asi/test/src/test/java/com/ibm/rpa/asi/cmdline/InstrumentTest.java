/*
 * Each test runs the instrumenter launcher in a temporary home folder against its own copy of a
 * server tree taken from the folder named by asi.servers. It then checks the files that an
 * install, uninstall or application action rewrites, and the text and exit code the launcher
 * prints. Class setup moves any existing DCI folder aside and builds one shared launcher. DCI is
 * deleted after each test, and after the last test the saved folder is moved back or the parent
 * folder the run created is removed. Most checks read files before install and compare them with
 * the files after uninstall, to prove the uninstall restores them.
 */
package com.ibm.rpa.asi.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The instrumenter command line (-commandline -install / -uninstall) on the stand-in server
 * directories of stubs/asi-servers: one WebSphere profile, one Liberty server, one WebLogic
 * domain; and the usage of a wrong -type.
 * 
 * The instrumenter keeps its registry, configuration backups and runtime folders in the folder it
 * hard-wires, /var/IBM/DCI. A folder found there is moved aside for the tests and put back after
 * them.
 */
public class InstrumentTest {

	/**
	 * DCI is an absolute path, so every test writes to the same place; REGISTRY lives under it, so
	 * deleting DCI after a test also clears every registry entry.
	 */
	private static final File DCI = new File("/var/IBM/DCI");
	private static final File REGISTRY = new File(DCI, "ASI/InstrumentationRegistry.xml");
	/**
	 * Matched with contains, because the launcher prints other lines around this one.
	 */
	private static final String SUCCESS = "The operation completed successfully.";

	/**
	 * Static so that the per-test instances JUnit creates all share the one launcher built in
	 * setUpLaunch.
	 */
	private static InstrumenterLauncher launcher;
	/**
	 * Read while the class loads; asi.servers must be set, because new File(null) throws a
	 * NullPointerException.
	 */
	private static File servers = new File(System.getProperty("asi.servers"));
	/**
	 * Non-null only when DCI existed before the tests; restoreData uses it to choose between
	 * moving it back and deleting.
	 */
	private static File savedDci;
	/**
	 * True when the parent of DCI was missing at setup, so restoreData removes that parent and all
	 * it holds instead of leaving it behind.
	 */
	private static boolean ibmCreated;

	/**
	 * Gives every test fresh folders that JUnit removes after the test, so server copies and homes
	 * never carry over.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void setUpLaunch() throws Exception {
		// When /var is not writable, every test of the class is skipped rather than failed, and
		// the message is reported.
		Assume.assumeTrue("the instrumenter data folder is /var/IBM/DCI", new File("/var").canWrite());
		// Must be read before the move and before any test creates DCI, or the parent would always
		// look pre-existing.
		ibmCreated = !DCI.getParentFile().exists();
		if (DCI.exists()) {
			savedDci = new File(DCI.getParentFile(), "DCI.before-tests");
			// Files.move without options throws if DCI.before-tests is already there, and DCI then
			// stays where it is.
			Files.move(DCI.toPath(), savedDci.toPath());
		}
		// The launch folder and classpath come from system properties the build passes in.
		launcher = new InstrumenterLauncher(new File(System.getProperty("asi.launch.dir")),
				new File(System.getProperty("asi.launch.classpath")));
	}

	@After
	public void deleteData() throws IOException {
		// Without this, registry entries and backups left by one test would make a later test find
		// its server already instrumented.
		delete(DCI);
	}

	@AfterClass
	public static void restoreData() throws IOException {
		if (savedDci != null) {
			// deleteData has already removed DCI after the last test, so the move target is free.
			Files.move(savedDci.toPath(), DCI.toPath());
		} else if (ibmCreated) {
			// Removes the whole parent, and DCI with it, only when the tests created that parent.
			delete(DCI.getParentFile());
		}
	}

	@Test
	public void wrongTypeShowsUsage() throws Exception {
		// was99 is not one of the accepted types, and the new empty folder is the launcher's home.
		InstrumenterLauncher.Result r = launcher.run(temp.newFolder(), "-install", "-type", "was99");

		// Passing r.output as the message shows the launcher's full output when the check fails.
		assertEquals(r.output, Instrument.RC_INVALID_PARAMETERS, r.exitCode);
		assertTrue(r.output, r.output.contains("A valid -type is required."));
		// the usage lists the server kinds of the extension point
		assertTrue(r.output, r.output.contains("-type was90"));
		assertTrue(r.output, r.output.contains("-type liberty170"));
		assertTrue(r.output, r.output.contains("-type wls10"));
	}

	@Test
	public void applicationListOfAnUnknownServerFails() throws Exception {
		// A fresh copy with no prior install, so the registry has no entry for server1.
		File was = copyStandIn("was");

		// -appList is asked of a server that was never installed.
		InstrumenterLauncher.Result r = launcher.run(temp.newFolder(), "-install", "-type", "was90", "-serverHome",
				was.getPath(), "-serverName", "server1", "-profileName", "AppSrv01", "-appList");

		assertEquals(r.output, Instrument.RC_OPERATION_FAILED, r.exitCode);
		assertTrue(r.output, r.output.contains("This server is not instrumented."));
	}

	@Test
	public void webSphereInstallAndUninstall() throws Exception {
		// Skipped rather than failed when tclsh is not found on PATH.
		Assume.assumeTrue("the stand-in wsadmin runs on tclsh", onPath("tclsh"));
		File was = copyStandIn("was");
		File server = new File(was, "profiles/AppSrv01/config/cells/cell01/nodes/node01/servers/server1");
		// The originals are read before install so the uninstall can be checked for an exact
		// byte-for-byte restore.
		String serverXml = read(new File(server, "server.xml"));
		String variablesXml = read(new File(server, "variables.xml"));
		// Shared by install and uninstall; concat(String, String[]) puts the action in front.
		String[] options = { "-type", "was90", "-serverHome", was.getPath(), "-serverName", "server1",
				"-profileName", "AppSrv01" };
		// One home for both runs, so the uninstall sees what the install recorded.
		File home = temp.newFolder();

		InstrumenterLauncher.Result r = launcher.run(home, concat("-install", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		String instrumented = read(new File(server, "server.xml"));
		assertTrue(instrumented, instrumented.contains(
				"genericJvmArguments=\"-Xquickstart -Xbootclasspath/p:${ITCAMDCHOME}/toolkit/lib/bcm-bootstrap.jar:"));
		assertTrue(instrumented, instrumented.contains("-agentlib:am_ibm_16=${RUNTIMEHOME}/was90.node01.server1/\""));
		// DCI is joined to the text through File.toString, so the absolute data folder path must
		// appear in the value.
		assertTrue(instrumented, instrumented.contains("name=\"LD_LIBRARY_PATH\" value=\"" + DCI + "/tivoli_comp/toolkit/lib/"));
		String variables = read(new File(server, "variables.xml"));
		assertTrue(variables, variables.contains("symbolicName=\"RUNTIMEHOME\" value=\"" + DCI + "/tivoli_comp/runtime\""));
		assertTrue(variables, variables.contains("symbolicName=\"ITCAMDCHOME\" value=\"" + DCI + "/tivoli_comp\""));
		// The runtime folder is named from the type, node and server: was90.node01.server1.
		assertTrue(new File(DCI, "tivoli_comp/runtime/was90.node01.server1/dc.env.properties").isFile());
		assertTrue(new File(DCI, "ASI/was90.node01.server1.server.xml").isFile());
		// The registry keeps the JVM arguments that were there before install.
		assertTrue(read(REGISTRY).contains("<originalJVMArgs>-Xquickstart</originalJVMArgs>"));
		// the server was stopped: it was started to be instrumented, restarted, and stopped again
		assertTrue(r.output, r.output.contains("Starting server server1@localhost"));
		// The pid file is absent once the server has been stopped again.
		assertFalse(new File(was, "profiles/AppSrv01/logs/server1/server1.pid").exists());

		r = launcher.run(home, concat("-uninstall", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		assertEquals(serverXml, read(new File(server, "server.xml")));
		assertEquals(variablesXml, read(new File(server, "variables.xml")));
		assertFalse(new File(DCI, "tivoli_comp/runtime/was90.node01.server1").exists());
		assertFalse(new File(DCI, "ASI/was90.node01.server1.server.xml").exists());
		// After uninstall the registry holds no applicationServer entry.
		assertFalse(read(REGISTRY), read(REGISTRY).contains("applicationServer "));
	}

	@Test
	public void webSphereServerBesideOneWhoseNameEndsWithItsName() throws Exception {
		Assume.assumeTrue("the stand-in wsadmin runs on tclsh", onPath("tclsh"));
		File was = copyStandIn("was");
		File serverDirs = new File(was, "profiles/AppSrv01/config/cells/cell01/nodes/node01/servers");
		File server = new File(serverDirs, "server1");
		// appserver1 is listed before server1 and its name ends with "server1"
		File other = new File(serverDirs, "appserver1");
		// A second server folder is made from server1, then its name attribute is changed so the
		// two server.xml files differ.
		copy(server, other);
		Files.write(new File(other, "server.xml").toPath(), read(new File(other, "server.xml"))
				.replace("name=\"server1\"", "name=\"appserver1\"").getBytes(StandardCharsets.UTF_8));
		String serverXml = read(new File(server, "server.xml"));
		String[] options = { "-type", "was90", "-serverHome", was.getPath(), "-serverName", "server1",
				"-profileName", "AppSrv01" };
		File home = temp.newFolder();

		InstrumenterLauncher.Result r = launcher.run(home, concat("-install", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		// the backup is the configuration of server1
		assertEquals(serverXml, read(new File(DCI, "ASI/was90.node01.server1.server.xml")));
	}

	@Test
	public void webSphereApplications() throws Exception {
		Assume.assumeTrue("the stand-in wsadmin runs on tclsh", onPath("tclsh"));
		File was = copyStandIn("was");
		File ivt = new File(was, "profiles/AppSrv01/installedApps/cell01/ivtApp.ear/ivt_app.war/WEB-INF");
		String webXml = read(new File(ivt, "web.xml"));
		String[] options = { "-install", "-type", "was90", "-serverHome", was.getPath(), "-serverName", "server1",
				"-profileName", "AppSrv01" };
		// The application actions need a home that holds bin/instrumentApplication.sh.
		File home = homeWithApplicationScript();
		// The server is installed first, since -appList on a server that is not instrumented
		// fails.
		assertTrue(launcher.run(home, options).output.contains(SUCCESS));

		// concat(String[], String...) appends the extra options after the install options.
		InstrumenterLauncher.Result r = launcher.run(home, concat(options, "-appList"));

		// Each row is name, instrumentation state and run state, separated by tabs.
		assertTrue(r.output, r.output.contains("DefaultApplication\tNot instrumented\tRunning"));
		assertTrue(r.output, r.output.contains("ivtApp\tNot instrumented\tStopped"));

		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "INSTRUMENT_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		String instrumented = read(new File(ivt, "web.xml"));
		assertTrue(instrumented, instrumented.contains(
				"<filter-class>org.eclipse.tptp.trace.arm.probe.ArmProbeFilter</filter-class>"));
		assertTrue(new File(ivt, "lib/armProbes.jar").isFile() && new File(ivt, "lib/probekit.jar").isFile());
		// the registry keeps the backup the removal puts back
		assertTrue(read(REGISTRY), read(REGISTRY).contains("<instrAppName backupLoc=\"" + home));

		// START_APP changes the run state that the next -appList reports, from Stopped to Running.
		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "START_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		r = launcher.run(home, concat(options, "-appList"));
		assertTrue(r.output, r.output.contains("ivtApp\tInstrumented\tRunning"));

		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "UNINSTRUMENT_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		assertEquals(webXml, read(new File(ivt, "web.xml")));
		// The whole lib folder goes, not only the two jars.
		assertFalse(new File(ivt, "lib").exists());
		assertFalse(read(REGISTRY), read(REGISTRY).contains("instrAppName"));
	}

	@Test
	public void libertyApplications() throws Exception {
		File wlp = copyStandIn("wlp");
		// As in libertyInstallAndUninstall, the toolkit is put under DCI before install.
		copy(new File(servers, "toolkit"), new File(DCI, "tivoli_comp"));
		File serverXml = new File(wlp, "usr/servers/defaultServer/server.xml");
		File ivt = new File(wlp, "usr/servers/defaultServer/apps/ivtApp.war/WEB-INF");
		String webXml = read(new File(ivt, "web.xml"));
		String[] options = { "-install", "-type", "liberty170", "-serverHome", wlp.getPath(), "-serverName", "defaultServer" };
		File home = homeWithApplicationScript();
		assertTrue(launcher.run(home, options).output.contains(SUCCESS));

		InstrumenterLauncher.Result r = launcher.run(home, concat(options, "-appList"));

		// the applications server.xml declares, ivtApp with autoStart="false"
		assertTrue(r.output, r.output.contains("DefaultApplication\tNot instrumented\tRunning"));
		assertTrue(r.output, r.output.contains("ivtApp\tNot instrumented\tStopped"));

		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "INSTRUMENT_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		assertTrue(read(new File(ivt, "web.xml")).contains(
				"<filter-class>org.eclipse.tptp.trace.arm.probe.ArmProbeFilter</filter-class>"));
		assertTrue(new File(ivt, "lib/armProbes.jar").isFile());

		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "START_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		// START_APP is carried out by setting autoStart to true in server.xml.
		assertTrue(read(serverXml), read(serverXml).contains("autoStart=\"true\" id=\"ivtApp\""));
		r = launcher.run(home, concat(options, "-appList"));
		assertTrue(r.output, r.output.contains("ivtApp\tInstrumented\tRunning"));

		r = launcher.run(home, concat(options, "-appName", "ivtApp", "-appAction", "UNINSTRUMENT_APP"));

		assertTrue(r.output, r.output.contains(SUCCESS));
		assertEquals(webXml, read(new File(ivt, "web.xml")));
		assertFalse(new File(ivt, "lib").exists());
	}

	@Test
	public void libertyInstallAndUninstall() throws Exception {
		File wlp = copyStandIn("wlp");
		// the data collector toolkit, where its installer puts it
		copy(new File(servers, "toolkit"), new File(DCI, "tivoli_comp"));
		File server = new File(wlp, "usr/servers/defaultServer");
		// Features are kept as a list and server.env as Properties, so comparisons ignore spacing
		// and comments.
		List<String> features = features(new File(server, "server.xml"));
		Properties env = properties(new File(server, "server.env"));
		// Trimmed, so a trailing newline does not affect the comparison.
		String jvmOptions = read(new File(server, "jvm.options")).trim();
		String[] options = { "-type", "liberty170", "-serverHome", wlp.getPath(), "-serverName", "defaultServer" };
		File home = temp.newFolder();

		InstrumenterLauncher.Result r = launcher.run(home, concat("-install", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		// containsAll ignores where the new features sit in the list.
		assertTrue(features(new File(server, "server.xml")).containsAll(Arrays.asList("usr:itcam-7.3", "monitor-1.0")));
		Properties instrumentedEnv = properties(new File(server, "server.env"));
		assertEquals(DCI + "/tivoli_comp", instrumentedEnv.getProperty("ITCAMDCHOME"));
		assertEquals("7.3.0", instrumentedEnv.getProperty("ITCAMDCVERSION"));
		// The value lists monitor-1.0 before usr:itcam-7.3.
		assertEquals("monitor-1.0,usr:itcam-7.3", instrumentedEnv.getProperty("AM_NEW_FEATURES"));
		String instrumentedOptions = read(new File(server, "jvm.options"));
		// The original options stay first and the agent option starts on the next line.
		assertTrue(instrumentedOptions, instrumentedOptions.startsWith(jvmOptions + "\n-agentlib:am_ibm_16="));
		assertTrue(instrumentedOptions, instrumentedOptions.contains("-Dam.version=7.3.0"));
		assertTrue(new File(wlp, "usr/extension/lib/com.ibm.tivoli.itcam.liberty.classloader_7.3.jar").isFile());
		assertTrue(new File(wlp, "usr/extension/lib/features/itcam_7.3.mf").isFile());

		r = launcher.run(home, concat("-uninstall", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		// List equality is order-sensitive, so the features must come back in their first order.
		assertEquals(features, features(new File(server, "server.xml")));
		assertEquals(env, properties(new File(server, "server.env")));
		assertEquals(jvmOptions, read(new File(server, "jvm.options")).trim());
		assertFalse(new File(wlp, "usr/extension/lib/com.ibm.tivoli.itcam.liberty.classloader_7.3.jar").exists());
		assertFalse(read(REGISTRY), read(REGISTRY).contains("applicationServer "));
	}

	@Test
	public void webLogicInstallAndUninstall() throws Exception {
		File domain = copyStandIn("weblogic");
		File script = new File(domain, "bin/startWebLogic.sh");
		File config = new File(domain, "config/config.xml");
		String originalScript = read(script);
		String originalConfig = read(config);
		String[] options = { "-type", "wls10", "-serverHome", domain.getPath(), "-serverName", "AdminServer",
				"-startScript", script.getPath(), "-serverVM", "sun" };
		File home = temp.newFolder();

		InstrumenterLauncher.Result r = launcher.run(home, concat("-install", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		// the tool does not restart a WebLogic server: it asks for it
		assertTrue(r.output, r.output.contains("Restart the server so that the instrumentation takes effect."));
		String instrumentedConfig = read(config);
		assertTrue(instrumentedConfig, instrumentedConfig.contains(
				"<target>AdminServer</target>\n<class-name>com.ibm.tivoli.itcam.wls.sdc.DCStartup</class-name>"));
		String instrumentedScript = read(script);
		assertTrue(instrumentedScript, instrumentedScript.contains("if [[ $SERVER_NAME = \"AdminServer\" ]]"));
		assertTrue(instrumentedScript, instrumentedScript.contains("-agentlib:am_sun_16=" + DCI + "/tivoli_comp/runtime/wls10."));
		// The inserted block ends before the script's # START WEBLOGIC line.
		assertTrue(instrumentedScript.indexOf("DC for Weblogic support--end") < instrumentedScript.indexOf("# START WEBLOGIC"));

		r = launcher.run(home, concat("-uninstall", options));

		assertTrue(r.output, r.exitCode == 0 && r.output.contains(SUCCESS));
		assertEquals(originalScript, read(script));
		assertEquals(originalConfig, read(config));
		// The restored script must still be executable.
		assertTrue(script.canExecute());

		// a server that is not instrumented cannot be uninstrumented
		r = launcher.run(home, concat("-uninstall", options));
		assertTrue(r.output, r.output.contains("This server is not instrumented."));
	}

	/**
	 * An instrumenter installation holding the script that runs the instrumentation library.
	 */
	private File homeWithApplicationScript() throws IOException {
		File home = temp.newFolder();
		Path script = new File(home, "bin/instrumentApplication.sh").toPath();
		Files.createDirectories(script.getParent());
		// Taken from the folder named by asi.bin; the target is in a new folder, so the copy
		// cannot collide.
		Files.copy(new File(System.getProperty("asi.bin"), "instrumentApplication.sh").toPath(), script);
		// Files.copy without COPY_ATTRIBUTES need not keep the executable bit, so it is set here.
		script.toFile().setExecutable(true);
		return home;
	}

	private File copyStandIn(String name) throws IOException {
		// Each call gives a separate fresh tree named after the source, for example temp/was.
		File target = new File(temp.newFolder(), name);
		copy(new File(servers, name), target);
		return target;
	}

	private static void copy(File source, File target) throws IOException {
		Path from = source.toPath();
		// Files.walk lists a folder before its contents, so each folder is created before the
		// files inside it.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// The relative path of the source root is empty, so the root maps onto target
				// itself.
				Path to = target.toPath().resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(to);
				} else {
					// REPLACE_EXISTING allows copying into a folder that already holds files;
					// COPY_ATTRIBUTES keeps script permissions.
					Files.copy(path, to, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	private static void delete(File file) throws IOException {
		if (file.exists()) {
			try (Stream<Path> paths = Files.walk(file.toPath())) {
				// Reverse order puts each path after its children, because a parent path is a
				// prefix of theirs; so files go before their folders. A failed File.delete is
				// ignored.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	private static String read(File file) throws IOException {
		// Files are read as UTF-8 so that text comparisons do not depend on the platform charset.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static Properties properties(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(file.toPath())) {
			properties.load(in);
		}
		return properties;
	}

	private static List<String> features(File serverXml) throws IOException {
		List<String> features = new ArrayList<String>();
		// Only features written exactly as <feature>name</feature> are captured; group 1 is the
		// text between the tags.
		Matcher m = Pattern.compile("<feature>([^<]*)</feature>").matcher(read(serverXml));
		while (m.find()) {
			features.add(m.group(1));
		}
		return features;
	}

	/**
	 * Builds a new array with first followed by rest, leaving both inputs unchanged.
	 */
	private static String[] concat(String[] first, String... rest) {
		List<String> all = new ArrayList<String>(Arrays.asList(first));
		all.addAll(Arrays.asList(rest));
		return all.toArray(new String[0]);
	}

	/**
	 * Puts a single action such as -install in front of a shared options array.
	 */
	private static String[] concat(String first, String[] rest) {
		List<String> all = new ArrayList<String>();
		all.add(first);
		all.addAll(Arrays.asList(rest));
		return all.toArray(new String[0]);
	}

	private static boolean onPath(String program) {
		// Only dir/program is tested, with no file extension added.
		for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
			if (new File(dir, program).canExecute()) {
				return true;
			}
		}
		return false;
	}
}
