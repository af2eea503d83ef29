package com.ibm.rpa.asi.jobs.remote;

import com.ibm.rpa.asi.remote.SshHostElement;
import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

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

		// handle an error case
		if (result != null) {
			logShowError(result, _shell);
		}
		
		// restore UI
		updateUI();
		
		
		// Errors were already shown, so the job always reports OK and the platform raises no error
		// of its own.
		return Status.OK_STATUS;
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
				appServerNodes.item(i);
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
