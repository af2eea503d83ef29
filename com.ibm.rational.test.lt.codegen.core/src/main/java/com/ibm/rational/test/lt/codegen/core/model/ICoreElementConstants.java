/*
 * Holds the string type identifiers that code generation uses for core model elements. Several are
 * the fully qualified names of model or kernel classes, so they change if those classes are
 * renamed. The rest are fixed literals whose exact spelling must match wherever the same type is
 * compared.
 */
package com.ibm.rational.test.lt.codegen.core.model;

import com.ibm.rational.test.common.models.behavior.CBSyncPoint;
import com.ibm.rational.test.common.models.behavior.errors.CBError;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import com.ibm.rational.test.lt.kernel.custom.ICustomCode;

public interface ICoreElementConstants {

	public final static String TYPE_USER_ARBITRARY = ICustomCode.class.getName();
	/**
	 * Differs from TYPE_USER_ARBITRARY only by the trailing "2" on the same class name.
	 */
	public final static String TYPE_USER_ARBITRARY2 = ICustomCode.class.getName() + "2";
	public final static String TYPE_BIG_STRING = "codegen.core.BigString";
	public final static String TYPE_APPEND_STR_TO_BUF = "codegen.core.AppendStringToBuffer";
	public final static String TYPE_FILEDATA = "codegen.core.FileData";
	public final static String TYPE_FILEDATACHUNKUPLOAD = "codegen.core.FileDataChunkLoad";

	public final static String TYPE_SYNC_POINT = CBSyncPoint.class.getName();
	public final static String TYPE_DATAVAR_CONTAINER = CBVarContainer.class.getName();
	public final static String TYPE_DATAVARS_DECL = "com.ibm.rational.test.lt.datacorrelation.DataVars";

	public final static String TYPE_CORE_ATTRIBUTE = "codegen.core.attributes";

	public final static String TYPE_ERROR_DECL = CBError.class.getName();
	public final static String TYPE_ERRORS = "errors_list";

	public final static String TYPE_ERROR_BEHAVIOR_DECL = "error.behavior";
	public final static String TYPE_ERROR_BEHAVIOR = "errorBehavior";

}
