/*
 * Keeps the list of instrumented application servers in an XML file whose path comes from
 * getRegistryFile. load opens that file and hands the stream to parse, which turns each
 * applicationServer element into a WebLogic or WebSphere element. save builds a fresh document
 * from a list and writes it over the same file. load and save log their errors rather than throw
 * them, and load then returns an empty list. parse throws to its caller.
 */
package com.ibm.rpa.install.registry;

import com.ibm.rpa.install.registry.model.ApplicationServerElement;
import com.ibm.rpa.install.registry.model.WASApplicationServerElement;
import com.ibm.rpa.install.registry.model.WLSApplicationServerElement;
import com.ibm.rpa.internal.install.RPAInstrumentMessages;
import com.ibm.rpa.internal.install.RPAInstrumentPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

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
 * Reads and writes the InstrumentationRegistry.xml file of the Tivoli bin directory, which lists
 * the instrumented servers. A remote host keeps the same file in its own Tivoli bin directory.
 */
public class Registry {

	/**
	 * The name of the instrumentation registry file.
	 */
	public static final String INSTRUMENTATION_REGISTRY_FILE = "InstrumentationRegistry.xml"; //$NON-NLS-1$

	/**
	 * parse reads these names and save writes them, so renaming one changes the file format both
	 * ways, and an entry in an existing file under the old name reads back as an empty string.
	 */
	private static final String XML_ELEMENT_APPLICATION_SERVER_LIST = "InstrumentedApplicationServerList"; //$NON-NLS-1$
	private static final String XML_ELEMENT_APPLICATION_SERVER = "applicationServer"; //$NON-NLS-1$
	private static final String XML_ATTR_TYPE = "type"; //$NON-NLS-1$
	private static final String XML_ATTR_PATH = "path"; //$NON-NLS-1$
	private static final String XML_ATTR_NAME = "name"; //$NON-NLS-1$
	private static final String XML_ATTR_USERNAME = "userName"; //$NON-NLS-1$
	private static final String XML_ATTR_PROFILE_NAME = "profileName"; //$NON-NLS-1$
	private static final String XML_ATTR_KEEP_PI_AGENT = "keepPiAgent"; //$NON-NLS-1$
	private static final String XML_ATTR_BACKUP_LOCATION = "backupLoc"; //$NON-NLS-1$
	private static final String XML_ATTR_JAVA_PATH = "javaPath"; //$NON-NLS-1$
	private static final String XML_ATTR_START_SCRIPT_PATH = "startScriptPath"; //$NON-NLS-1$
	private static final String XML_ATTR_AM_HOST = "adminServerHost"; //$NON-NLS-1$
	private static final String XML_ATTR_AM_PORT = "adminServerPort"; //$NON-NLS-1$
	private static final String XML_ATTR_IS_NM = "isNodeManaged"; //$NON-NLS-1$

	/**
	 * Reads the instrumented servers from the registry file.
	 * @return a list of ApplicationServerElement; empty when the file does not exist or cannot be read
	 */
	public static List load() {
		File registryFile = getRegistryFile();
		// A missing file, or a directory at that path, gives an empty list, the same result as a
		// registry with no servers.
		if (!registryFile.isFile()) {
			return new ArrayList();
		}
		try {
			InputStream in = new FileInputStream(registryFile);
			// The finally closes the stream whether parse returns or throws; a thrown exception
			// then reaches the catch below.
			try {
				return parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// One bad entry, such as a non-numeric type, fails the whole parse, so the caller gets
			// an empty list rather than the entries that did parse.
			RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("Registry.error.parse_error"), e); //$NON-NLS-1$
			return new ArrayList();
		}
	}

	/**
	 * Parses a registry document into a list of ApplicationServerElement.
	 */
	public static ArrayList parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Any document with a DOCTYPE declaration is rejected, so such a file loads as empty; the
		// factory throws if its parser does not support this feature.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		Document document = factory.newDocumentBuilder().parse(in);

