package com.ibm.rational.test.lt.codegen.http.model;

import com.ibm.rational.test.lt.execution.http.impl.HTTPPostData;
import com.ibm.rational.test.lt.execution.http.impl.HTTPPostDataChunk;
import com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.HTTPEntrustAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPage;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequestHeader;

import java.net.URL;

/**
 * Class that provides the constants for the HTTP elements to the
 * translation process.
 */
public interface IHTTPElementConstants {
	/**
	 * Inidcates the script type
	 */
	public static final String TYPE_HTTP_SCRIPT 		= "com.ibm.rational.test.lt.execution.http.HTTPPScript"; //$NON-NLS-1$

	/**
	 * Identifies the type of node the represents a
	 * HTTP page.
	 */
	public static final String TYPE_HTTP_PAGE 		= HTTPPage.class.getName();

	/**
	 * Identifies the type of node which represents
	 * a generic HTTP request.  This class of node may represent nodes like:
	 * an HTTP GET, HTTP POST, or HTTP HEAD.
	 */
	public static final String TYPE_HTTP_REQUEST 		= HTTPRequest.class.getName();

	/**
	 * Identifies the type of node which represents
	 * HTTP request headers
	 */
	public static final String TYPE_HTTP_REQUEST_HDR = HTTPRequestHeader.class.getName();

	/**
	 * Identifies the type of node which represents
	 * an HTTP BASIC authentication request.
	 */
	public static final String TYPE_HTTP_BASIC_AUTH 	= BasicAuthentication.class.getName();

	/**
	 * Identifies the type of node which represents
	 * an HTTP Entrust authentication request.
	 */
	public static final String TYPE_HTTP_ENTRUST 		= HTTPEntrustAuthentication.class.getName();

	/**
	 * Identifies the class to use for posted data.
	 */
	public static final String TYPE_HTTP_POST_DATA	= HTTPPostData.class.getName();
	
	/**
	 * Identifies the class to use for posted data chunks.
	 */
	public static final String TYPE_HTTP_POST_DATA_CHUNK	= HTTPPostDataChunk.class.getName();

	/**
	 * Identifies the class assocaited with SSL configuration.
	 */
	public static final String TYPE_HTTP_SSL_INFO = "com.ibm.rational.test.lt.execution.http.ISSLInfo"; //$NON-NLS-1$

	/**
	 * Identifies the class assoicated with NTLM authentication.
	 */
	public static final String TYPE_NTLM_INFO = "com.ibm.rational.test.lt.execution.http.INtlmAuthenticationContext"; //$NON-NLS-1$

	/**
	 * Indentifes the class associated with proxy support.
	 */
	public static final String TYPE_PROXY_INFO ="com.ibm.rational.test.lt.execution.protocol.IProxyServer";  //$NON-NLS-1$


	/**
	 * Indentifies the class associated which enforce the users
	 * requested level of concurrency.
	 */
	public static final String TYPE_HTTP_SEMAPHORE = "com.ibm.rational.test.lt.execution.http.ISemaphore";  //$NON-NLS-1$


	/**
	 * Indentifies the class associated with searching by server
	 * and connection group.
	 */
	public static final String TYPE_SEARCH_SERVERCONN = "com.ibm.rational.test.lt.execution.http.IServerConnection"; //$NON-NLS-1$


	
	
	/**
	 * Identifies the type of node which harvests any referrers
	 * which appear in data provider elements.
	 */
	public static final String TYPE_REFERRER_HARVESTER = "com.ibm.rational.test.lt.models.behavior.data.ReferrerHarvester"; //$NON-NLS-1$

	/**
	 * Identifies the type of node which when detected will cause the Referer 
	 * header to be re-written
	 * 
	 */	
	public static final String TYPE_REFERRER_SUBSTITUTER = "com.ibm.rational.test.lt.models.behavior.data.ReferrerSubstituter"; //$NON-NLS-1$


	/**
	 * Identifies the class of the node that indicates the cookies held by the 
	 * cookie cache should be cleared.
	 */
	public static final String TYPE_HTTP_CLEAR_COOKIE_CACHE = "com.ibm.rational.test.lt.execution.http.ClearCookieCache"; //$NON-NLS-1$


	/**
	 * Identifies the class of the node that thinks.
	 */
	public static final String TYPE_HTTP_THINK 		= "com.ibm.rational.test.lt.execution.http.impl.HTTPThink"; //$NON-NLS-1$
	
	/**
	 * Identifies the class of the node that delays.
	 */
	public static final String TYPE_HTTP_DELAY 		= "com.ibm.rational.test.lt.execution.http.impl.HTTPDelay"; //$NON-NLS-1$
	
	
	/**
	 * Verification point class names, kept as literals rather than built from getName(), so a
	 * renamed class is not caught at compile time.
	 */
	public static final String TYPE_ADD_REQUEST_VP = "com.ibm.rational.test.lt.execution.http.vp.impl.AddRequestVP"; //$NON-NLS-1$
	public static final String TYPE_TITLE_VP = "com.ibm.rational.test.lt.execution.http.vp.impl.HTMLTitleVP"; //$NON-NLS-1$
	public static final String TYPE_STATUS_CD_VP = "com.ibm.rational.test.lt.execution.http.vp.impl.HTTPStatusCodeVP"; //$NON-NLS-1$
	public static final String TYPE_RESPONSE_SZ_VP = "com.ibm.rational.test.lt.execution.http.vp.impl.HTTPMessageSizeVP"; //$NON-NLS-1$
	public static final String TYPE_HTTP_CONTENT_VP = "com.ibm.rational.test.lt.execution.http.vp.impl.HTTPContentVP"; //$NON-NLS-1$
	

	
	/**
	 * Resolves to "java.net.URL".
	 */
	public static final String TYPE_URL	= URL.class.getName();

	/**
	 * Class name used to declare the BuiltInDCVars.
	 */
	public static final String TYPE_BUILTIN_DCVARS_DECL = "com.ibm.rational.test.lt.datacorrelation.BuiltInDCVars"; //$NON-NLS-1$
	
	/**
	 * Unlike the other constants, this is a bare identifier, not a fully qualified class name.
	 */
	public static final String TYPE_HTTP_POST_DATA_CLASS = "HTTPPostDataClass"; //$NON-NLS-1$
}
