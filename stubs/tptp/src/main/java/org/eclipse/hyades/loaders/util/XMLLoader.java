/*
 * Stand-in for TPTP's XML loader: takes the XML event stream of an agent (or of a whole monitor)
 * in fragments, to be loaded into the model of that agent or monitor. This stand-in keeps the
 * document it receives; loading its elements into the model is not part of it yet.
 */
package org.eclipse.hyades.loaders.util;

import java.io.ByteArrayOutputStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;

public class XMLLoader {

	private final EObject target;
	private final ByteArrayOutputStream document = new ByteArrayOutputStream();
	private int collectionMode;
	private boolean closed;

	public XMLLoader(TRCAgentProxy agentProxy) {
		target = agentProxy;
	}

	public XMLLoader(TRCMonitor monitor) {
		target = monitor;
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
		if (!closed)
			document.write(buffer, 0, length);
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
