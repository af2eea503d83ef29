/*
 * Stand-in, not the real product: a web-service call's response in the test workbench's web-service
 * data model (an EMF object).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import org.eclipse.emf.ecore.EObject;

public interface Response extends EObject {
}
