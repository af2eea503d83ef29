/*
 * Stand-in, not the real product: the test workbench's web-service data model, a message (a call's request or its response):
 * its contents are reached through MessageUtil.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import org.eclipse.emf.ecore.EObject;

public interface Message extends EObject {
}
