package com.ibm.rpa.asi.cmdline;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Starts the instrumenter application com.ibm.rpa.asi.application in Equinox with -commandline,
 * as its users do. The bundles are those of the launch class path (the instrumenter, its server
 * kinds and the Eclipse workbench); the plain jars the workbench needs are wrapped as bundles
 * with bnd first, as host/start.sh does.
 */
public class InstrumenterLauncher {

	/** The output and exit code of a run. */
	public static class Result {
		public final int exitCode;
		public final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	/** Plain jars and the symbolic names they are wrapped under. */
	private static final Map<String, String> WRAPPED = new HashMap<String, String>();
	static {
		WRAPPED.put("batik-css", "org.apache.batik.css");
		WRAPPED.put("batik-util", "org.apache.batik.util");
		WRAPPED.put("batik-i18n", "org.apache.batik.i18n");
		WRAPPED.put("batik-constants", "org.apache.batik.constants");
		WRAPPED.put("batik-shared-resources", "org.apache.batik.shared.resources");
		WRAPPED.put("xmlgraphics-commons", "org.apache.xmlgraphics");
		WRAPPED.put("xml-apis-ext", "org.w3c.dom.svg");
		WRAPPED.put("commons-jxpath", "org.apache.commons.jxpath");
	}

	private final File _dir;
	private File _framework;

	/**
	 * Prepares the launch: the wrapped jars and configuration/config.ini in the given folder.
	 */
	public InstrumenterLauncher(File dir, File classpathFile) throws Exception {
		_dir = dir;
		File wrapped = new File(dir, "wrapped");
		wrapped.mkdirs();
		String[] classpath = new String(Files.readAllBytes(classpathFile.toPath()), StandardCharsets.UTF_8).trim()
				.split(File.pathSeparator);
		String bnd = null;
		for (String entry : classpath) {
			if (new File(entry).getName().startsWith("biz.aQute.bnd-")) {
				bnd = entry;
			}
		}
		List<String> bundles = new ArrayList<String>();
		for (String entry : classpath) {
			File file = new File(entry);
			String name = file.getName();
			String artifact = name.contains("-") ? name.substring(0, name.lastIndexOf('-')) : name;
			if (name.startsWith("org.eclipse.osgi-")) {
				_framework = file;
			} else if (WRAPPED.containsKey(artifact)) {
				String version = name.substring(artifact.length() + 1, name.length() - ".jar".length());
				File out = new File(wrapped, name);
				if (!out.isFile()) {
					wrap(bnd, file, out, WRAPPED.get(artifact), version);
				}
				bundles.add(out.getAbsolutePath());
			} else if (isBundle(file) && !name.startsWith("biz.aQute.bnd-")) {
				bundles.add(file.getAbsolutePath() + startLevel(name));
			}
		}
		// the tests' own bundle (test-classes), which holds the applications of the tests
		File tests = new File(InstrumenterLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (isBundle(tests)) {
			bundles.add(tests.getAbsolutePath());
		}
		File configuration = new File(dir, "configuration");
		configuration.mkdirs();
		StringBuilder list = new StringBuilder();
		for (String bundle : bundles) {
			list.append(list.length() == 0 ? "" : ",").append("reference:file:").append(bundle);
		}
		try (Writer w = new FileWriter(new File(configuration, "config.ini"))) {
			w.write("osgi.bundles=" + list + "\n");
			w.write("osgi.bundles.defaultStartLevel=4\n");
			w.write("eclipse.application=com.ibm.rpa.asi.application\n");
		}
	}

	private static String startLevel(String name) {
		if (name.startsWith("org.apache.felix.scr-") || name.startsWith("org.eclipse.equinox.common-")
				|| name.startsWith("org.eclipse.equinox.event-")) {
			return "@2:start";
		}
		return name.startsWith("org.eclipse.core.runtime-") ? "@start" : "";
	}

	private static boolean isBundle(File file) throws IOException {
		Manifest manifest = null;
		if (file.isDirectory()) {
			File mf = new File(file, "META-INF/MANIFEST.MF");
			if (mf.isFile()) {
				try (InputStream in = Files.newInputStream(mf.toPath())) {
					manifest = new Manifest(in);
				}
			}
		} else if (file.getName().endsWith(".jar")) {
			try (JarFile jar = new JarFile(file)) {
				manifest = jar.getManifest();
			}
		}
		return manifest != null && manifest.getMainAttributes().getValue("Bundle-SymbolicName") != null;
	}

	private void wrap(String bnd, File in, File out, String symbolicName, String version) throws Exception {
		File properties = new File(out.getPath() + ".bnd");
		try (Writer w = new FileWriter(properties)) {
			w.write("Bundle-SymbolicName: " + symbolicName + "\nBundle-Version: " + version
					+ "\nExport-Package: *;version=" + version + ";-split-package:=merge-first"
					+ "\nImport-Package: *;resolution:=optional\n");
		}
		Result result = exec(Arrays.asList(java(), "-jar", bnd, "wrap", "-p", properties.getPath(), "-o",
				out.getPath(), in.getPath()));
		if (!out.isFile()) {
			throw new IOException("bnd could not wrap " + in + ": " + result.output);
		}
	}

	/**
	 * Runs the instrumenter command line.
	 * 
	 * @param rpaHome the installation folder (com.ibm.rpa.asi.home)
	 * @param args the command line arguments after -commandline
	 */
	public Result run(File rpaHome, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(java(),
				"-Dosgi.configuration.area=" + new File(_dir, "configuration"),
				"-Dosgi.instance.area=" + new File(_dir, "workspace"), "-Dosgi.install.area=" + _dir,
				"-Dosgi.clean=true", "-Dcom.ibm.rpa.asi.home=" + rpaHome,
				"-Dcom.ibm.rpa.asi.wb.home=" + System.getProperty("asi.wb.home"), "-jar", _framework.getPath(),
				"-consoleLog", "-commandline"));
		command.addAll(Arrays.asList(args));
		return exec(command);
	}

	/**
	 * The command that starts an application of the launch in Equinox, with its own copy of the
	 * configuration so that it can run beside another launch.
	 * 
	 * @param name the folder of the configuration copy
	 * @param properties system properties, as -Dname=value
	 */
	public List<String> command(String application, String name, String... properties) throws IOException {
		File configuration = new File(_dir, name);
		configuration.mkdirs();
		Files.copy(new File(_dir, "configuration/config.ini").toPath(), new File(configuration, "config.ini").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		List<String> command = new ArrayList<String>(Arrays.asList(java(), "-Dosgi.configuration.area=" + configuration,
				"-Dosgi.instance.area=" + new File(configuration, "workspace"), "-Dosgi.install.area=" + _dir,
				"-Dosgi.clean=true"));
		command.addAll(Arrays.asList(properties));
		command.addAll(Arrays.asList("-jar", _framework.getPath(), "-consoleLog", "-application", application));
		return command;
	}

	private static String java() {
		return new File(System.getProperty("java.home"), "bin/java").getPath();
	}

	public static Result exec(List<String> command) throws Exception {
		final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.getOutputStream().close();
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		Thread reader = new Thread() {
			public void run() {
				try {
					process.getInputStream().transferTo(output);
				} catch (IOException e) {
					// the process was ended
				}
			}
		};
		reader.start();
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly().waitFor();
		}
		reader.join();
		return new Result(process.exitValue(), output.toString(StandardCharsets.UTF_8));
	}
}
