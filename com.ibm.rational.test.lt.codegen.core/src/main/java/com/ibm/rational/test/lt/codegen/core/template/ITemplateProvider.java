package com.ibm.rational.test.lt.codegen.core.template;

import java.net.URL;

/**
 * Hands out the template kept at a location.
 */
public interface ITemplateProvider {

	/** @return the template, or null when it cannot be read */
	ITemplate getTemplate(URL location);
}
