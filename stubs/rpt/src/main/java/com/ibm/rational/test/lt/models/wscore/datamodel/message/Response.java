/*
 * Stand-in, not the real product: the test workbench's web-service data model, a web-service call's response (an EMF object).
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

public interface Response extends Message {
}
