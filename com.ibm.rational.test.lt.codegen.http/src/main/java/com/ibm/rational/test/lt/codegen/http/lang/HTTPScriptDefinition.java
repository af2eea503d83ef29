/*
 * Extends the LTTest script definition for HTTP tests. init adds the HTTP project-dependency
 * extension and initializes referer code generation. doScriptLevelTranslation reads HTTPOptions
 * from the model reader and the translator's ntlmName counter. From these it fills the script
 * template's cookie-cache, timeout and NTLM parameters, then adds HTTP imports. Only after that
 * does it run the base translation, and it finishes by clearing the referer codegen state.
 * doTranslateOfSecurityParameter renders a test's Kerberos resource, when there is one, into the
 * securityContainer parameter, and an empty string otherwise.
 */
package com.ibm.rational.test.lt.codegen.http.lang;

import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.ITranslator;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.LangElemCollectionValue;
import com.ibm.rational.test.lt.codegen.http.CodegenHTTPPlugin;
import com.ibm.rational.test.lt.codegen.lttest.lang.LTTestScriptDefinition;
import com.ibm.rational.test.lt.codegen.lttest.model.LTTestModelReader;
import com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen.HTTPRefererCodegen;
import com.ibm.rational.test.lt.models.behavior.http.HTTPOptions;
import com.ibm.rational.test.lt.models.behavior.lttest.LTResources;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.security.Kerberos;
import com.ibm.rational.test.lt.models.behavior.security.SecurityContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The LTTest script definition for HTTP projects.  This extends the
 * LTTestScriptDefinition to add information which is specific to HTTP,
 * such as cookie cache clearing, timeouts, NTLM contexts and Kerberos
 * security.
 */

public class HTTPScriptDefinition extends LTTestScriptDefinition {

	public HTTPScriptDefinition() throws InitializationException {
	}

	public void init(Object initData) throws InitializationException {
		// The base init runs before the HTTP extension is added to projConfig.
		super.init(initData);
		projConfig.addRelevantExtension("com.ibm.rational.test.lt.codegen.http.httpTestProjectDependencies"); //$NON-NLS-1$
		// init is called on a new HTTPRefererCodegen here; doScriptLevelTranslation calls the
		// static HTTPRefererCodegen.clear after the base translation.
		HTTPRefererCodegen refCodegen = new HTTPRefererCodegen();
		refCodegen.init();
	}

	/**
	 * Loads the script template by its fixed name; a TranslationException from the lookup reaches
	 * the caller unchanged.
	 */
	public ITemplate getTemplate() throws TranslationException {
		ITemplate t;
		try {
			t = getTemplate(IHTTPTranslationConstants.TEMPLATE_NAME_SCRIPT);
		} catch (TranslationException ex) {
			throw ex;
		}
		return t;
	}
	
