package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.runtime.sap.proxy.ITableTreeControlScripting;
import com.ibm.rational.test.lt.runtime.sap.proxy.SapGuiSwitch;
import com.ibm.rational.test.lt.runtime.sap.scripting.GuiButton;
import com.ibm.rational.test.lt.runtime.sap.scripting.GuiComponent;
import com.ibm.rational.test.lt.runtime.sap.scripting.GuiSession;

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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Plays the out-of-process controller (SapGuiController.exe) that SapProxyController starts: a
 * script of that name on the library path hands over the port it is started with; the test connects
 * to it as the controller does, opens one connection per "start" of the control connection and
 * answers each NUL-terminated request: a new object id, for a call by member id the variant "8V" +
 * "OK", and for a control named ...MISSING an exception.
 */
public class SAPSessionProxyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
	private int lastId = 0;

	@After
	public void stopControllers() {
		SAPSessionProxy.stopGuiApplication();
	}

	@Test
	public void findAndPressReachTheController() throws Exception {
		File port = new File(folder.getRoot(), "port");
		File exe = new File(folder.getRoot(), "SapGuiController.exe");
		FileWriter script = new FileWriter(exe);
		script.write("#!/bin/sh\necho $1 > " + port.getAbsolutePath() + ".tmp\nmv " + port.getAbsolutePath()
				+ ".tmp " + port.getAbsolutePath() + "\nexec sleep 300\n");
		script.close();
		exe.setExecutable(true);
		System.setProperty("java.library.path", folder.getRoot().getAbsolutePath());
		playController(port);

		SAPAction action = new SAPAction(null, "connection", "c1") {
			@Override
			public void execute() {
			}

			@Override
			public void sapRun() {
			}
		};
		SAPSessionProxy session = new SAPSessionProxy("QAS", null, SAPShowOption.SHOW_ALL, action, false, null, false,
				null, 1);
		assertTrue(requests.toString(), session.getGuiSession() != null);
		assertTrue(requests.contains("175\f5\f1\fQAS\f"));
		String sessionId = String.valueOf(session.getGuiSession().IDispatch);

		// the scripting layer finds the button and presses it through the members of its interfaces
		String find = "150\f2\f" + sessionId + "\fwnd[0]/tbar[0]/btn[0]\f";
		GuiComponent button = new GuiSession(session.getGuiSession()).findById("wnd[0]/tbar[0]/btn[0]");
		new GuiButton(button).press();
		assertTrue(requests.contains("101\f4\f" + answerOfLast(find) + "\f"));

		// a tree's TestSelected sends the keys and column names themselves
		new ITableTreeControlScripting(session.getGuiSession()).TestSelected(new String[] { "k1" }, new String[] { "c1" });
		assertTrue(requests.toString(), requests.contains("171\f63\f" + sessionId + "\f[k1]\f[c1]\f"));

		// a test's command calls it by name: the member id of proxy.SapGuiSwitch, times ten
		assertEquals(0, session.callMethod1("wnd[0]/tbar[0]/btn[0]", "Press", null, null, false));
		assertTrue(requests.contains("0\f" + SapGuiSwitch.IdOfNameMap.get("press") * 10 + "\f" + answerOfLast(find) + "\fnull\f"));

		// and the answer comes back: the property get of Text is the controller's variant
		assertEquals(1, session.getProperty1("wnd[0]/usr/txtRSYST-BNAME", "Text", new Jvariant("OK"), false));
		assertEquals("OK", session.getCurrentReturnedValue().StringVal());
		assertEquals(2, session.getProperty1("wnd[0]/usr/txtRSYST-BNAME", "Text", new Jvariant("KO"), false));
		assertEquals("RPSF0122I_VP_FAIL", session.getMessageKey());

		// the controller's exception fails the command
		assertEquals(3, session.callMethod1("wnd[0]/usr/btnMISSING", "Press", null, null, false));
		assertEquals("RPSF0123E_COMMAND_EXCEPTION", session.getMessageKey());
		assertEquals("no control wnd[0]/usr/btnMISSING", session.getMessageArgs()[2]);

		// the controller closes the connection instead of answering: the call fails, and the next gets a new connection
		try {
			session.sapProxyController.call("CLOSE\f");
			throw new AssertionError("a closed connection gave a reply");
		} catch (RuntimeException e) {
			// the connection is gone
		}
		assertEquals(String.valueOf(lastId + 1), session.sapProxyController.call("1\f"));

		// text outside Latin-1, as typed into a field, reaches the controller whole
		session.sapProxyController.call("1\f\u5b89\u88dd\f");
		assertTrue(requests.contains("1\f\u5b89\u88dd\f"));
	}

	/** Text the proxy sends as an argument is read back whole by the controller, "V" or not. */
	@Test
	public void textWithTheDelimiterStaysText() {
		assertEquals("/nVA01", new Jvariant("/nVA01").StringVal());
	}

	private String answerOfLast(String request) {
		return answers.get(requests.lastIndexOf(request));
	}

	/**
	 * Waits for the port the started script hands over, then serves the controller's side.
	 */
	private void playController(final File port) {
		Thread control = new Thread(new Runnable() {
			public void run() {
				try {
					while (!port.exists()) {
						Thread.sleep(20);
					}
					int number = Integer.parseInt(new String(Files.readAllBytes(port.toPath())).trim());
					Socket socket = new Socket("localhost", number);
					for (String message = read(socket.getInputStream()); "start".equals(message); message = read(socket
							.getInputStream())) {
						serve(new Socket("localhost", number));
					}
					socket.close();
				} catch (Exception e) {
					// the controller is stopped: its connection is closed
				}
			}
		});
		control.setDaemon(true);
		control.start();
	}

	private void serve(final Socket socket) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					for (String request = read(socket.getInputStream()); request != null; request = read(socket
							.getInputStream())) {
						String[] fields = request.split("\f");
						if ("CLOSE".equals(fields[0])) {
							socket.close();
							return;
						}
						String answer;
						if (fields.length > 3 && fields[3].endsWith("MISSING")) {
							answer = "EXCEPTIONno control " + fields[3];
						} else if ("0".equals(fields[0]) && Integer.parseInt(fields[1]) >= 10 * SapGuiSwitch.IdOfNameMap.get("control")) {
							answer = "8VOK";
						} else {
							answer = String.valueOf(++lastId);
						}
						answers.add(answer);
						requests.add(request);
						OutputStream out = socket.getOutputStream();
						out.write(answer.getBytes("UTF-8"));
						out.write(0);
						out.flush();
					}
				} catch (Exception e) {
					// connection closed
				}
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
