/*
 * Turns visited test-model elements into configured code-template language elements.
 * getTranslationFor dispatches on each model element's type string to one translate method per
 * element kind. Each method fetches a language element from config, gives it a unique class name
 * and fills its declaration and create templates. Container-like kinds recurse through
 * translateChildren, then publish their children's create templates as a collection parameter.
 * Correlation is wired through shared counters from getNextArrayIdx (dcVars, vars, bidsVars,
 * subRule): the chosen slot or class name is stored as a temp attribute on the model object, so
 * later substituters, conditions and custom code can refer to it. Datapools used under a loop are
 * recorded on the loop and become extra loop children once its children are translated.
 */
package com.ibm.rational.test.lt.codegen.lttest.lang;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBDelay;
import com.ibm.rational.test.common.models.behavior.CBLoop;
import com.ibm.rational.test.common.models.behavior.CBStorageLocation;
import com.ibm.rational.test.common.models.behavior.CBSyncPoint;
import com.ibm.rational.test.common.models.behavior.CBTransaction;
import com.ibm.rational.test.common.models.behavior.errors.CBError;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopCondition;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionInfinite;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionIterative;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopConditionTimed;
import com.ibm.rational.test.common.models.behavior.selectors.CBRandomSelector;
import com.ibm.rational.test.common.models.behavior.selectors.CBWeightedBlock;
import com.ibm.rational.test.common.models.behavior.value.CBValue;
import com.ibm.rational.test.common.models.behavior.value.CBValueNull;
import com.ibm.rational.test.common.models.behavior.value.CBValueString;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import com.ibm.rational.test.common.models.behavior.variables.CBVarSet;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.lang.AbstractTranslator;
import com.ibm.rational.test.lt.codegen.core.lang.FatalTranslationException;
import com.ibm.rational.test.lt.codegen.core.lang.ICoreTranslationConstants;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.lang.pleiades.AbstractPleiadesStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.model.ICoreElementConstants;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.template.CollectionParameterValue;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.LangElemCollectionValue;
import com.ibm.rational.test.lt.codegen.core.template.LangElemParameterValue;
import com.ibm.rational.test.lt.codegen.lttest.model.ILTTestElementConstants;
import com.ibm.rational.test.lt.codegen.lttest.model.LTTestModelReader;
import com.ibm.rational.test.lt.core.utils.AttachedFileMarker;
import com.ibm.rational.test.lt.core.utils.EMFExtract;
import com.ibm.rational.test.lt.datacorrelation.testgen.DCCodegen;
import com.ibm.rational.test.lt.models.behavior.common.DigitalCertificate;
import com.ibm.rational.test.lt.models.behavior.common.LTCondition;
import com.ibm.rational.test.lt.models.behavior.common.LTContainer;
import com.ibm.rational.test.lt.models.behavior.common.LTIf;
import com.ibm.rational.test.lt.models.behavior.common.LTOperand;
import com.ibm.rational.test.lt.models.behavior.common.LTOperator;
import com.ibm.rational.test.lt.models.behavior.common.LTValue;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInDataSource;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInSubstituter;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.DatapoolHarvester;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionTypeFile;
import com.ibm.rational.test.lt.models.behavior.lttest.Datapool;
import com.ibm.rational.test.lt.models.behavior.lttest.DatapoolReadType;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTransaction;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This is the main Jet script translator for LTTest, which houses all the
 * logic for translating LTTest models loaded via the ModelReader into Jet
 * source code segments ready to be combined with appropriate ICG
 * structure elements in a template to create compilable source code. All
 * methods in this class are expected to return a collection of
 * ILanguageElement objects with the instance names set so that cross-element
 * references can be resolved (if needed), and all parameters for those
 * elements set such that the constructor method (create template) can be
 * rendered. The caller will then render the language classes.
 *  
 */
