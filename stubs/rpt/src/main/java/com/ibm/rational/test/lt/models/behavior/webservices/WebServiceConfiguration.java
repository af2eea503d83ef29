/*
 * Stand-in, not the real product: the test workbench's behaviour model, the web-service option of a test: its protocol,
 * SSL and key store configurations.
 */
package com.ibm.rational.test.lt.models.behavior.webservices;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.Configuration;

public interface WebServiceConfiguration extends CBActionElement {

	Configuration getConfiguration();

	void saveModel();
}
