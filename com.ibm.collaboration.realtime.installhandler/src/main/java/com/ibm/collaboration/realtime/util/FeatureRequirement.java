/*
 * Mutable value holder describing one feature entry of an install manifest and the install feature
 * that contains it; ManifestMgr reads it to find or create feature elements, and may write the
 * install feature id back.
 */
package com.ibm.collaboration.realtime.util;

public class FeatureRequirement {
	private String installFeatureId;
	private String id;
	private String version;
	private String action;
	private String shared;
	
	public FeatureRequirement() {
	}
	
	public FeatureRequirement(String installFeatureId, String id, 
			String version, String action, String shared) {
		this.installFeatureId = installFeatureId;
		this.id = id;
		this.version = version;
		this.action = action;
		this.shared = shared;
	}

	public String getInstallFeatureId() {
		return installFeatureId;
	}
	public void setInstallFeatureId(String installFeatureId) {
		this.installFeatureId = installFeatureId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * String.valueOf turns an unset shared into the text "null", which addFeature then writes as
	 * the attribute value.
	 */
	public String getShared() {
		return String.valueOf(shared);
	}
	
	public void setShared(String shared) {
		this.shared = shared;
	}
	
	/**
	 * Joins the five fields with "::", e.g. f1::a::1.0::install::true; any null field prints as
	 * "null".
	 */
	public String toString() {
		return 
			new StringBuffer(String.valueOf(installFeatureId)).
				append("::").
				append(id).
				append("::").
				append(version).
				append("::").
				append(action).
				append("::").
				append(shared).toString();
	}
}
