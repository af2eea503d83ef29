/*
 * Stand-in for TPTP's sequence diagram (UML2SD) model: the return of a synchronous message.
 */
package org.eclipse.hyades.uml2sd.ui.core;

public class SyncMessageReturn extends SyncMessage {

	private SyncMessage message;

	public SyncMessage getMessage() {
		return message;
	}

	public void setMessage(SyncMessage message) {
		this.message = message;
	}
}
