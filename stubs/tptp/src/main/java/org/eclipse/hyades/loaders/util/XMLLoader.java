/*
 * Stand-in for TPTP's XML loader: takes the XML event stream of an agent (or of a whole monitor)
 * in fragments, and loads it into the model of that agent or monitor. The stream is a sequence of
 * elements, optionally inside a TRACE root element; each element is loaded as soon as it is
 * complete (the trace elements by TraceEventLoader, the statistical ones by StatisticalEventLoader;
 * others are skipped). The loader also keeps the document it receives.
 */
package org.eclipse.hyades.loaders.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.loaders.statistical.StatisticalEventLoader;
import org.eclipse.hyades.loaders.trace.TraceEventLoader;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.w3c.dom.Element;

public class XMLLoader {

	private final EObject target;
	private final ByteArrayOutputStream document = new ByteArrayOutputStream();
	private int collectionMode;
	private boolean closed;
	private final TraceEventLoader trace;
	private final StatisticalEventLoader statistical;
	private DocumentBuilder parser;
	/** The element being received (from its first '<'), its depth and the state of the scan. */
	private final ByteArrayOutputStream element = new ByteArrayOutputStream();
	private int depth;
	private boolean inTag;
	private int tagStart;
	private byte quote;

	public XMLLoader(TRCAgentProxy agentProxy) {
		target = agentProxy;
		trace = new TraceEventLoader(agentProxy);
		statistical = new StatisticalEventLoader(agentProxy);
	}

	public XMLLoader(TRCMonitor monitor) {
		target = monitor;
		trace = new TraceEventLoader(monitor);
		statistical = new StatisticalEventLoader(monitor);
	}

	/** @return the agent proxy or monitor the events load into */
	public EObject getTarget() {
		return target;
	}

	public void setCollectionMode(int mode) {
		collectionMode = mode;
	}

	public int getCollectionMode() {
		return collectionMode;
	}

	/** Takes the next length bytes of the event stream. */
	public synchronized void loadEvent(byte[] buffer, int length) {
		if (closed)
			return;
		document.write(buffer, 0, length);
		for (int i = 0; i < length; i++)
			scan(buffer[i]);
	}

	/**
	 * Scans the stream byte by byte (the markup characters are ASCII, so UTF-8 text needs no
	 * decoding here) for the end of each top-level element.
	 */
	private void scan(byte b) {
		if (depth == 0 && !inTag && element.size() == 0 && b != '<')
			return; // text between elements
		element.write(b);
		if (quote != 0) {
			if (b == quote)
				quote = 0;
		} else if (inTag) {
			if ((b == '"' || b == '\'') && !tagText(2).equals("!-")) //$NON-NLS-1$
				quote = b;
			else if (b == '>')
				endOfTag();
		} else if (b == '<') {
			inTag = true;
			tagStart = element.size() - 1;
		}
	}

	/** @return up to count characters of the current tag after its '<' */
	private String tagText(int count) {
		byte[] bytes = element.toByteArray();
		int end = Math.min(bytes.length, tagStart + 1 + count);
		return new String(bytes, tagStart + 1, end - tagStart - 1, java.nio.charset.StandardCharsets.UTF_8);
	}

	private void endOfTag() {
		byte[] bytes = element.toByteArray();
		String tag = new String(bytes, tagStart, bytes.length - tagStart, java.nio.charset.StandardCharsets.UTF_8);
		if (tag.startsWith("<!--") && !tag.endsWith("-->")) //$NON-NLS-1$ //$NON-NLS-2$
			return; // a '>' inside a comment
		inTag = false;
		String name = tag.substring(1).split("[\\s/>]", 2)[0]; //$NON-NLS-1$
		if (tag.startsWith("<?") || tag.startsWith("<!")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (depth == 0)
				element.reset();
		} else if (tag.startsWith("</")) { //$NON-NLS-1$
			if (depth == 0) {
				element.reset(); // the end of the root element
			} else if (--depth == 0) {
				loadElement();
			}
		} else if (tag.endsWith("/>")) { //$NON-NLS-1$
			if (depth == 0)
				loadElement();
		} else if (depth == 0 && "TRACE".equals(name)) { //$NON-NLS-1$
			element.reset(); // the root element's start
		} else {
			depth++;
		}
	}

	private void loadElement() {
		byte[] bytes = element.toByteArray();
		element.reset();
		try {
			if (parser == null)
				parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Element event = parser.parse(new ByteArrayInputStream(bytes)).getDocumentElement();
			trace.load(event);
			statistical.load(event);
		} catch (Exception e) {
			System.err.println("XMLLoader: cannot load " + new String(bytes, java.nio.charset.StandardCharsets.UTF_8) + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Ends the event stream. */
	public synchronized void cleanUp() {
		closed = true;
	}

	/** @return the event stream received so far */
	public synchronized byte[] getDocument() {
		return document.toByteArray();
	}
}
