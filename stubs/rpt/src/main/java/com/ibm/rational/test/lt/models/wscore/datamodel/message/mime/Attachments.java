/*
 * Stand-in, not the real product: the test workbench's web-service data model, the attachments of a message and their kind
 * (MIME, XOP or DIME).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.mime;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class Attachments {

	private String kind;
	private final EList<AbstractAttachment> abstractAttachment = new BasicEList<AbstractAttachment>();

	public void setKind(String kind) {
		this.kind = kind;
	}

	public EList<AbstractAttachment> getAbstractAttachment() {
		return abstractAttachment;
	}
}
