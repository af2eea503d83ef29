package com.ibm.rational.test.lt.recorder.core.internal.attachments;

import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;

/**
 * PersistentPacketAttachment looks for this on the ObjectInputStream itself. A null result here
 * becomes the deserialized value.
 */
public interface IPersistedAttachmentResolver {

	/**
	 * Resolve a persisted attachment given its persistent ID.
	 * The returned attachment may be streamed remotely or
	 * locally, depending on the actual implementation.
	 * @param persistentId the persisted attachment identifier
	 * @return an attachment connected to the persistence subsystem or null
	 * if attachment resolution wasn't properly configured or if this attachment
	 * isn't known.
	 */
	IPacketAttachment resolveAttachment(int persistentId);
	
}