		ArrayList servers = new ArrayList();
		// getElementsByTagName matches at any depth below the root, in document order, so the list
		// order follows the file.
		NodeList nodes = document.getDocumentElement().getElementsByTagName(XML_ELEMENT_APPLICATION_SERVER);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			// A missing type attribute comes back as an empty string, and parseInt throws on it.
			int type = Integer.parseInt(node.getAttribute(XML_ATTR_TYPE));
			ApplicationServerElement server;
			// Only 3 selects WebLogic; every other number, including ones outside 0 to 3, becomes
			// a WebSphere element.
			if (type == 3) {
				WLSApplicationServerElement wls = new WLSApplicationServerElement();
				wls.setJavaPath(node.getAttribute(XML_ATTR_JAVA_PATH));
				if (node.hasAttribute(XML_ATTR_START_SCRIPT_PATH)) {
					wls.setStartScriptPath(node.getAttribute(XML_ATTR_START_SCRIPT_PATH));
				}
				wls.setAdminServerHost(node.getAttribute(XML_ATTR_AM_HOST));
				// The port must parse as an integer; save always writes it for WebLogic, so a
				// saved file reads back.
				wls.setAdminServerPort(Integer.parseInt(node.getAttribute(XML_ATTR_AM_PORT)));
				// Boolean.valueOf is true only for "true" in any case, so a missing attribute
				// reads as false.
				wls.setIsNodeManaged(Boolean.valueOf(node.getAttribute(XML_ATTR_IS_NM)).booleanValue());
				server = wls;
			} else {
				WASApplicationServerElement was = new WASApplicationServerElement();
				was.setProfileName(node.getAttribute(XML_ATTR_PROFILE_NAME));
				was.setKeepPiAgentStr(Boolean.valueOf(node.getAttribute(XML_ATTR_KEEP_PI_AGENT)).booleanValue());
				// Left unset when absent, so the backup location stays null instead of becoming an
				// empty string.
				if (node.hasAttribute(XML_ATTR_BACKUP_LOCATION)) {
					was.setBackupLocation(node.getAttribute(XML_ATTR_BACKUP_LOCATION));
				}
				server = was;
			}
			server.setType(type);
			server.setPath(node.getAttribute(XML_ATTR_PATH));
			server.setServerName(node.getAttribute(XML_ATTR_NAME));
			// An absent attribute gives an empty string here, so a username that save skipped
			// because it was null reads back as "".
			server.setUsername(node.getAttribute(XML_ATTR_USERNAME));
			servers.add(server);
		}
		return servers;
	}

	/**
	 * Writes the given servers to the registry file, replacing its content. Passwords are not
	 * written.
	 * @param servers a list of ApplicationServerElement
	 */
	public static void save(ArrayList servers) {
		try {
			// The document starts empty each time, so the file ends up holding exactly the servers
			// in the list.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(XML_ELEMENT_APPLICATION_SERVER_LIST);
			document.appendChild(root);

			for (int i = 0; i < servers.size(); i++) {
				ApplicationServerElement server = (ApplicationServerElement) servers.get(i);
				Element node = document.createElement(XML_ELEMENT_APPLICATION_SERVER);
				node.setAttribute(XML_ATTR_TYPE, Integer.toString(server.getType()));
				node.setAttribute(XML_ATTR_PATH, server.getPath());
				node.setAttribute(XML_ATTR_NAME, server.getServerName());
				if (server.getUsername() != null) {
					node.setAttribute(XML_ATTR_USERNAME, server.getUsername());
				}
				if (server instanceof WASApplicationServerElement) {
					WASApplicationServerElement was = (WASApplicationServerElement) server;
					if (was.getProfileName() != null) {
						node.setAttribute(XML_ATTR_PROFILE_NAME, was.getProfileName());
					}
					// keepPiAgent is always written as "true" or "false", which parse reads back
					// with Boolean.valueOf.
					node.setAttribute(XML_ATTR_KEEP_PI_AGENT, String.valueOf(was.getKeepPiAgentStr()));
					if (was.getBackupLocation() != null) {
						node.setAttribute(XML_ATTR_BACKUP_LOCATION, was.getBackupLocation());
					}
				} else if (server instanceof WLSApplicationServerElement) {
					WLSApplicationServerElement wls = (WLSApplicationServerElement) server;
					if (wls.getJavaPath() != null) {
						node.setAttribute(XML_ATTR_JAVA_PATH, wls.getJavaPath());
					}
					if (wls.getStartScriptPath() != null) {
						node.setAttribute(XML_ATTR_START_SCRIPT_PATH, wls.getStartScriptPath());
					}
					if (wls.getAdminServerHost() != null) {
						node.setAttribute(XML_ATTR_AM_HOST, wls.getAdminServerHost());
					}
					// The port and node-managed flag are written even at default values, so parse
					// never meets them missing for a saved WebLogic entry.
					node.setAttribute(XML_ATTR_AM_PORT, Integer.toString(wls.getAdminServerPort()));
					node.setAttribute(XML_ATTR_IS_NM, String.valueOf(wls.isNodeManaged()));
				}
				root.appendChild(node);
			}

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			// Writing the StreamResult to the file replaces any existing content at that path.
			transformer.transform(new DOMSource(document), new StreamResult(getRegistryFile()));
		} catch (Exception e) {
			RPAInstrumentPlugin.log(RPAInstrumentMessages.getString("Registry.error.save_fail"), e); //$NON-NLS-1$
		}
	}

	/**
	 * @return the registry file in the Tivoli bin directory
	 */
	public static File getRegistryFile() {
		// The file name is appended with no separator added, so tivoliBinDirectory must end in
		// one; "/opt/bin/" gives "/opt/bin/InstrumentationRegistry.xml".
		return new File(RPAInstrumentPlugin.tivoliBinDirectory + INSTRUMENTATION_REGISTRY_FILE);
	}
}
