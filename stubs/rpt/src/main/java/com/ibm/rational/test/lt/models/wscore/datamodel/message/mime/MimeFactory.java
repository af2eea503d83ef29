/*
 * Stand-in, not the real product: the test workbench's web-service data model, the factory of attachment lists.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.mime;

public class MimeFactory {

	public static final MimeFactory eINSTANCE = new MimeFactory();

	public Attachments createAttachments() {
		return new Attachments();
	}
}
