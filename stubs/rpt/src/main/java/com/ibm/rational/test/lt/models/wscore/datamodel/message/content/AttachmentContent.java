/*
 * Stand-in, not the real product: the test workbench's web-service data model, the attachments of a message.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.Attachments;

public class AttachmentContent {

	private Attachments attachments;

	public Attachments getAttachments() {
		return attachments;
	}

	public void setAttachments(Attachments attachments) {
		this.attachments = attachments;
	}
}
