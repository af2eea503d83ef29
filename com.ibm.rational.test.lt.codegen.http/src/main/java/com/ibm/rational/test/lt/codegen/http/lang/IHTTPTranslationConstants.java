/*
 * Names the strings that HTTP script translation shares with its templates. These are template
 * file names passed to getTemplate, parameter names passed to setParameterValue, language-element
 * property names, the two timeout scheme literals, post-data chunk keys and an in-memory post-data
 * size. Interface fields are implicitly public static final. As compile-time constants, their
 * values are copied into each class that reads them, so a changed value takes effect there only
 * after that class is recompiled. Several constants share one string, and some values differ from
 * their constant's name.
 */
package com.ibm.rational.test.lt.codegen.http.lang;

/**
 * This class defines a set of constants that are used during HTTP script 
 * translation: template names, template parameter names, language element
 * property names and other literals used by the translators.
 */

public interface IHTTPTranslationConstants {
	
	/* -------------------------------------------------------------------*/
	// --- Template names ---
	/* -------------------------------------------------------------------*/
    public static final String TEMPLATE_NAME_SCRIPT        = "HTTPScript.template";                       //$NON-NLS-1$   
    /**
     * Template file names all end in .template. For the clear-cookie and NTLM container templates,
     * the script definition throws a TranslationException, with the name appended, when
     * getTemplate returns null.
     */
    public static final String TEMPLATE_NAME_PAGE_DECL     = "HTTPPage_Decl.template";                    //$NON-NLS-1$
    public static final String TEMPLATE_NAME_THINK_CREATE = "HTTPThink_Create.template";                  //$NON-NLS-1$
    /**
     * Same string as TEMPLATE_NAME_REQUEST_ACTION_CREATE, so pages and request actions are created
     * through the one add_child_to_container template.
     */
    public static final String TEMPLATE_NAME_PAGE_CREATE   = "add_child_to_container.template";           //$NON-NLS-1$
    public static final String TEMPLATE_NAME_REQUEST_ACTION_DECL = "HTTPRequestAction_Decl.template";     //$NON-NLS-1$
    /**
     * Must stay equal to TEMPLATE_NAME_PAGE_CREATE for both element kinds to keep sharing that
     * template.
     */
    public static final String TEMPLATE_NAME_REQUEST_ACTION_CREATE= "add_child_to_container.template";    //$NON-NLS-1$
    /**
     * Entrust actions have separate declaration and creation templates, whereas request actions
     * use the shared add-child template for creation.
     */
    public static final String TEMPLATE_NAME_ENTRUST_ACTION_DECL = "HTTPEntrustAuthentication_Decl.template";        //$NON-NLS-1$
    public static final String TEMPLATE_NAME_ENTRUST_ACTION_CREATE= "HTTPEntrustAuthentication_Create.template";    //$NON-NLS-1$
    public static final String TEMPLATE_NAME_REQUEST_HDR_CREATE= "HTTPRequestHeader_Create.template";     //$NON-NLS-1$
    /**
     * A different template from TEMPLATE_NAME_NTLM_CONTAINER below, which is the one the script
     * definition loads for each NTLM context index.
     */
    public static final String TEMPLATE_NAME_NTLM_CREATE = "NTLMCtxt_Create.template";                    //$NON-NLS-1$
    public static final String TEMPLATE_NAME_NTLM_CONTAINER = "NTLMConnectionContainer_Create.template";  //$NON-NLS-1$ 
    public static final String TEMPLATE_NAME_BUILTIN_DCVARS_CREATE = "BuiltInDCVars_Create.template";     //$NON-NLS-1$
    public static final String TEMPLATE_NAME_CONTVPELEMVAR_CREATE = "ContentVPElementVar_Create.template"; //$NON-NLS-1$
    /**
     * Loaded only when the HTTP options turn on cookie-cache clearing.
     */
    public static final String TEMPLATE_NAME_CLEAR_COOKIE_CACHE = "HTTPClearCookieCache_Create.template"; //$NON-NLS-1$
    