public class LTTestTranslator extends AbstractTranslator implements
		ICoreTranslationConstants {

	/**
	 * Adapter name copied into the "paaAdapter" parameter of every substituter container create
	 * template; while it stays null the template receives an empty string instead.
	 */
	protected String paaAdapterName = null;


	/**
	 * This is the main method which is given the a single visited element at
	 * a time by the caller, translates that element into the appropriate
	 * Jet script code, and returns a collection of language elements
	 * populated with that translation.
	 * 
	 * @param modelElement
	 *            model element to be translated
	 * @return Collection containing translated ILanguageElement objects
	 * @throws TranslationException
	 */
	@Override
	public Collection getTranslationFor(IModelElement modelElement)
			throws TranslationException {
		// Every branch assigns rtnVal, so the method returns a list for each type. Only
		// ConfigurationException is caught here and rewrapped; TranslationException from the
		// helpers passes straight through.
		Collection rtnVal = null;
		try {
			// The type string decides which concrete model class getContentAsObject is cast to, so
			// a type that does not match its content object fails with a ClassCastException.
			if (modelElement.getType().equals(ILTTestElementConstants.TYPE_DATAPOOL)) {
				rtnVal = translateDatapool((Datapool) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_CB_RANDOM_SELECTOR)) {
				rtnVal = translateRandomSelector((CBRandomSelector) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_CB_WEIGHT_BLOCK)) {
				rtnVal = translateWeightedBlock((CBWeightedBlock) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_LTTEST_ARBITRARY)) {
				rtnVal = translateArbitrary((Arbitrary) modelElement
						.getContentAsObject(), null);
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_LT_CONTAINER)) {
				rtnVal = translateLTContainer((LTContainer) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_TRANSACTION)) {
				rtnVal = translateLTTransaction((LTTransaction) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_CBTRANSACTION)) {
				rtnVal = translateCBTransaction((CBTransaction) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_CB_LOOP)) {
				rtnVal = translateCBLoop((CBLoop) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_CB_DELAY)) {
				rtnVal = translateDelay((CBDelay) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_LT_IF)) {
				rtnVal = translateLTIf((LTIf) modelElement.getContentAsObject());
			} else if (modelElement.getType().equals(
			ILTTestElementConstants.TYPE_DIGITAL_CERTIFICATE)) {
				rtnVal = translateDigitalCertificate((DigitalCertificate) modelElement.getContentAsObject());
			} else if (modelElement.getType().equals(  
					ICoreElementConstants.TYPE_SYNC_POINT)) {
				rtnVal = translateSyncPoint((CBSyncPoint) modelElement.getContentAsObject());
			} else if (modelElement.getType().equals(
					ILTTestElementConstants.TYPE_DATA_VARIABLE_ASSIGN)) {
				rtnVal = translateDataVariableAssign((CBVarSet) modelElement.getContentAsObject());
			} else if (modelElement.getType().equals(ICoreElementConstants.TYPE_DATAVAR_CONTAINER)) {
				rtnVal = translateDataVarContainer((CBVarContainer)modelElement.getContentAsObject());
			} else if (modelElement.getType().equals("Disabled CBActionElement")) {
				// A disabled element still passes through the dispatcher but contributes an empty
				// list, so nothing is generated for it or for its descendants.
				rtnVal = new ArrayList();   // output nothing for the element
			} else {
				// Any type string not matched above falls to the inherited unknown-element
				// handler, which receives the content as a plain CBActionElement.
				rtnVal = translateUnknownElemType((CBActionElement) modelElement
						.getContentAsObject());
			}
			return rtnVal;
		} catch (ConfigurationException e) {
			throw new TranslationException(e);
		}
	}

	/**
	 * Method for handling LTContainer. This just extracts the appropriate
	 * name and id values and adds the children of the container. It then
	 * encapuslates the result in an ILanguageElement which it packs into an
	 * ArrayList to conform to the protocol.
	 * 
	 * @param container
	 * @return an ArrayList containing the translated ILanguageElement
	 * @throws ConfigurationException
	 * @throws TranslationException
	 */
	private List translateLTContainer(LTContainer container)
			throws ConfigurationException, TranslationException {
		// ltContainer.container
		ArrayList containerTranslation = new ArrayList();
		// Every translate method logs with the same message key, passing a label, the element id
		// and the name; a null name is replaced by a single space so the argument array never
		// holds null.
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing LTContainer", container.getId(),
						container.getName() == null ? " " : container.getName() });
		// The language element comes from config for each call, so every container gets its own
		// templates and parameters.
		ILanguageElement containerLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_LT_CONTAINER);

		// Instance name "this" makes children refer to the generated container class from inside
		// its own body, because the declaration template embeds them.
		containerLangElem.setInstanceName("this"); // the template uses that
											// convention.
		containerTranslation.add(containerLangElem);
		// The unique class name serves three purposes: the declared class name, the fallback
		// display name when the model name is null or empty, and the childClassName that the
		// parent's create template instantiates.
		String classNm = getUniqueName("ltContainer");
		containerLangElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", classNm);
		String name = container.getName();
		containerLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue(
						"name",
						(name == null || name.length() == 0) ? classNm
								: processLiteralString(name));
		containerLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("id", container.getId());
		containerLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", classNm);

		// translateChildren is only called for a non-empty list, but the create-list parameter
		// below is always set, so an empty container yields an empty collection rather than a
		// missing parameter.
		List children = container.getElements();
		if (children.size() > 0) {
			translateChildren(containerLangElem, children);
		}
		// This must come after translateChildren: the collection wraps the element's children
		// list, which is filled by the child translations.
		containerLangElem
				.getTemplate(DECL_TEMPLATE)
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(containerLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		return containerTranslation;
	}

	/**
	 * Same shape as translateLTTransaction, except that ARM is fixed to false and
	 * translateCoreAttributes is applied to the declaration template at the end.
	 */
	private List translateCBTransaction(CBTransaction transaction)
	throws ConfigurationException, TranslationException {
		ArrayList trxTranslation = new ArrayList();
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing LTTransaction", transaction.getId(),
						transaction.getName() == null ? " " : transaction.getName() });
		ILanguageElement trxLangElem = config
		.getLanguageElement(ILTTestElementConstants.TYPE_CBTRANSACTION);
		trxLangElem.setInstanceName("this"); // the template
		// uses that convention.
		trxTranslation.add(trxLangElem);
		String trxClassNm = getUniqueName("transaction");
		trxLangElem.getTemplate(DECL_TEMPLATE) 
		.setParameterValue("className", trxClassNm);
		String trxNm = transaction.getName();
		if (trxNm == null || trxNm.length() == 0)  {
			trxNm = trxClassNm;
		} else {
			trxNm = processLiteralString(trxNm);
		}
		trxLangElem.getTemplate(DECL_TEMPLATE)
		.setParameterValue("trxName", trxNm);
		trxLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("id",
				transaction.getId());
		// transArmEnabled is a constant false here, so the template always receives "false" and
		// setArmEnabled is not reached from this method.
		boolean transArmEnabled = false;
		
		trxLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("armEnabled", String.valueOf(transArmEnabled));
		if (transArmEnabled) setArmEnabled();
		trxLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", trxClassNm);
		List children = transaction.getElements();
		if (children.size() > 0) {
			translateChildren(trxLangElem, children);
		}
		trxLangElem
		.getTemplate(DECL_TEMPLATE)
		.setParameterValue(
				"child_container_create_list",
				new LangElemCollectionValue(trxLangElem.getChildren(),
						CREATE_TEMPLATE, null));
		// Core attributes are applied only after the children and create list are in place, which
		// keeps the declaration template complete before the shared handler sees it.
		translateCoreAttributes(trxLangElem.getTemplate(DECL_TEMPLATE), trxLangElem, transaction);		
		return trxTranslation;
	}

	/**
	 * Builds a transaction class named by a unique "transaction" class name; the model name, when
	 * present, goes through processLiteralString before it reaches the template.
	 */
	private List translateLTTransaction(LTTransaction transaction)
			throws ConfigurationException, TranslationException {
		ArrayList trxTranslation = new ArrayList();
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing LTTransaction", transaction.getId(),
						transaction.getName() == null ? " " : transaction.getName() });
		ILanguageElement trxLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_TRANSACTION);
		trxLangElem.setInstanceName("this"); // the template
										// uses that convention.
		trxTranslation.add(trxLangElem);
		String trxClassNm = getUniqueName("transaction");
		trxLangElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", trxClassNm);
		String trxNm = transaction.getName();
		if (trxNm == null || trxNm.length() == 0)  {
			trxNm = trxClassNm;
		} else {
			trxNm = processLiteralString(trxNm);
		}
		trxLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("trxName", trxNm);
		trxLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("id",
				transaction.getId());
		// The model's ARM flag is both written into the template as "true"/"false" and, when true,
		// reported to the inherited setArmEnabled.
		boolean transArmEnabled = transaction.isArmEnabled();
		trxLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("armEnabled", String.valueOf(transArmEnabled));
		if (transArmEnabled) setArmEnabled();
		trxLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", trxClassNm);
		List children = transaction.getElements();
		if (children.size() > 0) {
			translateChildren(trxLangElem, children);
		}
		trxLangElem
				.getTemplate(DECL_TEMPLATE)
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(trxLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		return trxTranslation;
	}

	/**
	 * Produces a single create-template element named "delay". Unlike containers, nothing is
	 * declared as a separate class; name, id and duration are all create-template parameters.
	 */
	private List translateDelay(CBDelay delay) throws ConfigurationException, TranslationException {
		ArrayList delayTranslation = new ArrayList();

		ILanguageElement delayLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_CB_DELAY);
		delayLangElem.setInstanceName("delay");
		delayTranslation.add(delayLangElem);

		// An empty or null model name is replaced by a unique "delay" name; otherwise the name is
		// escaped by processLiteralString.
		String name = delay.getName();
		if (delay.getName() == null || delay.getName().length() == 0) {	
				name = getUniqueName("delay");
		} else {
				name = processLiteralString(name);
		}
		delayLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("name",
				name);
		delayLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("id",
				delay.getId());
		// getDelayTime is written as its decimal string with no unit conversion, so the template
		// receives the model's raw number.
		delayLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"duration", String.valueOf(delay.getDelayTime()));

		ILanguageElement createElem = new LanguageElement(CREATE_TEMPLATE);
		createElem
				.setTemplate(CREATE_TEMPLATE, delayLangElem
						.getTemplate(CREATE_TEMPLATE));
		return delayTranslation;
	}

	/**
	 * Only the pacing flag selects between the two loop shapes; both paths share the
	 * loop-condition handling and the datapool increment step.
	 */
	private List translateCBLoop(CBLoop loop) throws ConfigurationException,
			TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing LTLoop",
						loop.getId(),
						loop.getName() == null ? " " : loop.getName() });
		ArrayList loopTranslation;
		if (loop.isEnablePacing()) {
			loopTranslation = (ArrayList)translatePacedLoop(loop);
		} else {
			loopTranslation = translateNonPacedCBLoop(loop);
		}		
		return loopTranslation;
	}

	/**
	 * This method configures the template parameters for looping behavior
	 * based on the condition contained in the loop element.
	 * 
	 * @param loopCondition
	 *            loop condition to configure
	 * @param declTempl -
	 *            template which contains the loop init expression which needs
	 *            configuring; the create template will refer to that
	 */
	private void setLoopParameters(final CBLoopCondition loopCondition,
			ITemplate declTempl) throws TranslationException {
		// Exactly three condition classes are accepted; any other subclass raises a fatal
		// translation error naming the class, which aborts the translation.
		if (loopCondition instanceof CBLoopConditionInfinite) {
			setLoopParameters_CBLoopConditionInfinite((CBLoopConditionInfinite) loopCondition,
					declTempl);
		} else if (loopCondition instanceof CBLoopConditionIterative) {
			setLoopParameters_CBLoopConditionIterative((CBLoopConditionIterative) loopCondition,
					declTempl);
		} else if (loopCondition instanceof CBLoopConditionTimed) {
			setLoopParameters_CBLoopConditionTimed((CBLoopConditionTimed) loopCondition,
					declTempl);
		} else {
			String errMsg = log.prepareMessage(codegenPlugin,
					"RPTA0601E_LOOP_CONDITION", 69,
					new String[] { loopCondition.getClass().getName() });
			throw new FatalTranslationException(errMsg);
		}
	}

	/**
	 * An infinite loop is encoded as end index 0 with time -1. The three condition kinds write the
	 * same two parameters, so the template can tell them apart only by these values.
	 */
	private void setLoopParameters_CBLoopConditionInfinite(
			CBLoopConditionInfinite condition, ITemplate declTempl) {
		declTempl.setParameterValue("loopIdxEndVal", String.valueOf(0));
		declTempl.setParameterValue("loopTimeVal", String.valueOf(-1));
	}

	/**
	 * An iterative loop puts its iteration count into the end index and zeroes the time, e.g. 10
	 * iterations gives loopIdxEndVal "10" and loopTimeVal "0".
	 */
	private void setLoopParameters_CBLoopConditionIterative(
			CBLoopConditionIterative condition, ITemplate declTempl) {
		declTempl.setParameterValue("loopIdxEndVal", String.valueOf(condition
				.getIterations()));
		declTempl.setParameterValue("loopTimeVal", String.valueOf(0));
	}

	private void setLoopParameters_CBLoopConditionTimed(
			CBLoopConditionTimed condition, ITemplate declTempl) throws TranslationException { 
		// The multiplier converts the model's unit code to milliseconds. Codes outside 1-4 leave
		// no multiplier and end the translation with a fatal error that carries the code.
		long msMultipler = 0;
		switch (condition.getTimeUnits()) {
		case 1: // seconds
			msMultipler = 1000L;
			break;
		case 2: // minutes
			msMultipler = 1000L * 60;
			break;
		case 3: // hours
			msMultipler = 1000L * 60 * 60;
			break;
		case 4: // days
			msMultipler = 1000L * 60 * 60 * 24;
			break;
		default:
			// Exceptional case
			String errMsg = log.prepareMessage(codegenPlugin,
					"RPTA0602E_TIMEUNIT_ENUM", 69,
					new String[] { String.valueOf(condition.getTimeUnits()) });
			throw new FatalTranslationException(errMsg);
		} 
		// Worked example: duration 5 with unit code 2 gives 5 * 60000 = 300000, written as
		// "300000L" so the generated code reads it as a long literal. The product is taken in
		// long, because msMultipler is long.
		long msTime = condition.getDuration() * msMultipler;
		declTempl.setParameterValue("loopIdxEndVal", String.valueOf(0));
		declTempl.setParameterValue("loopTimeVal", String.valueOf(msTime)+"L");
	}
	

	
	/**
	 * Builds an unpaced loop whose index starts at 0, steps by 1 and excludes its end value. The
	 * condition-specific end index and time are set by setLoopParameters before any children are
	 * translated.
	 */
	private ArrayList translateNonPacedCBLoop(CBLoop loop) throws ConfigurationException,
			TranslationException {
		ArrayList loopTranslation = new ArrayList();
		ILanguageElement loopLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_CB_LOOP);
		ITemplate declTempl = loopLangElem.getTemplate(DECL_TEMPLATE);
		loopLangElem.setInstanceName("this"); // not 'loop', just because
											// the template uses that
											// convention.
		loopTranslation.add(loopLangElem);
		String loopClassNm = getUniqueName("ltLoop");
		declTempl.setParameterValue("className", loopClassNm);
		String loopNm = loop.getName();
		declTempl
				.setParameterValue(
						"loopName",
						loopNm == null || loopNm.length() == 0 ? loopClassNm
								: processLiteralString(loopNm));
		declTempl.setParameterValue("id", loop.getId());
		loopLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", loopClassNm);
		// Constant index settings shared with translatePacedLoop; the "exludeEndVal" key is
		// spelled as the template expects it and must stay that way.
		declTempl.setParameterValue("loopIdxInitVal", String.valueOf(0));
		declTempl.setParameterValue("loopIdxIncrement", String.valueOf(1));
		declTempl.setParameterValue("exludeEndVal", String.valueOf(true));
		setLoopParameters(loop.getLoopCondition(), declTempl);

		List children = loop.getElements();
		if (children.size() > 0) {
			// Datapool increments can only be added after the children are translated, because
			// translating a child substituter or custom code is what records the datapool names on
			// this loop.
			translateChildren(loopLangElem, children);
			incrementDatapoolInLoop(loop, loopLangElem);
		}
		declTempl
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(loopLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		translateCoreAttributes(declTempl, loopLangElem,loop);
		return loopTranslation;
	}
	
	/**
	 * This method provides paced loop translation to Jet Script code. It extracts all
	 * necessary information from the loop model element, as well as among its 
	 * descendants, and  constructs  the appropriate Jet Script template which  
	 * implements the loop behavior. 
	 * 
	 * @param loop
	 *            loop element to be translated
	 * @return Collection containing one language element configured for
	 *         the loop
	 */
	private List translatePacedLoop(CBLoop loop) throws ConfigurationException,
			TranslationException {
		// Paced loops reuse all the unpaced loop parameters and add four pacing parameters. The
		// parameters are then filled from the model's initial-delay flag, rate, period in
		// milliseconds and distribution choice.
		ArrayList loopTranslation = new ArrayList();

		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing Paced Loop", loop.getId(),
						loop.getName() == null ? " " : loop.getName() });
		ILanguageElement loopLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_PACED_LOOP);
		ITemplate declTempl = loopLangElem.getTemplate(DECL_TEMPLATE);
		loopLangElem.setInstanceName("this"); // the
												// template uses that
												// convention.
		loopTranslation.add(loopLangElem);
		String classNm = getUniqueName("pacedLoop");
		declTempl.setParameterValue("className", classNm);
		String loopNm = loop.getName();
		declTempl
				.setParameterValue(
						"loopName",
						loopNm == null || loopNm.length() == 0 ? classNm
								: processLiteralString(loopNm));
		declTempl.setParameterValue("id", loop.getId());
		declTempl.setParameterValue("loopIdxInitVal", String.valueOf(0));
		declTempl.setParameterValue("loopIdxIncrement", String.valueOf(1));
		declTempl.setParameterValue("exludeEndVal", String.valueOf(true));
		setLoopParameters(loop.getLoopCondition(), declTempl);

		/** Pacing-specific handling now */
		
		//Determine if we are going to delay on first execution
		declTempl.setParameterValue("delayOnFirst",
				String.valueOf(loop.isInitialDelay()));
		
		//Write the iteration rate
		declTempl.setParameterValue("iterationRate",String.valueOf(loop.getPacingRate()));
		
		//Write the iteration rate time period
		declTempl.setParameterValue("perTimeMillis", String.valueOf(loop.getPacingRatePeriod()));
		
		//Write the distribution type
		String distTypeStr = null;
		// The distribution is reduced to one of two literal names: RANDOM when the model asks for
		// random distribution, otherwise CONSTANT.
		if (loop.isRandomDistribution()) {
			distTypeStr = "RANDOM";
		} else {
			distTypeStr = "CONSTANT";
		}
		declTempl.setParameterValue("distributionType", distTypeStr);
		
		loopLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", classNm);

		List children = loop.getElements();
		if (children.size() > 0) {
			translateChildren(loopLangElem, children);
			incrementDatapoolInLoop(loop, loopLangElem);
		}
		declTempl
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(loopLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		translateCoreAttributes(declTempl, loopLangElem,loop);
		return loopTranslation;
	}


	/**
	 * Adds a child element at the start of the loop for every datapool
	 * recorded in the loop's temporary attributes.
	 * 
	 * @param loop
	 * @param loopLangElem
	 * @throws ConfigurationException
	 */
	private void incrementDatapoolInLoop(CBLoop loop,
			ILanguageElement loopLangElem) throws ConfigurationException {
		// Keys beginning with "datapool" are datapool class names placed on this loop by
		// checkIfHarvesterUsesDatapoolInLoop or translateArbitrary. Keys without that prefix are
		// ignored, and a null map adds nothing.
		HashMap hm = loop.getTempAttributes();
		if (hm != null) {
			Iterator iter = hm.keySet().iterator();
			while(iter.hasNext()) {
				String str = (String)iter.next();
				if (str.startsWith("datapool")) {
					// Each matching datapool gets a fresh generic action element whose
					// childClassName is the datapool class name, so the loop's create list
					// instantiates that datapool class again.
					ILanguageElement dpLangElem = 	config.getLanguageElement(
					"com.ibm.rational.test.lt.models.behavior.lttest.CBActionElement");
					dpLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("childClassName",
							str);
					dpLangElem.setParent(loopLangElem);
					// Inserting at index 0 places the datapool elements before every translated
					// child, so the datapool step runs ahead of the loop body. With several
					// datapools, the last key iterated ends up first.
					loopLangElem.getChildren().add(0, dpLangElem);
				}
			}
		}
	}

	/**
	 * An if becomes one declared class holding three parameter values: condition, then block and
	 * else block. Each part is translated into its own child element, or is the literal "null"
	 * when absent.
	 */
	private List translateLTIf(LTIf ltIf) throws ConfigurationException,
			TranslationException {
		ArrayList ifTranslation = new ArrayList();
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing LTIf",
						ltIf.getId(), ltIf.getName() == null ? " " : ltIf.getName() });

		ILanguageElement ifLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_LT_IF);
		// Instance name "ifObj" rather than "this"; getConditionParam and getIfBlockParam attach
		// their elements as children of this element.
		ifLangElem.setInstanceName("ifObj"); 
		ifTranslation.add(ifLangElem);
		String ifClassNm = getUniqueName("ltIf");
		ifLangElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", ifClassNm);

		String ifNm = ltIf.getName();
		ifLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"name",
				(ifNm == null || ifNm.length() == 0) ? ifClassNm
						: processLiteralString(ifNm));
		ifLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("id",
				ltIf.getId());
		ifLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", ifClassNm);

		Object conditionParam = getConditionParam(ltIf, ifLangElem);
		ifLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("condition",
				conditionParam);

		// The same helper handles both branches; each call translates its container separately and
		// swaps that container's create template for the if element's child create template.
		Object thenBlockParam = getIfBlockParam(ltIf, ltIf.getTrueContainer(),
				ifLangElem);
		ifLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("thenBlock",
				thenBlockParam);

		Object elseBlockParam = getIfBlockParam(ltIf, ltIf.getFalseContainer(),
				ifLangElem);
		ifLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("elseBlock",
				elseBlockParam);

		return ifTranslation;
	}

	private void validateDatapool(Datapool datapool) throws ConfigurationException, TranslationException {
		// A datapool is checked in three steps before anything is generated: it must have a path,
		// the first path segment must name an existing workspace project, and the rest must name
		// an existing file. Each failure is fatal.
		String dpPathStr = datapool.getPath();
		if ((dpPathStr == null) || (dpPathStr.length()==0)) {
			String str = log.prepareMessage(codegenPlugin, "RPTA0240E_DATAPOOL_REF_WO_PATH", 
					69, new String[] {datapool.getHref()});
			throw new FatalTranslationException(str);
		}
		IPath dpPath = new Path(dpPathStr);
		IProject dpProj = ResourcesPlugin.getWorkspace().getRoot()
			.getProject(dpPath.segment(0));
		if ((dpProj == null) || (!dpProj.exists())) {
			String str = log.prepareMessage(codegenPlugin, "RPTA0241E_CANT_FIND_DATAPOOL_PROJ", 
					69, new String[] {dpPath.segment(0)});
			throw new FatalTranslationException(str);				
		}
		// Example: path "/proj/data/users.datapool" looks up project "proj" and then file
		// "data/users.datapool" inside it.
		IFile dpFile = dpProj.getFile(dpPath.removeFirstSegments(1));
		if ((dpFile == null) || (!dpFile.exists())) {
			String str = log.prepareMessage(codegenPlugin, "RPTA0242E_CANT_FIND_DATAPOOL_FILE", 
					69, new String[] {dpPathStr });
			throw new FatalTranslationException(str);				
		}
	}

	private List translateDatapool(Datapool datapool)
			throws ConfigurationException, TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing Datapool",
						datapool.getId(), datapool.getName() == null ? " " : datapool.getName() });
		
		validateDatapool(datapool);
		
		ArrayList dpTranslation = new ArrayList();
		ILanguageElement dpLangElem = config
		.getLanguageElement(ILTTestElementConstants.TYPE_DATAPOOL);
		dpLangElem.setInstanceName("dp"); // not this, just because the
		// template uses that
		// convention.
		dpTranslation.add(dpLangElem);
		// The class name is stored as a temp attribute on the model datapool. Substituters and
		// custom code read it back through a DatapoolHarvester's parent to mark enclosing loops.
		String dpClassNm = getUniqueName("datapool");
		datapool.setTempAttribute("className", dpClassNm);
		dpLangElem.getTemplate(DECL_TEMPLATE) 
		.setParameterValue("className", dpClassNm);
		
		String datapoolId = datapool.getDatapoolId();
		// When the model carries no datapool id, the id is read from the datapool file itself by
		// extracting its values into a map and taking the "id" entry.
		if (datapoolId == null) {
			String path = datapool.getPath();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IPath fpath = new Path(path); 
			IFile ffile = root.getFile(fpath);
			HashMap map = new HashMap(4);
			EMFExtract.getValues(ffile, null, null, map);
			datapoolId = (String)map.get("id");
		}
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"datapoolName", 
				datapoolId);
		dpLangElem.getTemplate(DECL_TEMPLATE)
		.setParameterValue("id", datapool.getId());
		// The runtime path is built from the id rather than the workspace path: id "abc" becomes
		// "/abc.datapool".
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"datapoolPath", "/" + datapoolId + ".datapool");	
		
		
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
		"datapoolWrap", String.valueOf(datapool.isWrap()));
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
		"datapoolMode", String.valueOf(datapool.getAccess().getValue()));
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
		"datapoolOncePerUser", String.valueOf(datapool.isOncePerUser()));
		// Building this list assigns a dcVars slot to every harvester of the datapool. Later
		// findDcVarName calls on those harvesters resolve to those slots; without them the index
		// falls back to "0".
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
		"dpHarvesterCreateList", 
		new LangElemCollectionValue(getDPHarvesterCreateList(datapool, dpLangElem),CREATE_TEMPLATE,null));
		
		DatapoolReadType readType = datapool.getReadType();
		dpLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"datapoolAccess","Datapool." + readType.getLiteral());
		
		// Only the first attached error definition is used; with none, null is passed so the error
		// handler applies its default behaviour.
		CBError err = datapool.getCBErrors().size() == 0 ? null : (CBError)datapool.getCBErrors().get(0);
		translateErrorBehavior(err,dpLangElem,DECL_TEMPLATE);

		dpLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("childClassName", dpClassNm);
		
		return dpTranslation;
	}
	
	/**
	 * Generates a certificate action class. The store file is located in the workspace and named
	 * by its attached-file GUID plus the original extension, and its substituters become the
	 * class's sub create list. The store file is then marked as attached.
	 */
	private List translateDigitalCertificate(DigitalCertificate cdc)
	throws ConfigurationException, TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing Digital Certificate",
						cdc.getId(), cdc.getName() == null ? " " : cdc.getName() });
		ArrayList cdcTranslation = new ArrayList();
		
		ILanguageElement cdcLangElem = config
			.getLanguageElement(ILTTestElementConstants.TYPE_DIGITAL_CERTIFICATE);
		cdcLangElem.setInstanceName("cdcAction"); // not this, just because the
		// template uses that
		// convention.
		cdcTranslation.add(cdcLangElem);
		String cdcClassNm = getUniqueName("cdcAction");
		cdc.setTempAttribute("className", cdcClassNm);
		cdcLangElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", cdcClassNm);
		
		cdcLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("cdcName", cdc.getName());   

		cdcLangElem.getTemplate(DECL_TEMPLATE)
			.setParameterValue("id", cdc.getId());

		String cdcStoreFilePath = cdc.getAttachedFile().getPath();
		// findMember resolves the full workspace path; a missing store file is fatal and the cast
		// assumes the member found is a file.
		IFile cdcStoreFile = (IFile) ResourcesPlugin.getWorkspace().getRoot()
			.findMember(cdcStoreFilePath);
        if (cdcStoreFile == null) {
			String str = log.prepareMessage(codegenPlugin, "RPTA0226E_CDC_STORE_NOT_FOUND", 
				69, new String[] { cdcStoreFilePath });
			throw new FatalTranslationException(str);
        }						
        // The extension is taken from the last dot of the model path, so "/proj/certs/store.p12"
        // becomes "<guid>.p12" as the runtime store name.
        String cdcStoreFileGuid = AttachedFileMarker.getGUID(cdcStoreFile);
        // use extension from original file name
        String extension = cdcStoreFilePath.substring(cdcStoreFilePath
			.lastIndexOf('.'));
		cdcLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"digitalCertStoreName", cdcStoreFileGuid + extension);
		cdcLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"digitalCertName", cdc.getName());
		cdcLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("digitalCertType", String.valueOf("IKDigitalCertificate.X509")); //$NON-NLS-1$
		String passphrase = cdc.getPassPhrase();
		// A missing passphrase is written as an empty string so the template parameter is always
		// set.
		if (passphrase == null) {
			passphrase = ""; //$NON-NLS-1$
		}
		cdcLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("digitalCertPassPhrase", passphrase);
		
		translateSubstituterContainer(cdcLangElem, cdc.getSubstituters());
		ArrayList dataProcessors = new ArrayList();
		// Only children of the substituter-container type are collected. Each is followed by its
		// own children, giving a flat list ordered container first, then its substituters.
		Iterator dpIter = cdcLangElem.getChildren().iterator();
		while (dpIter.hasNext()) {
			ILanguageElement child = (ILanguageElement)dpIter.next();
			if(child.getType().equals(ILTTestElementConstants.TYPE_SUBSTITUTER_CONTAINER)) {
				dataProcessors.add(child);
				dataProcessors.addAll(child.getChildren());
			}
		}
		cdcLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue(
						"cdcSubCreateList",
						new LangElemCollectionValue(dataProcessors,
								CREATE_TEMPLATE, null));
		cdcLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("childClassName", cdcClassNm);
		
		// mark file so that it isn't removed with orphaned or duplicate data 
		config.getStructureDefinition().markAttachedFile(cdcStoreFile,
				cdcStoreFileGuid);	

		return cdcTranslation;
	}


	/**
	 * Declares a variable-action class whose create list holds one element per enabled data
	 * variable, including variables inside nested variable containers.
	 */
	protected List translateDataVarContainer(CBVarContainer varContainer)
	throws ConfigurationException, TranslationException {
	log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing Data Var Container",
						varContainer.getId(), varContainer.getName() == null ? " " : varContainer.getName() });
		ArrayList varContainerTranslation = new ArrayList();	
		ILanguageElement varContainerLangElem = config
				.getLanguageElement(ICoreElementConstants.TYPE_DATAVAR_CONTAINER);
		varContainerLangElem.setInstanceName("varAction"); // not this, just because the
									// template uses that
									// convention.
		varContainerTranslation.add(varContainerLangElem);
		String varContainerClassNm = getUniqueName("varAction");
		varContainer.setTempAttribute("className", varContainerClassNm);
		varContainerLangElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", varContainerClassNm);
		varContainerLangElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("id", varContainer.getId());
		
		List variableLangElems = new ArrayList();
		// translateVariables both returns the variable elements and adds each one as a child of
		// the container element, so they appear in both places.
		variableLangElems = translateVariables(varContainerLangElem, varContainer.getElements());
		varContainerLangElem
				.getTemplate(DECL_TEMPLATE)
				.setParameterValue(
						"dataVarCreateList",
						new LangElemCollectionValue(variableLangElems,
								CREATE_TEMPLATE, null));
		varContainerLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", varContainerClassNm);

		return varContainerTranslation;
	}

	/**
	 * Walks the list depth first: enabled LTVar entries are translated in order, nested
	 * CBVarContainers are flattened into the same list, and any other object or disabled variable
	 * is skipped.
	 */
	private List translateVariables(ILanguageElement parent, List variables) 
	throws ConfigurationException, TranslationException {
		List elems = new ArrayList();
		Iterator it = variables.iterator();
		while(it.hasNext()) {
			Object obj = it.next();
			if(obj instanceof LTVar) {
				LTVar var = (LTVar)obj;
				if(var.isEnabled()) {
					elems.add(translateLTVar(parent, var));
				}
			} else if(obj instanceof CBVarContainer) {
				elems.addAll(translateVariables(parent, ((CBVarContainer)obj).getElements()));
			}
		}
		return elems;
	}

	private ILanguageElement translateLTVar(ILanguageElement parent, LTVar variable) 
	throws ConfigurationException, TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] { "processing Data Variable",
						variable.getId(), variable.getName() == null ? " " : variable.getName() });
		variable.getName();
		ILanguageElement variableLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_DATA_VARIABLE);
		parent.addChild(variableLangElem);
		variableLangElem.setParent(parent);
		// Each variable takes the next slot of the "vars" array. The slot is saved as "dcVarsIdx"
		// on the model so findDcVarName later renders this variable as "vars[n]".
		String dataVarIdx = String.valueOf(getNextArrayIdx("vars"));
		variable.setTempAttribute("dcVarsIdx", dataVarIdx.toString());
		variableLangElem.getTemplate(CREATE_TEMPLATE)
			.setParameterValue("dataVarsIdx", dataVarIdx);
		variableLangElem.getTemplate(CREATE_TEMPLATE)
			.setParameterValue("varName", processLiteralString(variable.getName()));
		// Variables stored at user level go to the virtual-user data area; every other storage
		// location maps to the test data area.
		variableLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("dataArea",
				variable.getStorageLocation().equals(CBStorageLocation.USER_LITERAL) ? 
						"IDataArea.VIRTUALUSER":"IDataArea.TEST");
		// The uninitialised error type is emitted as a quoted string of its enum text.
		variableLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("errorType",
				"\"" + variable.getUninitializeErrorType().toString() + "\"");
		String strVal = getCBValue(variable.getInitialValue());
		variableLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("varValue",
				strVal);
		
		
		return variableLangElem;			
	}

	/**
	 * Converts an initial or assigned value into a Java expression: a string value becomes an
	 * escaped quoted literal, a null value becomes "null", and an LTValue becomes the array
	 * reference of its data source. Any other kind is fatal.
	 */
	private String getCBValue(CBValue varValue) throws FatalTranslationException {
		String strVal = null;
			if (varValue instanceof CBValueString) {	
				strVal = processLiteralStringAddQuote(((CBValueString)varValue).getValue());		
			} else if (varValue instanceof CBValueNull) {
				strVal = "null";
			} else if (varValue instanceof LTValue) {
				// A new buffer is passed, so a first use of a built-in data source found here
				// allocates its slot but the first-use marker is discarded.
				strVal = findDcVarName(((LTValue)varValue).getDataSource(),
										new StringBuffer());
			} else {
				String str = log.prepareMessage(codegenPlugin, "RPTA0250E_BAD_VARIABLE_TYPE", 
					69, new String[] {varValue.getParent().getName(), "", ""});
				throw new FatalTranslationException(str);
			}
		return strVal;
	}

	/**
	 * Adds one harvester element under the given container. Most parameters come from temp
	 * attributes prepared on the model harvester, and the harvester receives a fresh dcVars slot
	 * that substituters will later read.
	 */
	protected void translateHarvester(
			ILanguageElement parentContainer,
			CorrelationHarvester harvester) throws ConfigurationException,
			TranslationException { 
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing CorrelationHarvester", harvester.getId(),
						harvester.getName() == null ? " " : harvester.getName() });
		ILanguageElement harvestLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_HARVESTER);

		parentContainer.addChild(harvestLangElem);
		harvestLangElem.setParent(parentContainer);

		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"parentInstanceName", parentContainer.getInstanceName());
		// Attribute, occurrence and XML-escape settings come from temp attributes set before
		// translation; a missing occurrence becomes "0" and a missing escape flag becomes "false".
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"targetAttr", harvester.getTempAttribute("harvestedAttribute"));
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"regEx", processLiteralString(harvester.getRegEx()));
		String dcVarIdx = String.valueOf(getNextArrayIdx("dcVars"));
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"dcVarsIdx", dcVarIdx);
		// The slot is recorded both on the model harvester, where findDcVarName reads it, and as a
		// property on the language element.
		harvester.setTempAttribute("dcVarsIdx", dcVarIdx);
		harvestLangElem.setPropertyValue("dcVarsIdx", dcVarIdx);
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
			"maxOcc", String.valueOf(harvester.getOccurrence()));
		String tmpOcc = (String)harvester.getTempAttribute("tmpOcc");
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
			"occ", (tmpOcc == null || tmpOcc.length() == 0) ? "0" : tmpOcc);
		String isxml = (String)harvester.getTempAttribute("escapeXML");
		harvestLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
			"escapeXML", isxml == null ? "false" : isxml);
		String dcVarName = harvester.getName();
		// An unnamed harvester passes the literal null to the generated code instead of an empty
		// string; named ones become escaped quoted strings.
		harvestLangElem.getTemplate(CREATE_TEMPLATE).
				setParameterValue("dcVarsName", ((dcVarName==null) || (dcVarName.length() == 0)? 
						"null" : 
						processLiteralStringAddQuote(dcVarName)));
		
		CBError err = harvester.getCBErrors().size() == 0 ? null : (CBError)harvester.getCBErrors().get(0);
		translateErrorBehavior(err,harvestLangElem, CREATE_TEMPLATE);
	}

	/**
	 * Convenience overload that skips the container when preprocessing leaves no harvesters.
	 */
	protected ILanguageElement translateHarvesterContainer(
			ILanguageElement parentElement, List harvesters) throws ConfigurationException,
			TranslationException {
		return translateHarvesterContainer(parentElement, harvesters, false);
	}

	protected ILanguageElement translateHarvesterContainer(
			ILanguageElement parentElement, List harvesters, boolean createContainer) throws ConfigurationException,
			TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"Translating Harvester Container",
						harvesters.size() + "",
						" child of " + parentElement.getInstanceName() });
		// Harvesters are preprocessed before the empty check, so a list that becomes empty also
		// produces no container unless createContainer is true.
		harvesters = DCCodegen.getInstance().preprocessDataSources(harvesters);
		if (harvesters.isEmpty() && !createContainer) {
			return null; // don't create empty code
		}
		ILanguageElement containerElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_HARVESTER_CONTAINER);
		parentElement.addChild(containerElem);
		containerElem.setParent(parentElement);

		String instanceNm = getUniqueName("harvestContainer");
		containerElem.getTemplate(CREATE_TEMPLATE).setParameterValue("instanceName",
				instanceNm);
		// The unique instance name is used both in the create template and as the element's own
		// name, so every harvester added below gets it as its parentInstanceName.
		containerElem.setInstanceName(instanceNm);
		containerElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"parentInstanceName", parentElement.getInstanceName());

		// Above 750 harvesters the work is split across helper classes of at most 750 each.
		// Example: 1600 harvesters open classes at indexes 0, 750 and 1500, holding 750, 750 and
		// 100.
		int maxHarvInFunc = 750;
		if (harvesters.size() > maxHarvInFunc){

			int multiple = 0;
			ILanguageElement containerElem2 = null;
			for(int i = 0; i < harvesters.size(); i++){
				// A new helper class starts whenever i reaches the next multiple of 750. The class
				// just filled is finalised first; on the first pass containerElem2 is null, so
				// that call does nothing.
				if(i == multiple*maxHarvInFunc){

					addChildrenToElement(containerElem2);

					String dcSubClass = getUniqueName("dcHarvClass");

					multiple++;
					containerElem2 = config
					.getLanguageElement("DCHarvesterClass");
					containerElem2.getTemplate(DECL_TEMPLATE).setParameterValue(
						"instanceName", instanceNm);	
					containerElem2.setInstanceName(dcSubClass);
					containerElem2.getTemplate(DECL_TEMPLATE).setParameterValue("className",dcSubClass);
					containerElem2.getTemplate(CREATE_TEMPLATE).setParameterValue(
							"className", dcSubClass);
					containerElem2.getTemplate(CREATE_TEMPLATE).setParameterValue(
						"instanceName", instanceNm);
					containerElem.addChild(containerElem2);
					containerElem2.setParent(containerElem);
					// The helper's instance name is reset from its class name to the shared
					// container name, so harvesters added under it still reference the container
					// instance.
					containerElem2.setInstanceName(instanceNm);
				}
				translateHarvester(containerElem2, (CorrelationHarvester)harvesters.get(i));
			}

			// Finalises the last helper class, which the in-loop call never reaches because no
			// further boundary follows it.
			addChildrenToElement(containerElem2);

			
		}
		else{
			Iterator iter = harvesters.iterator();
			while (iter.hasNext()) {
				CorrelationHarvester harvester = (CorrelationHarvester) iter.next();
				translateHarvester(containerElem, harvester);
			}
		}
		
		return containerElem;
	}

	protected void translateSubstituter(
			ILanguageElement parentContainer,
			Substituter substituter) throws ConfigurationException,
			TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing Substituter", substituter.getId(),
						substituter.getName() == null ? " " : substituter.getName() });
		// A substituter already emitted inline by translateSubstituterInline is marked "INLINE"
		// and produces no separate element here.
		if(substituter.getTempAttribute("INLINE")!= null) {
			return;
		}
		ILanguageElement subLangElem;
		if (substituter instanceof BuiltInSubstituter) {
			subLangElem = config.getLanguageElement(ILTTestElementConstants.TYPE_BUILTIN_SUBSTITUTER);
		} else {
			//do NOT use "subContainer" as an instance name here, since these rules get separate
			//instance names, and not shared with the parent container element...
		    subLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_SUBSTITUTER);
		}
		subLangElem.setParent(parentContainer);
		parentContainer.addChild(subLangElem);
		// The element type's imports are added to the generated script before the data source is
		// translated.
		config.getStructureDefinition().addScriptImport(((AbstractPleiadesStructureDefinition)config.
				getStructureDefinition()).getImportsForElemType(subLangElem.getType()));
		
		translateSubstituterDataSource(subLangElem, parentContainer, substituter);
	}

	/**
	 * Resolves a substituter to a direct variable reference when its data source already has a
	 * dcVars slot. Example with slot 3 and originalValue v: "dcVars[3].getValue()==
	 * null?v:dcVars[3].getValue()", or just "dcVars[3]" when justValue is true.
	 */
	protected String translateSubstituterInline(Substituter sub, String originalValue, boolean justValue) throws FatalTranslationException {
		String varValue = null;
			if (sub != null) {
				DataSource ds = sub.getDataSource();
				if (ds != null) {
					checkIfHarvesterUsesDatapoolInLoop(ds, sub);
					// A data source without a recorded slot leaves varValue null, so the original
					// value is returned and the substituter is not marked inline.
					String dcVarIndex = (String)ds.getTempAttribute("dcVarsIdx");
					if (dcVarIndex != null && dcVarIndex.length() != 0) {
						StringBuffer sb = new StringBuffer();
						String dcVarName = findDcVarName(ds, sb);
						// The mark makes translateSubstituter skip this substituter later, so its
						// substitution is generated only once.
						sub.setTempAttribute("INLINE", true);
						if(justValue)return dcVarName;
						varValue = dcVarName + ".getValue()"; //$NON-NLS-1$
						if(!justValue)varValue = varValue +"== null?"+originalValue+":" + varValue;//$NON-NLS-1$ $NON-NLS-2$
					}
				}
			}
		return varValue == null ? originalValue : varValue;
	}

	/**
	 * Casts whatever translateSubstituterInline produces to String, including an unchanged
	 * original value; null comes back only when originalValue itself is null.
	 */
	protected String translateSubstituterInlineWithStringCast(Substituter sub, String originalValue, boolean justValue) throws FatalTranslationException {
		String varValue = translateSubstituterInline(sub, originalValue, justValue);
		if (varValue == null) return originalValue;
		return "(String)("+varValue+")";
	}
	
	protected void translateSubstituterDataSource(
			ILanguageElement subLangElem,
			ILanguageElement parentContainer,
			Substituter substituter) throws ConfigurationException,
			TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing Substituter Data Source",
						substituter.getId(),
						substituter.getName() == null ? " " : substituter.getName() });

		translateSubRule(subLangElem, parentContainer, substituter);
		
		DataSource source = substituter.getDataSource();
	    String dcVarName = null;
		StringBuffer firstBidsUseSB = new StringBuffer();
	    // The variable name is resolved before the null check below. A missing data source is
	    // logged and stops the translation.
	    dcVarName = findDcVarName(source, firstBidsUseSB);
				
		if (source != null) {
			checkIfHarvesterUsesDatapoolInLoop(source,substituter);
		} else {
			String[] msgArgs = new String[] { substituter.getId() };
			log.log(codegenPlugin, "RPTA0120E_SUBSTITUTER_HAS_NO_DATASOURCE",
					49, msgArgs);
			throw new FatalTranslationException(log.prepareMessage(codegenPlugin,
					"RPTA0120E_SUBSTITUTER_HAS_NO_DATASOURCE", 69, msgArgs));
		}
		 
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("dataSourceVarName",
				dcVarName);
		// firstBidsUse is true only when findDcVarName allocated a built-in data source slot
		// during this call, i.e. on the first substituter that uses that source.
		boolean firstBidsUse = firstBidsUseSB.length()!=0;
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("firstBidsUse",
				String.valueOf(firstBidsUse));
	}

	
	/**
	 * Check if substituter source is from a datapool, if so check if harvester
	 * is contained in a loop.  If it is, then we need to BidReset the datapool
	 * upon every iteration of the loop.
	 * @param source
	 * @param substituter
	 */
	private void checkIfHarvesterUsesDatapoolInLoop(DataSource source, Substituter substituter) {
		// Only datapool harvesters matter: every CBLoop among the substituter's ancestors, up to
		// the root, gets the datapool class name as both key and value, which
		// incrementDatapoolInLoop reads later.
		if (source instanceof DatapoolHarvester) {
			String dpname = (String)((DatapoolHarvester)source).getParent().getTempAttribute("className");
			Object o = substituter;
			// The walk covers all ancestors, so nested loops each get the entry; a substituter
			// outside any loop marks nothing.
			while(((CBActionElement)o).getParent() != null) {
				o = ((CBActionElement)o).getParent();
				if (o instanceof CBLoop) {
					((CBActionElement)o).setTempAttribute(dpname,dpname);
				}
			}
			return;
		}
	}
	
	/**
	 * Maps a data source to the runtime array element that holds its value. Built-in sources use
	 * builtInDCVars, LTVar uses vars, and every other source uses dcVars. A missing slot on a
	 * non-built-in source is rendered as index "0".
	 */
	private String findDcVarName(DataSource source, StringBuffer firstBidsUseSB) {
		String dcVarName = "";
		if(source instanceof BuiltInDataSource) {
			BuiltInDataSource bidSource = (BuiltInDataSource)source;
			String bidsVarIdx = null;
			if (bidSource != null) {
				bidsVarIdx = (String)bidSource.getTempAttribute("bidsVarsIdx"); 
				// The first request for a built-in source allocates its slot and signals the
				// caller by appending to firstBidsUseSB; later requests reuse the stored slot and
				// leave the buffer empty.
				if(bidsVarIdx == null) {
					bidsVarIdx = String.valueOf(getNextArrayIdx("bidsVars"));
					bidSource.setTempAttribute("bidsVarsIdx", bidsVarIdx.toString());
					firstBidsUseSB.append("YES");
				}
				dcVarName = "builtInDCVars[" + bidsVarIdx + "]";
			}
		} else {
			String dcVarIdx = null;
			if (source != null) {
				dcVarIdx = (String)source.getTempAttribute("dcVarsIdx"); 
				if (dcVarIdx == null)
					dcVarIdx = "0";
			}
			if(source instanceof LTVar) {
				dcVarName = "vars[" + dcVarIdx + "]";
			} else {
				dcVarName = "dcVars[" + dcVarIdx + "]";
			}
		
		}
		return dcVarName;
	}
	
	private void translateSubRule(ILanguageElement subLangElem, ILanguageElement parentContainer, Substituter substituter) {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing Sub Rule",
						substituter.getId(),
						substituter.getName() == null ? " " : substituter.getName() });
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("parentInstanceName",
				parentContainer.getInstanceName());

		// The rule's subRule slot is kept in prevIdx so a file substitution rule can point back to
		// it as its parent.
		String prevIdx="";
		subLangElem.getTemplate(CREATE_TEMPLATE)
				.setParameterValue(
						"subRuleIdx",
						prevIdx=String.valueOf(getNextArrayIdx("subRule")));

		// File substitutions add a second rule element. The "//" placeholder is then written into
		// this rule's create template, while other substitutions get an empty placeholder.
		if (translateFileSubRule(subLangElem , parentContainer , substituter , prevIdx)) {
			subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("commentPlaceholder",
					"//");
		} else {
			subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("commentPlaceholder",
					"");			
		}
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("targetAttr",
				substituter.getTempAttribute("substitutedAttribute"));
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("name",
				((substituter.getName() == null) || (substituter.getName().length() == 0)?
						"null":
						processLiteralStringAddQuote(substituter.getName())));
		// Offset, length and encoding flag are written as their decimal or boolean strings.
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("offset",
				String.valueOf(substituter.getOffset()));
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("length",
				String.valueOf(substituter.getLength()));
		subLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("isEncoded",
				String.valueOf(substituter.isEncode()));
		
		CBError err = substituter.getCBErrors().size() == 0 ? null : (CBError)substituter.getCBErrors().get(0);
		// A configuration failure while applying the error behaviour is printed and the rule is
		// still emitted.
		try {
			translateErrorBehavior(err,subLangElem, CREATE_TEMPLATE);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}

	
	private boolean translateFileSubRule(ILanguageElement parentSubLangElem, ILanguageElement parentContainer,
			Substituter substituter, String prevIdx) {
		// Returns false for every substitution type other than file, so no extra element or
		// subRule slot is consumed for them.
		if (!(substituter.getSubstitutionType() instanceof SubstitutionTypeFile)) {
			return false;
		}
		
		try {
			ILanguageElement fileSubLangElem = config.getLanguageElement(ILTTestElementConstants.TYPE_FILESUBRULE);
			fileSubLangElem.setParent(parentContainer);
			parentContainer.addChild(fileSubLangElem);
			
			config.getStructureDefinition().addScriptImport(((AbstractPleiadesStructureDefinition)config.
					getStructureDefinition()).getImportsForElemType(fileSubLangElem.getType()));

			// The file rule takes the next subRule slot, which follows the parent rule's slot
			// taken just before this call.
			fileSubLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("subRuleIdx",
					String.valueOf(getNextArrayIdx("subRule")));	
			fileSubLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("parentSubIndx",
					prevIdx);
			fileSubLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("parentInstanceName",
					parentContainer.getInstanceName());
		} catch(ConfigurationException e) {
			// If the file rule element cannot be configured, the parent's "DCFileSubRule_Create"
			// parameter is set to an empty string and the method still reports a file rule.
			parentSubLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("DCFileSubRule_Create","");
		}

		return true;
	}

	
	protected ILanguageElement translateSubstituterContainer(
			ILanguageElement parentElement, List substituters) throws ConfigurationException,
			TranslationException {
		return translateSubstituterContainer(parentElement, substituters, false);
	}
	
	/**
	 * Builds a helper class's create list from each direct child followed by that child's own
	 * children. A null element is ignored, which lets the chunking loops call it before the first
	 * helper exists.
	 */
	protected void addChildrenToElement(ILanguageElement containerElem2) {
		if(containerElem2 != null){

			ArrayList dataProcessors = new ArrayList();
			for(int j = 0 ; j < containerElem2.getChildren().size(); j++){
				ILanguageElement tmp = (ILanguageElement)containerElem2.getChildren().get(j);
				dataProcessors.add(tmp);
				dataProcessors.addAll(tmp.getChildren());
			}
			containerElem2
			.getTemplate(DECL_TEMPLATE)
			.setParameterValue(
					"child_container_create_list",
					new LangElemCollectionValue(dataProcessors,
							CREATE_TEMPLATE, null));		
		}
	}

	protected ILanguageElement translateSubstituterContainer(
			ILanguageElement parentElement, List substituters, boolean createContainer) throws ConfigurationException,
			TranslationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"Translating Substituter Container",
						substituters.size() + "",
						" child of  " + parentElement.getInstanceName() });
		// As with harvesters, preprocessing runs before the empty check, and createContainer
		// forces a container even when nothing remains.
		substituters = DCCodegen.getInstance().preprocessSubstituters(substituters);
		
		if(substituters.isEmpty() && !createContainer) {
			return null;
		}
		
		ILanguageElement containerElem = config
		.getLanguageElement(ILTTestElementConstants.TYPE_SUBSTITUTER_CONTAINER);
		parentElement.addChild(containerElem);
		containerElem.setParent(parentElement);

		config.getStructureDefinition().addScriptImport(((AbstractPleiadesStructureDefinition)config.
				getStructureDefinition()).getImportsForElemType(containerElem.getType()));

		String instanceNm = getUniqueName("subContainer");
		containerElem.getTemplate(CREATE_TEMPLATE).setParameterValue("instanceName",
				instanceNm);
		containerElem.setInstanceName(instanceNm);
		containerElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"parentInstanceName", parentElement.getInstanceName());
		containerElem.getTemplate(CREATE_TEMPLATE).setParameterValue("paaAdapter",
				(paaAdapterName == null) ? "" : new String(paaAdapterName));

		// Substituters are split into helper classes of at most 1500 each, using the same boundary
		// scheme as the harvester container: e.g. 3200 substituters give helpers of 1500, 1500 and
		// 200.
		int maxSubInFunc = 1500;
		if(substituters.size() > maxSubInFunc){

			int multiple = 0;
			ILanguageElement containerElem2 = null;
			for(int i = 0; i < substituters.size(); i++){
				if(i == multiple*maxSubInFunc){

					addChildrenToElement(containerElem2);

					String dcSubClass = getUniqueName("dcSubClass");

					multiple++;
					containerElem2 = config
					.getLanguageElement("DCSubstituterClass");
					containerElem2.getTemplate(DECL_TEMPLATE).setParameterValue(
						"instanceName", instanceNm);	
					containerElem2.setInstanceName(dcSubClass);
					containerElem2.getTemplate(DECL_TEMPLATE).setParameterValue("className",dcSubClass);
					containerElem2.getTemplate(CREATE_TEMPLATE).setParameterValue(
							"className", dcSubClass);
					containerElem2.getTemplate(CREATE_TEMPLATE).setParameterValue(
						"instanceName", instanceNm);
					containerElem.addChild(containerElem2);
					containerElem2.setParent(containerElem);
					// Overwrites the helper's class-based instance name with the shared container
					// name, so translateSubRule writes that name as each rule's
					// parentInstanceName.
					containerElem2.setInstanceName(instanceNm);
				}
				translateSubstituter(containerElem2, (Substituter)substituters.get(i));
			}

			addChildrenToElement(containerElem2);

			
		}
		else{
			Iterator iter = substituters.iterator();
			while (iter.hasNext()) {
				Substituter substituter = (Substituter) iter.next();
				translateSubstituter(containerElem, substituter);
			}
		}
		return containerElem;
	}

	/**
	 * Fills a content verification point element: the strings become a comma-separated list of
	 * element names, followed by the expected result, error behaviour and the condition's enum
	 * value.
	 */
	protected void processContentVP(VPContent contentVP,
			ILanguageElement contentVPElem, boolean absence) {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing VPContent", contentVP.getId(),
						contentVP.getName() == null ? " " : contentVP.getName() });
		String elemList = "";
		List stringList = contentVP.getStrings();
		Iterator stringIter = stringList.iterator();
		while (stringIter.hasNext()) {
			if (!elemList.equals("")) {
				elemList += ", ";
			}
			VPString vpString = (VPString) stringIter.next();
			String elemName = (String) vpString
					.getTempAttribute("contentVPElemName");
			// Names are reused from the string's temp attribute and generated only when missing.
			// For example, two unnamed strings with counter values 0 and 1 give "contVPElem_0,
			// contVPElem_1".
			if (elemName == null) {
				elemName = "contVPElem_" + getNextArrayIdx("contVPElem");
				vpString.setTempAttribute("contentVPElemName", elemName);
			}
			elemList += elemName;
		}
		contentVPElem.getTemplate(CREATE_TEMPLATE).setParameterValue("elemList",
				elemList);
		contentVPElem.getTemplate(CREATE_TEMPLATE).setParameterValue("result",
				String.valueOf(contentVP.isExpectedResult()));
        try {
			CBError err = contentVP.getCBErrors().size() == 0 ? null : (CBError)contentVP.getCBErrors().get(0);
			translateErrorBehavior(err,contentVPElem, CREATE_TEMPLATE);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
			contentVPElem.getTemplate(CREATE_TEMPLATE).setParameterValue("condition",
				Integer.toString(contentVP.getCondition().getValue()));

	}

	private Object getConditionParam(LTIf ltIf, ILanguageElement ifLangElem)
			throws ConfigurationException, TranslationException {
		// Without a condition the template receives the literal "null" instead of a language
		// element.
		Object conditionParam = "null";
		LTCondition condition = ltIf.getCondition();
		if (condition == null) {
			return conditionParam;
		}
		ILanguageElement conditionElem = null;
		LTOperator operator = condition.getOperator();
		// A missing operator is treated as EQUAL, so the switch below always has a value.
		if (operator == null) {
			operator = LTOperator.EQUAL_LITERAL;
		}
		
		// Operator values 0 to 7 select equals, contains, starts-with, ends-with, lesser,
		// lesser-or-equal, greater and greater-or-equal string comparisons; any other value falls
		// back to equals.
		switch(operator.getValue()) {
			case 0:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringEquals");	
			break;				
			case 1:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringContains");			
			break;
			case 2:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringStartsWith");	
			break;
			case 3:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringEndsWith");		
			break;
			case 4:
				conditionElem = config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringLesser");
			break;
			case 5:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringLesserEquals");
			break;
			case 6:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringGreater");
			break;
			case 7:
				conditionElem = 	config.getLanguageElement(
						"com.ibm.rational.test.lt.compare.StringGreaterEquals");
			break;	
			default:
					conditionElem = 	config.getLanguageElement(
					"com.ibm.rational.test.lt.compare.StringEquals");
		}
		ifLangElem.addChild(conditionElem);
		conditionElem.setParent(ifLangElem);
		String classNm = getUniqueName("stringComparison");
		conditionElem.getTemplate(DECL_TEMPLATE) 
				.setParameterValue("className", classNm);
		String name = condition.getName();
		conditionElem.getTemplate(DECL_TEMPLATE)
				.setParameterValue("name", ((name == null) || (name.length() == 0)?classNm:processLiteralString(name)));
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("id",
				condition.getId());
		conditionElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", classNm);
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("isNegative",
				String.valueOf(condition.isNegation()));
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue(
				"isCaseSensitive", String.valueOf(condition.isCaseSensitive()));

		// Init values must be built before the operand values, because getIfOperandInitValue
		// stores the dcVars slot that getIfOperandValue reads back.
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("leftOperandInit",
				getIfOperandInitValue(condition.getLeftOperand(), conditionElem));
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("rightOperandInit",
				getIfOperandInitValue(condition.getRightOperand(), conditionElem));	
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("leftOperand",
				getIfOperandValue(condition.getLeftOperand()));
		conditionElem.getTemplate(DECL_TEMPLATE).setParameterValue("rightOperand",
				getIfOperandValue(condition.getRightOperand()));				
		return new LangElemParameterValue(conditionElem, CREATE_TEMPLATE);
	}
	
	/**
	 * For an operand with a literal value, allocates a dcVars slot, adds an operand child and
	 * returns a setValue statement with the literal in quotes. Operands without a literal yield an
	 * empty string.
	 */
	private String getIfOperandInitValue(LTOperand operand, ILanguageElement parentElem) throws ConfigurationException {
		StringBuffer valBuf = null;
		if (operand != null) {
			if (operand.getValue() != null) {
				String	dcVarIdx = String.valueOf(getNextArrayIdx("dcVars"));
				valBuf = new StringBuffer();
				if (dcVarIdx != null) {
					operand.setTempAttribute("dcVarsIdx", dcVarIdx);
					ILanguageElement operandElem = config
							.getLanguageElement(ILTTestElementConstants.TYPE_LT_OPERAND);
					parentElem.addChild(operandElem);
					operandElem.setParent(parentElem);	
					operandElem.setPropertyValue("dcVarsIdx", dcVarIdx);
					valBuf.append("dcVars[");
					valBuf.append(dcVarIdx);
					valBuf.append("].setValue(\"");
				
					//This code is here to escape the double quotes.
					StringBuffer oper = new StringBuffer(operand.getValue());
					int lastIndexOfDblQuote = -1;
					int startingSearchPos = lastIndexOfDblQuote+1;
					// Escapes every double quote not already preceded by a backslash. Example: a"b
					// becomes a\"b. The index then skips past the inserted backslash so the same
					// quote is not found again, while \" is left as it is.
					for(lastIndexOfDblQuote=oper.toString().indexOf('\"',startingSearchPos);lastIndexOfDblQuote!=-1;lastIndexOfDblQuote=oper.toString().indexOf('\"',startingSearchPos)){
						if(lastIndexOfDblQuote==0 || oper.charAt(lastIndexOfDblQuote-1)!='\\'){
							oper.insert(lastIndexOfDblQuote,'\\');
							lastIndexOfDblQuote++;
						}
						startingSearchPos=lastIndexOfDblQuote+1;
					}
					
					valBuf.append(oper);
					valBuf.append("\");"); 
				} else {
					valBuf.append("null");
				}
			}
		}
		if (valBuf != null) return valBuf.toString();
		return "".toString();
	}

	/**
	 * Returns the expression used in the comparison: "dcVars[n]" for a literal operand, the data
	 * source's array reference for a bound operand, and "null" when the operand or both its value
	 * and source are missing.
	 */
	private String getIfOperandValue(LTOperand operand) {
		StringBuffer valBuf = null;
		if (operand != null) {
			if (operand.getValue() != null) {
				valBuf = new StringBuffer();
				String	dcVarIdx = null;
				dcVarIdx = (String)operand.getTempAttribute("dcVarsIdx"); 
				if (dcVarIdx == null)
					dcVarIdx = "0";
				valBuf.append("dcVars[");
				valBuf.append(dcVarIdx);
				valBuf.append("]");
			} else {
				if (operand.getDataSource() != null) {
					StringBuffer sb = new StringBuffer();
					return findDcVarName(operand.getDataSource(), sb);
				}
			}
		}
		if (valBuf != null) return valBuf.toString(); 
		return "null";
	}
	
	private Object getIfBlockParam(LTIf ltIf, LTContainer blockContainer,
			ILanguageElement ifLangElem) throws ConfigurationException,
			TranslationException {
		Object blockParam = "null";
		if (blockContainer == null) {
			return blockParam;
		}
		// A branch is translated as an ordinary container and must yield exactly one element; any
		// other count raises a translation error.
		List containerTranslation = translateLTContainer(blockContainer);
		if (containerTranslation.size() != 1) {
			throw new TranslationException(codegenPlugin
					.getI18NString("RPTA0162E_ELEM_SHOULD_TRANSLATE_INTO_SINGLE_ELEM"));
		}
		ILanguageElement containerLangElem = (ILanguageElement) containerTranslation
				.get(0);
		containerLangElem.setParent(ifLangElem);
		ifLangElem.addChild(containerLangElem);

		ITemplate oldCreateTemplate = containerLangElem.getTemplate(CREATE_TEMPLATE);
		// The if element's "childCreateTemplate" is cloned so each branch gets its own parameter
		// set. Only childClassName is carried over from the branch's original create template.
		ITemplate altCreateTemplate = ifLangElem
				.getTemplate("childCreateTemplate");
		ITemplate newCreateTemplate = null;
		try {
			newCreateTemplate = (ITemplate) altCreateTemplate.clone();
		} catch (CloneNotSupportedException e) {
			throw new ConfigurationException(codegenPlugin
					.getI18NString("RPTA0118E_COULD_NOT_CLONE_TEMPLATE"), e);
		}
		newCreateTemplate.setParameterValue("childClassName",
				oldCreateTemplate.getParameterValue("childClassName"));
		containerLangElem.setTemplate(CREATE_TEMPLATE, newCreateTemplate);
		return new LangElemParameterValue(containerLangElem, CREATE_TEMPLATE);
	}

	/**
	 * Adds one harvester element per preprocessed datapool harvester, quoting the escaped column
	 * name and giving each its own dcVars slot, recorded on the model for findDcVarName.
	 */
	private List getDPHarvesterCreateList(Datapool dp, ILanguageElement dpLangElem)
		throws ConfigurationException, TranslationException {
		ArrayList createList = new ArrayList();
		Iterator iter = DCCodegen.getInstance().preprocessDataSources(dp.getHarvesters()).iterator();
		while (iter.hasNext()) {
			DatapoolHarvester harvester = (DatapoolHarvester) iter.next();
			ILanguageElement harvLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_DATAPOOL_Harvester);
			dpLangElem.addChild(harvLangElem);
			harvLangElem.setParent(dpLangElem);
			createList.add(harvLangElem);
			ITemplate template = harvLangElem.getTemplate(CREATE_TEMPLATE);

			template.setParameterValue("columnId", "\"" + processLiteralString(harvester.getColumnName()) + "\"");
			
			String dcVarIdx = String.valueOf(getNextArrayIdx("dcVars"));
			template.setParameterValue(
					"dcVarsIdx", dcVarIdx);
			harvester.setTempAttribute("dcVarsIdx", dcVarIdx);
			harvLangElem.setPropertyValue("dcVarsIdx", dcVarIdx);
		}
		return createList;
	}

	protected List translateArbitrary(Arbitrary arbitrary, 
			ILanguageElement arbLangElem) throws ConfigurationException,
			TranslationException {
		// When no element is supplied the default custom-code element is fetched, so callers can
		// pass a pre-configured element instead.
		if (arbLangElem == null) {
			arbLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_LTTEST_ARBITRARY);
		}
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing Arbitrary", arbitrary.getId(),
						arbitrary.getName() == null ? " " : arbitrary.getName() });
		
		ArrayList rtnVal = new ArrayList();
		
		rtnVal.add(arbLangElem);
		
		// write arbitrary to element so it can be processed elsewhere 
		arbLangElem.setPropertyValue("arbElem", arbitrary);

		String className = getUniqueName("CustomCode");
		arbLangElem.getTemplate(DECL_TEMPLATE)
			.setParameterValue("className", className);
		// Only a null name falls back to the class name; an empty name still goes through
		// processLiteralString.
		arbLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("arbName",
				((arbitrary.getName()!=null) ? processLiteralString(arbitrary.getName()) : className));
		arbLangElem.getTemplate(DECL_TEMPLATE).setParameterValue("id",
				arbitrary.getId());
		
		ArrayList usrVarNms = new ArrayList();
		List arbInputs = arbitrary.getInputs();

		Iterator iter = arbInputs.iterator();
		while (iter.hasNext()) {	
			DataSource ds = (DataSource)iter.next();
			StringBuffer buf = new StringBuffer();
			
	
			// Datapool-harvester inputs mark every enclosing loop with the datapool class name,
			// just as checkIfHarvesterUsesDatapoolInLoop does for substituters.
			if(ds instanceof DatapoolHarvester) {
				String dpname = (String)((DatapoolHarvester)ds).getParent().getTempAttribute("className");
				Object o = arbitrary;
				while(((CBActionElement)o).getParent() !=null ) {
					o = ((CBActionElement)o).getParent();
					if(o instanceof CBLoop) {
						((CBActionElement)o).setTempAttribute(dpname,dpname);
					}
				}
			}

			
			StringBuffer sb = new StringBuffer();
			String varName = findDcVarName(ds, sb);
			buf.append(varName);			
			// Each input name except the last gets a trailing comma. Example: a built-in source
			// and a harvester become "builtInDCVars[0]," and "dcVars[2]" for the template's
			// argument list.
			if (iter.hasNext()) buf.append(",");
			usrVarNms.add(buf.toString());
		}
		arbLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
			"userArbitraryInputVarList",
			new CollectionParameterValue(usrVarNms,  null));
		
		// The variant-2 element is used unless the loaded class directly declares the ICustomCode
		// interface; a class that cannot be loaded also selects variant 2. Interfaces inherited
		// from superclasses are not inspected.
		boolean CustomCode2 = true;
		Class arbObject = config.getStructureDefinition().loadArbitrary(arbitrary.getClassName());
		if (arbObject != null) {
			Class arbInterfaces[] = arbObject.getInterfaces();
			for (int i = 0; i<arbInterfaces.length; i++) {
				if (arbInterfaces[i].getName().equals("com.ibm.rational.test.lt.kernel.custom.ICustomCode")) {
					CustomCode2 = false;
					break;
				}
			}
		}
		
		ILanguageElement userArbLangElem = null;
		
		if (!CustomCode2) {			
			userArbLangElem = config.getLanguageElement(ICoreElementConstants.TYPE_USER_ARBITRARY);
		} else { 
			userArbLangElem = config.getLanguageElement(ICoreElementConstants.TYPE_USER_ARBITRARY2);
		}		
		userArbLangElem.setParent(arbLangElem);
		arbLangElem.addChild(userArbLangElem);
		String userClassNm = arbitrary.getClassName();
		// A missing class name logs a warning and substitutes "UnspecifiedUserClass" so the
		// templates still render.
		if (userClassNm == null || userClassNm.length() == 0) {
			String[] msgArgs = new String[] { arbitrary.getName() };
			log.log(codegenPlugin, "RPTA0104W_ARB_ELEM_HAS_NO_CLASSNAME", 49, msgArgs); 
			userClassNm = "UnspecifiedUserClass";
		} 
		userArbLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
			"userClassName", userClassNm);
		String instanceNm = getUniqueName("userCustom");
		userArbLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("instanceName",
			instanceNm);
		arbLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
			"userArbitraryCreate",
				new LangElemParameterValue(
					userArbLangElem, CREATE_TEMPLATE));
		// The invoke template calls the same unique instance with the generated object and its
		// inputs as arguments.
		userArbLangElem.getTemplate("invokeTemplate").setParameterValue("instanceName",
				instanceNm);
		userArbLangElem.getTemplate("invokeTemplate").setParameterValue("actualArgList",
				"this, inputs");
		arbLangElem.getTemplate(DECL_TEMPLATE).setParameterValue(
			"userArbitraryInvoke",
				new LangElemParameterValue(
					userArbLangElem, "invokeTemplate"));
		arbLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue("childClassName", className);	
		// The custom code itself takes a dcVars slot, stored on the model and the element, so its
		// return value can be referenced like a harvested value.
		String dcVarIdx = String.valueOf(getNextArrayIdx("dcVars"));
		arbitrary.setTempAttribute("dcVarsIdx", dcVarIdx);
		arbLangElem.setPropertyValue("dcVarsIdx", dcVarIdx);	
		arbLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"dcVarsIdx", dcVarIdx);

			
		return rtnVal;
	}
	
	@Override
	protected ILanguageElement createFileDataLangElement(String instanceName,
			String entryName, String entryData)   
			throws ConfigurationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing File Data Element",
						instanceName, entryName});
		// The file data is written through the structure definition under the test's id and entry
		// name. The superclass then builds the element from the instance name, test id and entry
		// name, without the data.
		LTTest test = null;
		try {
			LTTestModelReader reader = (LTTestModelReader)config.getModelReader();
			test = reader.getLTTest();
		} catch (InitializationException e) {
			throw new ConfigurationException(codegenPlugin.getI18NString("RPTA5011E_LOAD_MODEL_ERR"), e);
		}
		String testId = test.getId();
		config.getStructureDefinition().createFileDataEntry(testId, entryName, entryData);
		return super.createFileDataLangElement(instanceName, testId, entryName);
	}
	
	protected ILanguageElement createFileDataChunkUploadLangElement(String instanceName,
			String entryName, byte[] entryData, int length)   
			throws ConfigurationException {
		log.log(codegenPlugin, "RPTA6102I_TRANSLATE_CORE_ELEM",
				13, new String[] {
						"processing File Data Element",
						instanceName, entryName});
		// Same pattern for byte chunks: the bytes are stored under the test id and entry name, and
		// the superclass element receives only the length.
		LTTest test = null;
		try {
			LTTestModelReader reader = (LTTestModelReader)config.getModelReader();
			test = reader.getLTTest();
		} catch (InitializationException e) {
			throw new ConfigurationException(codegenPlugin.getI18NString("RPTA5011E_LOAD_MODEL_ERR"), e);
		}
		String testId = test.getId();
		config.getStructureDefinition().createFileDataEntry(testId, entryName, entryData);
		return super.createFileDataChunkUploadLangElement(instanceName, testId, entryName, length);
	}

	
	/**
	 * A random selector becomes a class whose create list holds one child per weighted block; each
	 * block is translated through translateChildren and so reaches translateWeightedBlock.
	 */
	protected List translateRandomSelector(CBRandomSelector selector)
			throws ConfigurationException, TranslationException {
		ArrayList loopTranslation = new ArrayList();
		ILanguageElement loopLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_CB_RANDOM_SELECTOR);
		loopLangElem.setInstanceName("this"); // the
											// template uses that
											// convention.
		loopTranslation.add(loopLangElem);
		String loopClassNm = getUniqueName("randomLoop");
		ITemplate declTemplate = loopLangElem.getTemplate(DECL_TEMPLATE);
		declTemplate.setParameterValue("className", loopClassNm);
		String loopNm = selector.getName();
		declTemplate
				.setParameterValue(
						"randomTaskName",
						loopNm == null || loopNm.length() == 0 ? loopClassNm
								: processLiteralString(loopNm));
		declTemplate.setParameterValue("id", selector.getId());
		loopLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", loopClassNm);
		List children = selector.getWeightedBlocks();
		if (children.size() > 0) {
			translateChildren(loopLangElem, children);
		}
		declTemplate
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(loopLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		return loopTranslation;
	}

	protected List translateWeightedBlock(CBWeightedBlock block)
			throws ConfigurationException, TranslationException {

		ArrayList blockTranslation = new ArrayList();
		ILanguageElement blockLangElem = config
				.getLanguageElement(ILTTestElementConstants.TYPE_CB_WEIGHT_BLOCK);
		blockLangElem.setInstanceName("this"); // the
											// template uses that
											// convention.
		blockTranslation.add(blockLangElem);
		String blockClassNm = getUniqueName("weightedBlock");
		ITemplate declTemp = blockLangElem.getTemplate(DECL_TEMPLATE);
		declTemp.setParameterValue("className", blockClassNm);
		String blockNm = block.getName();
		declTemp
				.setParameterValue(
						"weightedBlockName",
						blockNm == null || blockNm.length() == 0 ? blockClassNm
								: processLiteralString(blockNm));
		declTemp.setParameterValue("id", block.getId());

		// The block's weight is written as its decimal string; the selector class receives it only
		// through this block's declaration.
		declTemp.setParameterValue("weight", String.valueOf(block.getWeight()));
		
		blockLangElem.getTemplate(CREATE_TEMPLATE).setParameterValue(
				"childClassName", blockClassNm);

		// pull the block contents, including inherited elements
		List[] blockElems = block.getInheritedCBActionElements();
		ArrayList children = new ArrayList();
		for (int idx = 0; idx < blockElems.length; idx++) {
			Iterator iter = blockElems[idx].iterator();
			while (iter.hasNext()) {
				children.add(iter.next());
			}
		}

		if (children.size() > 0) {
			translateChildren(blockLangElem, children);
		}
		declTemp
				.setParameterValue(
						"child_container_create_list",
						new LangElemCollectionValue(blockLangElem.getChildren(),
								CREATE_TEMPLATE, null));
		return blockTranslation;
	}
	
	protected List translateDataVariableAssign(
			CBVarSet theAssignment) throws ConfigurationException, TranslationException {
		ArrayList dvaTranslation = new ArrayList();

		ILanguageElement dvaLangElem = config
		.getLanguageElement(ILTTestElementConstants.TYPE_DATA_VARIABLE_ASSIGN);
		dvaLangElem.setInstanceName("this"); // use "this" because the template uses that convention
		dvaTranslation.add(dvaLangElem);
		ITemplate declTemp = dvaLangElem.getTemplate(DECL_TEMPLATE);
		ITemplate createTemp = dvaLangElem.getTemplate(CREATE_TEMPLATE);
		String funcName = getUniqueName("dataVarAssign");
		
		declTemp.setParameterValue("className", funcName);
		declTemp.setParameterValue("id", theAssignment.getId());
		// The value expression comes from getCBValue; the target is the variable's "vars[n]"
		// reference, resolved from the slot translateLTVar stored on the variable.
		declTemp.setParameterValue("varValue", getCBValue(theAssignment.getCBValue()));
		declTemp.setParameterValue("varName",	findDcVarName((LTVar)theAssignment.getCBVar(), new StringBuffer()));
		createTemp.setParameterValue("childClassName", funcName);
		return dvaTranslation;
		
	}
	
}
