package com.ibm.rpa.asi.instr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * What the application instrumentation programs of the server kinds (WAS.WASMain,
 * Liberty.LibertyMain) share: the commands read from the positional arguments that
 * bin/instrumentApplication.sh hands on, the listing they print, and the instrumentation of an
 * application's web modules, which does not depend on the server. Each program finds the
 * applications of its server and starts or stops them in its server's own configuration.
 * 
 * Arguments, as the servers' generateApplicationInstrumentationCommands pass them after the main
 * class: version, command (LIST_APPS, INSTRUMENT_APP, UNINSTRUMENT_APP, START_APP, STOP_APP), host,
 * port, server name, profile name, server home, application path (relative to the server home),
 * application name, backup location, user, password ("null" or "dummy" when absent).
 * 
 * LIST_APPS prints &lt;applications&gt; with an &lt;application name path instrumented started/&gt;
 * element per application. The other commands print what they did. A failure prints its reason and
 * ends with exit code 1.
 */
public abstract class ApplicationMain {

	/** The probe jars an instrumented web module carries, found on this program's class path. */
	static final String[] PROBE_JARS = { "probekit.jar", "armProbes.jar" };
	/** The ARM probe of armProbes.jar, a servlet filter. */
	static final String PROBE_FILTER_CLASS = "org.eclipse.tptp.trace.arm.probe.ArmProbeFilter";
	static final String PROBE_FILTER_NAME = "ARMProbeFilter";

	/** An application of the server: its name, installed folder and whether it starts. */
	protected static class Application {
		final String name;
		final File installed;
		final boolean started;

		public Application(String name, File installed, boolean started) {
			this.name = name;
			this.installed = installed;
			this.started = started;
		}
	}

	protected final String serverName;
	protected final File serverHome;

	protected ApplicationMain(String serverName, String serverHome) {
		this.serverName = serverName;
		this.serverHome = new File(serverHome);
	}

	/**
	 * The applications of the server.
	 */
	protected abstract List<Application> applications() throws Exception;

	/**
	 * Starts or stops an application on the server.
	 */
	protected abstract void control(String name, boolean start) throws Exception;

	/**
	 * Runs the command of the arguments on the server of the program; the program ends with exit
	 * code 1 when it fails.
	 */
	protected static void run(ApplicationMain main, String[] args) {
		try {
			String command = args[1];
			if ("LIST_APPS".equals(command)) {
				System.out.println(main.listApplications());
			} else if ("START_APP".equals(command) || "STOP_APP".equals(command)) {
				main.control(args[8], "START_APP".equals(command));
			} else if ("INSTRUMENT_APP".equals(command)) {
				main.instrument(args[8], args[7]);
			} else if ("UNINSTRUMENT_APP".equals(command)) {
				main.uninstrument(args[8], args[7], args[9]);
			} else {
				throw new IllegalArgumentException("Unknown command: " + command);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Prints the usage and ends the program when there are fewer arguments than the callers pass.
	 */
	protected static void checkArguments(String program, String[] args) {
		if (args.length < 12) {
			System.out.println("Usage: " + program + " <version> <command> <host> <port> <server> <profile> <server home> "
					+ "<application path> <application name> <backup> <user> <password>");
			System.exit(1);
		}
	}

	/**
	 * Lists the applications of the server.
	 */
	String listApplications() throws Exception {
		StringBuilder xml = new StringBuilder("<applications>\n");
		for (Application app : applications()) {
			xml.append("  <application name=\"").append(escape(app.name))
					.append("\" path=\"").append(escape(relativePath(app.installed)))
					.append("\" instrumented=\"").append(isInstrumented(app.installed))
					.append("\" started=\"").append(app.started).append("\"/>\n");
		}
		return xml.append("</applications>").toString();
	}

	/**
	 * Adds the ARM probe to each web module of the application: the probe jars go into
	 * WEB-INF/lib, the probe filter into WEB-INF/web.xml for every request.
	 */
	void instrument(String name, String path) throws Exception {
		File installed = new File(serverHome, path);
		List<File> modules = webModules(installed);
		if (modules.isEmpty()) {
			throw new IOException("The application " + name + " has no web module to instrument.");
		}
		List<File> probes = probeJars();
		for (File module : modules) {
			File lib = new File(module, "WEB-INF/lib");
			lib.mkdirs();
			for (File probe : probes) {
				Files.copy(probe.toPath(), new File(lib, probe.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			File webXml = new File(module, "WEB-INF/web.xml");
			Document doc = parse(webXml);
			if (!hasProbeFilter(doc)) {
				Element root = doc.getDocumentElement();
				Element filter = append(root, "filter", null);
				append(filter, "filter-name", PROBE_FILTER_NAME);
				append(filter, "filter-class", PROBE_FILTER_CLASS);
				Element mapping = append(root, "filter-mapping", null);
				append(mapping, "filter-name", PROBE_FILTER_NAME);
				append(mapping, "url-pattern", "/*");
				write(doc, webXml);
			}
		}
		System.out.println("The application " + name + " was instrumented: " + modules.size() + " web module(s).");
	}

	/**
	 * Puts back the application as it was backed up before it was instrumented.
	 */
	void uninstrument(String name, String path, String backup) throws Exception {
		File saved = new File(backup);
		if ("null".equals(backup) || !saved.exists()) {
			throw new IOException("The backup of the application " + name + " was not found: " + backup);
		}
		File installed = new File(serverHome, path);
		delete(installed.toPath());
		copy(saved.toPath(), installed.toPath());
		System.out.println("The application " + name + " was restored from " + backup + ".");
	}

	private boolean isInstrumented(File installed) throws Exception {
		for (File module : webModules(installed)) {
			if (hasProbeFilter(parse(new File(module, "WEB-INF/web.xml")))) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasProbeFilter(Document webXml) {
		NodeList classes = webXml.getElementsByTagNameNS("*", "filter-class");
		for (int i = 0; i < classes.getLength(); i++) {
			if (PROBE_FILTER_CLASS.equals(classes.item(i).getTextContent().trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The web modules (folders holding WEB-INF/web.xml) of an installed application: the folder
	 * itself when it is a web module, else the modules in it.
	 */
	private static List<File> webModules(File installed) {
		List<File> modules = new ArrayList<File>();
		if (new File(installed, "WEB-INF/web.xml").isFile()) {
			modules.add(installed);
			return modules;
		}
		File[] files = installed.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (new File(file, "WEB-INF/web.xml").isFile()) {
				modules.add(file);
			}
		}
		return modules;
	}

	private static List<File> probeJars() throws IOException {
		List<File> probes = new ArrayList<File>();
		for (String jar : PROBE_JARS) {
			File found = null;
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
				if (new File(entry).getName().equals(jar) && new File(entry).isFile()) {
					found = new File(entry);
				}
			}
			if (found == null) {
				throw new IOException("The probe " + jar + " is not on the class path.");
			}
			probes.add(found);
		}
		return probes;
	}

	private String relativePath(File file) {
		String home = serverHome.getPath();
		String path = file.getPath();
		return path.startsWith(home) ? path.substring(home.length()).replace('\\', '/') : path;
	}

	private static Element append(Element parent, String name, String text) {
		Element child = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
		if (text != null) {
			child.setTextContent(text);
		}
		parent.appendChild(child);
		return child;
	}

	protected static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(file);
	}

	protected static void write(Document doc, File file) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private static void delete(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> paths = Files.walk(path)) {
				for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
					Files.delete(p);
				}
			}
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
