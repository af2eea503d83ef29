/*
 * Shared constants for the SNMP UI. They are preference-store keys for connection, polling,
 * descriptors, user names, security level, protocol choices and MIB handling, plus display strings
 * for the security page and file patterns. Keys are plain strings, so two constants with the same
 * value would address the same stored preference.
 */
package com.ibm.rpa.rm.snmp.ui;

public interface ISnmpUIConstants
{
	/**
	 * Unlike the keys below it, this value uses the launching-type namespace rather than the
	 * preference namespace.
	 */
	String PREFERENCE_KEY_STATISTICAL_SNMP_ID                   = "com.ibm.rpa.rm.snmp.ui.launching.type.statistical.snmp";
	/**
	 * This key is outside the statistical.snmp namespace used by its neighbours, so any other code
	 * that uses the same key string shares the stored host name.
	 */
	String PREFERENCE_KEY_STATISTICAL_SNMP_HOST_NAME            = "com.ibm.rpa.internal.preference.host.target.name";
	String PREFERENCE_KEY_STATISTICAL_SNMP_PORT_NUMBER          = "com.ibm.rpa.preference.statistical.snmp.portNumber";
	String PREFERENCE_KEY_STATISTICAL_SNMP_POLLING_INTERVAL     = "com.ibm.rpa.preference.statistical.snmp.pollingInterval";
	String PREFERENCE_KEY_STATISTICAL_SNMP_TIMEOUT_INTERVAL     = "com.ibm.rpa.preference.statistical.snmp.timeoutInterval";
	String PREFERENCE_KEY_STATISTICAL_SNMP_DESCRIPTORS          = "com.ibm.rpa.preference.statistical.snmp.descriptors";
	String PREFERENCE_KEY_STATISTICAL_SNMP_USER_NAME            = "com.ibm.rpa.internal.preference.statistical.snmp.userName";
	String PREFERENCE_KEY_STATISTICAL_SNMP_USER_NAME_LIST       = "com.ibm.rpa.internal.preference.statistical.snmp.userNameList";
	String PREFERENCE_KEY_STATISTICAL_SNMP_SECURITY_ENABLED     = "com.ibm.rpa.internal.preference.statistical.snmp.security";
	String PREFERENCE_KEY_STATISTICAL_SNMP_COUNTER_RESET        = "com.ibm.rpa.internal.preference.statistical.snmp.counter.reset";
	
	String ID_PLUGIN_DOC_USER                             = "com.ibm.rpa.rm.snmp.ui"; 
	String PREFERENCE_KEY_STATISTICAL_SNMP_JAR_LOCATION   = "snmp_jar_location";
	
	/**
	 * A boolean value, unlike the string keys around it.
	 */
	boolean DEFAULT_RESET_COUNTERS = true;
	
	//Preference for MIB management
	String PREFERENCE_KEY_STATISTICAL_SNMP_MIB_PATH         = "com.ibm.rpa.internal.preference.statistical.snmp.mibPath";
	String PREFERENCE_KEY_STATISTICAL_SNMP_V1ORV2           = "com.ibm.rpa.internal.preference.statistical.snmp.v1orv2";
	String PREFERENCE_KEY_STATISTICAL_SNMP_V3               = "com.ibm.rpa.internal.preference.statistical.snmp.v3";
	String PREFERENCE_KEY_STATISTICAL_SNMP_NOAUTH_NOPRIV    = "com.ibm.rpa.internal.preference.statistical.snmp.noAuthNoPriv";
	String PREFERENCE_KEY_STATISTICAL_SNMP_AUTH_NOPRIV      = "com.ibm.rpa.internal.preference.statistical.snmp.authNoPriv";
	String PREFERENCE_KEY_STATISTICAL_SNMP_AUTH_PRIV        = "com.ibm.rpa.internal.preference.statistical.snmp.authPriv";
	String PREFERENCE_KEY_STATISTICAL_SNMP_MD5              = "com.ibm.rpa.internal.preference.statistical.snmp.md5";
	String PREFERENCE_KEY_STATISTICAL_SNMP_SHA              = "com.ibm.rpa.internal.preference.statistical.snmp.sha";
	String PREFERENCE_KEY_STATISTICAL_SNMP_AES              = "com.ibm.rpa.internal.preference.statistical.snmp.aes";
	String PREFERENCE_KEY_STATISTICAL_SNMP_DES              = "com.ibm.rpa.internal.preference.statistical.snmp.des";
	String PREFERENCE_KEY_STATISTICAL_SNMP_SHOW_MISSING_MIB_FILES = "com.ibm.rpa.internal.preference.statistical.snmp.missingMibFiles";

	/**
	 * A user name value, not a preference key.
	 */
	String DEFAULT_USER_NAME = "rpt_snmp_default_user_name";
	
	//values for security page
	String SNMPV1ORV2 = "SNMP v1 / SNMP v2";
	String SNMPV3 = "SNMP v3";
	
	/**
	 * These three strings equal the radio labels that SnmpV3AuthenticationDialog writes as
	 * literals, so editing one here does not change that dialog's labels.
	 */
	String NoAuthNoPriv = "NoAuth/NoPriv";
	String AuthNoPriv = "Auth/NoPriv";
	String AuthPriv = "Auth/Priv";
	
	/**
	 * These two strings are also written as literals for the protocol radios in
	 * SnmpV3AuthenticationDialog rather than taken from here.
	 */
	String MD5 = "MD5"; 
	String SHA = "SHA"; 
	
	String AES = "AES";
	String DES = "DES";
	
	/**
	 * Wildcard patterns: the first matches names ending in .mib, and the second is the usual
	 * match-all pattern.
	 */
	String MIB_EXTENSION = "*.mib";
	String ALL_EXTENSIONS = "*.*";

	};