	/* -------------------------------------------------------------------*/
	// --- Template param names ---
	/* -------------------------------------------------------------------*/
    public static final String PARAM_NAME_SCRIPT_NAME       = "scriptName";                              //$NON-NLS-1$
    /**
     * The key string is scriptGUID, not the constant's own name.
     */
    public static final String PARAM_NAME_SCRIPT_ID         = "scriptGUID";                              //$NON-NLS-1$
    public static final String PARAM_NAME_PACKAGE_DECL      = "packageDecl";                             //$NON-NLS-1$
    public static final String PARAM_NAME_IMPORT_LIST       = "importList";                              //$NON-NLS-1$
    public static final String PARAM_NAME_CLASS_NM          = "className";                               //$NON-NLS-1$
    public static final String PARAM_NAME_INSTANCE_NM       = "instanceName";                            //$NON-NLS-1$
    /**
     * parentInstanceName and parentRef are two separate keys.
     */
    public static final String PARAM_NAME_PARENT_INSTANCE_NM= "parentInstanceName";                      //$NON-NLS-1$
    public static final String PARAM_NAME_PARENT_REF        = "parentRef";                               //$NON-NLS-1$
    public static final String PARAM_NAME_CHILD_CLASS_NM    = "childClassName";                          //$NON-NLS-1$
    public static final String PARAM_NAME_CHILD_ACTION      = "childAction";                             //$NON-NLS-1$

    /**
     * These four keys use lower-case, underscore-separated strings, unlike the camel-case keys
     * around them.
     */
    public static final String PARAM_NAME_CHILD_LIST_CREATE = "child_container_create_list";             //$NON-NLS-1$
    public static final String PARAM_NAME_CHILD_LIST_DECL   = "child_container_decl_list";               //$NON-NLS-1$   
    public static final String PARAM_NAME_CHILD_DATAPROCESSOR_LIST  = "child_dataprocessor_list";        //$NON-NLS-1$   
    public static final String PARAM_NAME_CHILD_SEMAPHORE_LIST      = "child_semaphore_list";            //$NON-NLS-1$
   
    public static final String PARAM_NAME_PAGE_NAME         = "pageName";                                //$NON-NLS-1$
    public static final String PARAM_NAME_INTERPAGE_THINK   = "interpageThink";                          //$NON-NLS-1$

    public static final String PARAM_NAME_PROTOCOL          = "protocol";                                //$NON-NLS-1$
    public static final String PARAM_NAME_URL_CREATE        = "urlCreate";                               //$NON-NLS-1$
    /**
     * The string uses upper-case URL, as isURLRelative.
     */
    public static final String PARAM_NAME_IS_URL_RELATIVE   = "isURLRelative";                           //$NON-NLS-1$
    public static final String PARAM_NAME_FULL_URL_SPEC     = "fullURLSpec";
    public static final String PARAM_NAME_URI               = "uri";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_URL               = "url";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_VERSION           = "version";                                 //$NON-NLS-1$
    public static final String PARAM_NAME_HOST_NAME         = "hostName";                                //$NON-NLS-1$
    public static final String PARAM_NAME_PORT              = "port";                                    //$NON-NLS-1$

    public static final String PARAM_NAME_TARGET_ATTR       = "targetAttr";                              //$NON-NLS-1$
    /**
     * Same string, dcVarsIdx, as LANG_ELEM_PROP_DCVARS_IDX, so the template parameter and the
     * language-element property share one name.
     */
    public static final String PARAM_NAME_DCVARS_IDX          = "dcVarsIdx";                             //$NON-NLS-1$
    /**
     * The count key is singular, dcVarCount, while the index and declaration keys use dcVars.
     */
    public static final String PARAM_NAME_DCVAR_COUNT       = "dcVarCount";                              //$NON-NLS-1$
    public static final String PARAM_NAME_DCVARS_DECL         = "dcVarsDecl";                            //$NON-NLS-1$
    public static final String PARAM_NAME_REGEX             = "regEx";                                   //$NON-NLS-1$
    public static final String PARAM_NAME_ESCAPEXML         = "escapeXML";                               //$NON-NLS-1$
    public static final String PARAM_NAME_OFFSET            = "offset";                                  //$NON-NLS-1$
    public static final String PARAM_NAME_LENGTH            = "length";                                  //$NON-NLS-1$
    public static final String PARAM_NAME_MAX_OCC           = "maxOcc";                                  //$NON-NLS-1$
    public static final String PARAM_NAME_OCC               = "occ";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_IS_ENCODED        = "isEncoded";                               //$NON-NLS-1$
    /**
     * The key isRegEx is distinct from regEx above, so the two constants cannot stand in for each
     * other.
     */
    public static final String PARAM_NAME_PAGE_ISREGEX        = "isRegEx";                                //$NON-NLS-1$

