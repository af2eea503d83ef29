/*
 * A lazily created singleton that holds one HTML massager, made with the manager and handed out on
 * every call.
 */
package com.ibm.rational.test.lt.execution.html.handlers;

/**
 * Hands out the massager of HTML responses.
 */
public class MassagerManager {

	private static MassagerManager instance = null;

	private final IMassager massager = new HTMLMassager();

	private MassagerManager() {
	}

	/**
	 * Synchronized, so threads asking at once still share one instance.
	 */
	public static synchronized MassagerManager getInstance() {
		if (instance == null) {
			instance = new MassagerManager();
		}
		return instance;
	}

	public IMassager getMassager() {
		return massager;
	}
}
