/*
 * A message for the session's listeners that carries a plug-in id, a preference name and a value,
 * kept in string form.
 */
package com.ibm.rational.test.lt.recorder.core.message;

import java.io.Serializable;

/**
 * Asks the session's side to save a preference of a plug-in.
 */
public class PreferenceMessage extends Message {

	private static final long serialVersionUID = 5129806306741167563L;

	private final String bundleId;
	private final String preferenceName;
	private final Serializable preferenceValue;

	public PreferenceMessage(String bundleId, String preferenceName, Object preferenceValue) {
		super(Destination.SESSION, null);
		this.bundleId = bundleId;
		this.preferenceName = preferenceName;
		// Any object is reduced to its toString result, so the String cast in getPreferenceValue
		// always holds; a null value stays null.
		this.preferenceValue = preferenceValue == null ? null : preferenceValue.toString();
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getPreferenceName() {
		return preferenceName;
	}

	public String getPreferenceValue() {
		return (String) preferenceValue;
	}
}
