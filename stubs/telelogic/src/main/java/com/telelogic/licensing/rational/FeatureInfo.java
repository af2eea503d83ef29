/*
 * Stand-in for the floating-licence client's description of a licence feature as the server
 * reports it.
 */
package com.telelogic.licensing.rational;

public class FeatureInfo {

	private final String vendorString;

	FeatureInfo(String vendorString) {
		this.vendorString = vendorString;
	}

	/** @return the vendor string of the feature's licence keys */
	public String getVendorString() {
		return vendorString;
	}
}
