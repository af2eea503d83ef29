package com.ibm.rpa.asi.instr.Liberty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.rpa.asi.instr.ApplicationMain;

/**
 * The application instrumentation program for WebSphere Liberty, started by
 * bin/instrumentApplication.sh for the Applications view of the instrumenter. It works on the
 * configuration of the server (usr/servers/&lt;server&gt;/server.xml): the applications it declares
 * (application and webApplication elements, their location relative to the server's apps folder
 * unless absolute, their name defaulting to the file name without extension) and whether each
 * starts with the server (autoStart).
 * 
 * Arguments, as LibertyApplicationServerElement.generateApplicationInstrumentationCommands passes
 * them after the main class: see ApplicationMain; Liberty has no profile (empty).
 */
public class LibertyMain extends ApplicationMain {

	private static final String[] APPLICATION_ELEMENTS = { "application", "webApplication" };

	private final File serverXml;

	LibertyMain(String serverName, String serverHome) {
		super(serverName, serverHome);
		this.serverXml = new File(this.serverHome, "usr/servers/" + serverName + "/server.xml");
	}

	public static void main(String[] args) {
		checkArguments("LibertyMain", args);
		run(new LibertyMain(args[4], args[6]), args);
	}

	/**
	 * The applications that server.xml declares.
	 */
	protected List<Application> applications() throws Exception {
		List<Application> apps = new ArrayList<Application>();
		for (Element app : declarations(parseServerXml())) {
			apps.add(new Application(name(app), location(app), !"false".equals(app.getAttribute("autoStart"))));
		}
		return apps;
	}

	/**
	 * Starts or stops an application: whether it starts with the server.
	 */
	protected void control(String name, boolean start) throws Exception {
		Document doc = parseServerXml();
		for (Element app : declarations(doc)) {
			if (name(app).equals(name)) {
				app.setAttribute("autoStart", Boolean.toString(start));
				write(doc, serverXml);
				System.out.println("The application " + name + " was " + (start ? "started." : "stopped."));
				return;
			}
		}
		throw new IOException("The application " + name + " is not declared in " + serverXml + ".");
	}

	private Document parseServerXml() throws Exception {
		if (!serverXml.isFile()) {
			throw new IOException("The server " + serverName + " was not found in " + serverHome + ".");
		}
		return parse(serverXml);
	}

	private static List<Element> declarations(Document serverXml) {
		List<Element> apps = new ArrayList<Element>();
		NodeList children = serverXml.getDocumentElement().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			for (String element : APPLICATION_ELEMENTS) {
				if (child.getNodeType() == Node.ELEMENT_NODE && element.equals(child.getLocalName())) {
					apps.add((Element) child);
				}
			}
		}
		return apps;
	}

	private static String name(Element app) {
		if (app.hasAttribute("name")) {
			return app.getAttribute("name");
		}
		String file = new File(app.getAttribute("location")).getName();
		return file.lastIndexOf('.') > 0 ? file.substring(0, file.lastIndexOf('.')) : file;
	}

	private File location(Element app) {
		File location = new File(app.getAttribute("location"));
		return location.isAbsolute() ? location : new File(serverXml.getParentFile(), "apps/" + location.getPath());
	}
}
