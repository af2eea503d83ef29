package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.registry.IRegistryConstants;
import com.ibm.rpa.asi.registry.Registry;
import com.ibm.rpa.asi.registry.model.ApplicationServerElement;
import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/***
 * Class to discover application servers which are instrumented on remote {@link SshHostElement} 
 *
 *
 */
public class FetchRemoteServers extends AbstractRemoteJob {
	/**
	 * Constructor 
	 * @param name 		name of job
	 * @param host     	host to query for servers
	 * @param element 	corresponding node in the Server Tree
	 * @param item 		corresponding item in the Server Tree
	 * @param shell   	relevant shell for interaction
	 */
	public FetchRemoteServers(String name, SshHostElement host, TreeHostElement element, TreeItem item, Shell shell) {
		super(name);
		_host = host;
		_element = element;
		_item = item;
		_shell = shell;
		// setUser(true) marks this as an Eclipse user job, so the platform shows its progress to
		// the user.
		setUser(true);
	}
	
	/**
	 * Performs actual work of fetching remote servers
	 * 
	 */
	protected IStatus run(IProgressMonitor monitor) {

		// Any non-null result is taken as an error message and shown below.
		String result = performInstrumentationAction(monitor, "progress.remote.fetch");
		if (localRegistryFile != null) {
			parseInstrumentationRegistry(new File(localRegistryFile).toURI().toString());
			deleteRemoteInstrFile(new String[] { localRegistryFile });
		}

		// handle an error case: the host can be expanded again, and its password is asked again
		if (result != null) {
			_element.allowChildrenLookupAgain();
			_host.setPassword(null);
			logShowError(result, _shell);
		}
		
		// restore UI
		updateUI();
		
		
		// Errors were already shown, so the job always reports OK and the platform raises no error
		// of its own.
		return Status.OK_STATUS;
	}
	


	/**
	 * The server kinds of the older instrumenter's registry types (WebSphere 6.x, 6.x embedded,
	 * WebLogic), which the DCI's instrumentation script writes. WebSphere 5.x has no kind here.
	 */
	private static final String[][] REGISTRY_TYPES = { { "1", "was61" }, { "2", "was61" }, { "3", "wls9" } };

	/**
	 * Creates the server of a registry node: of the kind whose type name the node's type is, or
	 * for a type of the older instrumenter, of the kind it stands for. Values held in attributes,
	 * as the older instrumenter writes them, are read as the elements of the same names.
	 *
	 * @return the server, or null for a type of no known kind
	 */
	private ApplicationServerElement createServer(Document document, Element node) {
		String type = node.getAttribute(IRegistryConstants.XML_ELEMENT_APPLICATION_SERVER_TYPE);
		String shortName = null;
		for (String[] registryType : REGISTRY_TYPES) {
			if (registryType[0].equals(type))
				shortName = registryType[1];
		}
		for (ApplicationServerElement server : Registry.getServerTypes()) {
			if (server.getTypeName().equalsIgnoreCase(type) || server.getServerShortName().equals(shortName)) {
				NamedNodeMap attributes = node.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i);
					node.appendChild(server.createElement(document, attribute.getNodeName(), attribute.getNodeValue()));
				}
				server.processRegistryNode(node);
				return server;
			}
		}
		return null;
	}

	/**
	 * Operation to parse the instrumentation registry of a remote host
	 * 
	 * @param localFile		local file resource which contains the contents of the downloaded instrumentation registry file
	 */
	private void parseInstrumentationRegistry(String localFile) {
		// parse the document into nodes
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		//outer parse
		try {
			// keep external entities and DTDs out of the parse
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// setFeature throws ParserConfigurationException when the parser lacks a feature,
			// which ends in the catch below.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			builder = factory.newDocumentBuilder();
			// parse(String) takes a URI, not a plain file path.
			Document document = builder.parse(localFile);
			// grab all Application Server nodes
			NodeList appServerNodes = document.getDocumentElement().getChildNodes();
			
			// iterate through all elements
			for (int i = 0; i < appServerNodes.getLength(); i++) {
				Node node = appServerNodes.item(i);
				if (!IRegistryConstants.XML_ELEMENT_APPLICATION_SERVER.equals(node.getNodeName()))
					continue;
				ApplicationServerElement server = createServer(document, (Element) node);
				if (server == null)
					continue;
				boolean known = false;
				for (ApplicationServerElement child : _element.getChildren())
					known |= child.equals(server);
				if (!known) {
					server.setParentHost(_element);
					_element.addChild(server);
				}
			}
			
			// always make sure to refresh the UI on the main thread!!!!
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					// refresh the UI completely
					TreeInstrumentModel.getInstance().updateUI();
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			logShowError("progress.remote.analyze.xml", _shell);
		} catch (IOException e) {
			logShowError("progress.remote.analyze.io", _shell);
		}
	}
}
