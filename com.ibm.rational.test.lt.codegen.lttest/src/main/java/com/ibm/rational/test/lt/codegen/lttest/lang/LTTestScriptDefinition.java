package com.ibm.rational.test.lt.codegen.lttest.lang;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.util.BehaviorUtil;
import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.VersionMarkers;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.control.CodegenTarget;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.lang.pleiades.AbstractPleiadesStructureDefinition;
import com.ibm.rational.test.lt.codegen.core.storage.IStorageUnit;
import com.ibm.rational.test.lt.codegen.core.storage.StorageException;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.EclipseStorageUnit;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfiguration;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfigurationException;
import com.ibm.rational.test.lt.codegen.core.template.CollectionParameterValue;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.LangElemCollectionValue;
import com.ibm.rational.test.lt.codegen.core.template.LangElemParameterValue;
import com.ibm.rational.test.lt.codegen.lttest.control.LTTestCodegenRequest;
import com.ibm.rational.test.lt.codegen.lttest.model.LTTestModelReader;
import com.ibm.rational.test.lt.datatransform.adapters.AdapterHandler;
import com.ibm.rational.test.lt.datatransform.adapters.DataTransformException;
import com.ibm.rational.test.lt.datatransform.adapters.DataTransformerUtil;
import com.ibm.rational.test.lt.datatransform.adapters.IDataTransform;
import com.ibm.rational.test.lt.models.behavior.common.LTNameValuePair;
import com.ibm.rational.test.lt.models.behavior.data.BuiltInDataSource;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;
import com.ibm.rational.test.lt.models.behavior.lttest.LTResources;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

/**
 * This class contains controller logic specific to the generation
 * of LTTestScript object.
 * 
 */
public class LTTestScriptDefinition extends AbstractPleiadesStructureDefinition {
		
	// -- This stores the elements that require import into the template --
	private Set scriptImports = new TreeSet();
	
	public LTTestScriptDefinition() throws InitializationException {
		super();
	}
	
	/**
	 * Initializes the test script generation.  Among other things, this 
	 * loads the script-level template file.
	 */
	public void init(Object objInitData) throws InitializationException {
		
		super.init(objInitData);
		
		// objInitData must be an Object[]. Any other type fails here with ClassCastException
		// rather than InitializationException.
		Object[] initArray = (Object[]) objInitData;
		
		if (initArray.length != 1) {
			throw new InitializationException(
					codegenPlugin.getI18NString("RPTA0371E_INCORRECT_INIT_ARRAY_LEN"));
		}
		
		if (!(initArray[0] instanceof LTTestCodegenRequest)) {
			throw new InitializationException(
					codegenPlugin.getI18NString("RPTA0372E_FIRST_INIT_ARRAY_ELEM_MUST_BE"));
		}
		
		try {
			// scriptTemplate must be set before mapElementsToStorageUnits or
			// doScriptLevelTranslation runs.
			scriptTemplate = getTemplate();
		} catch (TranslationException e) {
			throw new InitializationException(e);
		}
		
		if (scriptTemplate == null) {
			String str =
				log.prepareMessage(codegenPlugin, "RPTA0140E_COULD_NOT_LOAD_TEMPLATE", 
						69, new String[] { "LTTestScript.template" });
			throw new InitializationException(str);
		}
		
		// Add extension point elements here
		ArrayList relevantExtList = new ArrayList();
		// These extensions are read by configureProject in mapElementsToStorageUnits.
		relevantExtList.add("com.ibm.rational.test.lt.codegen.core.LTTestProjectDependencies");
		projConfig.setRelevantExtensions(relevantExtList);
	}
	
	/**
	 * A descriptor string indicating the code type generated for LTTestScript.
	 */
	public String getType() {
		return "LTTestScript";
	}
	
	/**
	 * A convenience method for retrieving the template used for the script.
	 * 
	 * @return A script-level translation template.
	 */
	public ITemplate getTemplate() throws TranslationException {
	
		try {
			return getTemplate("LTTestScript.template");
		} catch (TranslationException e) {
			throw e;
		}
	}
	
