package com.ibm.rational.test.lt.codegen.http.lang;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.errors.CBError;
import com.ibm.rational.test.common.models.behavior.util.BehaviorUtil;
import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.lang.FatalTranslationException;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.storage.eclipse.ProjectConfiguration;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.LangElemCollectionValue;
import com.ibm.rational.test.lt.codegen.core.template.LangElemParameterValue;
import com.ibm.rational.test.lt.codegen.http.CodegenHTTPPlugin;
import com.ibm.rational.test.lt.codegen.http.model.IHTTPElementConstants;
import com.ibm.rational.test.lt.codegen.http.model.LTTestModelQuery;
import com.ibm.rational.test.lt.codegen.http.parallel.HTTPDelayElement;
import com.ibm.rational.test.lt.codegen.http.parallel.HTTPParallelAttr;
import com.ibm.rational.test.lt.codegen.http.parallel.HTTPParallelGroupAnalzyer;
import com.ibm.rational.test.lt.codegen.lttest.lang.ILTTestTranslationConstants;
import com.ibm.rational.test.lt.codegen.lttest.lang.LTTestTranslator;
import com.ibm.rational.test.lt.codegen.lttest.model.ILTTestElementConstants;
import com.ibm.rational.test.lt.core.utils.AttachedFileMarker;
import com.ibm.rational.test.lt.datacorrelation.testgen.DCCodegen;
import com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen.HTTPRefererHarvester;
import com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen.HTTPRefererSub;
import com.ibm.rational.test.lt.models.behavior.data.Arbitrary;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionTypeFile;
import com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.ConnectionAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.HTTPEntrustAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.HTTPHeader;
import com.ibm.rational.test.lt.models.behavior.http.HTTPOptions;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPage;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostData;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostDataChunk;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.NTLM;
import com.ibm.rational.test.lt.models.behavior.http.Proxy;
import com.ibm.rational.test.lt.models.behavior.http.SSL;
import com.ibm.rational.test.lt.models.behavior.http.ServerConnection;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPMatchAccuracy;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPMatchType;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPResponseSize;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPReturnCode;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.util.LTTestUtil;
import com.ibm.rational.test.lt.models.behavior.security.Kerberos;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;

/**
 * HTTP specialization of the translator class. Responsible for generating the
 * HTTP Page and Request class definitions.
 */

public class HTTPTranslator extends LTTestTranslator {

