/*
 * Names the element kinds that the LT test code generator uses as keys when it turns
 * behavior-model actions into generator model elements. Most values are the fully qualified name
 * of a model class, taken through Class.getName(), so the key changes if that class is renamed or
 * moved. The rest are written out as literal class names, or are a model class name with a suffix
 * that marks a variant of that class. LTTestElementAdapter compares the action type it is given
 * against these keys and tags each ModelElement it builds with the matching key.
 */
package com.ibm.rational.test.lt.codegen.lttest.model;

import com.ibm.rational.test.common.models.behavior.CBDelay;
import com.ibm.rational.test.common.models.behavior.CBTransaction;
import com.ibm.rational.test.common.models.behavior.selectors.CBRandomSelector;
import com.ibm.rational.test.common.models.behavior.selectors.CBWeightedBlock;
import com.ibm.rational.test.common.models.behavior.variables.CBVarSet;
import com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate;
import com.ibm.rational.test.lt.models.behavior.common.LTContainer;
import com.ibm.rational.test.lt.models.behavior.common.LTIf;
import com.ibm.rational.test.lt.models.behavior.common.LTOperand;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInSubstituter;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionTypeFile;
import com.ibm.rational.test.lt.models.behavior.lttest.Datapool;
import com.ibm.rational.test.lt.models.behavior.lttest.LTLoop;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTransaction;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;

public interface ILTTestElementConstants {
	/**
	 * Literal names like this one are not tied to a model class reference, so they stay the same
	 * if the named class changes.
	 */
	public static final String TYPE_GENERIC_CBACTION  = "com.ibm.rational.test.lt.models.behavior.lttest.CBActionElement";
	public static final String TYPE_LTTEST_SCRIPT = "com.ibm.rational.test.lt.execution.core.impl.LTTestScript";
	public static final String TYPE_LT_CONTAINER = LTContainer.class.getName();
	public static final String TYPE_ADD_TO_CONTAINER = "com.ibm.rational.test.lt.kernel.AddToContainer";
	public static final String TYPE_TRANSACTION = LTTransaction.class.getName();
	public static final String TYPE_CBTRANSACTION = CBTransaction.class.getName();
	/**
	 * The value is LTLoop's class name, so the same key marks loops whichever of the two loop
	 * constants a caller uses to read it.
	 */
	public static final String TYPE_CB_LOOP = LTLoop.class.getName();
	public static final String TYPE_CB_DELAY = CBDelay.class.getName();
	/**
	 * A loop class name plus "Paced", for example "...lttest.LTLoopPaced", which keeps paced loops
	 * apart from plain loops even though both come from LTLoop.
	 */
	public static final String TYPE_PACED_LOOP = LTLoop.class.getName() + "Paced";
	public static final String TYPE_LT_IF = LTIf.class.getName();
	public static final String TYPE_LT_OPERAND = LTOperand.class.getName();
	public static final String TYPE_DATAPOOL = Datapool.class.getName();
	public static final String TYPE_LTTEST_ARBITRARY = Arbitrary.class.getName();
	public static final String TYPE_DIGITAL_CERTIFICATE =	DigitalCertificate.class.getName();
	public static final String TYPE_DCVARS_DECL =	"com.ibm.rational.test.lt.datacorrelation.DCVars";
	public static final String TYPE_HARVESTER =	CorrelationHarvester.class.getName();
	public static final String TYPE_SUBSTITUTER =	Substituter.class.getName();
	public static final String TYPE_FILESUBRULE =	SubstitutionTypeFile.class.getName();
	/**
	 * The "Harvester" and "Container" suffixes on this constant and the next two make keys that
	 * cannot equal the plain class-name keys they are built from.
	 */
	public static final String TYPE_DATAPOOL_Harvester =	Datapool.class.getName()+"Harvester";
	public static final String TYPE_HARVESTER_CONTAINER =	CorrelationHarvester.class.getName()+"Container";
	public static final String TYPE_SUBSTITUTER_CONTAINER =	Substituter.class.getName()+"Container";
	public static final String TYPE_CB_RANDOM_SELECTOR = CBRandomSelector.class.getName();
	public static final String TYPE_CB_WEIGHT_BLOCK = CBWeightedBlock.class.getName();
	/**
	 * Unlike most keys here, this value and the next have no package part, so they must not be
	 * compared against fully qualified class names.
	 */
	public static final String TYPE_SUBSTITUTERCLASS_CONTAINER =	"DCSubstituterClass";
	public static final String TYPE_HARVESTERCLASS_CONTAINER =	"DCHarvesterClass";
	public static final String TYPE_ADD_VP =	"com.ibm.rational.test.lt.execution.http.vp.impl.AddVP";
	public static final String TYPE_CONTENT_VP =	VPContent.class.getName();
	public static final String TYPE_CONTVPELEM =	"com.ibm.rational.test.lt.execution.core.impl.ContentVPElement";
	/**
	 * The string comparison keys run from here to the ends-with key, and each one names a
	 * comparison class under the same package.
	 */
	public static final String TYPE_STRING_EQUALS =	"com.ibm.rational.test.lt.compare.StringEquals";
	public static final String TYPE_STRING_GREATER =	"com.ibm.rational.test.lt.compare.StringGreater";
	public static final String TYPE_STRING_GREATER_EQUALS =	"com.ibm.rational.test.lt.compare.StringGreaterEquals";
	public static final String TYPE_STRING_LESSER =	"com.ibm.rational.test.lt.compare.StringLesser";
	public static final String TYPE_STRING_LESSER_EQUALS =	"com.ibm.rational.test.lt.compare.StringLesserEquals";
	public static final String TYPE_STRING_CONTAINS =	"com.ibm.rational.test.lt.compare.StringContains";
	public static final String TYPE_STRING_STARTS_WITH =	"com.ibm.rational.test.lt.compare.StringStartsWith";
	public static final String TYPE_STRING_ENDS_WITH =	"com.ibm.rational.test.lt.compare.StringEndsWith";
	public static final String TYPE_BIDSVAR_DECL	= "com.ibm.rational.test.lt.kernel.custom.IBuiltInDataSource";
	public static final String TYPE_BUILTIN_SUBSTITUTER =	BuiltInSubstituter.class.getName();
	public static final String TYPE_BUILTIN_SUBRULE_PROP	= "com.ibm.rational.test.lt.datacorrelation.execution.sub.BuiltInSubRuleProp";
	public static final String TYPE_BUILTIN_DCVARS_DECL = "com.ibm.rational.test.lt.datacorrelation.BuiltInDCVars";
	public static final String TYPE_DC_PROTO_ADAPTER_HANDLER = "com.ibm.rational.test.lt.datacorrelation.execution.ProtoAdapterHandler";
	public static final String TYPE_DC_PROTO_ADAPTER = "com.ibm.rational.test.lt.datacorrelation.execution.ProtoAdapter";
	public static final String TYPE_DATA_VARIABLE = LTVar.class.getName();
	public static final String TYPE_DATA_VARIABLE_ASSIGN = CBVarSet.class.getName();
	/**
	 * The space in this value means it can never equal a Java class name, so it cannot collide
	 * with any class-based key above.
	 */
	public static final String TYPE_DISABLED = "Disabled CBActionElement";
	public static final String TYPE_DATA_TRANSFORM_ACTION = "com.ibm.rational.test.lt.datatransform.adapters.DataTransformAction";
}