	/**
	 * This is the control logic for mapping from the finished test script
	 * to an external storage unit.  The script is written to the file of
	 * the first codegen target.
	 * 
	 * @return A list of storage units, containing the new test script.
	 */
	public List mapElementsToStorageUnits() throws TranslationException, StorageException {
		
		// -- Translate the script-level data elements --
		doScriptLevelTranslation();
		
		// We should only ever have a single IFile.
		IFile outFile = ((CodegenTarget) cgRequest.getTargets().get(0)).getFile();
		
		IStorageUnit scriptStore = new EclipseStorageUnit(); 
		try {
			scriptStore.init(outFile);
		} catch (InitializationException e) {
			
			String str = 
				log.prepareMessage(codegenPlugin, "RPTA0136E_COULD_NOT_INIT_SCRIPT_STORE_WITH_FILE", 
						69, new String[] { outFile.getLocation().toString() });
			throw new TranslationException(str, e);
		}
		
		if (!scriptStore.exists()) {
			scriptStore.create();
		}
		
		// -- Finalize the test script contents in the storage unit --
		StringBuffer fileOut = new StringBuffer();
		
		
		// prepend the generated file header
		fileOut.append(VersionMarkers.getGeneratedFileHeader());
		// The version header always precedes the template text.
		fileOut.append(scriptTemplate.getResolvedText());
		
		// getBytes() with no argument encodes with the platform default charset.
		scriptStore.setContents(fileOut.toString().getBytes());
		scriptStore.save();
		
		
		try {
			// The project is configured only after the script is saved. A failure here leaves the
			// file written and keeps only the exception message.
			projConfig.configureProject();
		} catch (ProjectConfigurationException e) {
			throw new StorageException(log.prepareMessage(codegenPlugin, "RPTA0119E_COULD_NOT_CONFIGURE_TEST_PROJ", 69, new String[] {e.getMessage()} ));
		}
		
		ArrayList storeUnits = new ArrayList();
		storeUnits.add(scriptStore);
		
		return storeUnits;
	}
	
