/*
 * Base class for translators that turn behavior-model action elements into language elements and
 * fill their templates with parameter values. The configuration and the counter maps for unique
 * names, array indexes and inquiry counts are static, so every translator instance shares them
 * until the static reset methods replace the maps. translateChildren walks child actions. It sends
 * each one through a type adapter and the code generator, or through a delegate translator when no
 * adapter exists, and then attaches the results under a parent. The helpers escape string literals
 * and build big-string, file data, sync point and core-attribute elements, including error
 * declarations and their behaviors.
 */
package com.ibm.rational.test.lt.codegen.core.lang;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBSyncPoint;
import com.ibm.rational.test.common.models.behavior.SyncPointReleaseType;
import com.ibm.rational.test.common.models.behavior.errors.CBError;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorBehavior;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorBehaviorEnum;
import com.ibm.rational.test.common.models.behavior.errors.CBErrorHost;
import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.ICodegenConfiguration;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.model.ICoreElementConstants;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.model.ModelElement;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfiguration;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.LangElemCollectionValue;
import com.ibm.rational.test.lt.codegen.core.template.LangElemParameterValue;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTranslator implements ITranslator
{

    protected static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
    protected static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();

    /**
     * Maps each base name to the last suffix handed out. Because the map is static, names stay
     * unique across all translator instances until resetNameCounters runs.
     */
    private static HashMap nameCounterMap = new HashMap(); // Name -> Integer
    /**
     * Maps each array instance name to the last index handed out; a missing key means no index has
     * been given yet.
     */
    private static HashMap arrayIdxCounterMap = new HashMap(); // Array instance name -> Integer
    /**
     * Maps each inquiry id to the number of times getInquiryCount was called for it since the last
     * resetInquiryCounters.
     */
    private static HashMap inquiryMap = new HashMap();
    /**
     * Static, so each init call overwrites it for every instance; it stays null until some
     * instance's init runs, and the helpers that read it depend on that.
     */
    protected static ICodegenConfiguration config;
    
    /**
     * Kept per instance so that setArmEnabled writes the project-wide flag at most once for each
     * translator.
     */
    private boolean armEnabled = false;

    public void init( Object initData ) throws InitializationException {
        // A null argument also fails this instanceof test, so it is rejected with the same
        // exception.
        if (!(initData instanceof ICodegenConfiguration))
        {
            String localizedMsg = log.prepareMessage( codegenPlugin, 
                                                      "RPTA0174E_INCORRECT_INIT_DATA_HERITAGE",
                                                      69,
                                                      new String[]{ICodegenConfiguration.class.getName()} );
            throw new InitializationException(localizedMsg);
        }
        config = (ICodegenConfiguration)initData;
    }

    /**
     * Looks up a delegate translator for the element's type, initializes it with the shared
     * configuration and translates a ModelElement that wraps the element. When no translator is
     * registered, it logs and returns an empty list.
     */
    protected Collection translateUnknownElemType( CBActionElement elem ) throws TranslationException
    {
        Collection translation = new ArrayList();
        try
        {
            ITranslator delegate = config.getTranslatorForType( elem.getType() );
            if (delegate != null)
            {
                delegate.init( config );
                translation = delegate.getTranslationFor( new ModelElement( elem.getType(), elem ) );
            }
            else
            {
                String msgArgs[] = {elem.getType()};
                log.log( codegenPlugin, "RPTA0209I_NO_TRANSLATOR_FOUND_FOR_TYPE", 15, msgArgs );
            }
            return translation;
        }
        catch (Throwable e)
        {
            throw new TranslationException( e );
        }
    }

    /**
     * Replaces both maps, so numbering restarts: after a reset, getUniqueName("req") returns
     * "req_1" again and getCurrentArrayIdx returns -1.
     */
    public static void resetNameCounters()
    {
        nameCounterMap = new HashMap();
        arrayIdxCounterMap = new HashMap();
    }

    public static void resetInquiryCounters()
    {
        inquiryMap = new HashMap();
    }

    /**
     * The counter is keyed by the exact base name. The first call for "req" finds no counter and
     * stores 1, giving "req_1". The next call reads 1, stores 2 and gives "req_2".
     */
    protected String getUniqueName( String baseName )
    {
        int suffix = 1;
        Object counter = nameCounterMap.get( baseName );
        if (counter != null)
            suffix = ((Integer)counter).intValue() + 1;
        nameCounterMap.put( baseName, new Integer( suffix ) );
        StringBuffer buf = new StringBuffer( baseName );
        buf.append( "_" ); //$NON-NLS-1$
        buf.append( suffix );
        return buf.toString();
    }

    /**
     * Returns 0 on the first call for an array name, then 1, 2 and so on; getCurrentArrayIdx later
     * reports the last value returned here.
     */
    protected int getNextArrayIdx( String arrayName )
    {
        Integer intObj = (Integer)arrayIdxCounterMap.get( arrayName );
        if (intObj == null)
            intObj = new Integer( 0 );
        else
            intObj = new Integer( intObj.intValue() + 1 );
        arrayIdxCounterMap.put( arrayName, intObj );
        return intObj.intValue();
    }

    /**
     * Reports the last index handed out without advancing it, or -1 if getNextArrayIdx has never
     * been called for this name since the last reset.
     */
    public static int getCurrentArrayIdx( String arrayName )
    {
        Integer intObj = (Integer)arrayIdxCounterMap.get( arrayName );
        if (intObj == null)
            return -1;
        return intObj.intValue();
    }

    /**
     * Starts at 1 for an unseen id and adds 1 on each call, so the result is the number of calls
     * for that id including this one.
     */
    protected int getInquiryCount( String id )
    {
        Integer intObj = (Integer)inquiryMap.get( id );
        if (intObj == null)
            intObj = new Integer( 1 );
        else
            intObj = new Integer( intObj.intValue() + 1 );
        inquiryMap.put( id, intObj );
        return intObj.intValue();
    }

    public static String processLiteralString( String in )
    {
        if (in == null || in.length() == 0)
            return ""; //$NON-NLS-1$

        StringBuffer buf = new StringBuffer();
        StringCharacterIterator iter = new StringCharacterIterator( in );
        char c = iter.first();
        while (c != StringCharacterIterator.DONE)
        {
            if (c == '\\')
                buf.append( "\\\\" ); //$NON-NLS-1$ //$NON-NLS-2$
            else if (c == '"')
                buf.append( "\\\"" ); //$NON-NLS-1$
            else if (c == '\t')
                buf.append( "\\t" ); //$NON-NLS-1$
            else if (c == '\n')
                buf.append( "\\n" ); //$NON-NLS-1$
            else if (c == '\r')
                buf.append( "\\015" ); //$NON-NLS-1$
            else if (c < 0x20 || c > 0x7E)
            {
                String uni = Integer.toHexString( c & 0x0000FFFF );
                buf.append( "\\u" ); //$NON-NLS-1$
                if (uni.length() == 1)
                    buf.append( "000" ); //$NON-NLS-1$
                if (uni.length() == 2)
                    buf.append( "00" ); //$NON-NLS-1$
                if (uni.length() == 3)
                    buf.append( "0" ); //$NON-NLS-1$
                buf.append( uni.toUpperCase() );
            }
            else
            {
                buf.append( c );
            }
            c = iter.next();
        }
        return buf.toString();
    }

    /**
     * With null or empty input the result is just two quote characters, an empty literal.
     */
    public static String processLiteralStringAddQuote( String in )
    {
        return "\"" + processLiteralString( in ) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Splits bigString into pieces of at most 60 characters and makes one AppendStringToBuffer
     * element per piece, which appends the escaped piece to a uniquely named buffer. The BigString
     * create template receives the result name, the buffer name and the collection of appends. The
     * length limit applies to the source characters before escaping, so an escaped piece can be
     * longer than 60.
     */
    protected ILanguageElement createBigStringElement( String elemInstanceName, String bigString )
            throws ConfigurationException

    {
        ILanguageElement bigElem = config.getLanguageElement( "codegen.core.BigString" ); //$NON-NLS-1$
        ITemplate bigTemplate = bigElem.getTemplate( "createTemplate" ); //$NON-NLS-1$
        bigElem.setInstanceName( getUniqueName( elemInstanceName ) );
        bigTemplate.setParameterValue( "resultName", bigElem.getInstanceName() ); //$NON-NLS-1$
        String bufName = getUniqueName( "strBuf" ); //$NON-NLS-1$
        bigTemplate.setParameterValue( "bufName", bufName ); //$NON-NLS-1$
        ArrayList appendList = new ArrayList();
        int locIdx = 0;
        // For a 130-character string, endIdx is 129 and the loop cuts [0,60), [60,120) and
        // [120,130), making three appends. For an empty string, endIdx is -1, the loop never runs
        // and the append list stays empty.
        int endIdx = bigString.length() - 1;
        while (endIdx - locIdx >= 0)
        {
            ILanguageElement appendElem = config.getLanguageElement( "codegen.core.AppendStringToBuffer" ); //$NON-NLS-1$
            appendList.add( appendElem );
            ITemplate appendTemplate = appendElem.getTemplate( "configTemplate" ); //$NON-NLS-1$
            int subEndIdx = locIdx + 60;
            // Clamps the last piece to the end of the string so substring is never given an index
            // past its length.
            String piece = bigString.substring( locIdx, subEndIdx > endIdx + 1 ? endIdx + 1 : subEndIdx );
            locIdx = subEndIdx;
            appendTemplate.setParameterValue( "bufName", bufName ); //$NON-NLS-1$
            appendTemplate.setParameterValue( "appendVal", processLiteralString( piece ) ); //$NON-NLS-1$
        }
        bigTemplate.setParameterValue( "bufAppendList", new LangElemCollectionValue( appendList, "configTemplate", null ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return bigElem;
    }

    protected void translateChildren( ILanguageElement parentLangElem,
                                      List childActions )
            throws ConfigurationException,
                TranslationException
    {
        // Logs how many children are about to be translated and the parent's instance name.
        log.log( codegenPlugin,
                 "RPTA6102I_TRANSLATE_CORE_ELEM",
                 13,
                 new String[]{"Translating Children", Integer.toString( childActions.size() ), " of " + parentLangElem.getInstanceName()} );

        Iterator reqIter = childActions.iterator();
        while (reqIter.hasNext())
        {
            // The list must hold CBActionElement objects; anything else fails this cast.
            CBActionElement elem = (CBActionElement)reqIter.next();
            String typeValue = elem.getType();
            // A child without a type cannot be routed to an adapter or translator, so it is logged
            // and skipped and the remaining children are still translated.
            if (typeValue == null)
            {
                String[] msgArgs = {elem.getId()};
                log.log( codegenPlugin, "RPTA0197E_MISSING_TYPE_ATTRIBUTE", 49, msgArgs ); //$NON-NLS-1$
                continue; // Go to next child.
            }

            Collection childTranslation = null;
            // A registered adapter sends the child through the configured code generator; with no
            // adapter, the element type's delegate translator is tried instead.
            IElementAdapter adapter = config.getAdapterForType( typeValue );
            if (adapter != null)
            {
                IModelElement modelElem = adapter.getAdapterFor( elem, typeValue );
                childTranslation = config.getCodeGenerator().translate( modelElem, config );
            }
            else
                childTranslation = translateUnknownElemType( elem );

            setParentChildRelationship( parentLangElem,
                                        childTranslation ) ;
       }
    }

    /**
     * Attaches only the elements that have no parent yet. Elements that the child translation
     * already placed under another parent stay there and are not added twice.
     */
    private Iterator setParentChildRelationship( ILanguageElement parentLangElem,
                                                 Collection childTranslation )
    {
        Iterator tmpIter = childTranslation.iterator();
        while (tmpIter.hasNext())
        {
            ILanguageElement langElem = (ILanguageElement)tmpIter.next();
            if (langElem.getParent() == null)
            {
                // since this language element hasn't been added, add it
                parentLangElem.addChild( langElem );
                langElem.setParent( parentLangElem );
            }
        }
        return tmpIter;
    }

    
    
    /**
     * Fills the FileData create template with a unique result name, the file and entry names, and
     * a unique buffer name such as "dataBuf_1".
     */
    protected ILanguageElement createFileDataLangElement( String elemInstanceName,
                                                          String fileName,
                                                          String entryName )
            throws ConfigurationException
    {
        ILanguageElement fileDataElem = config.getLanguageElement( "codegen.core.FileData" ); //$NON-NLS-1$
        ITemplate fileDataTemplate = fileDataElem.getTemplate( "createTemplate" ); //$NON-NLS-1$
        fileDataElem.setInstanceName( getUniqueName( elemInstanceName ) );
        fileDataTemplate.setParameterValue( "resultName", fileDataElem.getInstanceName() ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "fileName", fileName ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "entryName", entryName ); //$NON-NLS-1$
        String bufName = getUniqueName( "dataBuf" ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "bufName", bufName ); //$NON-NLS-1$
        return fileDataElem;
    }
    
    /**
     * Same as createFileDataLangElement, but uses the FileDataChunkLoad element and also passes
     * maxSubLength as a decimal string in the "length" parameter.
     */
    protected ILanguageElement createFileDataChunkUploadLangElement( String elemInstanceName,
                                                                     String fileName,
                                                                     String entryName,
                                                                     int maxSubLength )
            throws ConfigurationException
    {
        ILanguageElement fileDataElem = config.getLanguageElement( "codegen.core.FileDataChunkLoad" ); //$NON-NLS-1$
        ITemplate fileDataTemplate = fileDataElem.getTemplate( "createTemplate" ); //$NON-NLS-1$
        fileDataElem.setInstanceName( getUniqueName( elemInstanceName ) );
        fileDataTemplate.setParameterValue( "resultName", fileDataElem.getInstanceName() ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "fileName", fileName ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "entryName", entryName ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "length", Integer.toString(maxSubLength) ); //$NON-NLS-1$
        String bufName = getUniqueName( "dataBuf" ); //$NON-NLS-1$
        fileDataTemplate.setParameterValue( "bufName", bufName ); //$NON-NLS-1$
        return fileDataElem;
    }

    /**
     * Sets the static project flag to true; nothing here ever sets it back to false.
     */
    protected void setArmEnabled(){
    	if (!armEnabled){
			ProjectConfiguration.setArmEnabled(true);
			armEnabled = true;
    	}
    }
    
    /**
     * Returns a one-element list holding the sync point element, whose instance name is "this".
     * All durations are converted to milliseconds using their own units and passed as decimal
     * strings.
     */
    protected List translateSyncPoint(CBSyncPoint syncPoint) throws ConfigurationException, TranslationException{
    	ArrayList syncPointTranslation = new ArrayList();
    	ILanguageElement syncPointLangElem = config.getLanguageElement(ICoreElementConstants.TYPE_SYNC_POINT);
    	syncPointLangElem.setInstanceName("this"); //$NON-NLS-1$
    	syncPointTranslation.add(syncPointLangElem);
    	
    	String name = syncPoint.getName();
    	// A missing or empty name gets a generated name such as "syncPoint_1". A given name is
    	// escaped but not wrapped in quotes.
    	if (name == null || name.length() == 0)
    		name = getUniqueName("syncPoint"); //$NON-NLS-1$
    	else
    		name = processLiteralString(name);
    	    
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("name", name); //$NON-NLS-1$ //$NON-NLS-2$
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("id", syncPoint.getId()); //$NON-NLS-1$ //$NON-NLS-2$
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("timeout", String.valueOf(syncPoint.getTimeInMillis(syncPoint.getTimeout(), syncPoint.getTimeoutTimeUnits()))); //$NON-NLS-1$ //$NON-NLS-2$
		// The release type is passed as "true" only for a together release; any other release type
		// gives "false".
		boolean relType = syncPoint.getReleaseType() == SyncPointReleaseType.TOGETHER_LITERAL;
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("releaseType", String.valueOf(relType)); //$NON-NLS-1$ //$NON-NLS-2$
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("togetherRelWait", String.valueOf(syncPoint.getTimeInMillis(syncPoint.getTogetherReleaseWait(), syncPoint.getTogetherReleaseWaitTimeUnits()))); //$NON-NLS-1$ //$NON-NLS-2$
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("staggeredRelWaitMin", String.valueOf(syncPoint.getTimeInMillis(syncPoint.getStaggeredReleaseWaitMin(), syncPoint.getStaggeredReleaseWaitMinTimeUnits()))); //$NON-NLS-1$ //$NON-NLS-2$
		syncPointLangElem.getTemplate("createTemplate").setParameterValue("staggeredRelWaitMax", String.valueOf(syncPoint.getTimeInMillis(syncPoint.getStaggeredReleaseWaitMax(), syncPoint.getStaggeredReleaseWaitMaxTimeUnits()))); //$NON-NLS-1$ //$NON-NLS-2$
    	
    	return syncPointTranslation;
    }
    
    
    /**
     * Builds the core-attributes element and links it under parent when a parent is given. For an
     * error host, it adds one error declaration child per CBError, filled with the error's class,
     * import, behavior, quoted name and quoted id. The element is then set into parentTemp under
     * "codegen.core.attributes", rendered with its declTemplate. The method is static and uses the
     * shared config.
     */
    public static ILanguageElement translateCoreAttributes(ITemplate parentTemp, ILanguageElement parent, CBActionElement elem) throws ConfigurationException{
    
		//core attributes
        ILanguageElement coreAttributeLangElem = config.getLanguageElement("codegen.core.attributes"); //$NON-NLS-1$
			
		coreAttributeLangElem.setInstanceName("this"); //$NON-NLS-1$
		if (parent != null){
			parent.addChild(coreAttributeLangElem);
			coreAttributeLangElem.setParent(parent);
		}
		ITemplate declTemp = coreAttributeLangElem.getTemplate("declTemplate"); //$NON-NLS-1$
		//errors
		if (elem instanceof CBErrorHost){
			ArrayList errors = new ArrayList();
			CBError err;
			for (Iterator iter = ((CBErrorHost)elem).getCBErrors().iterator(); iter.hasNext(); ){
				err = (CBError) iter.next();
				ILanguageElement errorLangElem = config.getLanguageElement(ICoreElementConstants.TYPE_ERROR_DECL);
				errors.add(errorLangElem);
				errorLangElem.setParent(coreAttributeLangElem);
				coreAttributeLangElem.addChild(errorLangElem);
				errorLangElem.getTemplate("createTemplate").setParameterValue("className", err.getErrorType().getExecType()); //$NON-NLS-1$ //$NON-NLS-2$
				config.getStructureDefinition().addScriptImport(err.getErrorType().getExecImport());
				translateErrorBehavior(err, errorLangElem, "createTemplate");
				errorLangElem.getTemplate("createTemplate").setParameterValue("name", processLiteralStringAddQuote(err.getName())); //$NON-NLS-1$
				errorLangElem.getTemplate("createTemplate").setParameterValue("id", processLiteralStringAddQuote(err.getId())); //$NON-NLS-1$
			}
			// An error host with no errors gets an empty collection, while an element that is not
			// an error host gets null below.
			declTemp.setParameterValue("errors_list", new LangElemCollectionValue(errors, "createTemplate", "")); //$NON-NLS-1$	            			
		}else{
			declTemp.setParameterValue("errors_list", null); //$NON-NLS-1$
		}
		parentTemp.setParameterValue("codegen.core.attributes", new LangElemParameterValue(coreAttributeLangElem, "declTemplate"));	 //$NON-NLS-1$
		
		return coreAttributeLangElem;
    }

	/**
	 * With a null error, the errorBehavior parameter becomes the literal text null for the
	 * generated code. Otherwise an error.behavior child is built with the quoted message and a
	 * stop-event class name, and it is set as the parent's errorBehavior.
	 */
	public static void translateErrorBehavior(CBError err, ILanguageElement parent, String templateType) throws ConfigurationException{
		if (err == null){
			parent.getTemplate(templateType).setParameterValue("errorBehavior", "null"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		ILanguageElement behaviorLangElem = config.getLanguageElement("error.behavior"); //$NON-NLS-1$
		String message = processLiteralStringAddQuote(err.getMessage());
		// For example, message "Timeout" and behavior name "Loop1" give "Timeout", "Loop1", each
		// part quoted, as two arguments.
		if (errBehaviorNeedName(err.getErrorBehavior())){
			//if body is "RPTContinueLoopEvent". "RPTBreakLoopEvent", or "RPTStopTransactionEvent" then message should be followed by the name of the loop, or transaction
			message = message.concat(", " + processLiteralStringAddQuote(err.getErrorBehavior().getName())); //$NON-NLS-1$
		}
		behaviorLangElem.getTemplate("createTemplate").setParameterValue("message", message); //$NON-NLS-1$ //$NON-NLS-2$
		behaviorLangElem.getTemplate("createTemplate").setParameterValue("stopEvent", translateErrorBehavior(err.getErrorBehavior())); //$NON-NLS-1$
		behaviorLangElem.setParent(parent);
		parent.addChild(behaviorLangElem);
		parent.getTemplate(templateType).setParameterValue("errorBehavior", new LangElemParameterValue(behaviorLangElem, "createTemplate")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * True only for continue-loop-iteration, exit-loop and exit-transaction behaviors, the three
	 * whose events need a target name.
	 */
	private static boolean errBehaviorNeedName(CBErrorBehavior errB) {
		if (!(errB.getBehavior().equals(CBErrorBehaviorEnum.CONTINUE_LOOP_ITERATION_LITERAL))){
			if (!(errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_LOOP_LITERAL))){
				if (!(errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_TRANSACTION_LITERAL))){
					return false;
				}
			}			
		}
		return true;
	}

	/**
	 * Registers the same two imports on every call, whatever the behavior. It then maps the
	 * behavior to an event class name, and any behavior not listed gives the text "null".
	 */
	protected static String translateErrorBehavior(CBErrorBehavior errB){
		ArrayList importName = new ArrayList();
		importName.add("import com.ibm.rational.test.lt.kernel.action.impl.KThrow;");
		importName.add("import com.ibm.rational.test.lt.kernel.services.*;");
		config.getStructureDefinition().addScriptImport(importName);
		
		if (errB.getBehavior().equals(CBErrorBehaviorEnum.CONTINUE_LITERAL)){
			return "RPTContinueEvent";
		}else 
			if (errB.getBehavior().equals(CBErrorBehaviorEnum.CONTINUE_LOOP_ITERATION_LITERAL)){
				return "RPTContinueLoopEvent";
			}else 
				if (errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_LOOP_LITERAL)){
					return "RPTBreakLoopEvent";
				}else
					if (errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_SCHEDULE_LITERAL)){
						return "RPTStopScheduleEvent";
					}else 
						if (errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_TEST_LITERAL)){
							return "RPTStopTestEvent";
						}else 
							if (errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_TRANSACTION_LITERAL)){
								return "RPTStopTransactionEvent";
							}else	
								if (errB.getBehavior().equals(CBErrorBehaviorEnum.EXIT_USER_LITERAL)){
									return "RPTStopUserEvent";
								}else
									return "null";
	}
}