    public static final String PARAM_NAME_ACTION_NAME        = "actionName";                                //$NON-NLS-1$
    public static final String PARAM_NAME_REQUEST_HDR_LIST  = "requestHeaderList";                       //$NON-NLS-1$
    public static final String PARAM_NAME_REQUEST_DATA_CREATE= "requestDataCreate";
    public static final String PARAM_NAME_POST_DATA_CREATE = "postDataCreate";
    /**
     * The string follows the child_..._list pattern of the container list keys rather than the
     * constant's own name.
     */
    public static final String PARAM_NAME_POST_DATA_CHUNK_CREATE = "child_postdatachunk_list";
    public static final String PARAM_NAME_POST_DATA_NAME= "postDataName";
    public static final String PARAM_NAME_REQUEST_DATA_NAME = "requestDataName";                        //$NON-NLS-1$
    public static final String PARAM_NAME_REQUEST_METHOD    = "reqMethod";                               //$NON-NLS-1$
    public static final String PARAM_NAME_REQUEST_CHARSET   = "requestCharset";                           //$NON-NLS-1$
    public static final String PARAM_NAME_RESPONSE_CHARSET  = "responseCharset";                          //$NON-NLS-1$
	public static final String PARAM_NAME_RESPONSE_TRANSFORM_ID  = "responseTransformID";                 //$NON-NLS-1$
    public static final String PARAM_NAME_CONTENT_LENGTH_OFFSET  = "contentLengthOffset";                 //$NON-NLS-1$
    public static final String PARAM_NAME_HDR_NAME           = "headerName";                             //$NON-NLS-1$
    public static final String PARAM_NAME_HDR_VALUE          = "headerValue";                            //$NON-NLS-1$
    public static final String PARAM_NAME_IS_PRIMARY         = "isPrimary";                              //$NON-NLS-1$

    public static final String PARAM_NAME_BASIC_AUTH_CREATE  = "basicAuthCreate";                         //$NON-NLS-1$
    public static final String PARAM_NAME_AUTHENTICATED      = "authenticated";                           //$NON-NLS-1$
    /**
     * The password constant is PARAM_NAME_PASSWD, but its string is password.
     */
    public static final String PARAM_NAME_UID                = "uid";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_PASSWD             = "password";                                //$NON-NLS-1$
    public static final String PARAM_NAME_ENCODING           = "encoding";                                //$NON-NLS-1$
    public static final String PARAM_NAME_REALM              = "realm";                                   //$NON-NLS-1$
    public static final String PARAM_NAME_SSL_INFO_CREATE    = "sslInfoCreate";                           //$NON-NLS-1$
    public static final String PARAM_NAME_CIPHERSUITE        = "cipherSuite";                             //$NON-NLS-1$

    public static final String PARAM_NAME_THINK_TIME           = "thinkTime";                                //$NON-NLS-1$
    public static final String PARAM_NAME_DELAY_TIME           = "delayTime";                                //$NON-NLS-1$
    public static final String PARAM_NAME_DELAY_DEPENDENCY     = "delayDependency";                                //$NON-NLS-1$
    /**
     * The script definition sets this to the timeout as a decimal string, or "0" when there are no
     * HTTP options.
     */
    public static final String PARAM_NAME_TIMEOUT_DURATION     = "timeoutDuration";                          //$NON-NLS-1$
    /**
     * Set by the script definition to one of the two KERNEL_THINK_SCHEME literals.
     */
    public static final String PARAM_NAME_TIMEOUT_SCHEME       = "timeoutScheme";                            //$NON-NLS-1$
    public static final String PARAM_NAME_PAGE_TITLE           = "pageTitle";                                //$NON-NLS-1$
    public static final String PARAM_NAME_RESPONSE_CONTENT_TYPE= "responseContentType";                       //$NON-NLS-1$
    public static final String PARAM_NAME_PREPARALLEL        = "preParallel";                                 //$NON-NLS-1$
    public static final String PARAM_NAME_PARALLEL_STREAM    = "parallelStream";                              //$NON-NLS-1$
    public static final String PARAM_NAME_WHITESPACE         = "whitespace";                                  //$NON-NLS-1$
    public static final String PARAM_NAME_POSTPARALLEL       = "postParallel";                                //$NON-NLS-1$
    public static final String PARAM_NAME_REQUEST_DELAY      = "requestDelay";                                //$NON-NLS-1$
    public static final String PARAM_NAME_ARMENABLED      = "armEnabled";                                     //$NON-NLS-1$
    /**
     * The string is expectedResponseCode, longer than the constant's name.
     */
    public static final String PARAM_NAME_EXPRESPONSECODE      = "expectedResponseCode";                      //$NON-NLS-1$
    public static final String PARAM_NAME_CONN_CLOSE      = "connectionClose";                                //$NON-NLS-1$
  