	public void doScriptLevelTranslation() throws TranslationException {
		//
		// - Create a list of NtlmClientConnectionContext
		// - Create a declaration of NtlmClientConnectionContext
		//
		LTTestModelReader reader = (LTTestModelReader) cgRequest.getConfiguration().getModelReader();
		HTTPOptions httpOptions = null;
		try {
			// A failure to read the options becomes a TranslationException with a translated
			// message. Null options are accepted below: cookie clearing is then off, the duration
			// is 0 and the scheme is CONTINUE.
			httpOptions = (HTTPOptions) reader.getOptions(HTTPOptions.class.getName());
		} catch (InitializationException e) {
			 throw new TranslationException(
		                CodegenHTTPPlugin
		                    .getInstance().getI18NString(
		                        "RPHA0149E_COULD_NOT_RETRIEVE_HTTP TEST_OPTIONS"), e); //$NON-NLS-1$
		}
		
		/* Handle ClearCookieCaches */        
		boolean clearCookieCache = httpOptions != null && httpOptions.isClearCookieCache();
		if( clearCookieCache )
		{
			LanguageElement element = new LanguageElement("com.ibm.rational.test.lt.execution.http.ClearCookieCache"); //$NON-NLS-1$
			// The element joins langElements before its template is loaded and checked.
			langElements.add(element);
			String templateName = IHTTPTranslationConstants.TEMPLATE_NAME_CLEAR_COOKIE_CACHE;
			ITemplate cccTemplate = getTemplate(templateName);
			if( cccTemplate == null ) {
				throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE")+templateName); //$NON-NLS-1$
            }
            ((ILanguageElement) element).setTemplate("createTemplate", cccTemplate); //$NON-NLS-1$
			// The template is resolved right away, and its text, not the element, becomes the
			// clearCookieCache parameter; when clearing is off, that parameter is set to null
			// instead.
			String cccDecl = cccTemplate.getResolvedText();
			scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_CLEAR_COOKIE_CACHE, cccDecl);
		}
		else
		{
			scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_CLEAR_COOKIE_CACHE, null);
		}
		
		long timeoutDur = 0;
		String timeoutScheme = IHTTPTranslationConstants.KERNEL_THINK_SCHEME_CONTINUE;
		if (httpOptions != null) {
			timeoutDur = httpOptions.getTimeoutValue();
			// Action value 0 gives CONTINUE and 1 gives RETRY; any other value keeps the CONTINUE
			// set above.
			int schemeInt = httpOptions.getTimeoutAction().getValue();
			switch (schemeInt) {
				case 0: 
					timeoutScheme = IHTTPTranslationConstants.KERNEL_THINK_SCHEME_CONTINUE;
					break;
				case 1:
					timeoutScheme = IHTTPTranslationConstants.KERNEL_THINK_SCHEME_RETRY;
					break;
			}
		}
		// The duration is passed as a decimal string: a timeout value of 30000 becomes "30000",
		// and with no options it is "0".
		scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_TIMEOUT_DURATION, String.valueOf(timeoutDur));
		scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_TIMEOUT_SCHEME, timeoutScheme);
		
		// The loop below runs from 0 through this value inclusive. A value of 1 yields two context
		// elements, named ntlmCtxt_0 and ntlmCtxt_1, and a negative value sets ntlmDecl to null.
		int ntlmVarsCount = HTTPTranslator.getCurrentArrayIdx("ntlmName"); //$NON-NLS-1$
		if (ntlmVarsCount >= 0) {
			ArrayList ntlmVarsDecl = new ArrayList();
			for (int i = 0; i <= ntlmVarsCount; i++) {
				LanguageElement element = new LanguageElement("com.ibm.rational.test.lt.execution.http.INtlmAuthenticationContext"); //$NON-NLS-1$
				String templateName = IHTTPTranslationConstants.TEMPLATE_NAME_NTLM_CONTAINER;
				// The template is fetched inside the loop, once per context, and each copy is
				// given its own context name.
				ITemplate t = getTemplate(templateName);
				if( t == null ) {
					throw new TranslationException(codegenPlugin.getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE")+templateName); //$NON-NLS-1$
				}
				((ILanguageElement) element).setTemplate("createTemplate", t); //$NON-NLS-1$
				t.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_NTLM_NAME, "ntlmCtxt_"+String.valueOf(i)); //$NON-NLS-1$
				ntlmVarsDecl.add(element);
			}
			scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_NTLM_DECL, new LangElemCollectionValue(ntlmVarsDecl, "createTemplate", null)); //$NON-NLS-1$
		} else {
			scriptTemplate.setParameterValue(IHTTPTranslationConstants.PARAM_NAME_NTLM_DECL, null);
		}
		// The HTTP imports and parameters are all in place before the base translation runs; the
		// referer state is cleared only after it returns.
		super.addScriptImports(getImportsForElemType("com.ibm.rational.test.lt.execution.http.HTTPPScript")); //$NON-NLS-1$
		super.doScriptLevelTranslation();
		HTTPRefererCodegen.clear();
	}
	
	/**
	 * Translate the given Kerberos security parameter, into the HTTP script.
	 * @param test
	 */
	protected void doTranslateOfSecurityParameter(LTTest test) throws TranslationException, ConfigurationException {
		// A missing resources object, security container or Kerberos entry each lead to the empty
		// securityContainer branch.
		LTResources resources = test.getResources();
        Kerberos kerberos = null;
		if (resources != null) {
	        SecurityContainer securityContainer = resources.getSecurityContainer();
	        if (securityContainer != null) {
	        	kerberos = securityContainer.getKerberos();
	        }
		}
    	if (kerberos != null) {
        	// The adapter and translator both come from the request configuration, keyed by the
        	// Kerberos element's type. The translator is initialized before use, and its elements
        	// are rendered to text with toString.
        	IElementAdapter adapter = cgRequest.getConfiguration().getAdapterForType(kerberos.getType());
            IModelElement modelElement = adapter.getAdapterFor(kerberos, kerberos.getType());
            ITranslator translater = cgRequest.getConfiguration().getTranslatorForType(kerberos.getType());
            translater.init(cgRequest.getConfiguration());
            Collection collElements =  translater.getTranslationFor(modelElement);
        	LangElemCollectionValue collValues = new LangElemCollectionValue(collElements, "createTemplate", null); //$NON-NLS-1$
        	scriptTemplate.setParameterValue("securityContainer", collValues.toString()); //$NON-NLS-1$
    	} else {
    		scriptTemplate.setParameterValue("securityContainer", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	}

    }

}
