/*
 * Holds the preference-store key strings, the plug-in id, the default counter-reset flag and the
 * context-help ids that the JVM monitoring UI uses. They are public instance fields with getters
 * and setters. Because none of them is static or final, every new instance starts from the same
 * initial values, but each instance can then be changed on its own. Code that reads a key must
 * therefore use the instance that was configured. JVMDescriptorTreeSelectionUI receives one of
 * these objects and passes it on to each JVMRootUIElement it builds.
 */
package com.ibm.rpa.rm.jvm.ui;

public class JVMUIConstants {

	/**
	 * Identifier of the statistical JVM source type. setPREFERENCE_KEY_STATISTICAL_JVM_ID can
	 * replace it, but only on this instance.
	 */
	public String PREFERENCE_KEY_STATISTICAL_JVM_ID = 
			"com.ibm.rpa.rm.jvm.ui.launching.type.statistical.jvm";
	/**
	 * Unlike the port, interval and descriptor keys below it, this key string does not contain the
	 * statistical.jvm segment.
	 */
	public String PREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME = 
			"com.ibm.rpa.internal.preference.host.target.name";
	/**
	 * These fields hold only key strings. The port number and the interval values themselves are
	 * stored under these keys, not here.
	 */
	public String PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER =		
			"com.ibm.rpa.preference.statistical.jvm.portNumber";
	public String PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL =
			"com.ibm.rpa.preference.statistical.jvm.pollingInterval";
	public String PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL =
			"com.ibm.rpa.preference.statistical.jvm.timeoutInterval";
	public String PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS =
			"com.ibm.rpa.preference.statistical.jvm.descriptors";

    /**
     * The single user name and the user-name list have separate keys, so they are stored as two
     * independent preference entries.
     */
    public String PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME = 
			"com.ibm.rpa.internal.preference.statistical.jvm.userName";	
    public String PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST = 
			"com.ibm.rpa.internal.preference.statistical.jvm.userNameList";
    public String PREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED = 
			"com.ibm.rpa.internal.preference.statistical.jvm.security";

	/**
	 * The plug-in identifier is the same string as this class's package name.
	 */
	public String ID_PLUGIN_DOC_USER = "com.ibm.rpa.rm.jvm.ui";

	public String PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET = 
		"com.ibm.rpa.internal.preference.statistical.jvm.counter.reset";
	/**
	 * This default applies to the counter-reset preference named by the key above. It is true
	 * unless setDEFAULT_RESET_COUNTERS changes it on this instance.
	 */
	public boolean DEFAULT_RESET_COUNTERS = true;
	
	/**
	 * These are the context-help ids for the options, resource and location tabs. This class gives
	 * them setters but no getters, so the public fields are the only way to read them.
	 */
	public String optionsHelpId = "rm_jvm_tab_options"; 
	public String contentHelpId = "rm_jvm_tab_resource"; 
	public String locationHelpId = "rm_jvm_tab_location";


	/**
	 * Each getter returns the current value on this instance, which may differ from the initial
	 * string if a setter has run.
	 */
	public String getPREFERENCE_KEY_STATISTICAL_JVM_ID() {
		return PREFERENCE_KEY_STATISTICAL_JVM_ID;
	}

	/**
	 * Each setter replaces the field on this instance only, and it accepts any value, including
	 * null or an empty string, without checking it.
	 */
	public void setPREFERENCE_KEY_STATISTICAL_JVM_ID(
			String preference_key_statistical_jvm_id) {
		PREFERENCE_KEY_STATISTICAL_JVM_ID = preference_key_statistical_jvm_id;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME() {
		return PREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME(
			String preference_key_statistical_jvm_host_name) {
		PREFERENCE_KEY_STATISTICAL_JVM_HOST_NAME = preference_key_statistical_jvm_host_name;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER() {
		return PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER(
			String preference_key_statistical_jvm_port_number) {
		PREFERENCE_KEY_STATISTICAL_JVM_PORT_NUMBER = preference_key_statistical_jvm_port_number;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL() {
		return PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL(
			String preference_key_statistical_jvm_polling_interval) {
		PREFERENCE_KEY_STATISTICAL_JVM_POLLING_INTERVAL = preference_key_statistical_jvm_polling_interval;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL() {
		return PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL(
			String preference_key_statistical_jvm_timeout_interval) {
		PREFERENCE_KEY_STATISTICAL_JVM_TIMEOUT_INTERVAL = preference_key_statistical_jvm_timeout_interval;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS() {
		return PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS(
			String preference_key_statistical_jvm_descriptors) {
		PREFERENCE_KEY_STATISTICAL_JVM_DESCRIPTORS = preference_key_statistical_jvm_descriptors;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_USER_NAME() {
		return PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_USER_NAME(
			String preference_key_statistical_jvm_user_name) {
		PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME = preference_key_statistical_jvm_user_name;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST() {
		return PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST(
			String preference_key_statistical_jvm_user_name_list) {
		PREFERENCE_KEY_STATISTICAL_JVM_USER_NAME_LIST = preference_key_statistical_jvm_user_name_list;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED() {
		return PREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED(
			String preference_key_statistical_jvm_security_enabled) {
		PREFERENCE_KEY_STATISTICAL_JVM_SECURITY_ENABLED = preference_key_statistical_jvm_security_enabled;
	}

	public String getID_PLUGIN_DOC_USER() {
		return ID_PLUGIN_DOC_USER;
	}

	public void setID_PLUGIN_DOC_USER(String id_plugin_doc_user) {
		ID_PLUGIN_DOC_USER = id_plugin_doc_user;
	}

	public String getPREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET() {
		return PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET;
	}

	public void setPREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET(
			String preference_key_statistical_jvm_counter_reset) {
		PREFERENCE_KEY_STATISTICAL_JVM_COUNTER_RESET = preference_key_statistical_jvm_counter_reset;
	}

	public boolean isDEFAULT_RESET_COUNTERS() {
		return DEFAULT_RESET_COUNTERS;
	}

	public void setDEFAULT_RESET_COUNTERS(boolean default_reset_counters) {
		DEFAULT_RESET_COUNTERS = default_reset_counters;
	}

	/**
	 * The three help-id setters write fields whose names differ from their own names: for example,
	 * setOptionsContextHelpId writes optionsHelpId.
	 */
	public void setOptionsContextHelpId(String optionsHelpId) {
		this.optionsHelpId = optionsHelpId;
	}

	public void setContentContextHelpId(String contentHelpId) {
		this.contentHelpId = contentHelpId;
	}

	public void setLocationContextHelpId(String locationHelpId) {
		this.locationHelpId = locationHelpId;
	}
}