    public static final String PARAM_NAME_PARALLEL_GROUP = "parallelGroup";                                   //$NON-NLS-1$

    public static final String PARAM_NAME_PARALLEL_ENABLED = "parallelEnabled";                               //$NON-NLS-1$
    public static final String PARAM_NAME_PRIMARY_REQUEST_ID = "primaryRequestId";                            //$NON-NLS-1$
    /**
     * Holds a collection of NTLM context elements, one per index, or null when the ntlmName
     * counter is negative.
     */
    public static final String PARAM_NAME_NTLM_DECL      = "ntlmDecl";                                        //$NON-NLS-1$
    /**
     * This string uses Ctx, while PARAM_NAME_NTLM_NAME below uses Ctxt.
     */
    public static final String PARAM_NAME_NTLM_CREATE      = "ntlmCtxCreate";                                 //$NON-NLS-1$
    /**
     * Filled on each NTLM container template with ntlmCtxt_ plus the loop index, e.g. ntlmCtxt_2
     * for the third context.
     */
    public static final String PARAM_NAME_NTLM_NAME      = "ntlmCtxtName";                                    //$NON-NLS-1$
    public static final String PARAM_NAME_NEG_HOST       = "negHost";                                         //$NON-NLS-1$
    public static final String PARAM_NAME_NEG_DOMAIN     = "negDomain";                                       //$NON-NLS-1$
    /**
     * The four AUTH strings start with aut (autHost, autDomain, autUser, autPasswd), and the two
     * NEG strings start with neg.
     */
    public static final String PARAM_NAME_AUTH_HOST      = "autHost";                                         //$NON-NLS-1$
    public static final String PARAM_NAME_AUTH_DOMAIN    = "autDomain";                                       //$NON-NLS-1$
    public static final String PARAM_NAME_AUTH_USER      = "autUser";                                         //$NON-NLS-1$
    public static final String PARAM_NAME_AUTH_PSWD      = "autPasswd";                                       //$NON-NLS-1$

    

    /**
     * These two strings are upper case, unlike the other parameter keys.
     */
    public static final String PARAM_NAME_EPF_PATHPREFIX      = "PATHPREFIX";                                 //$NON-NLS-1$
    public static final String PARAM_NAME_EPF_OPERATING_TYPE  = "OPERATING_MODE";                             //$NON-NLS-1$
    
    
    public static final String PARAM_NAME_PROXY_INFO_CREATE      = "proxyServerInfoCreate";                   //$NON-NLS-1$
    /**
     * Each proxy key has its own string, with the same proxy prefix as its value.
     */
    public static final String PARAM_NAME_PROXY_HOST      = "proxyHost";                                      //$NON-NLS-1$
    public static final String PARAM_NAME_PROXY_PORT      = "proxyPort";                                      //$NON-NLS-1$
    public static final String PARAM_NAME_PROXY_TYPE      = "proxyType";                                      //$NON-NLS-1$
    public static final String PARAM_NAME_PROXY_AUTH_TYPE      = "proxyAuthType";                             //$NON-NLS-1$
    public static final String PARAM_NAME_PROXY_AUTH_OBJECT      = "proxyAuthObject";                         //$NON-NLS-1$


    public static final String PARAM_NAME_SEMAPHORE      = "semaphore";                                        //$NON-NLS-1$
    public static final String PARAM_NAME_SEMAPHORE_ACTION      = "semaphoreAction";                           //$NON-NLS-1$
    
