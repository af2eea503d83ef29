package com.ibm.rational.test.lt.rqm.adapter.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The launcher run as its users run it: a separate program, with the adapter home holding
 * config/adapter.config and tmp/status_monitor. Its result is its output and exit code.
 */
public class LauncherTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private int exitCode;

	private String run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("-Dcom.ibm.rpt.adapter.home=" + home.getRoot().getPath() + File.separator);
		cmd.add("-DDebugLauncher=true");
		cmd.add(Launcher.class.getName());
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		exitCode = p.waitFor();
		return out;
	}

	private void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
	}

	@Test
	public void startStatusAndMissingConfig() throws Exception {
		File workspace = home.newFolder("ws");
		write(new File(home.getRoot(), "config/adapter.config"), "WORKSPACE_DIR=" + workspace.getPath() + "\n");

		// START (debug mode: the command line is printed, not run)
		String out = run("start");
		assertEquals(out, 0, exitCode);
		assertTrue(out, out.contains("-application com.ibm.rational.test.lt.rqm.adapter.RPTAdapterApplication -data " + workspace.getPath() + " -nosplash"));

		// STATUS prints what the running adapter wrote to its status file
		out = run("STATUS");
		assertTrue(out, out.contains("The adapter is not running."));
		write(new File(home.getRoot(), "tmp/status_monitor"), "connected to the server\n");
		out = run("status");
		assertEquals(0, exitCode);
		assertTrue(out, out.contains("Adapter status:") && out.contains("connected to the server"));

		// a config file that is not there: error text and exit code 1
		out = run("STATUS", "-f", new File(home.getRoot(), "none.config").getPath());
		assertEquals(1, exitCode);
		assertTrue(out, out.contains("none.config does not exist") && out.contains("The adapter was not started."));
	}
}
