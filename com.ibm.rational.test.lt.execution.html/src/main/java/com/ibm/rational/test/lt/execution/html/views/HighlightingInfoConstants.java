/*
 * String constants shared by implementers such as HighlightingInfo: fully qualified class names of
 * HTTP behavior model element types, of data correlation element types, and data locator names and
 * prefixes.
 */
package com.ibm.rational.test.lt.execution.html.views;

public interface HighlightingInfoConstants {

	// Model element type names
	public static final String ms_HTTPRequest           = "com.ibm.rational.test.lt.models.behavior.http.HTTPRequest";
	/**
	 * The values are plain strings, so renaming or moving one of these model classes will not
	 * update them.
	 */
	public static final String ms_HTTPPage              = "com.ibm.rational.test.lt.models.behavior.http.HTTPPage";
	public static final String ms_HTTPResponse          = "com.ibm.rational.test.lt.models.behavior.http.HTTPResponse";
	/**
	 * Note that ms_Connection holds the ServerConnection class name, and ms_ConnectionAuth_NTLM
	 * below holds the NTLM class name.
	 */
	public static final String ms_Connection            = "com.ibm.rational.test.lt.models.behavior.http.ServerConnection";
	public static final String ms_BasicAuth             = "com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication";
	public static final String ms_Proxy                 = "com.ibm.rational.test.lt.models.behavior.http.Proxy";
	public static final String ms_ConnectionAuth_NTLM   = "com.ibm.rational.test.lt.models.behavior.http.NTLM";
	public static final String ms_SSL                   = "com.ibm.rational.test.lt.models.behavior.http.SSL";
	public static final String ms_ResponseHeader        = "com.ibm.rational.test.lt.models.behavior.http.HTTPResponseHeader";
	public static final String ms_RequestHeader         = "com.ibm.rational.test.lt.models.behavior.http.HTTPRequestHeader";
	/**
	 * The verification point types live in the vp subpackage of the HTTP behavior package, unlike
	 * the other entries.
	 */
	public static final String ms_VPRespSize            = "com.ibm.rational.test.lt.models.behavior.http.vp.VPResponseSize";
	public static final String ms_VPRespCode            = "com.ibm.rational.test.lt.models.behavior.http.vp.VPReturnCode";
	public static final String ms_enTrust               = "com.ibm.rational.test.lt.models.behavior.http.HTTPEntrustAuthentication";
	
	// Data correlation element type names
	public static final String ms_HTTP_CorrHarv			= "com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester";
	/**
	 * Substituter sits in the data package alongside the correlation harvester, not in the HTTP
	 * package.
	 */
	public static final String ms_Substituter			= "com.ibm.rational.test.lt.models.behavior.data.Substituter";


	// Data locator names and prefixes
	public static final String ms_REQ_URI 			 = "req_uri";
	/**
	 * The two header entries end in an underscore, marking them as prefixes rather than complete
	 * locator names like req_uri and resp_content.
	 */
	public static final String ms_REQ_HDR 			 = "req_hdr_";
	public static final String ms_RESP_HDR 			 = "resp_hdr_";
	public static final String ms_RESP_CONT 		 = "resp_content";
}
