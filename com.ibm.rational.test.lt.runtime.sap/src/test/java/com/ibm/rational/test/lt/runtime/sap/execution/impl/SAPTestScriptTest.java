package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;
import com.ibm.rational.test.lt.runtime.sap.proxy.SapGuiSwitch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A small SAP test as generated code builds it (SAPTestScript, SAPConnection, a screen, an event
 * and one SAPCommand) run by a virtual user of the kernel. In long run mode the connection opens
 * its session through the out-of-process controller, whose part this test plays: the script named
 * SapGuiController.exe on the library path hands over its port; the test answers each
 * NUL-terminated request with a new object id, a call by member id with the variant "8VOK", and a
 * request on a control named ...MISSING with an exception.
 */
public class SAPTestScriptTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static int lastId = 0;

	/** the test as the code generator writes it: its actions are added by the test */
	static class SmallTest extends SAPTestScript {
		SmallTest(IContainer parent) {
			super(parent, "SmallTest", "T1");
		}
	}

	@BeforeClass
	public static void startController() throws Exception {
		File port = new File(folder.getRoot(), "port");
		File exe = new File(folder.getRoot(), "SapGuiController.exe");
		FileWriter script = new FileWriter(exe);
		script.write("#!/bin/sh\necho $1 > " + port + ".tmp\nmv " + port + ".tmp " + port + "\nexec sleep 300\n");
		script.close();
		exe.setExecutable(true);
		System.setProperty("java.library.path", folder.getRoot().getAbsolutePath());
		// long run mode: sessions through the controller process, at most 1 per process
		System.setProperty(SAPConnection.RPT_SAP_LONG_RUN_MODE, "1");
		playController(port);
	}

	@AfterClass
	public static void stopController() {
		Engine.getInstance().shutdown();
	}

	private SAPCommand runTest(String controlId) {
		VirtualUser user = new VirtualUser("User1");
		SmallTest test = new SmallTest(user);
		user.add(test);
		test.add(new SAPConnection(test, "QAS", "C1", "QAS", null, SAPShowOption.SHOW_NONE, false, null));
		SAPScreen screen = new SAPScreen(test, "SAP Easy Access", "S1", false, false);
		test.add(screen);
		SAPEvent event = new SAPEvent(screen, "Enter", "E1", controlId, false);
		screen.add(event);
		SAPCommand press = new SAPCommand(event, "press", "P1", SAPCommandType.CMD_CALL_METHOD_1, "Press", false, null,
				null, false, 60000);
		event.add(press);
		Engine.getInstance().run(user);
		return press;
	}

	@Test
	public void commandReachesTheController() {
		SAPCommand press = runTest("wnd[0]/tbar[0]/btn[0]");
		assertTrue(requests.toString(), requests.contains("175\f5\f1\fQAS\f"));
		String pressRequest = "0\f" + SapGuiSwitch.IdOfNameMap.get("press") * 10 + "\f";
		boolean pressed = false;
		for (String request : requests) {
			pressed |= request.startsWith(pressRequest) && request.endsWith("\fnull\f");
		}
		assertTrue(requests.toString(), pressed);
		assertEquals(0, press.sapVerdict);
		SAPReporter reporter = SAPReporter.getSapReporter(press);
		assertEquals(1, reporter.getSapAttemptedActionCounter());
		assertEquals(1, reporter.getSapSucceedActionCounter());
		assertTrue(reporter.getSapLastStatus());
	}

	@Test
	public void controllerExceptionFailsTheScreen() {
		SAPCommand press = runTest("wnd[0]/usr/btnMISSING");
		assertEquals(3, press.sapVerdict);
		SAPReporter reporter = SAPReporter.getSapReporter(press);
		assertEquals(1, reporter.getSapAttemptedActionCounter());
		assertEquals(0, reporter.getSapSucceedActionCounter());
		assertFalse(reporter.getSapLastStatus());
	}

	/** each controller process started hands over its port; the test connects to each as its controller */
	private static void playController(final File port) {
		Thread watcher = new Thread(() -> {
			try {
				while (true) {
					if (port.exists()) {
						int number = Integer.parseInt(new String(Files.readAllBytes(port.toPath())).trim());
						port.delete();
						control(number);
					}
					Thread.sleep(20);
				}
			} catch (Exception e) {
				// the test is over
			}
		});
		watcher.setDaemon(true);
		watcher.start();
	}

	private static void control(final int port) {
		Thread control = new Thread(() -> {
			try (Socket socket = new Socket("localhost", port)) {
				for (String m = read(socket.getInputStream()); "start".equals(m); m = read(socket.getInputStream())) {
					serve(new Socket("localhost", port));
				}
			} catch (Exception e) {
				// stopped: the connection is closed
			}
		});
		control.setDaemon(true);
		control.start();
	}

	private static void serve(final Socket socket) {
		Thread thread = new Thread(() -> {
			try {
				for (String request = read(socket.getInputStream()); request != null; request = read(socket.getInputStream())) {
					String[] fields = request.split("\f");
					String answer;
					if (fields.length > 3 && fields[3].endsWith("MISSING")) {
						answer = "EXCEPTIONno control " + fields[3];
					} else if ("0".equals(fields[0]) && Integer.parseInt(fields[1]) >= 10 * SapGuiSwitch.IdOfNameMap.get("control")) {
						answer = "8VOK";
					} else {
						answer = String.valueOf(++lastId);
					}
					requests.add(request);
					OutputStream out = socket.getOutputStream();
					out.write(answer.getBytes("UTF-8"));
					out.write(0);
					out.flush();
				}
			} catch (Exception e) {
				// connection closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int c = in.read(); c != 0; c = in.read()) {
			if (c == -1) {
				return null;
			}
			bytes.write(c);
		}
		return bytes.toString("UTF-8");
	}
}