	// variable to keep track of the current primary request being processed.
	HTTPRequest primaryRequest = null;
	// variable to keep track of the current page being processed
	HTTPPage currentPage = null;
	// flag to indicate whether we want to output parallel constructs for the requests.
	// if set to false we will generate the appropriate statements for non parallel
	// processing
	boolean generateRequestsInParallel = false;
	
	
	/**
	 * Dispatches on the model element type and hands any other type to LTTestTranslator. Every
	 * exception, TranslationException included, is rethrown wrapped in FatalTranslationException.
	 */
	@SuppressWarnings("unchecked")
	public Collection getTranslationFor(IModelElement modelElement)
			throws TranslationException {

		Collection rtnVal = null;

		try {
			if (modelElement.getType().equals(IHTTPElementConstants.TYPE_HTTP_PAGE)) {
				rtnVal = translatePage((HTTPPage) modelElement.getContentAsObject(),
						config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_PAGE),"page",true); 
			
			}
			else if (modelElement.getType().equals(ILTTestTranslationConstants.TYPE_KERBEROS)) {
				rtnVal = translateKerberos((Kerberos) modelElement.getContentAsObject());
			}
			else if (modelElement.getType().equals(IHTTPElementConstants.TYPE_HTTP_REQUEST)) {
				rtnVal = translateRequest((HTTPRequest) modelElement
						.getContentAsObject());
			} else if (modelElement.getType().equals(
					IHTTPElementConstants.TYPE_HTTP_ENTRUST)) {
				rtnVal = translateHTTPEntrustAuthentication((HTTPEntrustAuthentication) modelElement
						.getContentAsObject());
			} else {
				rtnVal = super.getTranslationFor(modelElement);
			}

			return rtnVal;

		} catch (Exception e) {
			throw new FatalTranslationException(e);
		}

	}

	/*
	 * Implementation for translating Kerberos authentication data
	 */
	protected List translateKerberos(Kerberos kerberos) 
			throws ConfigurationException, TranslationException {
		
		ArrayList translationElements = new ArrayList();
		
		// create an element for the Kerberos Creation language element 
		ILanguageElement 	langElement = config.getLanguageElement(ILTTestTranslationConstants.TYPE_KERBEROS);
		
		translationElements.add(langElement);
		
		// Generate the template for creating the Kerberos Element
		ITemplate template = langElement.getTemplate("createTemplate");
		
		// Each value starts as a quoted literal, and substituters then replace it by attribute
		// name. serverRealm has no substituter and stays literal.
		String userid = processLiteralStringAddQuote(kerberos.getUserID());
		String realm  = processLiteralStringAddQuote(kerberos.getRealm());
		String passwd = processLiteralStringAddQuote(kerberos.getPassword());
		String serverRealm = processLiteralStringAddQuote(kerberos.getServerRealm());
		
		if (kerberos.getSubstituters() != null) {
			for (@SuppressWarnings("rawtypes") Iterator iter = kerberos.getSubstituters().iterator(); iter.hasNext();) {
				
				Substituter sub = (Substituter) iter.next();
				
				// Substituters without a data source leave the literal value in place.
				if (sub.getDataSource() != null) {
					if (sub.getSubstitutedAttribute().equals("kerberos_user_id")) {
						userid = translateSubstituterInline(sub, userid, false);
					} else if (sub.getSubstitutedAttribute().equals("kerberos_password")) {
						passwd = translateSubstituterInline(sub, passwd, false);
					} else if (sub.getSubstitutedAttribute().equals("kerberos_realm")) {
						realm = translateSubstituterInline(sub, realm, false);
					}
				}
			}
		}
		
		String attachedFilePath = kerberos.getAttachedFile().getPath();
		IFile attachStoreFile  = (IFile) ResourcesPlugin.getWorkspace()
		   .getRoot()
		   .findMember(attachedFilePath);
		// A path that does not resolve to a workspace member stops the translation with a fatal
		// error.
		if(attachStoreFile == null) {
			String errorMessage;
			errorMessage = log.prepareMessage(codegenPlugin, "RPTA0226E_CDC_STORE_NOT_FOUND", 69, //$NON-NLS-1
					  new String[] { attachedFilePath });
			throw new com.ibm.rational.test.lt.codegen.core.lang.FatalTranslationException(errorMessage);
		}
		String attachedFileGUID = AttachedFileMarker.getGUID(attachStoreFile);
		// The path must contain a '.', since lastIndexOf returns -1 otherwise and substring
		// throws. For "/proj/user.keytab" the extension is ".keytab", and the generated file name
		// is the GUID followed by it.
		String extension = attachedFilePath.substring(attachedFilePath.lastIndexOf('.'));
		
		template.setParameterValue("parentInstanceName", "this");
		template.setParameterValue("attachedFile",processLiteralStringAddQuote(attachedFileGUID + extension));
		template.setParameterValue("userid",userid);
		template.setParameterValue("realm",realm);
		template.setParameterValue("password",passwd);
		template.setParameterValue("serverRealm",serverRealm);
		
		// Only the first CBError of the element is translated, here and in the other translators
		// of this class.
		CBError err = (kerberos.getCBErrors().size() == 0) ? null : (CBError) kerberos.getCBErrors().get(0);
		translateErrorBehavior(err, langElement, "createTemplate");

		config.getStructureDefinition().markAttachedFile(attachStoreFile,attachedFileGUID);
		
		return translationElements;
	}
	
	/*
	 * Implementation for translating an HTTP page
	 */
	@SuppressWarnings("unchecked")
	protected List translatePage(HTTPPage page, ILanguageElement pageLangElem, String pageClassNmPrefix, boolean generateCreation)
			throws ConfigurationException, TranslationException {
		
		// currentPage and generateRequestsInParallel hold for this page only. translateRequest and
		// dependencyIsOnThisPage read them while the children are translated, and both are reset
		// before returning.
		currentPage = page;
		
		// since this is a new HTTP page we will want to reset the
		// primary request so that it can get properly set
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"Translating HTTP Page"});  //$NON-NLS-1
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"resetting primary request"});  //$NON-NLS-1
		primaryRequest = null;

		ArrayList pageTranslation = new ArrayList();
		pageTranslation.add(pageLangElem);
		
		// --------------
		// Locally name the instance
		// --------------

		pageLangElem.setInstanceName("this");

		// --------------
		// Handle Think time after the page
		// once all the requests/pages have been
		// processed inline think time the have been
		// attached to the page
		// --------------
		ILanguageElement thinkElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.impl.HTTPThink"); //$NON-NLS-1
		ITemplate thinkTemplate = thinkElem.getTemplate("createTemplate");
		
		// The think template is resolved to text right away, so its parameters must be set before
		// getResolvedText is called.
		thinkTemplate.setParameterValue("thinkTime",
				String.valueOf(page.getThinkTime()));
		thinkTemplate.setParameterValue("id", String.valueOf(page.getId()));
		// process the think time
		pageLangElem.getTemplate("declTemplate").setParameterValue(
				"interpageThink", thinkTemplate.getResolvedText());

		
		// --------------
		// determine whether or not we are going to parallelize 
		// all the requests or whether they will all be executed sequentially
		// --------------
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"parallel generation check"});  //$NON-NLS-1
		generateRequestsInParallel = generateInParallel(currentPage); 
		pageLangElem.getTemplate("declTemplate").setParameterValue("parallelEnabled",
				String.valueOf(generateRequestsInParallel));

		
		// --------------
		// Process the page title VP
		// --------------
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"page title verification point"});  //$NON-NLS-1
		// The title VP element is added to the page's children before translateChildren, so it
		// comes first in child_container_create_list.
		if (page.getTitleVP() != null && page.getTitleVP().isEnabled()) {
			addPageTitleVP(pageLangElem, page);
		}

		// --------------
		// if we have an explicitly defined page primary request
		// Define the action ID of that primary request
		// this request will be used during substition processing
		// --------------
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"set primary request id"});  //$NON-NLS-1
		// An empty primaryRequestId marks a page without an explicit primary request.
		if (page.getPrimaryRequest() != null){
			pageLangElem.getTemplate("declTemplate").setParameterValue("primaryRequestId",
					page.getPrimaryRequest().getId());
		} else {
			// no primary request being passed so set to empty
			pageLangElem.getTemplate("declTemplate").setParameterValue("primaryRequestId",
					"");
		}

		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"think time processing"});  //$NON-NLS-1
	
		// --------------
		// Process the page's name
		// --------------

		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"page name processing"});  //$NON-NLS-1
		// The same class name is stored on the page as the className temp attribute further down.
		String pageClassNm = getUniqueName(pageClassNmPrefix);
		pageLangElem.getTemplate("declTemplate").setParameterValue("className",
				pageClassNm);

		// ensure the page name doesn't have any invalid characters, ie
		// switched double quotes
		String pageNm = page.getTitle();
	    // A null title becomes an empty page name.
	    if (pageNm == null)
	      pageNm = "";
	    else {
	      pageNm = processLiteralString(pageNm);
	    }
		pageLangElem.getTemplate("declTemplate").setParameterValue("pageName",
				pageNm);

		pageLangElem.getTemplate("declTemplate").setParameterValue("id",
				page.getId());

		// --------------
		// Process the page's ARM enablement
		// --------------

		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"ARM enablement"});  //$NON-NLS-1
		boolean pageArmEnabled = page.isArmEnabled();
		pageLangElem.getTemplate("declTemplate").setParameterValue("armEnabled",
				String.valueOf(pageArmEnabled));

		if (pageArmEnabled)
			setArmEnabled();

		// The create template gets the child class name only when the caller asks for creation
		// code.
		if (generateCreation)
			pageLangElem.getTemplate("createTemplate").setParameterValue("childClassName",
					pageClassNm);
		page.setTempAttribute("className", pageClassNm);

		// --------------
		// Process the page's children
		// We will translate the all the page children before
		// the page itself. This will result in the
		// innermost children (HTTP Requests) going to the top of
		// the class definition, followed by the page display requests
		// and eventually followed by the page itself.
		// --------------

		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"translate the children"});  //$NON-NLS-1
		List pageChildren = page.getElements();
		// A page without children skips translation. Its create list is then built from the title
		// VP element alone, if there is one.
		if (pageChildren.size() > 0)
			translateChildren(pageLangElem, pageChildren);

		pageLangElem.getTemplate("declTemplate").setParameterValue(
				"child_container_create_list",
				new LangElemCollectionValue(pageLangElem.getChildren(),
						"createTemplate", null));
		translateCoreAttributes(pageLangElem.getTemplate("declTemplate"),
				pageLangElem, page);

		currentPage = null;
		generateRequestsInParallel = false;
		
		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6100I_PAGE_LOCATION", 13, //$NON-NLS-1
				new String[] {page.getName(), page.getId(),"completed page processing"});  //$NON-NLS-1

		return pageTranslation;
	}

	boolean generateInParallel(HTTPPage page)
	{
		//TODO implement checking for generating parallel group statements
		// for now always return true
		return true;
	}

	// walks the parent list and determines if the element is a child 
	// of the current page
	boolean dependencyIsOnThisPage(CBActionElement element)
	{
		boolean retval = false;
		
		// The walk starts at the element's parent and compares by identity. Outside page
		// translation currentPage is null, so the result is always false.
		CBActionElement parent = element;
		while ((parent = parent.getParent()) != null)
		{
			if (parent == currentPage)
			{
				retval = true;
				break;
			}
		}
		return retval;
	}

	/*
	 * parameters for parallel generation passed to create method of HTTP Request
	 */
	static private void translateParallel(HTTPRequest request, ILanguageElement reqLangElem) 
		throws ConfigurationException, TranslationException 
	{
		// Generated parallel code is indented three tabs, and member statements one tab more.
		final String LEFT_CODE_ALIGN = "\t\t\t"; //$NON-NLS-1
		//Check first flag to see if we need to generate the pre/post parallel 
		// code for this request
		HTTPParallelAttr.First firstIn = (HTTPParallelAttr.First) request
				.getTempAttribute(HTTPParallelAttr.First.KEY);
		String firstInText = ""; //$NON-NLS-1
		// Without a First attribute the request emits no pre-parallel code and reports false for
		// isFirstInParallelGroup.
		if (firstIn != null) {
			firstInText = firstIn.getCode(LEFT_CODE_ALIGN);
		}
		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"preParallel", firstInText); //$NON-NLS-1
		String firstInResponse = "false"; //$NON-NLS-1
		if (firstIn != null) {
			firstInResponse = "true"; //$NON-NLS-1
		}
		//TODO the declaration template should be updated to now look to the
		// create template for the pre/post parallel strings 
		reqLangElem.getTemplate("declTemplate").setParameterValue(
				"isFirstInParallelGroup", firstInResponse); //$NON-NLS-1

		HTTPParallelAttr.Member parallelMember = (HTTPParallelAttr.Member) request
				.getTempAttribute(HTTPParallelAttr.Member.KEY);
		// Without a Member attribute, parallelStream and whitespace are left unset and only a log
		// line is written.
		if (parallelMember != null) {
			reqLangElem.getTemplate("createTemplate").setParameterValue(
					"parallelStream", parallelMember.getCode(LEFT_CODE_ALIGN));//$NON-NLS-1
			reqLangElem.getTemplate("createTemplate").setParameterValue(
					"whitespace", LEFT_CODE_ALIGN + "\t"); //$NON-NLS-1
		}
		else {
			log
			.log(CodegenHTTPPlugin.getInstance(), "RPHA6102I_TRANSLATE_REQUEST", 13, //$NON-NLS-1
					new String[] { request.getName(), request.getId(),"Translating HTTP Request no parallel group" }); //$NON-NLS-1
		}

		HTTPParallelAttr.Last lastIn = (HTTPParallelAttr.Last) request
				.getTempAttribute(HTTPParallelAttr.Last.KEY);
		String lastInText = "";
		if (lastIn != null) {
			lastInText = lastIn.getCode(LEFT_CODE_ALIGN);
		}
		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"postParallel", lastInText); //$NON-NLS-1

		HTTPOptions opts = (HTTPOptions) LTTestUtil.getOptionsOfType(LTTestModelQuery.findLTTest(request), HTTPOptions.class);
		
		// If the "perform client delay when new TCP connection opened" page option is enabled,
		// the actual value to be used should be from HTTPRequest.getClientDelay(); otherwise,
		// we use the old leaky bucket value
		if (opts != null && opts.isNewClientDelay()) {
			// With the new client delay option on, the request's client delay must be non-null,
			// since its duration, dependency GUID and FCR flag are read directly.
			translateHTTPDelay(opts,request, reqLangElem, request.getClientDelay().getDelayTime().getDuration(), request.getClientDelay().getDependReqGUID(), request.getClientDelay().isFCR());
		}
		else {
			// Without a delay element the delay is 0 and the dependency is the text null, which
			// translateHTTPDelay then wraps in quotes.
			HTTPDelayElement delayElement = (HTTPDelayElement) request.getTempAttribute(HTTPDelayElement.KEY);
			translateHTTPDelay(opts, request, reqLangElem, (delayElement == null ? 0 : delayElement.getDelay()), (delayElement == null ? "null" : delayElement.getDependencyId()), false); //$NON-NLS-1			
		}

	}
	
	private static void translateHTTPDelay(HTTPOptions opts, HTTPRequest request, ILanguageElement reqLangElem, long delayAmt, String delayDep, boolean isFCR) {
		// Without options the raw delay is used unscaled; the cast to int truncates toward zero.
		int scaledDelay = (int) delayAmt;
		if (opts != null) {
			// the scale factor is applied as a float so that the
			// percentage is not lost to integer division
			scaledDelay = (int) (((float) delayAmt) * (((float) opts.getDelayScale()) / 100));
		}
		// Example: a delay of 2000 with a scale of 50 gives 1000, and 3 with a scale of 50 gives
		// 1.5, truncated to 1.
		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"requestDelay", //$NON-NLS-1
				String.valueOf(scaledDelay));
		// The dependency is always emitted as a quoted string, so "null" reaches the generated
		// code as text, not as a null reference.
		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"delayDependency", "\"" + delayDep + "\""); //$NON-NLS-1 //$NON-NLS-2
		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"isFCR", Boolean.toString(isFCR)); //$NON-NLS-1
	}
	
	
	/*
	 * Implementation for translating Entrust authentication data
	 */
	private List translateHTTPEntrustAuthentication(HTTPEntrustAuthentication auth)
			throws ConfigurationException, TranslationException {

		ArrayList elems = new ArrayList();

		// --------------
		// Generate the Language element for the action
		// --------------

		ILanguageElement authLangElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_ENTRUST);
		authLangElem.setInstanceName("entrustAction"); //$NON-NLS-1
		elems.add(authLangElem);

		// --------------
		// Generate the meta-data assigned to the element
		// --------------

		String className = getUniqueName("entrustAction");

		// --------------
		// Generate the Class definition template setting
		// parameters from the model viewers
		// --------------

		authLangElem.getTemplate("createTemplate").setParameterValue(
				"childClassName",
				className);
		authLangElem.getTemplate("declTemplate").setParameterValue("className",
				className);

		// A null or empty name falls back to the generated class name.
		String actionName = auth.getName();
		authLangElem.getTemplate("declTemplate").setParameterValue(
				"actionName",
				(actionName == null || actionName.length() <= 0) ? className
						: processLiteralString(actionName));

		authLangElem.getTemplate("declTemplate").setParameterValue("id",
				auth.getId());

		//
		// process any substituter data sources defined on elements of the
		// Entrust authentication
		String epfPath = processLiteralStringAddQuote(auth.getEpfPath());
		String server = processLiteralStringAddQuote(auth.getEpfServer());
		// The port is turned into a quoted string so a substituter can replace it the same way as
		// the host.
		String origPort = Integer.toString(auth.getEpfServerPort());
		String port = processLiteralStringAddQuote(origPort);
		String user = processLiteralStringAddQuote(auth.getEpfUserName());
		String password = processLiteralStringAddQuote(auth.getEpfPassword());

		// create a string buffer object to hold the various elements of the
		// intercept URL
		StringBuffer pathPrefixOut = new StringBuffer();

		if (auth.getSubstituters() != null) {

			for (@SuppressWarnings("rawtypes") Iterator iter = auth.getSubstituters().iterator(); iter.hasNext();) {
				Substituter sub = (Substituter) iter.next();

				if (sub.getDataSource() == null) {
					continue;
				}

				// Host and port use the string-cast substitution variant, while user and password
				// use the plain one.
				if (sub.getSubstitutedAttribute().equals("sc_host")) { //$NON-NLS-1
					server = translateSubstituterInlineWithStringCast(sub, server, false);
				} else if (sub.getSubstitutedAttribute().equals("sc_port")) { //$NON-NLS-1
					port = translateSubstituterInlineWithStringCast(sub, port, false);
				} else if (sub.getSubstitutedAttribute().equals("entrust_uname")) { //$NON-NLS-1
					user = translateSubstituterInline(sub, user, false);
				} else if (sub.getSubstitutedAttribute().equals("entrust_psw")) { //$NON-NLS-1
					password = translateSubstituterInline(sub, password, false);
				}
			}
		}

		pathPrefixOut.append("\t\tString entHost = " //$NON-NLS-1
				+ server + ";\n"); //$NON-NLS-1
		pathPrefixOut.append("\t\tString entPort = " //$NON-NLS-1
				+ port + ";\n"); //$NON-NLS-1
		pathPrefixOut.append("\t\tString pathPrefix = \"https://\" + entHost + \":\" + entPort + " //$NON-NLS-1
				+ epfPath); //$NON-NLS-1 //$NON-NLS-2

		authLangElem.getTemplate("declTemplate").setParameterValue("PATHPREFIX",
				pathPrefixOut.toString());
		authLangElem.getTemplate("declTemplate").setParameterValue("uid", user);
		authLangElem.getTemplate("declTemplate").setParameterValue("password",
				password);
		authLangElem.getTemplate("declTemplate").setParameterValue(
				"OPERATING_MODE", auth.getEpfType());

		// --------------
		// handle any Error Behavior defined on the Entrust action.
		// --------------
		CBError err = (auth.getCBErrors().size() == 0) ? null : (CBError) auth.getCBErrors().get(0);
		translateErrorBehavior(err, authLangElem, "declTemplate");

		ProjectConfiguration.addExtLibFeature("HTTPEntrust"); //$NON-NLS-1

		return elems;
	}

	private static void translateLog(String reqName, String reqId, String msg)
	{
		log
		.log(CodegenHTTPPlugin.getInstance(), "RPHA6102I_TRANSLATE_REQUEST", 13, //$NON-NLS-1
				new String[] { reqName, reqId, msg}); 
	}
	/*
	 * Implementation for translating an HTTP request
	 */
	private List translateRequest(HTTPRequest request)
			throws ConfigurationException, TranslationException {

		// The grouping analysis runs once per test. The marker is set on the LTTest before
		// processHTTPRequestGrouping runs, so later requests of the same test skip it.
		// translateParallel reads its temp attributes only after this step.
		LTTest ltTest = LTTestModelQuery.findLTTest(request);
		String parallelKey = HTTPParallelGroupAnalzyer.class.getName();
		Boolean modelParallelPreProcessed = (Boolean)ltTest.getTempAttribute(parallelKey);
		if (modelParallelPreProcessed == null) {
			ltTest.setTempAttribute(parallelKey, Boolean.TRUE);
			HTTPParallelGroupAnalzyer.processHTTPRequestGrouping(ltTest);
		}
		
		String reqName = request.getName();
		String reqId = request.getId();
		translateLog(reqName, reqId, "translating HTTP Request"); //$NON-NLS-1
		
		// processing the page's primary request if one was
		// defined.	used during substition processing
		if (request.isPrimary())
		{
			translateLog(reqName, reqId, "found primary request"); //$NON-NLS-1
			// primaryRequest is reset for each page in translatePage. Requests translated before
			// the primary one on a page see null, so they get no primary dependency below.
			primaryRequest = request;
		}

		ArrayList reqTranslation = new ArrayList();
		// -------------
		// Generate the Language element for the action
		// -------------

		ILanguageElement reqLangElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_REQUEST);
		reqLangElem.setInstanceName("reqAction"); //$NON-NLS-1
		reqTranslation.add(reqLangElem);

		ITemplate declTemp = reqLangElem.getTemplate("declTemplate");

		// -------------
		// Process the response status code VP if enabled
		// We want to do this before processig children as
		// we will be push the VP verification node as the first
		// child, thus having the verification point executed first
		//-------------
		
		translateLog(reqName, reqId, "processing vps"); //$NON-NLS-1

		
		// check for HTTP Status code verfication point
		if (request.getResponse() != null && request.getResponse().getReturnCodeVP() != null
				&& request.getResponse().getReturnCodeVP().isEnabled()) {
			addHTTPStatusVP(reqLangElem, request);
		}

		// check for HTTP message size verfication point
		if (request.getResponse() != null && request.getResponse().getResponseSizeVP() != null
				&& request.getResponse().getResponseSizeVP().isEnabled()) {
			addResponseSizeVP(reqLangElem, request);
		}

		// check for HTTP content verfication point
		if (request.getResponse() != null && request.getResponse().getContentVP() != null
				&& request.getResponse().getContentVP().isEnabled()) {
			addContentVP(reqLangElem, request);
		}

		// --------------
		// Handle insertion of any parallelized code if applicable
		// --------------
		translateParallel(request, reqLangElem);
		// The snapshot is taken right after the VPs, when the request's only children are the VP
		// elements; translateParallel adds none. Headers, SSL, authentication and other children
		// added later stay out of vpList.
		@SuppressWarnings("unchecked")
		ArrayList first = new ArrayList(reqLangElem.getChildren());
		declTemp.setParameterValue("vpList",//$NON-NLS-1
				new LangElemCollectionValue(first, "createTemplate", null)); //$NON-NLS-1

		// -------------
		// Process the meta data
		// -------------

		translateLog(reqName, reqId, "processing request name"); //$NON-NLS-1
		String className = getUniqueName("request");
		declTemp.setParameterValue("className",
				className);

		String actionName = request.getName();
		declTemp.setParameterValue("actionName", (actionName == null || actionName.length() <= 0)
				? className
				: processLiteralString(actionName));

		declTemp.setParameterValue("id", request.getId());

		HTTPOptions opts = (HTTPOptions) LTTestUtil.getOptionsOfType(LTTestModelQuery.findLTTest(request), HTTPOptions.class);		
		if (opts == null)
			declTemp.setParameterValue("isNewClientDelay", Boolean.toString(false));
		else
			declTemp.setParameterValue("isNewClientDelay", Boolean.toString(opts.isNewClientDelay()));
			
		// -------------
		// Process the request's URI
		// -------------

		translateLog(reqName, reqId, "processing URIs"); //$NON-NLS-1
		getURLCreateParams(request, reqLangElem);
		declTemp.setParameterValue("reqMethod",
				processLiteralString(request.getMethod()));
		declTemp.setParameterValue("version",
				processLiteralString(request.getVersion()));

		// -------------
		// Process the server connection info
		// -------------

		// process any substituter data sources defined on elements of the
		// server connection
		String host = processLiteralStringAddQuote(request.getServerConnection().getHost());
		String port = processLiteralStringAddQuote(String.valueOf(request.getServerConnection().getPort()));

		// Collects the substituters that may create semaphore dependencies. Host and port
		// substituters of the server connection join only when their length is positive.
		ArrayList<Substituter> enabledReqSubstituters = new ArrayList<Substituter>();
		
		// this block checks to see if the host or port of the server connection
		// need to be updated before sending the request
		if (request.getServerConnection().getSubstituters() != null) {

			for (@SuppressWarnings("rawtypes") Iterator iter = request.getServerConnection().getSubstituters().iterator(); iter.hasNext();) {
				Substituter sub = (Substituter) iter.next();

				if (sub.getDataSource() == null) {
					continue;
				}

				if (sub.getSubstitutedAttribute().equals("sc_host")) { //$NON-NLS-1
					if (sub.getLength() > 0)
						enabledReqSubstituters.add(sub);
					host = translateSubstituterInline(sub, host, false);
				} else if (sub.getSubstitutedAttribute().equals("sc_port")) { //$NON-NLS-1
					if (sub.getLength() > 0)
						enabledReqSubstituters.add(sub);
					port = translateSubstituterInline(sub, port, false);
				}
			}
		}

		declTemp.setParameterValue("hostName", host);
		declTemp.setParameterValue("port", port);

		// --------------
		// handle any Error Behavior defined on the server connection for
		// current HTTP request being processed
		// --------------
		CBError err = (request.getServerConnection().getCBErrors().size() == 0) ? null : (CBError) request
				.getServerConnection().getCBErrors().get(0);
		translateErrorBehavior(err, reqLangElem, "declTemplate");

		// -------------
		// Process the post data and request header data
		// -------------
		translateLog(reqName, reqId, "processing request data"); //$NON-NLS-1
		ILanguageElement postDataElem = getRequestDataCreateElement(request,
				reqLangElem, declTemp);
		
		// postDataName is the text null when the request carries no post data.
		declTemp.setParameterValue("postDataName", postDataElem == null ? "null" : "postData");
		
		declTemp
				.setParameterValue(
						"requestHeaderList", new LangElemCollectionValue(getRequestHdrElemList(request, reqLangElem), "createTemplate", ",")); //$NON-NLS-1

		// The content type defaults to getProtocolString's value. It is replaced by the first
		// response Content-Type header, matched case-insensitively.
		String val = getProtocolString(request);
		for (Iterator it = request.getResponse().getHeaders().iterator(); it.hasNext();) {
			HTTPHeader h = (HTTPHeader) it.next();
			if (h.getName().equalsIgnoreCase("CONTENT-TYPE")) {
				val = h.getValue();
				break;
			}
		}
		declTemp.setParameterValue("responseContentType", processLiteralString(val));

		declTemp.setParameterValue("isPrimary", String.valueOf(request.isPrimary()));
		declTemp.setParameterValue("requestCharset", getStringParamVal(request.getCharset()));
		declTemp.setParameterValue("responseCharset", request.getResponse() != null ? getStringParamVal(request.getResponse().getCharset()) : "null");
		declTemp.setParameterValue("responseTransformID", request.getResponse() != null ? getStringParamVal(request.getResponse().getId()) : "null");

		// -------------
		// Process the SSL info
		// -------------

		translateLog(reqName, reqId, "configuring SSL"); //$NON-NLS-1
		Object sslCreateParam = getSSLCreateParam(request, reqLangElem);
		declTemp.setParameterValue("sslInfoCreate", sslCreateParam);//$NON-NLS-1

		// -------------
		// Process the Basic Authentication info
		// -------------

		translateLog(reqName, reqId, "configuring basic authentication"); //$NON-NLS-1
		ILanguageElement bAuthParam = getBACreateParam(request, reqLangElem);
		if (bAuthParam == null)
			declTemp.setParameterValue("basicAuthCreate", "null");//$NON-NLS-1
		else
			declTemp.setParameterValue("basicAuthCreate", new LangElemParameterValue(bAuthParam,
					"createTemplate"));

		// -------------
		// Process the NTLM info
		// -------------

		translateLog(reqName, reqId, "configuring NTLM"); //$NON-NLS-1
		// NTLM must be handled before getServerConnInfo, which reads back the ntlmCtxtName that
		// getNtlmCreateParam stores on declTemplate.
		ILanguageElement ntlmParam = getNtlmCreateParam(request, reqLangElem); //$NON-NLS-1
		// A Java null, not the text null, is passed when the connection has no NTLM
		// authentication.
		if (ntlmParam == null)
			declTemp.setParameterValue("ntlmCtxCreate", ntlmParam);//$NON-NLS-1
		else
			declTemp.setParameterValue("ntlmCtxCreate", new LangElemParameterValue(ntlmParam,
					"createTemplate"));

		// -------------
		// Process the Proxy Server info
		// -------------

		translateLog(reqName, reqId, "configuring proxies"); //$NON-NLS-1
		Object proxyParam = getProxyInfo(request, reqLangElem);
		declTemp.setParameterValue("proxyServerInfoCreate", proxyParam); //$NON-NLS-1

		reqLangElem.getTemplate("createTemplate").setParameterValue(
				"childClassName", className); //$NON-NLS-1

		boolean reqArmEnabled = request.isArmEnabled();
		declTemp.setParameterValue("armEnabled",
				String.valueOf(reqArmEnabled));

		if (reqArmEnabled)
			setArmEnabled();

		// -------------
		// Process the ServerConnection info
		// -------------

		translateLog(reqName, reqId, "configuring server connections"); //$NON-NLS-1
		Object searchServerConnParam = getServerConnInfo(request, reqLangElem);
		declTemp.setParameterValue("srchServerConnCreate",
				searchServerConnParam);

		// Connections kept alive across tests are not closed when the test completes.
		boolean closeServerConnWhenTestExits = !(request.getServerConnection().isKeepAliveAcrossTests());
		declTemp.setParameterValue("serverConnCloseWhenTestCompletes", 
				String.valueOf(closeServerConnWhenTestExits));
		
		HTTPRequest connLastReq = request.getServerConnection().getLastRequest();
		boolean lastReq = false;

		// connectionClose is true only for the request whose id matches the connection's last
		// request.
		if (connLastReq != null)
			lastReq = (request.getId().equals(connLastReq.getId())) ? true : false;
		declTemp.setParameterValue("connectionClose", String.valueOf(lastReq));
		declTemp.setParameterValue("parallelGroup", request.getServerConnection().getId());

		
		//-------------
		// Process the expected response code info
		//-------------
		
		int reqResponseCode = request.getResponse().getStatusCode();
		declTemp
				.setParameterValue("expectedResponseCode", //$NON-NLS-1
						String.valueOf(reqResponseCode));

		// -------------
		// Process the data sources for the actions
		// -------------

		translateLog(reqName, reqId, "translating the dataprocessor children"); //$NON-NLS-1
		List reqDataSources = request.getDataSources();
		ArrayList reqArbitraries = new ArrayList();
		ArrayList reqHarvesters = new ArrayList();
		
		// append in the request level substituters
		// just tack them on to the list of dependencies
		// if there are any dependencies of the request substituter
		// these will get taken care of in the traversal of the list
		// of data sources
		ArrayList typeList = new ArrayList();
		typeList.add(Substituter.class);
		// Every enabled substituter under the request joins the list when its data source is
		// missing or enabled. Those without a data source are skipped with a log line in the
		// parallel block.
		Iterator<Substituter> allSubstitutersIter = BehaviorUtil.getElementsOfClassType(request, typeList, null).iterator();
		while(allSubstitutersIter.hasNext()){
			Substituter curSub = allSubstitutersIter.next();
			if(curSub.isEnabled()){
				DataSource ds = curSub.getDataSource();
				// ds will be null if the user hasn't set a data source for this substituter
				// keep it when there is none or when it is enabled
				if(ds == null || ds.isEnabled())
					enabledReqSubstituters.add(curSub);
			}
		}
		
		for (@SuppressWarnings("rawtypes") Iterator iter = reqDataSources.iterator(); iter.hasNext();) {
			CBActionElement elem = (CBActionElement) iter.next();
			if(elem.isEnabled()){
				String typeValue = elem.getType();
				if (typeValue == null) {
					String[] msgArgs = new String[] { elem.getId() };
					log.log(CodegenPlugin.getInstance(), "RPTA0197E_MISSING_TYPE_ATTRIBUTE", 0x31, msgArgs);  //$NON-NLS-1
					continue;
				}
				// collect the enabled arbitraries and harvesters
				if (typeValue.equals(Arbitrary.class.getName())) {
						reqArbitraries.add(elem);
					} 
					if (elem instanceof CorrelationHarvester)
						reqHarvesters.add(elem);
				}
			}
	
		// from this point on, it is easier to track all sempahore dependencies 
		// in a list
		translateLog(reqName, reqId, "processing any semaphore dependencies"); //$NON-NLS-1
		ArrayList semaphoreDependencies = new ArrayList();
		// if there are any substituters used together
		// with one or more of their cc dependencies on the same 
		// page then we must make the implied dependencies explicit
		// by adding them
		ArrayList<String> additionalDeps = new ArrayList<String>();
		// Implied dependencies are gathered for every request but become semaphores only when the
		// page is generated in parallel.
		addImpliedCCDependencies(additionalDeps, enabledReqSubstituters);
		
		
		// Everything in this block runs only for parallel pages. The cookie dependencies further
		// down are added either way.
		if (generateRequestsInParallel) {

			translateLog(reqName, reqId, "arbitrary dependencies - " //$NON-NLS-1
					+ reqArbitraries.size());

			translateLog(reqName, reqId, "substituter dependencies - " //$NON-NLS-1
					+ enabledReqSubstituters.size());

			// Next we check to see if the request has any dependencies
			// on any substituters used in the request
			for (Iterator substituterIter = enabledReqSubstituters.iterator();
				substituterIter.hasNext();) {
				
				Substituter sub = (Substituter) substituterIter.next();
				
				if (sub.getDataSource() == null) {
					translateLog(reqName, reqId,"found an unused substituter");
					continue;
				}
				// if substituter is dependent on our page
				// then we will look at the CC item to get the
				// action id of the item
				if (dependencyIsOnThisPage(sub.getDataSource())) {

					String subId = null;
					DataSource dataSrc = sub.getDataSource();
					// The semaphore target depends on the data source. An arbitrary waits on
					// itself, a response header harvester on its parent action, and any other
					// harvester on the LCR_-prefixed parent id.
					if (dataSrc instanceof Arbitrary) {
						subId = dataSrc.getId();
					} else if (dataSrc instanceof CorrelationHarvester) {

						if (((CorrelationHarvester) dataSrc)
								.getHarvestedAttribute().startsWith("resp_hdr")) {
							subId = dataSrc.getParent().getId();
						}
						// other harvesters 
						else {
						// Since the creation of the HTTP action 
						// has to happen before the harvester which instantiates 
						// the CBActionElement instance does not exist yet. 
						// We will assume that the name of the CBActionElement 
						// instance will be 'LCR_' + request ID 
						// the LCR_ is to maintain uniqueness if the same 
						// CBActionElement was used more than once in the test		
							subId = "LCR_" + dataSrc.getParent().getId();
						}
					} else {
						// log a warning on the unexpected data source
						translateLog(reqName, reqId,"Unexpected datasource" + dataSrc.getClass().getName());
					}

					if (subId != null) {
						ILanguageElement semaphoreElem = getSemaphoreDepElem(//$NON-NLS-1
								"reqAction", subId);
						// Each semaphore becomes a child of the request element and is also kept
						// in semaphoreDependencies for child_semaphore_list.
						reqLangElem.addChild(semaphoreElem);
						semaphoreElem.setParent(reqLangElem);
						semaphoreDependencies.add(semaphoreElem);
					}
				}
			}
			
			//add in any implied CC substituter dependencies 
			//from substituters here 
			for ( Iterator<String> dependItr = additionalDeps.iterator();
				dependItr.hasNext(); ) {
				String subId  = dependItr.next();
				ILanguageElement semaphoreElem = getSemaphoreDepElem(//$NON-NLS-1
						"reqAction", subId);
				reqLangElem.addChild(semaphoreElem);
				semaphoreElem.setParent(reqLangElem);
				semaphoreDependencies.add(semaphoreElem);
			}

			// --------------
			// Next we will check to see if there is any dependency
			// on a request on which this request is also depending on
			// If so we will need to generate a dependency on the CB Action
			// element
			// being created and stored on the request
			// --------------

			translateLog(reqName, reqId, "final dependencies - " //$NON-NLS-1
					+ ((request.getDepends() != null) ? 1 : 0));

			HTTPRequest dependentRequest = request.getDepends();
			// A dependency on another request counts only when that request is enabled and lies
			// under the current page.
			if (dependentRequest != null && dependentRequest.isEnabled() && dependencyIsOnThisPage(dependentRequest)) {
				// the LCR_ is to maintain uniqueness if the same
				// CBActionElement was used more than once in the test
				ILanguageElement semaphoreElem = getSemaphoreDepElem(//$NON-NLS-1
						"reqAction", "LCR_" + dependentRequest.getId());
				reqLangElem.addChild(semaphoreElem);
				semaphoreElem.setParent(reqLangElem);
				semaphoreDependencies.add(semaphoreElem);
			}
			// --------------
			// Next we will check to see if the current request is not set as
			// the primary request and a primary request exists on the page
			// if so the current request is dependent on the primary request and needs
			// to wait for the primary request to complete
			// --------------
			if (request.getClientDelay() == null &&
					!request.isPrimary() &&
					primaryRequest != null &&
					primaryRequest.isEnabled()) {
				// No wait on the primary request is generated for a request with a client delay,
				// for the primary request itself, or while no enabled primary request has been
				// seen on the page.
				ILanguageElement semaphoreElem = getSemaphoreDepElem(//$NON-NLS-1
						"reqAction", "LCR_" + primaryRequest.getId());
				reqLangElem.addChild(semaphoreElem);
				semaphoreElem.setParent(reqLangElem);
				semaphoreDependencies.add(semaphoreElem);
			}

		}
		declTemp
				.setParameterValue("child_semaphore_list", new LangElemCollectionValue(semaphoreDependencies, "createTemplate", null)); //$NON-NLS-1
		
		// -------------
		// Next we will check to see if there is any dependency
		// based on referer or cookies
		// HTTPheaders set in another request. If so we will need
		// to generate a dependency on the CB Action
		// element where the harvest occured.
		// -------------
		translateLog(reqName, reqId, "processing referrer harvesters and substituters"); //$NON-NLS-1

		// -------------
		// Determine request dependencies based on GUID cookies
		// -------------

		ArrayList cookieGuids  = findGuidCookieDependency(request);
		// Cookie dependencies are added whether or not the page runs in parallel.
		if (cookieGuids.size() > 0) {
			for (int i = 0; i < cookieGuids.size(); i++) {
				ILanguageElement semaphoreElem = getSemaphoreDepElem(//$NON-NLS-1
						"reqAction", (String) cookieGuids.get(i));
				reqLangElem.addChild(semaphoreElem);
				semaphoreElem.setParent(reqLangElem);
				semaphoreDependencies.add(semaphoreElem);
			}
		}

		// Arbitraries are translated as children of the request element.
		if (reqArbitraries.size() > 0)
			translateChildren(reqLangElem, reqArbitraries);

		// With no referer harvester passed, only the inherited harvester container is produced.
		translateHarvesterContainer(reqLangElem, null, reqHarvesters);

		// The paa temp attribute is visible to substituter translation only during this call and
		// is cleared right after.
		this.paaAdapterName = (String)request.getTempAttribute("paa");
		translateSubstituterContainer(reqLangElem, null, request
				.getSubstituters());
		this.paaAdapterName = null;
		
		ArrayList dataProcessors = new ArrayList();
		// Harvester and substituter containers are listed together with their direct children.
		// Other children of the request are left out.
		for (@SuppressWarnings("rawtypes") Iterator dpIter = reqLangElem.getChildren().iterator(); dpIter
				.hasNext();) {
			ILanguageElement child = (ILanguageElement) dpIter.next();
			if (child.getType().equals(
					ILTTestElementConstants.TYPE_HARVESTER_CONTAINER)) {
				dataProcessors.add(child);
				dataProcessors.addAll(child.getChildren());
			} else if (child.getType().equals(
					ILTTestElementConstants.TYPE_SUBSTITUTER_CONTAINER)) {
				dataProcessors.add(child);
				dataProcessors.addAll(child.getChildren());
			}
		}
		declTemp
				.setParameterValue("child_dataprocessor_list", new LangElemCollectionValue(dataProcessors, "createTemplate", null)); //$NON-NLS-1
		translateCoreAttributes(declTemp, reqLangElem, request);
		translateLog(reqName, reqId, "completed request translation"); //$NON-NLS-1
		return reqTranslation;
	}
	
	/**
	 * 
	 *  If any substituter dependencies are from correlated substituters 
	 *  followup dependencies are added for all resp body correlations 
	 *  on this request or for the next request after a resp header correlation
	 *  on this or some other request. These dependencies are not in the model
	 *  - this routine tracks them down
	 *  
	 * @param additionalDepends - found dependencies (IDs of actions for parallel)
	 * @param enabledReqSubstituters - list of substituters on the current action
	 */
	
	private void addImpliedCCDependencies(
			ArrayList<String> additionalDepends, 
			ArrayList<Substituter> enabledReqSubstituters) {

		// Next we check to see if the request has any depeendencies
		// based on any substituters used in the request
		for (Iterator<Substituter> iter = enabledReqSubstituters.iterator(); iter.hasNext();) {
			// Only arbitraries start a walk. Substituters fed directly by a harvester are handled
			// in translateRequest's parallel block. Each walk gets a fresh visited list.
			Substituter sub = iter.next();		
			DataSource dataSrc = sub.getDataSource();
			if (dataSrc instanceof Arbitrary) {
				List<Arbitrary> recursiveAvoidence = 
						new ArrayList<Arbitrary>();
				findHTTPActionViaCC(additionalDepends, 
						dataSrc, recursiveAvoidence);
			}		
		}		
	}	

	private void findHTTPActionViaCC(ArrayList<String> additionalDepends, 
				DataSource ds, List<Arbitrary> recursiveAvoidence) {
		// if arbitrary then track any CCs up the tree
		// returning when a potentially relevant one is found
		if (ds instanceof Arbitrary) {
			Arbitrary arb = (Arbitrary)ds;
			// Visited arbitraries are skipped, which stops cycles among arbitrary inputs.
			if (recursiveAvoidence.contains(arb))
				return;
			recursiveAvoidence.add(arb);
			EList<DataSource> inputs = arb.getInputs();
			for (int i = 0; i < inputs.size(); i++) {
				DataSource childDs = inputs.get(i);
				findHTTPActionViaCC(additionalDepends, 
							childDs, recursiveAvoidence);
			}
		}
		// any body correlations are added (response header ones are already in the model)
		else if (ds instanceof CorrelationHarvester && 
				// only harvesters on the current page are relevant
				dependencyIsOnThisPage(ds)) {
			// A body harvester on the primary request yields the LCR_-prefixed id, matching the
			// primary dependency in translateRequest. Any other harvester yields its bare parent
			// id.
			if (ds.getParent() == primaryRequest) 
				additionalDepends.add("LCR_" + primaryRequest.getId());
			else
				additionalDepends.add(ds.getParent().getId());
		}
	
	}
	
	private void translateHarvesterContainer(ILanguageElement parentElement, HTTPRefererHarvester refHarvester, List harvesters) throws ConfigurationException, TranslationException {

		boolean needRefHarvester = refHarvester != null && refHarvester.shouldWrite();
		ILanguageElement containerElem = super.translateHarvesterContainer(parentElement, harvesters, needRefHarvester);
		
		if (needRefHarvester) {
			ILanguageElement refHarvElem = translateRefHarvester(containerElem, refHarvester);

			// The referer harvester element sits under the container and also directly under the
			// parent element.
			parentElement.addChild(refHarvElem);
			refHarvElem.setParent(parentElement);
		}

	}

	private ILanguageElement translateRefHarvester(ILanguageElement parentContainer, HTTPRefererHarvester harvester) throws ConfigurationException, TranslationException {
		
		ILanguageElement harvestLangElem = config.getLanguageElement("com.ibm.rational.test.lt.models.behavior.data.ReferrerHarvester");			 //$NON-NLS-1
		
		parentContainer.addChild(harvestLangElem);
		harvestLangElem.setParent(parentContainer);
		
		harvestLangElem.getTemplate("createTemplate").setParameterValue("parentInstanceName",parentContainer.getInstanceName() );		 //$NON-NLS-1
		harvestLangElem.getTemplate("createTemplate").setParameterValue("targetAttr",harvester.getHarvestedAttribute() );		 //$NON-NLS-1


		// add the index to the dc var variable so we can save the harvested item
		int dcVarIdx = harvester.getdcVarNum();
		harvestLangElem.getTemplate("createTemplate").setParameterValue("dcVarsIdx", String.valueOf(dcVarIdx)); //$NON-NLS-1
		// The index is kept both as a template parameter and as an element property.
		harvestLangElem.setPropertyValue("dcVarsIdx",String.valueOf(dcVarIdx));
		
		return harvestLangElem;
	}
		
	private void translateSubstituterContainer(ILanguageElement parentElement, HTTPRefererSub refSub, List substituters) throws ConfigurationException, TranslationException {
		
		boolean needRefSub = refSub != null && refSub.shouldWrite();
		// Remove POST substituters and NTLM
		// they are substituted elsewhere
		ArrayList newsubs = new ArrayList();
		// substituters must be non-null, since size() is called on it.
		for (int i = 0; i < substituters.size(); i++) {
			Substituter sub = (Substituter) substituters.get(i);			
			// Substituters tagged POST belong to the post data chunks, and ntlm_ attributes are
			// substituted in translateNTLM.
			if (sub.getTempAttribute("POST") == null && 
					!sub.getSubstitutedAttribute().startsWith("ntlm_")) {
				newsubs.add(sub);
			}
		}
		ILanguageElement containerElem = super.translateSubstituterContainer(parentElement, newsubs, needRefSub);
		
		if (needRefSub) {
			ILanguageElement refSubElem = translateRefSubstituter(containerElem, refSub);

			parentElement.addChild(refSubElem);
			refSubElem.setParent(parentElement);
		}
	}

	private ILanguageElement translateRefSubstituter(ILanguageElement parentContainer, HTTPRefererSub substituter) throws ConfigurationException, TranslationException {

		ILanguageElement subLangElem = config.getLanguageElement("com.ibm.rational.test.lt.models.behavior.data.ReferrerSubstituter");		 //$NON-NLS-1

		subLangElem.setParent(parentContainer);
		parentContainer.addChild(subLangElem);
		
		subLangElem.getTemplate("createTemplate").setParameterValue("parentInstanceName", parentContainer.getInstanceName());		 //$NON-NLS-1
		subLangElem.getTemplate("createTemplate").setParameterValue("targetAttr", substituter.getSubstitutedAttribute());		 //$NON-NLS-1
		subLangElem.getTemplate("createTemplate").setParameterValue("isEncoded",String.valueOf(false) );		 //$NON-NLS-1

		// add the index to the dc var variable so we can get the harvested item
		subLangElem.getTemplate("createTemplate").setParameterValue("dcVarsIdx",String.valueOf(substituter.getdcVarNum()));		 //$NON-NLS-1
		
		return subLangElem;
	}
	
		
	/*
	 * Generate the request header elements of the HTTP request object
	 */
	@SuppressWarnings("unchecked")
	private List getRequestHdrElemList(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {

		ArrayList hdrElemList = new ArrayList();

		if (!request.getHeaders().isEmpty()) {
			for (Iterator headerIter = request.getHeaders().iterator(); headerIter.hasNext();) {
				HTTPHeader hdr = (HTTPHeader) headerIter.next();
				//If the name of the current header is "ServerSuppliedCookie" or "ContentLengthOffset", then skip it.
				if(hdr.getName().equals("ServerSuppliedCookie") || hdr.getName().equals("ContentLengthOffset")){
					continue;
				}else{
					
					ILanguageElement hdrElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_REQUEST_HDR);
					reqLangElem.addChild(hdrElem);
					hdrElem.setParent(reqLangElem);
					
					ITemplate hdrTemplate = hdrElem.getTemplate("createTemplate");
					
					String name = hdr.getName();
					String value = hdr.getValue();
					
					name = processLiteralString(name);
					value = processLiteralString(value);
					
					hdrTemplate.setParameterValue("headerName", name);
					hdrTemplate.setParameterValue("headerValue", value);
					// The charset is passed as it is, without quoting.
					hdrTemplate.setParameterValue("requestCharset",
							request.getCharset());
					
					hdrElemList.add(hdrElem);
				}
			}
			return hdrElemList;
		}
		return hdrElemList;
	}
	
	/*
	 * Generate the create parameters for the URL variable of the HTTP request object
	 */
	private void getURLCreateParams(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {
		
		// -------------
		// Process the request's URL
		// -------------
		
		String uri = request.getUri().trim();
		boolean isRelative = !uri.startsWith("http://") && !uri.startsWith("https://"); //$NON-NLS-1 $NON-NLS-2$
		
		reqLangElem.getTemplate("declTemplate").setParameterValue("isURLRelative",
				 Boolean.toString (isRelative));
		
		// ensure that any carriage returned within the URL are converted
		// to the proper literal string value
		reqLangElem.getTemplate("declTemplate").setParameterValue("url",
				processLiteralString( request.getUri()));
		
		//-------------
		// Process the request's protocol
		//-------------
		
		reqLangElem.getTemplate("declTemplate").setParameterValue(
				"protocol", (request.getServerConnection().getSsl() != null) ? "https" : "http"); //$NON-NLS-1 //$NON-NLS-2

		log.log(CodegenHTTPPlugin.getInstance(),
				"RPHA6102I_TRANSLATE_REQUEST", 13,
				new String[] { request.getName(), request.getId(), "processing method, host, and port" }); //$NON-NLS-1

		
	}

	private Object getSSLCreateParam(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {
		
		// The text null is returned when there is no connection or the connection has no SSL.
		Object sslCreateParam = "null"; //$NON-NLS-1
		SSL ssl = null;

		ServerConnection connect = request.getServerConnection(); 
		
		if (connect != null)
		{
			ssl = connect.getSsl();
			if (ssl != null)
			{
				ILanguageElement sslInfoElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.ISSLInfo"); //$NON-NLS-1
				reqLangElem.addChild(sslInfoElem);
				sslInfoElem.setParent(reqLangElem);
				ITemplate sslInfoTemplate = sslInfoElem.getTemplate("createTemplate");
				sslInfoTemplate.setParameterValue("protocol",ssl.getProtocol().getName());
				sslInfoTemplate.setParameterValue("cipherSuite",ssl.getCypherSuite());
				sslCreateParam = new LangElemParameterValue(sslInfoElem,
						"createTemplate");
			}
		}
		
		return sslCreateParam;
	}

	private ILanguageElement translateBA(ILanguageElement parent, HTTPRequest req, boolean isProxy) 
		throws ConfigurationException, TranslationException {

		 // bAuth must be non-null; both callers check this before calling.
		 BasicAuthentication bAuth;
		
		 if (isProxy) {
			 bAuth = req.getServerConnection().getProxy().getBasicAuthentication();
		 } else {
			 bAuth = req.getAuthentication();			 
		 }
		 
		 ILanguageElement bAuthElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_BASIC_AUTH); 

		 String userId = processLiteralStringAddQuote(bAuth.getUserId());
		 String passwd = processLiteralStringAddQuote(bAuth.getPassword());
		
		 parent.addChild(bAuthElem);
		 bAuthElem.setParent(parent);
		
		 ITemplate bAuthTemplate = bAuthElem.getTemplate("createTemplate");
		
		// process any substituter data sources defined on elements of the
		// basic auth child of the HTTP request
		if (req.getSubstituters() != null) {
			for (@SuppressWarnings("rawtypes") Iterator iter = req.getSubstituters().iterator(); iter.hasNext();) {
				Substituter sub = (Substituter) iter.next();
				if (sub.getDataSource() == null) {
					continue;
				}
				
				if (isProxy) {
					if (sub.getSubstitutedAttribute().equals("proxy_ba_user_id")) { //$NON-NLS-1
						userId = translateSubstituterInlineWithStringCast(sub, userId, false);
					} else if (sub.getSubstitutedAttribute().equals( //$NON-NLS-1
							"proxy_ba_passwd")) { //$NON-NLS-1
						passwd = translateSubstituterInlineWithStringCast(sub, passwd, false);
					}					
				} else {
					if (sub.getSubstitutedAttribute().equals("bauth_user_id")) { //$NON-NLS-1
						userId = translateSubstituterInlineWithStringCast(sub, userId, false);
					} else if (sub.getSubstitutedAttribute().equals( //$NON-NLS-1
							"bauth_passwd")) { //$NON-NLS-1
						passwd = translateSubstituterInlineWithStringCast(sub, passwd, false);
					}
				}
			}
		}
		bAuthTemplate.setParameterValue("uid", userId);
		bAuthTemplate.setParameterValue("password",passwd);
		
		// presently not used
		bAuthTemplate.setParameterValue("encoding", "null");
		
		bAuthTemplate.setParameterValue("realm", processLiteralString(bAuth.getRealm()));
		
		CBError err = (bAuth.getCBErrors().size() == 0) ? null
				: (CBError) bAuth.getCBErrors().get(0);
		translateErrorBehavior(err, bAuthElem, "createTemplate");


		return bAuthElem;
	}
	
	private ILanguageElement getBACreateParam(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {

		ILanguageElement bAuthParam = null;

		if (request.getAuthentication() != null) {
			bAuthParam = translateBA(reqLangElem, request, false);
		}
		
		return bAuthParam;
	}

	private ILanguageElement translateNTLM(ILanguageElement reqLangElem, HTTPRequest req, boolean isProxy) throws ConfigurationException, TranslationException {
		

		NTLM ntlm = null;
		EList subList;
		
		if (isProxy) {
			ntlm = (NTLM) req.getServerConnection().getProxy().getAuthentication();
			subList = req.getServerConnection().getProxy().getSubstituters();
		} else{ 
			ntlm = (NTLM) req.getServerConnection().getAuthentication();
			// For a direct connection, the connection's parent must be an HTTPRequest, or the cast
			// throws.
			subList = ((HTTPRequest)req.getServerConnection().getParent()).getSubstituters();
		}
		
			
		String negHost = processLiteralStringAddQuote(ntlm.getNegotiateHostName());
		String negDomain = processLiteralStringAddQuote(ntlm.getNegotiateDomainName());
		
		String authHost = processLiteralStringAddQuote(ntlm.getAuthenticateHostName());
		String authDomain = processLiteralStringAddQuote(ntlm.getAuthenticateDomainName());
		
		String authUser = processLiteralStringAddQuote(ntlm.getAuthenticateUserName());
		String authPasswd = processLiteralStringAddQuote(ntlm.getAuthenticatePassword());

		ILanguageElement	authElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.INtlmAuthenticationContext"); //$NON-NLS-1
		reqLangElem.addChild(authElem);
		authElem.setParent(reqLangElem);
		
		// if no NTLM name has been set generate one
		if (ntlm.getTempAttribute("ntlmName") == null) {
			String ntlmName = "ntlmCtxt_" + String.valueOf(getNextArrayIdx("ntlmName")); //$NON-NLS-1
			ntlm.setTempAttribute("ntlmName", ntlmName);
		}
		
		/* process any substituter data sources defined on elements of the NTLM authentication */
		if (subList != null) {
			for (@SuppressWarnings("rawtypes") Iterator iter = subList.iterator(); iter.hasNext();) {
				Substituter sub = (Substituter) iter.next();
				
				if (sub.getDataSource() == null)
					continue;

				if (sub.getSubstitutedAttribute().equals("ntlm_nego_host")) { //$NON-NLS-1
					negHost = translateSubstituterInline(sub, negHost, false);
				} else if (sub.getSubstitutedAttribute().equals("ntlm_nego_domain")) { //$NON-NLS-1
					negDomain = translateSubstituterInline(sub, negDomain, false);
				} else if (sub.getSubstitutedAttribute().equals("ntlm_auth_host")) { //$NON-NLS-1
					authHost = translateSubstituterInline(sub, authHost, false);
				} else if (sub.getSubstitutedAttribute().equals("ntlm_auth_domain")) { //$NON-NLS-1
					authDomain = translateSubstituterInline(sub, authDomain, false);
				} else if (sub.getSubstitutedAttribute().equals("ntlm_uname")) { //$NON-NLS-1
					authUser = translateSubstituterInline(sub, authUser, false);
				} else if (sub.getSubstitutedAttribute().equals("ntlm_psw")) { //$NON-NLS-1
					authPasswd = translateSubstituterInline(sub, authPasswd, false);
				}
			}
		}

		authElem.getTemplate("createTemplate").setParameterValue("ntlmCtxtName", ntlm.getTempAttribute("ntlmName")); //$NON-NLS-1
		
		authElem.getTemplate("createTemplate").setParameterValue("negHost", negHost); //$NON-NLS-1
		authElem.getTemplate("createTemplate").setParameterValue("negDomain",negDomain); //$NON-NLS-1
		
		authElem.getTemplate("createTemplate").setParameterValue("autHost",authHost); //$NON-NLS-1
		authElem.getTemplate("createTemplate").setParameterValue("autDomain",authDomain); //$NON-NLS-1

		authElem.getTemplate("createTemplate").setParameterValue("autUser",authUser); //$NON-NLS-1
		authElem.getTemplate("createTemplate").setParameterValue("autPasswd",authPasswd); //$NON-NLS-1
		
		CBError err = (ntlm.getCBErrors().size() == 0) ? null : (CBError) ntlm.getCBErrors().get(0);		
		translateErrorBehavior(err, authElem, "createTemplate");

		return authElem;
	}
	
	private ILanguageElement getNtlmCreateParam(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {
		
		ILanguageElement authElem = null;
		
		ConnectionAuthentication connAuth = null;

		connAuth = request.getServerConnection().getAuthentication();

		// if NTLM information was provided then create the NTLM framework element object to
		// associate with the server connection object
		
		if (connAuth != null && connAuth instanceof NTLM) {			
			authElem = translateNTLM(reqLangElem, request, false);
			// getServerConnInfo reads this parameter back, so this method must run first. Without
			// NTLM the value is the text null.
			reqLangElem.getTemplate("declTemplate").setParameterValue("ntlmCtxtName", connAuth.getTempAttribute("ntlmName")); //$NON-NLS-1
		} else {
			reqLangElem.getTemplate("declTemplate").setParameterValue("ntlmCtxtName","null"); //$NON-NLS-1
		}

		return authElem;
	}	
	
	private Object getServerConnInfo(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {
		
		Object srvrConnParam = null;

		// A server connection element is generated only when searching for a keep-alive
		// connection. Otherwise the parameter is a Java null.
		if (request.getServerConnection().isSearchForKeepAliveConn()) {

			ILanguageElement serverConnElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.IServerConnection"); //$NON-NLS-1
			
			reqLangElem.addChild(serverConnElem);
			serverConnElem.setParent(reqLangElem);
			ITemplate serverConnTemplate = serverConnElem.getTemplate("createTemplate");

			String host = processLiteralStringAddQuote(request.getServerConnection().getHost());
			// Unlike in translateRequest, the port is emitted unquoted here.
			String port = String.valueOf(request.getServerConnection().getPort());
			serverConnTemplate.setParameterValue("parallelGroup", request.getServerConnection().getId());
			serverConnTemplate.setParameterValue("ntlmCtxtName", reqLangElem.getTemplate("declTemplate").getParameterValue("ntlmCtxtName")); //$NON-NLS-1
			if (request.getServerConnection().getSubstituters() != null) {
				for (@SuppressWarnings("rawtypes")
				Iterator iter = request.getServerConnection().getSubstituters().iterator(); iter.hasNext();) {
					
					Substituter sub = (Substituter) iter.next();
					if (sub.getDataSource() == null) {
						continue;
					}
					if (sub.getSubstitutedAttribute().equals("sc_host")) { //$NON-NLS-1
						host = translateSubstituterInline(sub, host, false);
					} else if (sub.getSubstitutedAttribute().equals("sc_port")) { //$NON-NLS-1
						port = translateSubstituterInline(sub, port, false);
					}
				}
			}

			serverConnTemplate.setParameterValue("hostName", host);
			serverConnTemplate.setParameterValue("port", port);
			
			srvrConnParam = new LangElemParameterValue(serverConnElem,
					"createTemplate");
		}

		return srvrConnParam;
	}
	
	private Object getProxyInfo(HTTPRequest request,
			ILanguageElement reqLangElem) throws ConfigurationException, TranslationException {
				
		Object proxyParam = null;

		Proxy proxy = request.getServerConnection().getProxy();
		// A missing or disabled proxy produces no element and a null parameter.
		if (proxy != null && proxy.isEnabled()) {

			ILanguageElement proxyElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.protocol.IProxyServer"); //$NON-NLS-1
			reqLangElem.addChild(proxyElem);
			proxyElem.setParent(reqLangElem);			
			ITemplate proxyTemplate = proxyElem.getTemplate("createTemplate");

			// process the proxy authentication
			proxyTemplate.setParameterValue("ntlmCtxCreate", null); //$NON-NLS-1
			
			BasicAuthentication ba = proxy.getBasicAuthentication();
			// Basic authentication wins when both it and NTLM are configured. Its element is
			// attached to the request element, and its create text is inlined as the auth object.
			if (ba != null && ba.isEnabled()) {
				ILanguageElement bAuthElem = translateBA(reqLangElem, request, true);
				
				proxyTemplate.setParameterValue("proxyAuthType", "IProxyServerInfo.HTTP_PROXY_AUTH_BASIC"); //$NON-NLS-1
				proxyTemplate.setParameterValue("proxyAuthObject",bAuthElem.getTemplate("createTemplate").getResolvedText()); //$NON-NLS-1
			} else if (proxy.getAuthentication() != null && 
						proxy.getAuthentication() instanceof NTLM) { 
				ILanguageElement authElem = translateNTLM(reqLangElem, request, true);
				
				proxyTemplate.setParameterValue("proxyAuthType", "IProxyServerInfo.HTTP_PROXY_AUTH_NTLM"); //$NON-NLS-1
				// The NTLM auth object is the context name assigned in translateNTLM, which must
				// run before this line.
				proxyTemplate.setParameterValue("proxyAuthObject",proxy.getAuthentication().getTempAttribute("ntlmName")); //$NON-NLS-1
				
				proxyTemplate.setParameterValue("ntlmCtxCreate",new LangElemParameterValue(authElem,
						"createTemplate"));
			} else {
				proxyTemplate.setParameterValue("proxyAuthType", "IProxyServerInfo.HTTP_PROXY_AUTH_NONE"); //$NON-NLS-1
				proxyTemplate.setParameterValue("proxyAuthObject", "null"); //$NON-NLS-1
			}			
			
			String host = processLiteralStringAddQuote(proxy.getProxyHost());
			String port = String.valueOf(proxy.getProxyPort());

			if (proxy.getSubstituters() != null) {
				for (@SuppressWarnings("rawtypes")
				Iterator iter = proxy.getSubstituters().iterator(); iter.hasNext();) {
					
					Substituter sub = (Substituter) iter.next();
					if (sub.getDataSource() == null) {
						continue;
					}
					if (sub.getSubstitutedAttribute().equals("sc_host")) { //$NON-NLS-1
						host = translateSubstituterInline(sub, host, false);
					} else if (sub.getSubstitutedAttribute().equals("sc_port")) { //$NON-NLS-1
						port = translateSubstituterInline(sub, port, false);
					}
				}
			}
				
			proxyTemplate.setParameterValue("proxyHost", host); //$NON-NLS-1
			proxyTemplate.setParameterValue("proxyPort", port); //$NON-NLS-1
			proxyTemplate.setParameterValue("proxyType", "IProxyServerInfo.HTTP_PROXY_TYPE"); //$NON-NLS-1
			
			proxyParam = new LangElemParameterValue(proxyElem,
					"createTemplate");
		}

		return proxyParam;
	}

	/**
	 * Builds a semaphore that makes the action named by parent wait for dependsOnAction. The
	 * element is not attached here; callers add it as a child.
	 */
	private ILanguageElement getSemaphoreDepElem(String parent,
			String dependsOnAction) throws ConfigurationException, TranslationException {
		
		ILanguageElement semaphoreElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.ISemaphore"); //$NON-NLS-1
		ITemplate semaphoreTemplate = semaphoreElem.getTemplate("createTemplate");
		semaphoreTemplate.setParameterValue("semaphoreAction", dependsOnAction);
		semaphoreTemplate.setParameterValue("parentInstanceName", parent);
		
		return semaphoreElem;
	}

	private String getProtocolString(HTTPRequest req) {

		if (req.getServerConnection().getSsl() == null) {
			return "http://"; //$NON-NLS-1
		} else {
			return "https://"; //$NON-NLS-1
		}
	}

	// param[in]: chunk: Post Data chunk - may be binary, XML or Text
	// param[in]: substituters: list of Substituter objects pre-processed
	// or null if there are no Substituters for this Chunk
	private ILanguageElement getPostDataChunk(ILanguageElement parent, HTTPPostDataChunk chunk, List substituters) throws ConfigurationException, TranslationException {
		
		ILanguageElement	pdcElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_POST_DATA_CHUNK);
		ITemplate  pdrTemplate = pdcElem.getTemplate("createTemplate");
		parent.addChild(pdcElem);
		pdcElem.setParent(parent);
		
		String pdcName = "pdc_" + String.valueOf(getNextArrayIdx("pdc")); //$NON-NLS-1
		pdcElem.setInstanceName(pdcName);

		pdrTemplate.setParameterValue("chunkName",pdcName); //$NON-NLS-1
		  pdrTemplate.setParameterValue("chunkCharset",chunk.getCharset()); 
		  pdrTemplate.setParameterValue("chunkID",chunk.getId()); 

		
		// -------------
		// Generate data element for the post data chunk
		// -------------
		
		  //if the size is smaller than 4K and it is not binary data, there is no need
		  // to generate a file.  
		  ILanguageElement reqDataElem = null; 
		  // The else below pairs with the inner if, not the outer one. A non-null chunk of 4096
		  // bytes or more, or any binary chunk, becomes a file upload element. A null byte array
		  // produces no request data element at all.
		  if(chunk.getBytes()!=null)
			  if(chunk.getBytes().length<4096&&!chunk.isBinary())
				  try{
					  // An unsupported chunk charset falls back to a file upload element, as for
					  // binary chunks.
					  reqDataElem = createBigStringElement("requestData", new String(chunk.getBytes(), chunk.getCharset())); //$NON-NLS-1
				  }catch(UnsupportedEncodingException e){
					  reqDataElem = createFileDataChunkUploadLangElement("requestData", chunk.getId(), 
						  chunk.getBytes(), chunk.getBytes().length); //$NON-NLS-1
				  }
			else {
				reqDataElem = createFileDataChunkUploadLangElement("requestData", chunk.getId(), 
					chunk.getBytes(),
					chunk.getBytes()==null?0:chunk.getBytes().length); //$NON-NLS-1
			}

		// -------------
		// Process the substituters on the PDC
		// -------------		
			// now handle any substituters using the post data
			if(substituters != null && !substituters.isEmpty()) {
				Iterator iter = 
						DCCodegen.getInstance().preprocessSubstituters(substituters).iterator();
				
				int subLength = 0;
				int maxSubByteOffset = 0;
				// hasNext does not consume an element, so the while loop further down still sees
				// every preprocessed substituter.
				if(iter.hasNext()) {
					// temporarily set the PDR instance name to the PDC name
					// so that any datasources of StartActionElement type
					// will pick up the correct var in its dependency
					// list they generate.
					String tmpName = parent.getInstanceName();
					parent.setInstanceName(pdcElem.getInstanceName());
	
					// translate the substituters in this chunk
					ILanguageElement subsElem = translateSubstituterContainer(pdcElem, substituters, true);
					
					// remove the last child added to the chunk element
					int idx = pdcElem.getChildren().size() - 1;
					// Whatever child was appended last is the one removed, so nothing may be added
					// to pdcElem between the container call and this removal. The container still
					// reaches the generated code through child_dataprocessor_list.
					pdcElem.getChildren().remove(idx);
					
					// now reset the name so subsequent dependencies will be
					// correct
					parent.setInstanceName(tmpName);
							
					ArrayList subsList = new ArrayList();
					subsList.add(subsElem);
					subsList.addAll(subsElem.getChildren());
					pdrTemplate.setParameterValue("child_dataprocessor_list",
							new LangElemCollectionValue(subsList, "createTemplate", null));
					boolean first = true;
					
					
					while(iter.hasNext()) {						
						Substituter sub = (Substituter)iter.next();
						if(sub.getParent()  instanceof HTTPPostDataChunk) {
							HTTPPostDataChunk chk = (HTTPPostDataChunk) sub.getParent();
							// a file substitution on binary data covers the whole chunk
							if(sub.getSubstitutionType() 
								instanceof SubstitutionTypeFile
								&& chk.isBinary()) {
								maxSubByteOffset = subLength = chk.getBytes().length;
								break;
							}
							// subLength adds up the substitution length of every substituter in
							// the chunk's charset, not only the first one.
							subLength += sub.getSubstitutionLength(chk.getCharset());
							if(first) {
								try {
									// Only the first substituter sets the offset: the byte length
									// of the chunk text up to the end of that substitution, in the
									// chunk's charset. For example, "a=é&b=1" in UTF-8 with a
									// substituter at offset 2 and length 1 gives "a=é", which is 4
									// bytes.
									maxSubByteOffset = chk.getString().
										substring(0, sub.getOffset()+sub.getLength()).
										getBytes(chk.getCharset()).length;
								} catch(Exception e) {
									// Any failure, such as an offset past the end of the text or
									// an unknown charset, falls back to the byte length of the
									// whole chunk.
									maxSubByteOffset = chk.getBytes().length;
								}
								first = false;
							}
						}
					}
					
				} else {
					pdrTemplate.setParameterValue("child_dataprocessor_list",null); //$NON-NLS-1
				}

				pdrTemplate.setParameterValue("post_sub_length",subLength); //$NON-NLS-1
				pdrTemplate.setParameterValue("post_sub_max_byte_offset",maxSubByteOffset); //$NON-NLS-1
				// chunkData is decoded with the platform default charset, unlike requestData,
				// which uses the chunk charset. Null bytes give an empty string.
				pdrTemplate.setParameterValue("chunkData", chunk.getBytes()==null?"":new String(chunk.getBytes()));//$NON-NLS-1
			} else {
				pdrTemplate.setParameterValue("child_dataprocessor_list",null);
				pdrTemplate.setParameterValue("post_sub_length",0); //$NON-NLS-1
				pdrTemplate.setParameterValue("post_sub_max_byte_offset",0); //$NON-NLS-1
				pdrTemplate.setParameterValue("chunkData", chunk.getBytes()==null?"":new String(chunk.getBytes()));//$NON-NLS-1
			}
			
				
			if (reqDataElem != null) {
				parent.addChild(reqDataElem);
				reqDataElem.setParent(parent);
				pdrTemplate.setParameterValue("requestDataCreate",  //$NON-NLS-1
						new LangElemParameterValue(reqDataElem, "createTemplate"));
				pdrTemplate.setParameterValue("requestDataName", reqDataElem.getInstanceName()); //$NON-NLS-1
			  pdrTemplate.setParameterValue("requestCharset", chunk.getCharset()); //$NON-NLS-1
			} else {
				pdrTemplate.setParameterValue("requestDataCreate", ""); //$NON-NLS-1
				pdrTemplate.setParameterValue("requestDataName", "null"); //$NON-NLS-1
			}

		return pdcElem;
	}
	
	private String findContentLengthOffset(HTTPRequest req){
		
		for (Iterator headerIter = req.getHeaders().iterator(); headerIter.hasNext();) {
			HTTPHeader hdr = (HTTPHeader) headerIter.next();
			if(hdr.getName().equals("ContentLengthOffset")){
				return hdr.getValue();
			}
		}		
		return "0";
	}

	/**
	 * Returns false for an empty pattern or when the pattern would run past the end of data.
	 * Example: data {1,2,3} with pattern {2,3} matches at offset 1 but not at offset 2.
	 */
	private boolean matchBytes(byte []data, byte []toMatch,int dataOffset){
		boolean match = true;
		if(toMatch.length == 0 || data.length < dataOffset+toMatch.length) return false;
		for(int i=0;i<toMatch.length;i++){
			if(toMatch[i] != data[i + dataOffset])
				return false;
		}
		return match;
	}

	private ILanguageElement getRequestDataCreateElement(HTTPRequest req, ILanguageElement parent, ITemplate declTemp) throws ConfigurationException, TranslationException  {
		
		ILanguageElement postDataElem;
		ArrayList pdcList = new ArrayList();
		ArrayList pdcClassList = new ArrayList();
		// Post data is produced only for POST or PUT, in any case, with at least one chunk.
		// Otherwise the three template parameters are cleared and null is returned, and the caller
		// then emits the text null for postDataName.
		if (!("POST".equalsIgnoreCase(req.getMethod()) || "PUT".equalsIgnoreCase(req.getMethod())) //$NON-NLS-1
				|| req.getHttpPostData() == null
				|| req.getHttpPostData().getHttpPostDataChunk().size() <= 0) {
			declTemp
					.setParameterValue("requestDataCreate", null); //$NON-NLS-1
			declTemp.setParameterValue("postDataCreate",null); //$NON-NLS-1
			declTemp.setParameterValue("child_container_create_list",null); //$NON-NLS-1
			return null;
		}
		
		HTTPPostData postData = req.getHttpPostData();
		postDataElem = config.getLanguageElement(IHTTPElementConstants.TYPE_HTTP_POST_DATA);
		parent.addChild(postDataElem);
		postDataElem.setParent(parent);
		
		ITemplate postDataTemplate = postDataElem.getTemplate("createTemplate");
		// A reasonable size to limit class to so as not to exceed 64K
		int classSize = 0;
		// Every chunk class is a child of postDataElem and is also kept in pdcClassList, which
		// feeds child_container_create_list.
		ILanguageElement classParent = getPostDataChunkClass(postDataElem, declTemp);
		pdcClassList.add(classParent);
		
		for (@SuppressWarnings("rawtypes") Iterator iter = postData.getHttpPostDataChunk().iterator(); iter.hasNext();) {
			HTTPPostDataChunk chunk = (HTTPPostDataChunk) iter.next();	
			if (!chunk.isBinary())
				classSize += chunk.getString().length();
			pdcList.add(getPostDataChunk(classParent, chunk, chunk.getSubstituters()));
			// if current class is larger then MaxStringLength then switch to new class
			// we will determine this by looking at the string length of the chunk data
			if (classSize > 30000 && iter.hasNext()) {
				// setChildList empties pdcList, so the next class starts with only its own chunks.
				setChildList(pdcList, classParent);
				// create a new PDC class container for the next set of chunks to be processed
				classParent = getPostDataChunkClass(postDataElem, declTemp);
				classSize = 0;
				pdcClassList.add(classParent);
			}
		}
		
		if (pdcList.size() > 0)
			setChildList(pdcList, classParent);
		
		pdcList.clear();

		// Takes the first ContentLengthOffset header value as it is, or "0" when the request has
		// none.
		postDataTemplate.setParameterValue("contentLengthOffset", findContentLengthOffset(req));
			postDataTemplate.setParameterValue("httpActionName", "reqAction" );
		
		declTemp.setParameterValue("postDataCreate", new LangElemParameterValue(postDataElem, "createTemplate"));			

		declTemp.setParameterValue("child_container_create_list", //$NON-NLS-1
				new LangElemCollectionValue(pdcClassList, "createTemplate", "")); //$NON-NLS-1
		
		
		return postDataElem;
	}
	
	/**
	 * Flattens the chunk elements and their direct children into the class's
	 * child_container_create_list, then empties pdcList for the caller's next class.
	 */
	private void setChildList(ArrayList pdcList, ILanguageElement classParent) {
		
		ArrayList dataProcessors = new ArrayList();
		for(int j=0;j<pdcList.size();j++){
			ILanguageElement tmp = (ILanguageElement)pdcList.get(j);
			dataProcessors.add(tmp);
			dataProcessors.addAll(tmp.getChildren());
		}
		classParent.getTemplate("declTemplate").setParameterValue("child_container_create_list", 
			new LangElemCollectionValue(dataProcessors, "createTemplate", null)); //$NON-NLS-1
		pdcList.clear();
	}
	
	private ILanguageElement getPostDataChunkClass(ILanguageElement parent, ITemplate declTemp) throws ConfigurationException {
		ILanguageElement	postDataClassElem = config.getLanguageElement("HTTPPostDataClass");
		parent.addChild(postDataClassElem);
		postDataClassElem.setParent(parent);
		String className = getUniqueName("postDataClass");
		postDataClassElem.getTemplate("declTemplate").setParameterValue("className", className);
		postDataClassElem.getTemplate("createTemplate").setParameterValue("className", className);
		postDataClassElem.setInstanceName(className);
		return postDataClassElem;
	}
	
  /**
   * Returns true when no ancestor of the given type exists, and otherwise only when
   * getInquiryCount for that ancestor's id is exactly 1.
   */
  protected boolean isFirstChildOfParentType(CBActionElement child,
      String parentType) {
    CBActionElement parent = findParentOfType(child, parentType);
    if (parent == null) {
      return true;//not possible, the caller should have done a check for that
    }
    return (getInquiryCount(parent.getId()) == 1); 
  }

  private CBActionElement findParentOfType(CBActionElement child,
      String parentType) {
    // Starts at the child's parent, so the child itself is never returned. The result is null when
    // no ancestor has the type.
    CBActionElement parent = child.getParent();
    while ((parent != null) && !parent.getType().equals(parentType)) {
      parent = parent.getParent();
    }
    return parent;
  }
  

	// ----------------------------------------------
	// Page specific VPs
	// ----------------------------------------------

	/**
	 * Generate the code to process the page title verification point
	 */
	protected void addPageTitleVP(ILanguageElement parentElem, HTTPPage page)
			throws ConfigurationException {

		// The title VP is wrapped in an AddVP element attached to the page element. The AddVP
		// create template embeds the VP's create text.
		ILanguageElement addVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.AddVP");
		addVPElem.setParent(parentElem);
		parentElem.addChild(addVPElem);

		ILanguageElement titleVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.HTMLTitleVP");
		titleVPElem.setParent(addVPElem);
		addVPElem.addChild(titleVPElem);
		
		CBError err = (page.getTitleVP().getCBErrors().size() == 0) ? null
				: (CBError) page.getTitleVP().getCBErrors().get(0);
		translateErrorBehavior(err, titleVPElem, "createTemplate");
		
		titleVPElem.getTemplate("createTemplate").setParameterValue("pageTitle",
				processLiteralString(page.getTitleVP().getTitle()));
		titleVPElem.getTemplate("createTemplate").setParameterValue("isRegEx",
				String.valueOf(page.getTitleVP().isRegex()));

		addVPElem.getTemplate("createTemplate").setParameterValue(
				"containerChild",
				new LangElemParameterValue(titleVPElem, "createTemplate"));

	}

	
	// ----------------------------------------------
	// HTTPRequest specific VPs
	// ----------------------------------------------

	/**
	 * Generate the code to process the HTTP Response code verification point(s)
	 */
	private void addHTTPStatusVP(ILanguageElement parentElem, HTTPRequest request)
			throws ConfigurationException {

		// -------------
		// Generate the Add VP language element
		// -------------

		ILanguageElement addVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.AddRequestVP");
		// Each response VP gets its own AddRequestVP wrapper under the request element.
		addVPElem.setParent(parentElem);
		parentElem.addChild(addVPElem);

		// -------------
		// Generate the actual HTTPStatusCodeVP language element
		// -------------

		ILanguageElement statusVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.HTTPStatusCodeVP");
		statusVPElem.setParent(addVPElem);
		addVPElem.addChild(statusVPElem);
		
		CBError err = (request.getResponse().getReturnCodeVP().getCBErrors().size() == 0) ? null
				: (CBError) request.getResponse().getReturnCodeVP().getCBErrors().get(0);
		translateErrorBehavior(err, statusVPElem, "createTemplate");
		
		// -------------
		// Process the response code
		// -------------
		statusVPElem.getTemplate("createTemplate").setParameterValue("statusCode",
				String.valueOf(request.getResponse().getStatusCode()));

		// -------------
		// Process the match accuracy
		// -------------

		statusVPElem.getTemplate("createTemplate").setParameterValue(
				"matchType", convertMatchAccuracy(request.getResponse().getReturnCodeVP()));

		// -------------
		// Now set the vp on the Add_VP element
		// -------------

		addVPElem.getTemplate("createTemplate").setParameterValue("containerChild",
				new LangElemParameterValue(statusVPElem, "createTemplate"));

	}

	/**
	 * Generate the code to process the HTTP Response message size verification
	 * point
	 */
	private void addResponseSizeVP(ILanguageElement parentElem, HTTPRequest request) throws ConfigurationException {

		// -------------
		// Generate the Add VP language element
		// -------------

		ILanguageElement addVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.AddRequestVP");
		addVPElem.setParent(parentElem);
		parentElem.addChild(addVPElem);

		// -------------
		// Generate the actual HTTPMessageSize verification point language
		// element
		// -------------

		ILanguageElement sizeVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.HTTPMessageSizeVP");
		sizeVPElem.setParent(addVPElem);
		addVPElem.addChild(sizeVPElem);

		long[] range = getResponseSizeVPRange(request.getResponse().getResponseSizeVP(), request
				.getResponse().getResponseSize());

		sizeVPElem.getTemplate("createTemplate").setParameterValue("rangeMin",
				String.valueOf(range[0]));
		sizeVPElem.getTemplate("createTemplate").setParameterValue("rangeMax",
				String.valueOf(range[1]));
		
		CBError err = (request.getResponse().getResponseSizeVP().getCBErrors().size() == 0) ? null
				: (CBError) request.getResponse().getResponseSizeVP().getCBErrors().get(0);
		translateErrorBehavior(err, sizeVPElem, "createTemplate");
		

		// -------------
		// Now set the vp on the AddVP object element
		// -------------

		addVPElem.getTemplate("createTemplate").setParameterValue("containerChild",
				new LangElemParameterValue(sizeVPElem, "createTemplate"));

	}
	
	/**
	 * Generate the code to process the HTTP Response content verification
	 * point
	 */
	protected void addContentVP(ILanguageElement parentElem, HTTPRequest request)
	throws ConfigurationException {
		
		// -------------
		// Generate the Add VP language element
		// -------------
		
		ILanguageElement addVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.AddRequestVP");
		addVPElem.setParent(parentElem);
		parentElem.addChild(addVPElem);
		
		// -------------
		// Generate the actual VP language element
		// -------------
		
		ILanguageElement contentVPElem = config.getLanguageElement("com.ibm.rational.test.lt.execution.http.vp.impl.HTTPContentVP");
		contentVPElem.setParent(addVPElem);
		addVPElem.addChild(contentVPElem);

		VPContent contentVP = request.getResponse().getContentVP();		
		boolean absence = request.getResponse().getContentVP().isAbsence();
		
		processContentVP(contentVP, contentVPElem, absence);
		
		// -------------
		// Now set the vp on the Add VP object element
		// -------------
		
		addVPElem.getTemplate("createTemplate").setParameterValue(
				"containerChild",
				new LangElemParameterValue(contentVPElem, "createTemplate"));

	}

	/**
	 * Need to map from Numeric Status code VP Match Accuracy to the expected
	 * strings.
	 * 
	 * @param vpRtnCode
	 * 
	 * @return the status code VP match constant name
	 */
	private String convertMatchAccuracy(VPReturnCode vpRtnCode) {

		VPMatchAccuracy accuracy = vpRtnCode.getMatchAccuracy();

		// Return the constant string expected by the sampleexec (LTLib)
		switch (accuracy.getValue()) {
		// Value 1 maps to exact matching, while 0 and any other value fall back to smart matching.
		case 0:
			return "IHTTPStatusCodeVP.SMART_MATCH"; //$NON-NLS-1
		case 1:
			return "IHTTPStatusCodeVP.EXACT_MATCH"; //$NON-NLS-1
		default:
			return "IHTTPStatusCodeVP.SMART_MATCH"; //$NON-NLS-1
		}

	}

	/**
	 * Need to map from Numeric Match type from model values to the exepected
	 * runtime interface parameter
	 * 
	 * @param vp
	 * @param respSize
	 * 
	 * @return the minimum and maximum of the size range
	 */
	private long[] getResponseSizeVPRange(VPResponseSize vp, long respSize) {

		long[] range = new long[2];

		VPMatchType matchType = vp.getMatchType();

		// assign min/max for each match type
		switch (matchType.getValue()) {
		case 0:
			range[0] = vp.getLowerLimit();
			range[1] = vp.getUpperLimit();
			break;
		case 1:
			range[0] = vp.getLowerLimit();
			range[1] = vp.getUpperLimit();
			break;
		case 2:
			range[0] = vp.getLowerLimit();
			range[1] = vp.getUpperLimit();
			break;
		case 3:
			range[0] = vp.getLowerLimit();
			range[1] = -1;
			break;
		case 4:
			range[0] = 0;
			range[1] = vp.getUpperLimit();
			break;
		}

		return range;

	}
	
	private String getStringParamVal(String val) {
		String paramVal = null;
		StringBuffer valBuf = null;
		// Example: abc becomes "abc" with the quotes included, while null and empty both become
		// the bare text null.
		if (val != null && val.length() > 0)
		{
			valBuf = new StringBuffer("\""); //$NON-NLS-1
			valBuf.append(processLiteralString(val));
			valBuf.append("\""); //$NON-NLS-1
			paramVal = valBuf.toString();
		} else {
			paramVal = "null"; //$NON-NLS-1
		}
		return paramVal;
	}
	
	/**
	 * Responsible for iterating through all the headers and
	 * returning only the those of the requested type 
	 * ("hdrType" param)
	 */
	private ArrayList findHeader(EList hdrList, String hdrType) {

		Iterator iter = hdrList.iterator();
		ArrayList hdrs = new ArrayList();
		while (iter.hasNext()) {
			HTTPHeader hdr = (HTTPHeader) iter.next();
			// Names are matched case-sensitively, unlike the Content-Type lookup in
			// translateRequest.
			if (hdr.getName().equals(hdrType)) {
				hdrs.add(hdr);
			}
		}
		return hdrs;
	}

	private ArrayList findGuidCookieDependency(HTTPRequest req) {

		ArrayList guids = new ArrayList();
		ArrayList cookiesArrayList = new ArrayList();
		
		ArrayList cookieHdrs = findHeader(req.getHeaders(), "ServerSuppliedCookie"); //$NON-NLS-1

		// no cookies on the request so just return
		for(Iterator cookieIter = cookieHdrs.iterator();!cookieIter.hasNext();){
			return guids;
		}
		
		 for(Iterator cookieIter = cookieHdrs.iterator(); cookieIter.hasNext();){
			HTTPHeader ChdrTemp = (HTTPHeader)cookieIter.next();
			String cookieText = ChdrTemp.getValue();	
			// Each cookie header value is split on ';', and the pieces are compared later as they
			// are, without trimming.
			String[] cookiesArray = cookieText.split(";");
			cookiesArrayList.addAll(Arrays.asList(cookiesArray));
		}

		ArrayList reqs = BehaviorUtil
				.getElementsOfType(req.getParent(),
						new String[] { HTTPRequest.class.getName() }, req);
		
		 // Walking back from the end of the list tries later requests first, so a cookie is
		 // claimed by the nearest earlier request that set it. Each matched cookie is removed, and
		 // the walk stops when none remain.
		 ListIterator li = reqs.listIterator(reqs.size()); 
		while(li.hasPrevious() && cookiesArrayList.size() > 0){
			boolean found = false;
			HTTPRequest tmpReq = (HTTPRequest)li.previous();				 
			ArrayList hdrs = findHeader(tmpReq.getResponse().getHeaders(), "Set-Cookie"); //$NON-NLS-1 //$NON-NLS-2
			for(Iterator setCookieIter = hdrs.iterator(); setCookieIter.hasNext() && cookiesArrayList.size() > 0; ){
				HTTPHeader setChdr = (HTTPHeader)setCookieIter.next();
				String setCookieText = setChdr.getValue();
				// Set-Cookie values are split on both ';' and ','.
				String[] setCookiesArray = setCookieText.split("[;,]");
				for(int i = 0; i<setCookiesArray.length && cookiesArrayList.size() > 0; i++){
					if(cookiesArrayList.remove(setCookiesArray[i])){
						// A request id is added at most once, however many of its cookies match.
						if(!found){
							guids.add(tmpReq.getId());
						} 
						found = true;
					}
				}
			} 
		}
		return guids;
	}
	

}