    public static final String PARAM_NAME_VP_LIST             = "vpList";                                      //$NON-NLS-1$

    public static final String PARAM_NAME_STATUS_CODE       = "statusCode";                                    //$NON-NLS-1$
    /**
     * The status-code keys sit beside rangeMin and rangeMax, which are separate keys for the lower
     * and upper bounds.
     */
    public static final String PARAM_NAME_MATCH_TYPE        = "matchType";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_RANGE_MIN         = "rangeMin";                                      //$NON-NLS-1$
    public static final String PARAM_NAME_RANGE_MAX         = "rangeMax";                                      //$NON-NLS-1$
    
    /**
     * Set to the resolved text of the clear-cookie template, or to null when clearing is off.
     */
    public static final String PARAM_NAME_CLEAR_COOKIE_CACHE= "clearCookieCache";							   //$NON-NLS-1$

    
	/* -------------------------------------------------------------------*/
	// --- Property names for parameter replacement ---
	/* -------------------------------------------------------------------*/
    public static final String LANG_ELEM_PROP_DCVARS_IDX      = "dcVarsIdx";                                  //$NON-NLS-1$
    /**
     * Used as a language-element property name, not as a template parameter.
     */
    public static final String LANG_ELEM_PROP_CONTVPELEM_NAME = "contentVPElemName";                          //$NON-NLS-1$

    
	/* -------------------------------------------------------------------*/
	// --- Timeout scheme literals ---
	/* -------------------------------------------------------------------*/
    public static final String KERNEL_THINK_SCHEME_CONTINUE = "CONTINUE";                                     //$NON-NLS-1$
    /**
     * Chosen only when the options' timeout action value is 1. CONTINUE is used for 0, for any
     * other value and for missing options.
     */
    public static final String KERNEL_THINK_SCHEME_RETRY    = "RETRY";                                        //$NON-NLS-1$
    
    
	/* -------------------------------------------------------------------*/
	// --- Miscellaneous constants ---
	/* -------------------------------------------------------------------*/  
    public static final int MAX_POSTDATA_IN_MEMORY = 4*1024;
    public static final String PARAM_NAME_POST_OFFSET = "post_offset";                                        //$NON-NLS-1$
    public static final String PARAM_NAME_POST_LENGTH = "post_length";                                        //$NON-NLS-1$
    /**
     * post_offset, post_length and post_sub_length share the post_ prefix with the byte-offset key
     * below.
     */
    public static final String PARAM_NAME_POST_SUB_LENGTH = "post_sub_length";                                //$NON-NLS-1$
    public static final String PARAM_NAME_POST_CHUNK_NAME = "chunkName";                                      //$NON-NLS-1$
    public static final String PARAM_NAME_CHUNK_CHARSET = "chunkCharset";                                     //$NON-NLS-1$
    public static final String PARAM_NAME_CHUNK_ID = "chunkID";                                               //$NON-NLS-1$
    public static final String PARAM_NAME_CHUNK_DATA = "chunkData";                                           //$NON-NLS-1$
    /**
     * The string is chunkLength, without the Byte of the constant's name.
     */
    public static final String PARAM_NAME_CHUNK_BYTE_LENGTH = "chunkLength";                                  //$NON-NLS-1$
    /**
     * The string post_sub_max_byte_offset carries a max that the constant's name lacks.
     */
    public static final String PARAM_NAME_POST_SUB_BYTE_OFFSET = "post_sub_max_byte_offset";                  //$NON-NLS-1$
    public static final String PARAM_NAME_HTTP_ACTION_NAME = "httpActionName";                                //$NON-NLS-1$
    /**
     * The string is srchServerConnCreate, spelled differently from the constant's SRC.
     */
    public static final String PARAM_NAME_SRC_SERVERCONN_CREATE = "srchServerConnCreate";
    /**
     * The string serverConnCloseWhenTestCompletes is longer than the constant's name.
     */
    public static final String PARAM_NAME_SERVERCONN_CLOSE = "serverConnCloseWhenTestCompletes";
    public static final String PARAM_NAME_ISFCR = "isFCR";
    /**
     * The string is isNewClientDelay, with Client, which the constant's name lacks.
     */
    public static final String PARAM_NAME_IS_NEW_DELAY = "isNewClientDelay";
}
