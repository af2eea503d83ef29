/*
 * Stand-in, not the real product: a web-service call's request in the test workbench's web-service
 * data model (an EMF object).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import org.eclipse.emf.ecore.EObject;

public interface Request extends EObject {
}
