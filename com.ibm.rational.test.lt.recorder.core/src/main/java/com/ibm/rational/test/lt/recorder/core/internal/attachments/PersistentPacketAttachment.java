/*
 * Stands in for an attachment in a serialized stream, carrying only its integer id; on reading,
 * readResolve swaps it for the stream's resolved attachment or an orphan one.
 */
package com.ibm.rational.test.lt.recorder.core.internal.attachments;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class PersistentPacketAttachment implements Serializable {

	private static final long serialVersionUID = 2866588118555436430L;

	private int id;
	private transient IPersistedAttachmentResolver resolver;
	
	public PersistentPacketAttachment(int id) {
		this.id = id;
	}
	
	// Serialize
	public PersistentPacketAttachment() {}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		// Only a stream that itself implements the resolver interface supplies one; the field is
		// transient, so it is never written.
		if (ois instanceof IPersistedAttachmentResolver) {
			resolver = (IPersistedAttachmentResolver)ois;
		}
	}
	
	private Object readResolve() throws ObjectStreamException {
		if (resolver != null) {
			return resolver.resolveAttachment(id);
		} else {
			return new OrphanPacketAttachment(id);
		}
	}
	
}
