/*
 * Holds the template file names, and the keys used to hand values to those templates, when an
 * LTTest model is turned into generated source. Constants whose values end in ".template" name a
 * template file. PARAM_NAME_ constants name a template parameter, and LANG_ELEM_PROP_ constants
 * name a property kept on a language element. Fields in an interface are implicitly public, static
 * and final, and each string literal here is a compile-time constant inlined into the classes that
 * read it, so changing a value means recompiling those readers too.
 */
package com.ibm.rational.test.lt.codegen.lttest.lang;

import com.ibm.rational.test.lt.models.behavior.security.Kerberos;

/**
 * Constant used in converting model to generated language constructs
 */
public interface ILTTestTranslationConstants {
	
	/**
	 * Template values carry the full file name, suffix included, while the constant names drop it.
	 */
	public static final String TEMPLATE_NAME_SCRIPT = "LTTestScript.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_DCVARS_CREATE = "DCVars_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_BIDSVAR_CREATE = "BuiltInDataSourceVar_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_BIS_SUBRULE_PROP_CREATE = "BuiltInSubRuleProperty_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_BIS_CREATE = "BuiltInSubstituter_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_BUILTIN_DCVARS_CREATE = "BuiltInDCVars_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_BIDS_CREATE = "BuiltInDataSource_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_CONTVPELEMVAR_CREATE = "ContentVPElementVar_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_PROTO_ADAPTER_CREATE = "DCProtoAdapter_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_PROTO_ADAPTER_HANDLER_CREATE = "DCProtoAdapterHandler_Create.template"; //$NON-NLS-1$
    /**
     * The BIDS, DCVARS and CONTVP prefixes in these key names group them with the templates of the
     * same prefix above. Nothing in this interface enforces that pairing.
     */
    public static final String PARAM_NAME_BIDS_IDX = "bidsIdx"; //$NON-NLS-1$
	public static final String PARAM_NAME_BIDS_DECL = "bidsDecl"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEM_CASESENSE = "casesense"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVP_ELEMLIST = "elemList"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVP_ABSENT = "absent"; //$NON-NLS-1$
	public static final String PARAM_NAME_SCRIPT_NAME = "scriptName"; //$NON-NLS-1$
	public static final String PARAM_NAME_SCRIPT_ID = "scriptGUID"; //$NON-NLS-1$
	public static final String PARAM_NAME_PACKAGE_DECL = "packageDecl"; //$NON-NLS-1$
	public static final String PARAM_NAME_IMPORT_LIST = "importList"; //$NON-NLS-1$
	public static final String PARAM_NAME_CLASS_NM = "className"; //$NON-NLS-1$
	public static final String PARAM_NAME_RANDOM_TASK_NM = "randomTaskName"; //$NON-NLS-1$
	public static final String PARAM_NAME_INSTANCE_NM = "instanceName"; //$NON-NLS-1$
	public static final String PARAM_NAME_PARENT_INSTANCE_NM = "parentInstanceName"; //$NON-NLS-1$
	public static final String PARAM_NAME_PARENT_REF = "parentRef"; //$NON-NLS-1$
	public static final String PARAM_NAME_WEIGHTED_BLOCK_NM = "weightedBlockName"; //$NON-NLS-1$
	public static final String PARAM_NAME_WEIGHT = "weight"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_CLASS_NM = "childClassName"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_ACTION = "childAction"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_LIST_CREATE = "child_container_create_list"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_LIST_DECL = "child_container_decl_list"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_DATAPROCESSOR_LIST = "child_dataprocessor_list"; //$NON-NLS-1$
	public static final String PARAM_NAME_CHILD_SEMAPHORE_LIST = "child_semaphore_list"; //$NON-NLS-1$
	public static final String PARAM_NAME_TARGET_ATTR = "targetAttr";  //$NON-NLS-1$
	/**
	 * This holds the same string as LANG_ELEM_PROP_DCVARS_IDX ("dcVarsIdx"), so one key serves as
	 * both a template parameter and a language-element property. Changing only one of the two
	 * would make them different keys.
	 */
	public static final String PARAM_NAME_DCVARS_IDX = "dcVarsIdx";  //$NON-NLS-1$
	public static final String PARAM_NAME_DCVAR_COUNT = "dcVarCount"; //$NON-NLS-1$
	public static final String PARAM_NAME_DCVARS_DECL = "dcVarsDecl"; //$NON-NLS-1$
	public static final String PARAM_NAME_DCVARS_NAME = "dcVarsName"; //$NON-NLS-1$
	/**
	 * "regEx" here and "regex" in PARAM_NAME_CONTVPELEM_REGEX differ only in letter case.
	 * String.equals and HashMap lookups compare case-sensitively, so they are two separate keys.
	 */
	public static final String PARAM_NAME_REGEX = "regEx"; //$NON-NLS-1$
	public static final String PARAM_NAME_ESCAPEXML = "escapeXML"; //$NON-NLS-1$
	public static final String PARAM_NAME_OFFSET = "offset"; //$NON-NLS-1$
	public static final String PARAM_NAME_LENGTH = "length"; //$NON-NLS-1$
	public static final String PARAM_NAME_MAX_OCC = "maxOcc"; //$NON-NLS-1$
	public static final String PARAM_NAME_OCC = "occ"; //$NON-NLS-1$
	public static final String PARAM_NAME_IS_ENCODED = "isEncoded"; //$NON-NLS-1$
	public static final String PARAM_NAME_BIDSVAR_IDX = "bidsVarIdx"; //$NON-NLS-1$
	public static final String PARAM_NAME_BIDS_CLASS_NAME = "bidsClassName"; //$NON-NLS-1$
	/**
	 * The value says "bidsVars" although the constant says BIDSVAR, which matches
	 * LANG_ELEM_PROP_BIDSVARS_IDX's "bidsVars" prefix but not PARAM_NAME_BIDSVAR_IDX
	 * ("bidsVarIdx").
	 */
	public static final String PARAM_NAME_BIDSVAR_DECL = "bidsVarsDecl"; //$NON-NLS-1$
	public static final String PARAM_NAME_BIS_PROP_LIST = "subPropList";  //$NON-NLS-1$
	public static final String PARAM_NAME_BIS_PROP_ARG1 = "propArg1";  //$NON-NLS-1$
	public static final String PARAM_NAME_BIS_PROP_ARG2 = "propArg2";  //$NON-NLS-1$
	public static final String PARAM_NAME_SUBRULE_IDX = "subRuleIdx";  //$NON-NLS-1$
	public static final String PARAM_NAME_DATASOURCE_VAR_NAME = "dataSourceVarName"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEMVAR_DECL = "ContVPElemVarsDecl"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEM_NAME = "contVPElemName"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEM_ERRORSTRING = "errorString"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEM_MAXBYTESSEARCHED = "maxBytesSearched"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVPELEM_REGEX = "regex"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_NM = "datapoolName"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_PATH = "datapoolPath"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_MODE = "datapoolMode"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_WRAP = "datapoolWrap"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_OPU = "datapoolOncePerUser"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_ACCESS = "datapoolAccess"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_HREF = "datapoolHref"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAPOOL_SHARED = "datapoolShared"; //$NON-NLS-1$
	public static final String PARAM_NAME_DP_HARVESTER_CREATE_LIST = "dpHarvesterCreateList"; //$NON-NLS-1$
	public static final String PARAM_NAME_DP_HARVESTER_COL_ID = "columnId"; //$NON-NLS-1$
	public static final String PARAM_NAME_TRX_NM = "trxName"; //$NON-NLS-1$
	public static final String LANG_ELEM_PROP_DCVARS_IDX = "dcVarsIdx"; //$NON-NLS-1$
	public static final String PARAM_NAME_BUILTIN_DCVAR_COUNT = "builtInCorrVarCount"; //$NON-NLS-1$
	public static final String PARAM_NAME_FIRST_BIDS_USE = "firstBidsUse"; //$NON-NLS-1$
	/**
	 * "bidsVarsIdx" is one letter away from PARAM_NAME_BIDSVAR_IDX ("bidsVarIdx"). Unlike the
	 * dcVarsIdx pair, these two are distinct keys and are not interchangeable.
	 */
	public static final String LANG_ELEM_PROP_BIDSVARS_IDX = "bidsVarsIdx"; //$NON-NLS-1$
	public static final String LANG_ELEM_PROP_BIDS_TYPE = "bidsType"; //$NON-NLS-1$
	public static final String LANG_ELEM_PROP_CONTVPELEM_NAME = "contentVPElemName"; //$NON-NLS-1$
	public static final String PARAM_NAME_ARMENABLED = "armEnabled"; //$NON-NLS-1$
	public static final String PARAM_NAME_ACTUAL_ARGS = "actualArgList"; //$NON-NLS-1$
	/**
	 * This property key is the one language-element key here for the arbitrary element, separate
	 * from the PARAM_NAME_ARBITRARY_NAME template parameter "arbName".
	 */
	public static final String LANG_ELEM_PROP_ARB_REF = "arbElem"; //$NON-NLS-1$
    public static final String PARAM_NAME_USER_ARBITRARY_CREATE = "userArbitraryCreate"; //$NON-NLS-1$
    public static final String PARAM_NAME_USER_ARBITRARY_INVOKE = "userArbitraryInvoke"; //$NON-NLS-1$
    public static final String PARAM_NAME_USER_ARBITRARY_INPUT_VAR_LIST = "userArbitraryInputVarList"; //$NON-NLS-1$
    public static final String PARAM_NAME_ARBITRARY_NAME = "arbName"; //$NON-NLS-1$
    public static final String PARAM_NAME_PROTO_ADAPTER_LIST = "proto_adapter_list"; //$NON-NLS-1$
	public static final String PARAM_NAME_PROTO_ADAPTER_DCCLASSNAME = "dcClassName"; //$NON-NLS-1$
	public static final String PARAM_NAME_PROTO_ADAPTER_KACTIONCLASSNAME = "kactionClassName"; //$NON-NLS-1$
    public static final String PARAM_NAME_PROTO_ADAPTER_HANDLER = "dcAdapterHandlerDecl"; //$NON-NLS-1$
	/**
	 * The digital certificate keys below ("cdcName", "digitalCert...", "cdcSubCreateList") are
	 * template parameter names only; the certificate values themselves are supplied when
	 * generation runs.
	 */
	public static final String PARAM_NAME_CDC_NM = "cdcName"; //$NON-NLS-1$
	public static final String PARAM_NAME_DIGITAL_CERT_STORE = "digitalCertStoreName"; //$NON-NLS-1$
	public static final String PARAM_NAME_DIGITAL_CERT_NAME = "digitalCertName"; //$NON-NLS-1$
	public static final String PARAM_NAME_DIGITAL_CERT_TYPE = "digitalCertType"; //$NON-NLS-1$
	public static final String PARAM_NAME_DIGITAL_CERT_PASSPHRASE = "digitalCertPassPhrase"; //$NON-NLS-1$
	public static final String PARAM_NAME_DIGITAL_CERT_SUB_LIST = "cdcSubCreateList"; //$NON-NLS-1$
	public static final String PARAM_NAME_SECURITY_CONTAINER = "securityContainer"; //$NON-NLS-1$
	/**
	 * The Kerberos keys use short unprefixed values such as "userid", "realm" and "password". A
	 * value stored under one of them is found by any template reading that same plain name.
	 */
	public static final String PARAM_NAME_KEREROS_USERID = "userid"; //$NON-NLS-1$
	public static final String PARAM_NAME_KEREROS_REALM = "realm"; //$NON-NLS-1$
	public static final String PARAM_NAME_KEREROS_SERVERREALM = "serverRealm"; //$NON-NLS-1$
	public static final String PARAM_NAME_KEREROS_PASSWORD = "password"; //$NON-NLS-1$
	public static final String PARAM_NAME_KEREROS_KBINI = "attachedFile"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_SECURITY_CONTAINER = "SecurityContainer_Create.template"; //$NON-NLS-1$
	/**
	 * This value comes from Kerberos.class.getName() rather than a literal, so it follows the
	 * model class's fully qualified name. It is not a compile-time constant: it is not inlined, it
	 * cannot be a switch case label, and it is computed when this interface is initialized on
	 * first access, which loads the Kerberos class.
	 */
	public static final String TYPE_KERBEROS = Kerberos.class.getName();
	public static final String PARAM_NAME_DURATION = "duration"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_DATAVARS_CREATE = "DataVars_Create.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_DATAVAR_CONTAINER_DECL = "DataVariableContainer_Decl.template"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_DATAVAR_CREATE = "DataVariableCreate.template"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVARS_IDX = "dataVarsIdx"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVARS_DECL = "dataVarsDecl"; //$NON-NLS-1$
	/**
	 * The data variable count and create list travel together with the DataVars_Create and
	 * DataVariableCreate templates declared just above.
	 */
	public static final String PARAM_NAME_DATAVAR_COUNT = "dataVarCount";  //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_LIST = "dataVarCreateList";  //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_NAME = "varName"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_TYPE = "varType"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_VALUE = "varValue"; //$NON-NLS-1$
	/**
	 * "varDataSource" is also the value of PARAM_NAME_VAR_DATA_SOURCE, and "varValue" on the
	 * previous line is also the value of PARAM_NAME_VAR_VALUE. A value put under either constant
	 * of a pair is read back under the other, since they are one key.
	 */
	public static final String PARAM_NAME_DATAVAR_DATASOURCE = "varDataSource"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_DATAAREA = "dataArea"; //$NON-NLS-1$
	public static final String PARAM_NAME_DATAVAR_ERRORTYPE = "errorType"; //$NON-NLS-1$
	public static final String PARAM_NAME_PAA_ADAPTER = "paaAdapter"; //$NON-NLS-1$
	/**
	 * The variable-assignment create list has its own key, but the data source and value of each
	 * assignment reuse the data variable keys, as the two constants that follow show.
	 */
	public static final String PARAM_NAME_VAR_ASSIGN_CREATE_LIST = "dataVarAssignCreateList"; //$NON-NLS-1$
	public static final String PARAM_NAME_VAR_DATA_SOURCE = "varDataSource"; //$NON-NLS-1$
	public static final String PARAM_NAME_VAR_VALUE = "varValue"; //$NON-NLS-1$
	/**
	 * Unlike the other parameter keys, this value is named as a placeholder
	 * ("commentPlaceholder").
	 */
	public static final String PARAM_NAME_COMMENTLINE = "commentPlaceholder"; //$NON-NLS-1$
	/**
	 * This repeats PARAM_NAME_DATAVARS_IDX ("dataVarsIdx"), in the same way the dcVarsIdx pair
	 * shares one string.
	 */
	public static final String LANG_ELEM_PROP_DATAVARS_IDX = "dataVarsIdx"; //$NON-NLS-1$
	/**
	 * "name" is the most generic key here, so any template given a parameter set reads the same
	 * entry for it no matter which element supplied it.
	 */
	public static final String PARAM_NAME_NAME = "name";  //$NON-NLS-1$
	/**
	 * These two content verification keys join "elemList" and "absent", whose constants use the
	 * CONTVP prefix. "result" is a plain word with no prefix, so it must stay distinct from other
	 * keys used alongside it.
	 */
	public static final String PARAM_NAME_CONTVP_RESULT = "result"; //$NON-NLS-1$
	public static final String PARAM_NAME_CONTVP_CONDITION = "condition"; //$NON-NLS-1$
}
