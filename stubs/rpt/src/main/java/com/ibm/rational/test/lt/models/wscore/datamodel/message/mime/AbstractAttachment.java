/*
 * Stand-in, not the real product: the test workbench's web-service data model, one MIME or DIME part of a message: its type,
 * id and bytes.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.mime;

public class AbstractAttachment {

	private final String contentType;
	private final String contentId;
	private final byte[] content;

	public AbstractAttachment(String contentType, String contentId, byte[] content) {
		this.contentType = contentType;
		this.contentId = contentId;
		this.content = content;
	}

	public byte[] getContent() {
		return content;
	}
}