	/**
	 * This method adds arguments to the resolved script template to handle
	 * class declaration and function invocation.
	 * 
	 */
	public void doScriptLevelTranslation() throws TranslationException {
		
		CodegenTarget target = (CodegenTarget) cgRequest.getTargets().get(0);
		
		// -- Pass script-level information to the template --
		
		// Package declaration
		String packageName = target.getPackageName();
		
		StringBuffer pkgDeclBuf = new StringBuffer();
		// A null package name gives an empty declaration, that is, the default package.
		if (packageName != null) {
			pkgDeclBuf.append("package ");
			pkgDeclBuf.append(packageName);
			pkgDeclBuf.append(";");
		}
		scriptTemplate.setParameterValue("packageDecl", pkgDeclBuf.toString());

		// Class Name
		scriptTemplate.setParameterValue("className", target.getSimpleClassName());
		
		// Output name
		ITestSuite testSuite = (ITestSuite) cgRequest.getInput();
		String name = testSuite.getName();
		// A null or empty suite name falls back to the simple class name.
		scriptTemplate.setParameterValue("scriptName", ( (name == null || name.length() <= 0 ) ? target.getSimpleClassName() : processLiteralString(name)));
		
		// Model guid
		scriptTemplate.setParameterValue("scriptGUID", testSuite != null ? testSuite.getId() : ""); 
		
		LTTestModelReader reader = (LTTestModelReader) cgRequest.getConfiguration().getModelReader();

		// Get the LT Test model
		LTTest test;
		try {
			test = reader.getLTTest();
		} catch (InitializationException e) {
			throw new TranslationException(codegenPlugin.getI18NString("RPTA5011E_LOAD_MODEL_ERR"), e);
		}
		
		// Translate data transformers
		translateDataTransformers(test);
		
		// Check and see if ARM is enabled for this test object.
		boolean testArmEnabled = test.isArmEnabled();
		scriptTemplate.setParameterValue("armEnabled", String.valueOf(testArmEnabled));
		
		// If ARM, then variable is required for test object.
		if (testArmEnabled == true) {
			ProjectConfiguration.setArmEnabled(true);
		}		
		
		// The elements inserted further down are added to langElements only after this point.
		setParentNameInChildren(langElements);
		scriptTemplate.setParameterValue("child_container_create_list", 
										 new LangElemCollectionValue(getDirectScriptChildren(), "createTemplate", null));
		
        // For any non-public class definitions, create declaration and store in merged declaration template
        ArrayList reqNonPubClassDefs = new ArrayList();
        getNonPublicClassDefElems(langElements, reqNonPubClassDefs);
        scriptTemplate.setParameterValue("child_container_decl_list", 
                						  new LangElemCollectionValue(reqNonPubClassDefs, "declTemplate", null));
        
		// Add a correlation holder to the list of elements, if necessary
		ILanguageElement dcVarsElem = null; // may not be used
		Object dcVarsDecl = null;
		// The count is the counter's current array index plus one, so a current index of 4 means 5
		// correlation variables. When it is not positive, dcVarsDecl stays null.
		int dcVarsCount = getDCVarCount(langElements);
		if (dcVarsCount > 0) {
			dcVarsElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.DCVars");
			// Elements inserted at index 0 here and below end up in reverse order of insertion.
			// The final front of langElements is the proto adapter handler, then the content VP
			// elements, then any built-in data source elements at position 1, then DataVars,
			// DCVars and DataTransformAction.
			langElements.add(0, dcVarsElem);
			
			ITemplate template = getTemplate("DCVars_Create.template");
			if (template == null) {
				String str =
					log.prepareMessage(codegenPlugin, "RPTA1372E_COULD_NOT_LOAD_TEMPLATE",
							69, new String[] {"DCVars_Create.template"});
				throw new TranslationException(str);
			}
			dcVarsElem.setTemplate("createTemplate", template);
			
			// pass the number of correlation variables
			template.setParameterValue("dcVarCount", String.valueOf(dcVarsCount) );
			
			dcVarsDecl = new LangElemParameterValue(dcVarsElem, "createTemplate");
		}
		scriptTemplate.setParameterValue("dcVarsDecl", dcVarsDecl);
		
		// add a DataVars object to list of elements, if necessary
		ILanguageElement dataVarsElem = null; // may not be used
		Object dataVarsDecl = null;
		int dataVarsCount = getDataVarCount(langElements);
		if (dataVarsCount > 0) {
			dataVarsElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.DataVars");
			langElements.add(0, dataVarsElem);
			
			ITemplate template = getTemplate("DataVars_Create.template");
			if (template == null) {
				String str =
					log.prepareMessage(codegenPlugin, "RPTA1372E_COULD_NOT_LOAD_TEMPLATE",
							69, new String[] {"DataVars_Create.template"});
				throw new TranslationException(str);
			}
			dataVarsElem.setTemplate("createTemplate", template);

			// pass the number of data variables
			template.setParameterValue("dataVarCount", String.valueOf(dataVarsCount) );

			dataVarsDecl = new LangElemParameterValue(dataVarsElem, "createTemplate");
		}
		scriptTemplate.setParameterValue("dataVarsDecl", dataVarsDecl);
		
		List bidsList = test.getResources().getBuiltInDataSources();
		Iterator bidsIter = bidsList.iterator();
		ArrayList bidsVarsDecl = new ArrayList();
		if (bidsList.size() > 0) {
			ILanguageElement builtInDcVarsElem=null;
			HashMap bidsIndexes = new HashMap();
			boolean setupBuiltInDCVarsCreate = true;
			// langElemIndex never changes, so every built-in data source element goes in at
			// position 1, just behind the current first element, and later sources end up ahead of
			// earlier ones. langElements must already hold at least one element here, or add(1,
			// ...) throws IndexOutOfBoundsException.
			int langElemIndex = 1;
			while (bidsIter.hasNext()){
				BuiltInDataSource bids = (BuiltInDataSource) bidsIter.next();
				// A source with no index attribute gets no variable and no declaration.
				String bidsVarIdx = (String) bids.getTempAttribute("bidsVarsIdx");
				// If not set, then for some reason it wasn't used, go to next one.
				if (bidsVarIdx == null) {
					continue;
				}
				if (setupBuiltInDCVarsCreate) {
					setupBuiltInDCVarsCreate = false;
					builtInDcVarsElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.BuiltInDCVars");
					bidsVarsDecl.add(0, builtInDcVarsElem);
					ITemplate biDCVarsTemplate = getTemplate("BuiltInDCVars_Create.template");
					builtInDcVarsElem.setTemplate("createTemplate",biDCVarsTemplate);
					// This count is the size of the whole list, including sources skipped for
					// lacking an index. Three sources with one used still passes 3.
					biDCVarsTemplate.setParameterValue("builtInCorrVarCount", String.valueOf(bidsList.size()));
				}
				
				ILanguageElement bidsVarsElem = new LanguageElement("com.ibm.rational.test.lt.kernel.custom.IBuiltInDataSource");
				langElements.add(langElemIndex,bidsVarsElem);
				
				ITemplate template = getTemplate("BuiltInDataSourceVar_Create.template");
				if (template == null) {
					throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + "BuiltInDataSourceVar_Create.template");
				}
				bidsVarsElem.setTemplate("createTemplate",template);
				String bidsClassName = bids.getClassName();
				String bidsIdx = (String) bidsIndexes.get(bidsClassName);
				// Each distinct class name gets the next index, equal to the map size before
				// insertion, and only its first source emits the class declaration. Sources of
				// classes A, B, A get indexes 0, 1, 0, and only the first two carry a bidsDecl.
				if (bidsIdx == null) {
					bidsIdx = String.valueOf(bidsIndexes.size());					
					ITemplate bidsTemplate = getTemplate("BuiltInDataSource_Create.template");
					if (bidsTemplate == null) {
						throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + "BuiltInDataSource_Create.template");
					}
					bidsTemplate.setParameterValue("bidsIdx",bidsIdx);
					bidsTemplate.setParameterValue("bidsClassName",bidsClassName);
					bidsIndexes.put(bidsClassName,bidsIdx);
					String bidsDeclString = bidsTemplate.getResolvedText();
					template.setParameterValue("bidsDecl",bidsDeclString);
				}
				else {
					template.setParameterValue("bidsDecl",null);
				}

				bidsVarsElem.setTemplate("createTemplate",template);
				template.setParameterValue("bidsVarIdx", bidsVarIdx);
				template.setParameterValue("bidsIdx",bidsIdx);
				
				bidsVarsDecl.add(bidsVarsElem);
				List argPairList = bids.getInputArguments();
				Iterator argPairIter = argPairList.iterator();
				ArrayList subProps = new ArrayList();
				 if (argPairList.size() > 0 ){
					// The index is incremented before use, so the first pair gets propArg1 "1".
					// Only the pair's value is passed, never its name.
					int  argPairIdx = 0;
					while (argPairIter.hasNext()){
						argPairIdx++;
						ILanguageElement argPairElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.execution.sub.BuiltInSubRuleProp");
						ITemplate argPairTemplate = getTemplate("BuiltInSubRuleProperty_Create.template");
						if (argPairTemplate == null) {
							throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + "BuiltInSubRuleProperty_Create.template");
						}
						argPairElem.setTemplate("createTemplate", argPairTemplate);
						LTNameValuePair argPair = (LTNameValuePair) argPairIter.next();
						argPairTemplate.setParameterValue("propArg1", Integer.toString(argPairIdx));
						argPairTemplate.setParameterValue("propArg2", argPair.getValue());
						argPairTemplate.setParameterValue("subRuleIdx", bidsVarIdx);
						subProps.add(argPairElem);
					}
					bidsVarsElem.getTemplate("createTemplate").setParameterValue("subPropList", new LangElemCollectionValue(subProps, "createTemplate", "\n"));
				 }
				 else {
					 bidsVarsElem.getTemplate("createTemplate").setParameterValue("subPropList",null);
				 }
				
			}
			// When every source was skipped, this is an empty collection, not null.
			scriptTemplate.setParameterValue("bidsVarsDecl", new LangElemCollectionValue(bidsVarsDecl, "createTemplate", "\n"));
		}
		else {
			scriptTemplate.setParameterValue("bidsVarsDecl",null);
		}
		
		// Generate ContentVPElements if presents
		LTResources ltRes = test.getResources();
		// With no resources, ContVPElemVarsDecl is never set, not even to null.
		if (ltRes != null) {
			List contentStringList = ltRes.getContentStrings();
			setContentVPElementDeclarations(contentStringList, langElements);
		}

		addDataCorrelationAdapters();
		try {
			LTTestTranslator.translateCoreAttributes(scriptTemplate, null, (CBActionElement)test);
		} catch (ConfigurationException e) {
			// A ConfigurationException here stops the translation.
			throw new TranslationException(e);
		}
		
		// Add required imports
		addScriptImports(getImportsForElemType("com.ibm.rational.test.lt.execution.core.impl.LTTestScript"));
        // Imports are gathered after every insertion into langElements, so the added elements
        // contribute their imports. The set is a field, so imports from earlier calls stay. Being
        // a TreeSet, it keeps them sorted and without duplicates.
        addScriptImports(getScriptImports(langElements));
        scriptTemplate.setParameterValue("importList", new CollectionParameterValue(scriptImports, null));

        // Reset name counters for this translation. 
        LTTestTranslator.resetNameCounters();
        LTTestTranslator.resetInquiryCounters();
	}
	
	protected void addScriptImports(Collection addtlScriptImports) {
		scriptImports.addAll(addtlScriptImports);
	}
	
	private int getDCVarCount(List elements) {
		return LTTestTranslator.getCurrentArrayIdx("dcVars") + 1;
	}
	
	private int getDataVarCount(List elements) {
		return LTTestTranslator.getCurrentArrayIdx("vars") + 1;
	}
	
	/**
	 * This function setup all of ContentVPElement declarations.
	 * 
	 * @param contentStringList list of content strings
	 * @param langElements list of language elements
	 * @throws TranslationException
	 */
	protected void setContentVPElementDeclarations(List contentStringList, List langElements) throws TranslationException {
		Iterator csIter = contentStringList.iterator();
		ArrayList csVarsDecl = new ArrayList();		
		if (contentStringList.size() > 0) {
			while (csIter.hasNext()) {
				VPString vpString = (VPString) csIter.next();
				// Check if this ContentVPString was used in getContent.  If it was, then there 
				// should be an attribute "contentVPElemName" on the element.
				if (vpString.getTempAttribute("contentVPElemName") == null) {
					continue;
				}
				ILanguageElement contVPVarsElem = new LanguageElement("com.ibm.rational.test.lt.execution.core.impl.ContentVPElement");
				ITemplate template = getTemplate("ContentVPElementVar_Create.template");
				// The template is checked before the element is added, so a failure leaves
				// langElements unchanged.
				if (template == null) {
					throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + "ContentVPElementVar_Create.template");
				}
				langElements.add(0, contVPVarsElem);				
				csVarsDecl.add(contVPVarsElem);
				processContentVPElement(template, contVPVarsElem, vpString);
			}
			// When every string was skipped, this is an empty collection, not null.
			scriptTemplate.setParameterValue("ContVPElemVarsDecl", new LangElemCollectionValue(csVarsDecl, "createTemplate", "\n"));
		} else {
			scriptTemplate.setParameterValue("ContVPElemVarsDecl",null);
		}
	}
	
	/**
	 * This function processes ContentVPElement and sets the template values for same.
	 * 
	 * @param template the create template of the element
	 * @param contVPVarsElem the content VP element
	 * @param currVPString the content string
	 * @throws TranslationException
	 */
	protected void processContentVPElement(ITemplate template, ILanguageElement contVPVarsElem, VPString currVPString) throws TranslationException {
		contVPVarsElem.setTemplate("createTemplate", template);
		template.setParameterValue("contVPElemName", currVPString.getTempAttribute("contentVPElemName"));
		template.setParameterValue("errorString", processLiteralString(currVPString.getString()));
		// The end byte of the string is used as the search limit.
		template.setParameterValue("maxBytesSearched", String.valueOf(currVPString.getEndByte()));
		template.setParameterValue("regex", (currVPString.isRegex() ? "ErrorStringType.REGEX" : "ErrorStringType.LITERAL"));
		template.setParameterValue("casesense", (currVPString.isCasesensitive() ? "CaseSensitivityType.SENSITIVE" : "CaseSensitivityType.INSENSITIVE"));
	}
	
	
	/**
	 * Add dataCorrelationAdaptors extension point to the template.
	 * @throws TranslationException 
	 * 
	 */
	private void addDataCorrelationAdapters() throws TranslationException {

	    
		List dcAdapters = new ArrayList();
		
	    // Now find the extension point that need to be added.
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(CodegenPlugin.getInstance().getBundle().getSymbolicName(), "DataCorrelationProtoAdapter");
		// With no extension point or no extensions, dcAdapterHandlerDecl is null and no handler
		// element is added.
		if (extPt == null) {
            // Extension Point not defined, so no extension exist.
			scriptTemplate.setParameterValue("dcAdapterHandlerDecl", null);
            return;
        }
	        	        
	    // Grab all of the extensions for this extension point.
	    IExtension[] extensions = extPt.getExtensions();
	    if (extensions.length == 0) {
            // No extensions, so no need to drop in anything.
			scriptTemplate.setParameterValue("dcAdapterHandlerDecl", null);
            return;
        }

        ITemplate handlerTemplate=null;
		try{
			handlerTemplate = getTemplate("DCProtoAdapterHandler_Create.template");
		}catch(Exception e){
			// Only the exception text is kept, and the cause is not chained.
			throw new TranslationException(e.toString());
		}
		ILanguageElement protoAdapterHandlerElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.execution.ProtoAdapterHandler");
		// The handler is added even if no extension matches a feature. Its adapter list is then
		// empty.
		langElements.add(0,protoAdapterHandlerElem);
			        
        // Traverse all of the extensions for the extension point.		
		for (int extIdx = 0; extIdx < extensions.length; extIdx++) {
		     
		    // Process configuration elements.
			// Grab all the configuration elements.
			IConfigurationElement[] elems = extensions[extIdx].getConfigurationElements();
			String dcClassName=null,kactionClassName=null;
			ILanguageElement protoAdapterElem=null;
			ITemplate template=null;
			String supportedFeatureName=null;
			for (int j=0;j<elems.length;j++) {
				IConfigurationElement currentConfigElement = elems[j];
				// Only the first supportedFeature element is consulted.
				if (currentConfigElement.getName().equals("supportedFeature")) {
					supportedFeatureName = currentConfigElement.getAttribute("featureName");
					break;
				}
			}
			// An extension with no supportedFeature, or a null feature list, is included without a
			// feature match.
			if (supportedFeatureName!=null && testFeatureList!=null) {
				
				// Now find if this class supports one of the available features within the script.
				boolean foundFeature=false;
				Iterator it = testFeatureList.iterator();
				while (it.hasNext()) {
					LTFeature f = (LTFeature) it.next();
					String fName = f.getValue();
					if (fName.equals(supportedFeatureName)){
						foundFeature = true;
						break;
					}
				}
				if (foundFeature == false) {
					// If no match was found, go to next extension point.
					continue;
				}					
			}
			// Now iterate through all of the elements.
			for (int elemIdx=0;elemIdx<elems.length;elemIdx++){
				// For each dcProtoAdapter element, grab the dcClassName and the kactionClassName
				// and add a ProtoAdapter to the handler's list.
				try {
					if (elems[elemIdx].getName().equals("dcProtoAdapter")) {
						dcClassName = elems[elemIdx].getAttribute("dcClassName");
						kactionClassName = elems[elemIdx].getAttribute("kactionClassName");
						protoAdapterElem = new LanguageElement("com.ibm.rational.test.lt.datacorrelation.execution.ProtoAdapter");						
						template = getTemplate("DCProtoAdapter_Create.template");
						if (template == null) {
							throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + "DCProtoAdapter_Create.template");
						}
						protoAdapterElem.setTemplate("createTemplate",template);
						// Adding at index 0 reverses order, so adapters from later elements and
						// extensions come first in the list.
						dcAdapters.add(0,protoAdapterElem);						
						template.setParameterValue("dcClassName",dcClassName);
						template.setParameterValue("kactionClassName",kactionClassName);
					}
				} catch (Exception e) {
					throw new TranslationException(e.toString());
				}
			}
		}
		handlerTemplate.setParameterValue("proto_adapter_list",new LangElemCollectionValue(dcAdapters, "createTemplate", null));
		scriptTemplate.setParameterValue("dcAdapterHandlerDecl", handlerTemplate.getResolvedText());
	}
		
	private void translateDataTransformers(LTTest test) throws TranslationException{
		
		List<Class> searchForTypes = new ArrayList<Class>();
		searchForTypes.add(CBActionElement.class);
		List<CBActionElement> allElements = BehaviorUtil.getAllElementsOfType(test, searchForTypes);
		HashMap<String,List<String>> transformToGUIDList = new HashMap<String,List<String>>();
		for(CBActionElement element : allElements){
			String transformId = element.getTransformID();
			// Disabled elements and elements without a transform id are skipped. An id with no
			// adapter is dropped through the DataTransformException branch.
			if(element.isEnabled() && transformId != null){
				try {
					IDataTransform transform = AdapterHandler.getInstance().getAdapterForId(transformId);
					String transformClassName = transform.getClass().getName();
					int version = DataTransformerUtil.getVersionFromId(transformId);
					// The key is the class name with "VERSION_" and the version appended directly,
					// so "com.x.Foo" at version 2 becomes "com.x.FooVERSION_2". Each version of
					// one class gets its own line.
					transformClassName = transformClassName.concat("VERSION_"+Integer.toString(version));
					List<String> guidList = transformToGUIDList.get(transformClassName);
					if(guidList == null){
						//first element for the key
						guidList = new ArrayList<String>();
						transformToGUIDList.put(transformClassName, guidList);
					}
					guidList.add(element.getId());
				} catch (DataTransformException e) {
					//no adapter was found for the transform ID abandon this id so we never add it to map
					continue;
				}				
			}
		}
		// if the map is empty there is nothing to write, so we can bail
		if(transformToGUIDList.size() == 0){
			// With no usable transform, no control file is written and no DataTransformAction
			// element is added.
			return;
		}
		StringBuffer outputFile = new StringBuffer();
		Iterator<String> keyIter = transformToGUIDList.keySet().iterator();
		// Each line is "key,guid1,guid2,...". HashMap iteration order is unspecified, so line
		// order can differ between runs. The comment list built below walks the same key set.
		while(keyIter.hasNext()){
			String transClassname = keyIter.next();
			outputFile.append(transClassname);
			outputFile.append(",");
			Iterator<String> valueIter = transformToGUIDList.get(transClassname).iterator();
			while(valueIter.hasNext()){
				outputFile.append(valueIter.next());
				if(valueIter.hasNext()){
					outputFile.append(",");
				}
			}
			outputFile.append("\n");
		}
		try {
			// The control file is stored under the test id and encoded as UTF-8. The declaration's
			// mapFileName below uses the same id to find it.
			projConfig.createFileDataEntry(test.getId(), "transforms", outputFile.toString().getBytes("UTF-8"));
			ILanguageElement langEle = cgRequest.getConfiguration().getLanguageElement("com.ibm.rational.test.lt.datatransform.adapters.DataTransformAction");
			langElements.add(0,langEle);
			ITemplate createTemp = langEle.getTemplate("createTemplate");
			createTemp.setParameterValue("parentInstanceName","this");
			createTemp.setParameterValue("childClassName","dataTransform");
			ITemplate declTemp = langEle.getTemplate("declTemplate");
			declTemp.setParameterValue("className", "dataTransform");
			declTemp.setParameterValue("mapFileName", test.getId());
			StringBuffer transBuf = new StringBuffer();
			transBuf.append("\t\t// Control file contains transforms \n");
			keyIter = transformToGUIDList.keySet().iterator();
			while(keyIter.hasNext()){
				transBuf.append("\t\t// "+keyIter.next()+"\n");
			}
			declTemp.setParameterValue("transformInit", transBuf.toString());
		} catch (UnsupportedEncodingException e) {
			throw new TranslationException(e);
		} catch (ConfigurationException e) {
			throw new TranslationException(e);
		}

	}
}
