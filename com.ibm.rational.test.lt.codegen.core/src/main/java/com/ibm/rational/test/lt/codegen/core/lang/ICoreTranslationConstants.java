/*
 * Shared string constants for code generation: template file names, parameter keys set on
 * templates, the definition kinds read from the typeDefDescription extension, and the marker types
 * and attributes placed on workspace files. They are static final String literals, so Java inlines
 * them into every class that uses them, and changing a value means recompiling those classes.
 * Lookups elsewhere compare against the value string with equals, so a match must be exact, case
 * included.
 */
package com.ibm.rational.test.lt.codegen.core.lang;

public interface ICoreTranslationConstants 
{
	/**
	 * Template resource names, which AbstractPleiadesStructureDefinition.getTemplate resolves to a
	 * location. A name with no location there fails with a TranslationException instead of
	 * returning null.
	 */
	public static final String TEMPLATE_NAME_USER_ARBITRARY_DECL = "UserArbitrary_Decl.template";
	public static final String TEMPLATE_NAME_USER_ARBITRARY_CREATE = "UserArbitrary_Create.template";
	public static final String TEMPLATE_NAME_USER_ARBITRARY_INVOKE = "UserArbitrary_Invoke.template";
	public static final String TEMPLATE_NAME_CBLOOP_DECL = "CBLoop_Decl.template";
	public static final String TEMPLATE_NAME_IF_DECL = "LTIf_Decl.template";

	/**
	 * Parameter keys passed to ITemplate.setParameterValue. For example, setParameterValue's
	 * callers in the structure definition give PARAM_NAME_PARENT_INSTANCE_NM either "this" or the
	 * parent element's instance name.
	 */
	public static final String PARAM_NAME_PACKAGE_DECL = "packageDecl";
	public static final String PARAM_NAME_CLASS_NM = "className";
	public static final String PARAM_NAME_USER_CLASS_NM = "userClassName";
	public static final String PARAM_NAME_IMPORT_LIST = "importList";
	public static final String PARAM_NAME_NAME = "name";
	public static final String PARAM_NAME_ID = "id";
	public static final String PARAM_NAME_INSTANCE_NM = "instanceName";
	public static final String PARAM_NAME_PARENT_INSTANCE_NM = "parentInstanceName";
	public static final String PARAM_NAME_PARENT_REF = "parentRef";
	public static final String PARAM_NAME_CHILD_CLASS_NM = "childClassName";
	public static final String PARAM_NAME_CONTAINER_CHILD = "containerChild";
	public static final String PARAM_NAME_CHILD_LIST_CREATE = "child_container_create_list";
	public static final String PARAM_NAME_CHILD_LIST_DECL = "child_container_decl_list";

	public static final String PARAM_NAME_LOOP_NAME = "loopName";
	public static final String PARAM_NAME_LOOP_IDX_INIT = "loopIdxInitVal";
	public static final String PARAM_NAME_LOOP_IDX_END = "loopIdxEndVal";
	public static final String PARAM_NAME_LOOP_TIMEVAL = "loopTimeVal";
	public static final String PARAM_NAME_LOOP_IDX_INCREMENT = "loopIdxIncrement";
	public static final String PARAM_NAME_LOOP_EXLUDE_IDX_END = "exludeEndVal";
	public static final String PARAM_NAME_DELAY_ON_FIRST = "delayOnFirst";
	public static final String PARAM_NAME_ITERATION_RATE = "iterationRate";
	public static final String PARAM_NAME_PER_TIME_MILLIS = "perTimeMillis";
	public static final String PARAM_NAME_DISTRIBUTION_TYPE = "distributionType";
	
	public static final String PARAM_NAME_CONDITION = "condition";
	public static final String PARAM_NAME_COMPARISON_TYPE = "comparisonType";
	public static final String PARAM_NAME_IS_NEGATIVE = "isNegative";
	public static final String PARAM_NAME_IS_CASE_SENSITIVE = "isCaseSensitive";
	public static final String PARAM_NAME_THEN_BLOCK = "thenBlock";
	public static final String PARAM_NAME_ELSE_BLOCK = "elseBlock";
	public static final String PARAM_NAME_LEFT_OPERAND = "leftOperand";
	public static final String PARAM_NAME_RIGHT_OPERAND = "rightOperand";	
	public static final String PARAM_NAME_LEFT_OPERAND_INIT = "leftOperandInit";
	public static final String PARAM_NAME_RIGHT_OPERAND_INIT = "rightOperandInit";
	
	public static final String PARAM_NAME_BUF_NAME = "bufName";
	public static final String PARAM_NAME_BUF_APPEND_LIST = "bufAppendList";
	public static final String PARAM_NAME_RESULT_NAME = "resultName";
	public static final String PARAM_NAME_APPEND_VAL = "appendVal";
	public static final String PARAM_NAME_FILE_NAME = "fileName";
	public static final String PARAM_NAME_ENTRY_NAME = "entryName";
	public static final String PARAM_NAME_MAX_SUBLENGTH = "length";		
	/**
	 * Values of the definitionType attribute in typeDefDescription extensions.
	 * getNonPublicClassDefElems collects only elements whose type maps exactly to
	 * DEF_TYPE_NONPUBLIC_CLASS.
	 */
	public static final String DEF_TYPE_NONPUBLIC_CLASS = "nonPublicClass";
	public static final String DEF_TYPE_PUBLIC_CLASS = "publicClass";
	public static final String TESTDATA_DIR = "tmp";
	public static final String TESTDATA_EXT = "testdata";
	/**
	 * Marker type that createFileDataEntry places on the input test suite file.
	 * TESTDATA_MARKER_ATTR_FILENAME is the attribute holding the data file name on that marker,
	 * and it shares its value with PARAM_NAME_FILE_NAME only by coincidence of role.
	 */
	public static final String TESTDATA_MARKER_ID = "com.ibm.rational.test.lt.codegen.core.testDataFile";
	public static final String TESTDATA_MARKER_ATTR_FILENAME = "fileName";
	/**
	 * Marker type for attached files. markAttachedFile replaces any earlier marker of this type
	 * and stores the GUID under ATTACHED_FILE_MARKER_ATTR_GUID.
	 */
	public static final String ATTACHED_FILE_MARKER_ID = 
		"com.ibm.rational.test.lt.codegen.core.AttachedFile";
	public static final String ATTACHED_FILE_MARKER_ATTR_GUID = "af_guid";
	
	public static final String PARAM_NAME_SYNC_POINT_TIMEOUT = "timeout";
	public static final String PARAM_NAME_SYNC_POINT_RELEASE_TYPE = "releaseType";
	public static final String PARAM_NAME_SYNC_POINT_TOGETHER_REL_WAIT = "togetherRelWait";
	public static final String PARAM_NAME_SYNC_POINT_STAGGERED_REL_WAIT_MIN = "staggeredRelWaitMin";
	public static final String PARAM_NAME_SYNC_POINT_STAGGERED_REL_WAIT_MAX = "staggeredRelWaitMax";
	public static final String PARAM_NAME_MESSAGE = "message";
		
	public static final String PARAM_NAME_STOP_EVENT = "stopEvent";	
}
