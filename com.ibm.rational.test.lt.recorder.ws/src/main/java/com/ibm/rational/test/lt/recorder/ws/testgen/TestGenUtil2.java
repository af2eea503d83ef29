/*
 * Turns recorded HTTP request/response packets into web service call models for a generated test.
 * createWebServiceCallFromHttpPacket is the entry point. It matches the request URL and SOAP
 * action against ports of the configured WSDL files. It decodes both bodies through
 * MessageContentDecoder into XML, text or binary messages, and asks createHttpProtocol to build
 * the transport configuration with authentication, proxy and SSL settings. Static fields carry
 * state from one packet to the next within a run: values decoded on a 401 or 407 leg, passwords
 * cached by domain and user, warned schemes and skipped calls. initialize resets that state before
 * a run, and complete logs the collected skipped calls afterwards.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

import com.ibm.rational.test.common.models.behavior.util.BehaviorUtil;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import com.ibm.rational.test.lt.core.ws.prefs.WSPrefs;
import com.ibm.rational.test.lt.models.behavior.data.DataFactory;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.lttest.util.LTVarUtil;
import com.ibm.rational.test.lt.models.behavior.webservices.RPTAdaptation;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.behavior.webservices.WebservicesFactory;
import com.ibm.rational.test.lt.models.behavior.webservices.util.WebServicesCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.ResourceProxy;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLInformationContainer;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLStore;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Message;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.AttachmentContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.PropertyContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.WsdlSecurityAlgorithmUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.AbstractAttachment;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.Attachments;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.MimeFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.transformation.SoapMessageTransformation;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationStoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.KerberosAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.NTLMAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.SSLConnection;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.util.HttpSameUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.util.ProtocolCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeyConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeystoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.SecurityCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.SecuritySameUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec.IChainedAlgorithm;
import com.ibm.rational.test.lt.models.wscore.datamodel.typecreation.util.EnvelopeCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.DataModelCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.SOAPUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.Wsdl;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlBinding;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlOperation;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl.DataModelRecursion;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl.SerializationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl.XMLUtil;
import com.ibm.rational.test.lt.models.wscore.transport.common.impl.TransportMessageReaderUtil;
import com.ibm.rational.test.lt.models.wscore.transport.http.impl.HTTPUtil;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.Base64Util;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsSimpleProperty;
import com.ibm.rational.test.lt.provider.ntlm.NtlmAuthenticateMessage;
import com.ibm.rational.test.lt.provider.ntlm.NtlmException;
import com.ibm.rational.test.lt.provider.ntlm.NtlmNegotiateMessage;
import com.ibm.rational.test.lt.provider.ntlm.NtlmParameters;
import com.ibm.rational.test.lt.provider.ntlm.NtlmUtil;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.http.common.core.options.IProxyOptionDefinitions;
import com.ibm.rational.test.lt.recorder.http.common.core.ssldata.SSLInformation;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.utils.WSRecorderUtil;
import com.ibm.rational.test.lt.testgen.core.LogMessageSeverity;
import com.ibm.rational.test.lt.testgen.core.configuration.TestGeneratorConfiguration;
import com.ibm.rational.test.lt.testgen.core.testgen.ITestGeneratorContext;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IBasicHttpMessage;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IHeader;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IHttpPacket;
import com.ibm.rational.test.lt.testgen.http.common.core.utils.HttpChunkedInputStream;
import com.ibm.rational.test.lt.testgen.ui.dialog.PasswordPrompt;
import com.ibm.rational.test.lt.ui.ws.wizards.WSNTSMSG;
import com.ibm.rational.ttt.common.ustc.log.Log;
import com.ibm.rational.ttt.common.ustc.resources.resolver.ResourceProxyUtil;
import com.ibm.rational.ttt.common.ustc.resources.util.WSDLInformationContainerManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;

/**
 * Contains static utilities methods used by WS test generator.
 * 
 */
public final class TestGenUtil2 {

	
		
		/**
		 * Compared as a URL prefix. Because "https" also starts with "http", searchPorts tests
		 * HTTPS_PROTOCOL as well to keep secure ports out of the plain HTTP list.
		 */
		private static final String HTTP_PROTOCOL = "http";//$NON-NLS-1$

		private static final String HTTPS_PROTOCOL = "https";//$NON-NLS-1$

		/**
		 * Request header read by createWebServiceCallFromHttpPacket; when it is empty,
		 * getSoapAction falls back to the action parameter of the Content-Type.
		 */
		private static final String SOAP_ACTION = "SOAPAction";//$NON-NLS-1$

		private static final String CONTENT_TYPE = "Content-Type";//$NON-NLS-1$
		
		/**
		 * Header name whose value MessageContentDecoder keeps for each message.
		 */
		private static final String LOCATION_VALUE ="Location";
		
		/**
		 * Content-Type parameter prefix, compared against the lower-cased, trimmed parameter. Its
		 * presence marks the SOAP 1.2 style, for example in application/soap+xml;
		 * action="urn:Get".
		 */
		private static final String ACTION_PARAMETER = "action="; //$NON-NLS-1$
		
		/**
		 * Together with GZIP and CHUNKED, decides how MessageContentDecoder wraps the recorded
		 * body stream before reading it.
		 */
		private static final String CONTENT_ENCODING = "Content-Encoding";//$NON-NLS-1$
		private static final String GZIP = "gzip";//$NON-NLS-1$
		private static final String CHUNKED = "chunked"; //$NON-NLS-1$
		
		
		private static final String CONNECTION = "Connection"; //$NON-NLS-1$
		
		/**
		 * Lower case is enough because getValueOfSimpleProperty compares names ignoring case; the
		 * IBasicHttpMessage variant of isThisKeepAlive passes it to getHeader unchanged.
		 */
		private static final String PROXYCONNECTION = "proxy-connection"; //$NON-NLS-1$
		
		private static final String KEEP_ALIVE = "Keep-Alive"; //$NON-NLS-1$
		
		/**
		 * Header names whose values drive server and proxy authentication in createHttpProtocol;
		 * the scheme word is the first whitespace-separated token of the value.
		 */
		private static final String AUTHORIZATION = "Authorization"; //$NON-NLS-1$
		private static final String PROXY_AUTHORIZATION = "Proxy-Authorization"; //$NON-NLS-1$
		private static final String BASIC = "Basic"; //$NON-NLS-1$
		private static final String NTLM = "NTLM"; //$NON-NLS-1$
		private static final String NEGOTIATE = "Negotiate"; //$NON-NLS-1$
		
		private static final String COOKIE = "Cookie"; //$NON-NLS-1$
		/**
		 * needToFilterThisTextNode and filterBadRecordedCharactersInTexts skip these two
		 * characters, or a lone "\n", before checking that only spaces follow.
		 */
		private static final String EOL_MARKER = "\r\n"; //$NON-NLS-1$
		
		private static final String COLON = ":"; //$NON-NLS-1$
		private static final String SEMICOLON = ";"; //$NON-NLS-1$
		private static final String EQUAL = "="; //$NON-NLS-1$
		
		/**
		 * MULTIPART, DIME, TEXT, XML, HTTP and APPLICATION_URLENCODED are matched against
		 * lower-cased content types by isThisTextBasedOnContentType, getContentsStream and
		 * populateAttachment.
		 */
		private static final String MULTIPART = "multipart"; //$NON-NLS-1$
		
		private static final String DIME = "dime"; //$NON-NLS-1$
		private static final String APPLICATION_DIME = "application/dime"; //$NON-NLS-1$
		private static final String TEXT = "text"; //$NON-NLS-1$
		private static final String XML = "xml"; //$NON-NLS-1$
		private static final String HTTP = "http"; //$NON-NLS-1$
		/**
		 * Substrings of a Content-Type that getAttachmentKind maps to the XOP and DIME attachment
		 * kinds.
		 */
		private static final String XOP_CONTENT_TYPE = "application/xop+xml";//$NON-NLS-1$
		private static final String DIME_CONTENT_TYPE = "application/dime";//$NON-NLS-1$

		
		private static final String APPLICATION_URLENCODED = "application/x-www-form-urlencoded"; //$NON-NLS-1$

		/**
		 * Stored as the HTTP method when the recorded request line yields no method.
		 */
		private static final String UNKNOWN_METHOD = "Unknown Method";//$NON-NLS-1$
		
		/**
		 * Element name compared exactly against each child of the envelope to find the body in
		 * findWsdlPortThanksToEnvelope.
		 */
		private static final String XML_ELEMENT_NAME_BODY = "Body";//$NON-NLS-1$

		/**
		 * Upper bound for the " (2)", " (3)" and later suffixes tried when an SSL or protocol
		 * configuration alias is taken by a different configuration.
		 */
		private static final int MAX_ITERATION_LOOKING_FOR_FREE_ALIAS_NAME = 100000;
		
		/**
		 * Domain and host decoded from the NTLM negotiate message of a 401 leg. They stay in these
		 * static fields until the later authenticate leg copies them into its
		 * NTLMAuthentification, so that leg must follow the 401 leg within the same run.
		 */
		private static String  negotiatedDomain = "";//$NON-NLS-1$
		private static String  negotiatedHost = "";//$NON-NLS-1$
		private static String  authenticatedHost = "";//$NON-NLS-1$
		private static String  authenticatedDomain = "";//$NON-NLS-1$
		private static String  authenticatedUser = "";//$NON-NLS-1$
		/**
		 * Proxy counterparts of the fields above. They are filled from Proxy-Authorization headers
		 * and applied to the proxy of every later configuration once onceProxyNtlm is set.
		 */
		private static String  proxyNegotiatedDomain = "";//$NON-NLS-1$
		private static String  proxyNegotiatedHost = "";//$NON-NLS-1$
		private static String  proxyAuthenticatedHost = "";//$NON-NLS-1$
		private static String  proxyAuthenticatedDomain = "";//$NON-NLS-1$
		private static String  proxyAuthenticatedUser = "";//$NON-NLS-1$
		private static String  proxyAuthenticatedPassword = "";//$NON-NLS-1$
		/**
		 * Proxy Basic credentials decoded from a recorded header. Once onceProxyBasic is true,
		 * every later configuration that has a proxy gets them.
		 */
		private static String  proxyBasicUser = "";//$NON-NLS-1$
		private static String  proxyBasicPassword = "";//$NON-NLS-1$
		
		/**
		 * Set on the first successful proxy authentication of each kind and left set until
		 * initialize. Later proxied calls therefore carry proxy authentication even when their own
		 * request had no Proxy-Authorization header.
		 */
		private static boolean onceProxyNtlm = false;
		private static boolean onceProxyBasic = false;
		
		// Soft table to avoid asking the password more than once
		// key is Domain\User - value is the password
		
		public static Map<String, String> passwordList = new HashMap<String, String>();

		
		
		/**
		 * Scheme names already shown in a warning dialog, so each unsupported scheme is reported
		 * only once per run.
		 */
		private static List<String> unsupportedSchemaNotified = new ArrayList<String>();
		/**
		 * One description per call dropped for content type or status; complete logs them after
		 * the run.
		 */
		private static List<String> skippedCalls = new ArrayList<String>();

		
	
		
		
		
		/**
		 * RecorderConfiguration per recorder id, so context.getRecorderConfiguration is asked only
		 * once for each id.
		 */
		private static Map<Short,RecorderConfiguration> recorderConfigurations = new HashMap<Short,RecorderConfiguration>();
		/**
		 * Status codes whose packets yield no call. It is null until the first packet reads the
		 * option, and initialize sets it back to null so the next run reads the option again.
		 */
		private static List<String> filterReturnCode = null;
		/**
		 * Connection ids that returned a 200. When an NTLM authenticate token cannot be decoded,
		 * the request is still kept if its connection is listed here.
		 */
		private static List<Long> connectedConnections = new ArrayList<Long>();
		
	/**
	 * Maps a workspace resource path to the portable path of the WSDL that the container manager
	 * has loaded for it. It throws a localized error when no container exists for the file.
	 */
	public static String createWsdlFromPath(String path) throws Exception {
		IFile file = WSRecorderUtil.getIFileFromWorkspaceResourcePath(path);
		WSDLInformationContainer container = (WSDLInformationContainer) WSDLInformationContainerManager.getInstance()
							.getWSDLInformationContainerFor(file, null);
		if(container != null) {
			return container.getWsdl().getResourceProxy().getPortablePath();
		} else {
			throw new Exception(Activator.getResourceString("WSTestGen.ERROR_WSDL_NOT_FOUND", new Object[] { path })); //$NON-NLS-1$
		}
	}
	


	private static Request createTextCall(LTTest test) {
		// Each of the four request builders sets the same defaults: two-way, timeout and think
		// time from preferences, HTTP as selected protocol. The think time is only a default;
		// computeThinkTime overwrites it for every generated call.
		Request msg = DataModelCreationUtil.createDefaultTextMessageCall();
		msg.setOneWay(false);
		msg.setTimeOut(WSPrefs.getDefault().getInt("CallTimeOut")); //$NON-NLS-1$
		msg.setThinkTime(WSPrefs.getDefault().getInt("CallThinkTime")); //$NON-NLS-1$
		msg.setSelectedProtocol("HTTP"); //$NON-NLS-1$
		
		return msg;
	}
	
	private static Request createBinaryCall(LTTest test) {
		Request msg = DataModelCreationUtil.createDefaultBinaryMessageCall();
		msg.setOneWay(false);
		msg.setTimeOut(WSPrefs.getDefault().getInt("CallTimeOut")); //$NON-NLS-1$
		msg.setThinkTime(WSPrefs.getDefault().getInt("CallThinkTime")); //$NON-NLS-1$
		msg.setSelectedProtocol("HTTP"); //$NON-NLS-1$
		
		
		return msg;
	}
	
	private static Request createXMLCall(LTTest test) {
		Request msg = DataModelCreationUtil.createDefaultXmlMessageCall();
		msg.setOneWay(false);
		msg.setTimeOut(WSPrefs.getDefault().getInt("CallTimeOut")); //$NON-NLS-1$
		msg.setThinkTime(WSPrefs.getDefault().getInt("CallThinkTime")); //$NON-NLS-1$
		msg.setSelectedProtocol("HTTP"); //$NON-NLS-1$
		
		return msg;
	}
	
	private static Request createWSDLCall(WsdlPort wsdlPort,LTTest test){
		// No binding option is passed to createMessageCall.
		Request msg = DataModelCreationUtil.createMessageCall(wsdlPort, null);
		msg.setOneWay(false);
		msg.setTimeOut(WSPrefs.getDefault().getInt("CallTimeOut")); //$NON-NLS-1$
		msg.setThinkTime(WSPrefs.getDefault().getInt("CallThinkTime")); //$NON-NLS-1$
		msg.setSelectedProtocol("HTTP"); //$NON-NLS-1$
				
		// Be sure it contains an envelope
		XmlContent content = MessageUtil.getXmlContentIfExist(msg);
		// The envelope built from the WSDL operation only guarantees XML content exists.
		// createWebServiceCallFromHttpPacket then replaces it with the recorded envelope.
		content.setXmlElement(EnvelopeCreationUtil.createEnveloppeForMethodCall(wsdlPort.getWsdlOperation()));
		
		return msg;
		
	}
	
	//-----------------------------------------------------> For managing attachments 
	static private Attachments populateAttachmentsFrom(AbstractAttachment[] all, String attachmentKind) {
		// Copies every element after the first into a new Attachments of the given kind. An array
		// holding only the envelope yields an empty Attachments.
		Attachments attachments = MimeFactory.eINSTANCE.createAttachments();
		attachments.setKind(attachmentKind);
		EList abstractAttachments = attachments.getAbstractAttachment();
		// Skip first element that must be ignored because it is the envelope
		for(int index = 1; index < all.length; index++) {
			abstractAttachments.add(all[index]);
		}
		return attachments;
	}
	
	//-----------------------------------------> Access to WSDL Database
	

	private static WSDLInformationContainer getContainer(WsdlPort port) {
		// Finds the container by the port's unique id in the shared WSDL store.
		// MessageContentDecoder reads the keystore from it before decrypting.
		WSDLInformationContainerManager manager = WSDLInformationContainerManager.getInstance();
		// Access to WSDL Store
		WSDLStore wsdlStore = manager.getWsdlStore();
		return (WSDLInformationContainer) wsdlStore.getWsdlInformationContainerFor(port.getUniqueID());
	}
	
	/**
	 * A null port yields a null algorithm, which tells MessageContentDecoder not to decrypt the
	 * request.
	 */
	private static IChainedAlgorithm getCallSecurityAlgorithm(WsdlPort port) {
		if (port == null) {
			return null;
		}
		WSDLInformationContainerManager manager = WSDLInformationContainerManager.getInstance();
		// Access to WSDL Store
		WSDLStore wsdlStore = manager.getWsdlStore();

		IChainedAlgorithm algorithm = WsdlSecurityAlgorithmUtil
				.getSecurityAlgorithmForCall(port, wsdlStore);
		return algorithm;
	}

	/**
	 * Same lookup as getCallSecurityAlgorithm but for the return direction, so the response
	 * decoder uses the algorithm for the returned message.
	 */
	private static IChainedAlgorithm getRespSecurityAlgorithm(WsdlPort port) {
		if (port == null) {
			return null;
		}
		WSDLInformationContainerManager manager = WSDLInformationContainerManager.getInstance();
		// Access to WSDL Store
		WSDLStore wsdlStore = manager.getWsdlStore();

		IChainedAlgorithm algorithm = WsdlSecurityAlgorithmUtil
				.getSecurityAlgorithmForReturn(port, wsdlStore);
		return algorithm;
	}
	


	/**
	 * With no configured WSDL path the result is empty without touching the store. Otherwise the
	 * search walks containers, bindings, operations and ports and appends every match in store
	 * order.
	 */
	private static List<WsdlPort> getWsdlPorts(String url, String soapAction, boolean isSoapActionSoap12Style, List<String> wsdlPathes) {
		List<WsdlPort> wsdlPorts = new ArrayList<WsdlPort>();
		if (!wsdlPathes.isEmpty()) {
			getWsdlPortsByCallUrlAndSoapAction(url, soapAction, isSoapActionSoap12Style, wsdlPathes, wsdlPorts);
		}
		return wsdlPorts;
	}
	

	/**
	 * Defaults to MIME. DIME is checked last, so it wins when both substrings occur. For example,
	 * multipart/related; type="application/xop+xml" gives XOP.
	 */
	private static String getAttachmentKind(String contentType) {
		String attachmentKind = "MIME"; //$NON-NLS-1$
		if (contentType.contains(XOP_CONTENT_TYPE)) {
			attachmentKind = "XOP"; //$NON-NLS-1$
		}
		if (contentType.contains(DIME_CONTENT_TYPE)) {
			attachmentKind = "DIME"; //$NON-NLS-1$
		}
		return attachmentKind;
	}


	/**
	 * The Connection header is read first; Proxy-Connection only when Connection is absent. The
	 * whole value must equal Keep-Alive ignoring case, so "keep-alive, Upgrade" counts as not kept
	 * alive.
	 */
	private static boolean isThisKeepAlive(List<SimpleProperty> callProperties) {
		boolean keepAlive = false;
		String connection =  getValueOfSimpleProperty ( CONNECTION,  callProperties);
		if (connection == null) {
			connection =  getValueOfSimpleProperty ( PROXYCONNECTION,  callProperties);
		}
		if (connection != null && KEEP_ALIVE.equalsIgnoreCase(connection) ) {
			keepAlive = true;
		}
		return keepAlive ;
	}

	/**
	 * Null yields false. Otherwise, for example, application/soap+xml is text because it contains
	 * "xml", multipart/related is text by its prefix, and image/png is not.
	 */
	private static boolean isThisTextBasedOnContentType (String contentType) {
		if (contentType == null) {
			return false;
		}
		if (contentType.toLowerCase().trim().startsWith(TEXT) 
				|| contentType.toLowerCase().trim().startsWith(MULTIPART)
				|| contentType.toLowerCase().trim().startsWith(DIME)
				|| contentType.toLowerCase().trim().contains(XML)
				|| contentType.toLowerCase().trim().contains(HTTP)
				|| contentType.toLowerCase().trim().contains(APPLICATION_URLENCODED)) {
			return true;
		} 
		return false;
	}
	

	
	/**
	 * Null counts as filterable. Otherwise the text must begin with CRLF or LF and contain only
	 * spaces after it. For example, "\r\n    " and "\n" return true, while "\n\tx" returns false
	 * because a tab is not a space.
	 */
	public static boolean needToFilterThisTextNode(String txtNodeValue) {
		if (txtNodeValue == null) {
			return true;
		}
		if( !(txtNodeValue.startsWith(EOL_MARKER) || txtNodeValue.startsWith("\n"))) { //$NON-NLS-1$
			return false;
		}
		int idx = txtNodeValue.startsWith(EOL_MARKER) ? 2 : 1;
		for(int i = idx; i < txtNodeValue.length(); i++) {
			if(txtNodeValue.charAt(i) != ' ') {
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Collects the matching nodes into a list during the visit and returns them afterwards, so the
	 * caller can remove them from the tree without changing it while it is being walked. A null
	 * target yields an empty array.
	 */
	private static TextNodeElement[] searchBadTextNodes(XmlElement target) {
		if(target == null) {
			return new TextNodeElement[0];
		} 
		
		final List<TextNodeElement> allBad = new ArrayList<TextNodeElement>();
		DataModelRecursion.TreeElementVisitor visit = new DataModelRecursion.TreeElementVisitor() {
			@Override
			public void visit(TreeElement element) {
				if(element instanceof TextNodeElement) {
					TextNodeElement tn = (TextNodeElement) element;
					if(needToFilterThisTextNode(tn.getText())) {
						allBad.add((TextNodeElement)element);
					}
				}
			}
			
			@Override
			public void finishVisit(TreeElement element) {
			}
		};
		DataModelRecursion.visitTreeElement(target, visit);
		return allBad.toArray(new TextNodeElement[0]);
	}

	/**
	 * Removes whitespace-only text nodes, as found by searchBadTextNodes, from their parents'
	 * child lists in the recorded envelope before it becomes message content. A null envelope
	 * finds no nodes and changes nothing.
	 */
	protected static void filterBadRecordedCharactersInTexts(XmlElement envelope) {
		TextNodeElement[] tab = searchBadTextNodes(envelope);
		boolean doRemoveElt =  true;
		for (int i = 0; i < tab.length; i++) {
			TextNodeElement elt = tab[i];
			String txt = elt.getText();
			int idx = txt.startsWith(EOL_MARKER) ? 2 : 1;
			for( int j = idx; j < txt.length(); j++ ) {
				if( txt.charAt(j) != ' ' ) {
					doRemoveElt = false;
					break;
				}
			}
			if( doRemoveElt ) {
				TreeElement parent = elt.getParent();
				EList<?> list = parent.getChilds();
				list.remove(elt);
			}
		}
	}

	
	/**
	 * Null path means no keystore and returns null. A path under the workspace location becomes
	 * workspace-relative: with workspace /ws, /ws/proj/keys.jks has its one workspace segment
	 * removed and resolves to proj/keys.jks. Outside the workspace, exactly one existing linked
	 * file must map to the location. Otherwise the error is logged and thrown.
	 */
	private static KeyConfiguration createKeyConfiguration(String pathString, String password) throws Exception {
		if (pathString != null) {
			// Checks if the keystore is a resource
			IPath path = Path.fromOSString(pathString);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			if (workspaceRoot != null) {
				IPath workspacePath = workspaceRoot.getLocation();
				IResource resource = null;
				if (workspacePath.isPrefixOf(path)) {
					path = path.makeRelative();
					path = path.removeFirstSegments(workspacePath.segmentCount());
					resource = workspaceRoot.findMember(path);
				}
				else { // Checks in project members
					File keyFile = new File(pathString);
					IFile files[] = workspaceRoot.findFilesForLocationURI(keyFile.toURI());
					if(files.length == 1 && files[0].exists()) {
						resource = files[0];
					}
				}
				
				if(resource != null) {
					ResourceProxy proxy = ResourceProxyUtil.createResourceProxy(resource);
					KeyConfiguration ret = SecurityCreationUtil.createKeyStore(proxy, password);
					return ret;
				}
				String[] params = new String[] {
						pathString,
						workspacePath.toOSString()
				};
				Log.log(Activator.getDefault(), "RPWF0083E_FILE_NOT_FOUND", params);  //$NON-NLS-1$
				throw new Exception(Activator.getResourceString("WSTestGen.ERROR_KEYSTORE_NOT_FOUND",params)); //$NON-NLS-1$
			} else {
				Log.log(Activator.getDefault(), "RPWF0084E_ERROR_WORKSPACE_NOT_FOUND"); //$NON-NLS-1$
				throw new Exception(Activator.getResourceString("WSTestGen.ERROR_WORKSPACE_NOT_FOUND")); //$NON-NLS-1$		
			}
		}
		return null;
	}
	
	/**
	 * Splits on ';' then '='. For "a=1; b=x=y; c=": a maps to 1; b has three pieces, so everything
	 * after the first '=' gives "x=y"; c splits to one piece, and the substring after '=' gives
	 * "". A pair without '=' is dropped, and a repeated name keeps the last value.
	 */
	private static Map<String, String> getCookies(String headerValue) {
		Map<String, String> cookies = new HashMap<String, String>();
		// Split on ';' ie split on 'parameter(s)'
		String[] pairs = headerValue.trim().split(SEMICOLON);

		// For each 'parameter' (ie pairs) split on '=' to obtain (key,value)
		for (int i = 0; i < pairs.length; i++) {
			String[] p = pairs[i].trim().split(EQUAL);
			if (p.length == 2) {
				cookies.put(p[0], p[1]);
			} else {
				// handle case where first value is empty
				int indexOf = pairs[i].trim().indexOf(EQUAL);
				if (indexOf > 0) {
					cookies.put(p[0], pairs[i].trim().substring(indexOf + 1));
				}
			}
		}
		return cookies;
	}
	
	/**
	 * Cookie headers from all properties are merged into one map, where later duplicates win, and
	 * become cookie objects in HashMap order rather than recorded order. Other headers are kept
	 * when HTTPUtil accepts the name, when they are a Content-Type of a WSDL-less call in SOAP 1.2
	 * style, or when they are a form-urlencoded Content-Type. The rest are dropped.
	 */
	private static void filterCallHeaders(EList headerOptions, EList retCookies, List<SimpleProperty> callProperties, boolean isRest) {
		boolean isSoapActionSoap12Style = getSoapActionStyle(callProperties);

		Map<String, String> cookies = new HashMap<String, String>();
		for (SimpleProperty x : callProperties) {
			String name = x.getName();
			if (name.equalsIgnoreCase(COOKIE)) {
				// COOKIE
				cookies.putAll(getCookies(x.getValue()));
			} else if (isRest && isSoapActionSoap12Style && CONTENT_TYPE.equalsIgnoreCase(name)) {
				headerOptions.add(x);
			} else if (HTTPUtil.acceptablePropertyName(name) ) {
				headerOptions.add(x);
			} else if (CONTENT_TYPE.equalsIgnoreCase(x.getName())
					&& x.getValue() != null
					&& x.getValue().startsWith(APPLICATION_URLENCODED)) {
				headerOptions.add(x);
			}
		}

		for (String s : cookies.keySet()) {
			retCookies.add(ProtocolCreationUtil.createCookie(s, cookies.get(s)));
		}
	}

	/**
	 * Returns the value of the first property whose name matches ignoring case, or null when none
	 * does.
	 */
	private static String getValueOfSimpleProperty(String headerField, List<SimpleProperty> simpleProperties) {
		for (SimpleProperty x : simpleProperties) {
			if (x.getName().equalsIgnoreCase(headerField)) {
				return x.getValue();
			}
		}
		return null;
	}

	private static boolean getSoapActionStyle(List<SimpleProperty> callProperties) {
		String contentType = getValueOfSimpleProperty(CONTENT_TYPE, callProperties);
		return getSoapActionStyle(contentType);
	}

	/**
	 * True only when a parameter after the media type starts with "action=". For example,
	 * application/soap+xml;charset=utf-8;action="urn:Get" is true, while text/xml and a null type
	 * are false.
	 */
	private static boolean getSoapActionStyle(String contentType) {
		if (contentType != null) {
			String[] parameters = contentType.split(SEMICOLON);
			if (parameters.length > 1) {
				// parameter[0] is the content-type
				for (int i = 1; i < parameters.length; i++) {
					if (parameters[i].trim().toLowerCase().startsWith(ACTION_PARAMETER)) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * A non-empty SOAPAction header wins. Otherwise the last action= parameter is taken with its
	 * original case. Surrounding quotes are then removed: 'application/soap+xml; action="urn:Get"'
	 * yields urn:Get. Both inputs null or empty give back the header value unchanged.
	 */
	private static String getSoapAction(String soapAction, String contentType) {
		if ((soapAction == null || soapAction.length() == 0) && contentType != null) {
			String[] parameters = contentType.split(SEMICOLON);
			if (parameters.length > 1) {
				// parameter[0] is the content-type
				for (int i = 1; i < parameters.length; i++) {
					if (parameters[i].trim().toLowerCase().startsWith(ACTION_PARAMETER)) {
						soapAction = parameters[i].trim().substring(ACTION_PARAMETER.length());
					}
				}
			}
		}
		if ((soapAction != null) && (soapAction.length() != 0)) {
			if ((soapAction.charAt(0) == '\"')
					&& (soapAction.charAt(soapAction.length()-1) == '\"')) {
				soapAction = soapAction.substring(1, soapAction.length()-1);
			}
		}

		return soapAction;
	}

	

	
	/**
	 * Only containers whose WSDL portable path is in the configured list are searched; the others
	 * in the shared store are ignored.
	 */
	private static void getWsdlPortsByCallUrlAndSoapAction(String url, String soapAction, boolean isSoapActionSoap12Style, List<String> wsdlPathes, List<WsdlPort> wsdlPorts) {
		EList<?> wsdlInformationContainers = WSDLInformationContainerManager.getInstance().getWsdlStore().getWSDLInformationContainer();
		if (wsdlInformationContainers != null) {
			for (Iterator it = wsdlInformationContainers.iterator(); it.hasNext(); ) {
				WSDLInformationContainer wsdlInformationContainer = (WSDLInformationContainer) it.next();
				Wsdl wsdl = wsdlInformationContainer.getWsdl();
				if (wsdlPathes.contains(wsdl.getResourceProxy().getPortablePath())) {
					getWsdlPortsByCallUrlAndSoapAction(wsdl, url, soapAction, isSoapActionSoap12Style, wsdlPorts);					
				}
			}
		}		
	}

	private static void getWsdlPortsByCallUrlAndSoapAction(Wsdl wsdl, String url, String soapAction, boolean isSoapActionSoap12Style, List<WsdlPort> wsdlPorts) {
		EList<?> wsdlBindings = wsdl.getWsdlBinding();
		if (wsdlBindings != null) {
			for (Iterator it = wsdlBindings.iterator(); it.hasNext(); ) {
				WsdlBinding wsdlBinding = (WsdlBinding) it.next();
				getWsdlPortsByCallUrlAndSoapAction(wsdlBinding, url, soapAction, isSoapActionSoap12Style, wsdlPorts);					
			}
		}		
	}

	/**
	 * Only operations whose SOAP version and action pass mayMatchSoapAction have their ports
	 * compared by URL.
	 */
	private static void getWsdlPortsByCallUrlAndSoapAction(WsdlBinding wsdlBinding, String url, String soapAction, boolean isSoapActionSoap12Style, List<WsdlPort> wsdlPorts) {
		EList<?> wsdlOperations = wsdlBinding.getWsdlOperation();
		for (Iterator<?> it = wsdlOperations.iterator(); it.hasNext(); ) {
			WsdlOperation wsdlOperation = (WsdlOperation) it.next();
			if (mayMatchSoapAction(wsdlOperation, soapAction, isSoapActionSoap12Style)) {
				getWsdlPortsByCallUrlAndSoapAction(wsdlOperation, url, wsdlPorts);					
			}
		}		
	}

	private static void getWsdlPortsByCallUrlAndSoapAction(WsdlOperation wsdlOperation, String url, List<WsdlPort> wsdlPorts) {
		EList<?> ports = wsdlOperation.getWsdlPort(); 
		// A non-zero value of this preference makes the comparison ignore case; zero requires an
		// exact match of the recorded URL with the port's call URL.
		boolean preferenceForTheEqualIgnoreCase = WSPrefs.getDefault().getInt("CallUrlCaseSensitiv") !=0; //$NON-NLS-1$
	
		if (ports != null) {
			for (Iterator<?> it = ports.iterator(); it.hasNext(); ) {
				WsdlPort port = (WsdlPort) it.next();
				if(preferenceForTheEqualIgnoreCase) {
					if (port.getWsdlCallUrl().equalsIgnoreCase(url)) {
						wsdlPorts.add(port);
					}
				} else {
				if (port.getWsdlCallUrl().equals(url)) {
					wsdlPorts.add(port);
				}
				}
			}
		}		
}

	
	private static void createServerConnectionVariable(LTTest test, WebServiceCall wscall) {
		int offset, length;
		Protocol protocol = (Protocol) wscall.getCall().getSelectedProtocol();
		// protocol is not null !!!
		if (protocol.getProtocolConfigurationAlias() instanceof HttpCallConfigurationAlias) {
			HttpCallConfigurationAlias conf = (HttpCallConfigurationAlias) protocol.getProtocolConfigurationAlias();
			String url = conf.getURL();
			String port_host = null;
			String serverconnectionvarname = "Host:Port_";
			if (url != null && !url.isEmpty()) {
				// must remove htpp or https schema (cut first :// ) and content after first '/'
				if (url.startsWith(HTTPS_PROTOCOL)) {
					port_host = url.substring(8);
				} else {
					port_host = url.substring(7);						
				}
				port_host = port_host.split("/")[0];
		    	serverconnectionvarname += port_host ;
			}
			
			CBVarContainer cont = LTVarUtil.getInstance().getContainer(
					test,
					WSNTSMSG.SERVERCONNECTION_VARCONTAINER);
			// getVar receives the variable name and the host:port text found above, within the
			// server connection container of the test.
			LTVar var = LTVarUtil.getInstance().getVar(cont, serverconnectionvarname, port_host);
			RPTAdaptation adaptation = wscall.getRPTAdaptation(conf.getUrl());
			// The substituter targets the HTTP Url attribute of the call's adaptation. At run time
			// the variable's value replaces the recorded host:port characters at the computed
			// offset.
			Substituter substituter = DataFactory.eINSTANCE.createSubstituter();
			substituter.setDataSource(var);
			String URL = conf.getURL();
			offset = 7;
			if (URL.startsWith(HTTPS_PROTOCOL)) {
				offset = 8;								
			}
			length = port_host.length();								
			substituter.setOffset(offset);
			substituter.setLength(length);
			substituter.setSubstitutedAttribute("HTTP Url");
			substituter.setName("HTTP Url");
			substituter.setSubstitutedString(URL.substring(offset, offset + length));
			adaptation.getSubstituters().add(substituter);
		}
	}
	
	private static boolean mayMatchSoapAction(WsdlOperation wsdlOperation, String soapAction, boolean isSoapActionSoap12Style) {
		boolean bindingVersion = SOAPUtil.isSOAP12Case(wsdlOperation.getWsdlBinding());
		if (bindingVersion != isSoapActionSoap12Style) {
			return false;
		}
		String wsdlOperationSoapAction = getSoapAction(wsdlOperation);
		if ((soapAction == null && wsdlOperationSoapAction == null)
				|| (soapAction == null && wsdlOperationSoapAction != null && wsdlOperationSoapAction.equals("")) //$NON-NLS-1$
				|| (wsdlOperationSoapAction == null && soapAction != null && soapAction.equals("")) //$NON-NLS-1$
				|| ((soapAction != null) && (wsdlOperationSoapAction != null) && (soapAction.equals(wsdlOperationSoapAction) || soapAction.endsWith(wsdlOperationSoapAction) || wsdlOperationSoapAction.endsWith(soapAction)))
			) {
			return true;
		}
		return false;
	}
	
	private static String getSoapAction(WsdlOperation wsdlOperation) {
		// Reads the action the WSDL declared for the operation from its properties; an operation
		// without one gives the value getSimpleProperty returns for a missing key.
		return UtilsSimpleProperty.getSimpleProperty (wsdlOperation. getSimpleProperty() , "WSDLOPERATIONPROPERTY_SOAP_ACTION_URI"); //$NON-NLS-1$
	}
	

	
	

	/*
	 * Find the wsdlport according to the envelope
	 */
	private static WsdlPort findWsdlPortThanksToEnvelope(List wsdlPorts, XmlElement envelope, String callString) throws Exception {
		// A single candidate is returned without inspecting the envelope. The only caller passes a
		// list holding at least one port.
		if (wsdlPorts.size() == 1) {
			return (WsdlPort) wsdlPorts.get(0);
		} else {
			try {
				// Takes the first child element named Body, then its first element child; that
				// child's name is the operation name. For example, a body holding GetQuote selects
				// the port whose operation is GetQuote. No match returns null.
				XmlElement body = null;
				EList<?> childs = envelope.getChilds();
				for (Iterator it = childs.iterator(); it.hasNext(); ) {
					TreeElement element = (TreeElement) it.next();
					if (element instanceof XmlElement) {
						body = (XmlElement) element;
						if (body.getName().equals(XML_ELEMENT_NAME_BODY)) {
							break;
						} else {
							body = null;
						}	
					}
				}
				if (body == null) {
					throw new Exception("no body!!!"); //$NON-NLS-1$
				}
				
				XmlElement actionElement = null;
				childs = body.getChilds();
				for(Iterator it = childs.iterator();it.hasNext();){
					TreeElement element = (TreeElement)it.next();
					if(element instanceof XmlElement){
						actionElement = (XmlElement)element;
						break;
					}
				}
				if (actionElement == null) {
					throw new Exception("no element in body!!!"); //$NON-NLS-1$
				}
				String operationName = actionElement.getName();
				for(Iterator it = wsdlPorts.iterator();it.hasNext();){
					WsdlPort port = (WsdlPort)it.next();
					if(port.getWsdlOperation().getName().equals(operationName)){
						return port;
					}
				}
				return null;
			} catch (Exception e) {
				String[] params = new String[] {
						callString
				};
				Log.log(Activator.getDefault(), "RPWF0085E_PROBLEM_WITH_OPERATION_NAME",params); //$NON-NLS-1$
				throw new Exception(Activator.getResourceString("WSTestGen.PROBLEM_WITH_OPERATION_NAME",params)); //$NON-NLS-1$		
			}
		}
	}
	
	
	//------------------------------------------> Smart HTTP --> HTTPS convertion
	public static List<WsdlPort> findSecureWsdl(String[] wsdls) {
		// Collects ports whose call URL starts with https from the given workspace WSDL paths.
		return searchPorts(wsdls,HTTPS_PROTOCOL);
	}
	
	public static List<WsdlPort> findUnsecureWsdl(String[] wsdls) {
		// Collects ports whose call URL starts with http but not https.
		return searchPorts(wsdls,HTTP_PROTOCOL);
	}
	
	/**
	 * Resolves each workspace path to its loaded WSDL and gathers distinct matching ports across
	 * all bindings and operations. Paths without a container are skipped. Only HTTP_PROTOCOL and
	 * HTTPS_PROTOCOL select ports; any other value returns an empty list.
	 */
	private static List<WsdlPort> searchPorts(String[] wsdls, String toBeSearched) {
		List<WsdlPort> retPorts = new ArrayList<WsdlPort>();
		for (int i = 0; i < wsdls.length; i++) {
			IFile file = WSRecorderUtil.getIFileFromWorkspaceResourcePath(wsdls[i]);
			WSDLInformationContainer container = (WSDLInformationContainer) WSDLInformationContainerManager.getInstance()
							.getWSDLInformationContainerFor(file, null); 
			if(container != null) {
				Wsdl wsdl = ((WSDLInformationContainer)WSDLInformationContainerManager.getInstance().getWSDLInformationContainerFor(file, null)).getWsdl();
				EList<?> wsdlBindings = (wsdl != null )?wsdl.getWsdlBinding():null;
				if (wsdlBindings != null) {
					for (Iterator<?> itbinding = wsdlBindings.iterator(); itbinding.hasNext(); ) {
						WsdlBinding wsdlBinding = (WsdlBinding) itbinding.next();
						EList<?> wsdlOperations = wsdlBinding.getWsdlOperation();
						if (wsdlOperations != null) {
							for (Iterator<?> itope = wsdlOperations.iterator(); itope.hasNext(); ) {
								WsdlOperation wsdlOperation = (WsdlOperation) itope.next();
								EList<?> wsdlPorts = wsdlOperation.getWsdlPort();
								if (wsdlPorts != null) {
									for (Iterator<?> it = wsdlPorts.iterator(); it.hasNext(); ) {
										WsdlPort port = (WsdlPort) it.next();
										if(toBeSearched.equals(HTTP_PROTOCOL)) {
											if (port.getWsdlCallUrl() != null 
													&& port.getWsdlCallUrl().startsWith(HTTP_PROTOCOL)
													&& !port.getWsdlCallUrl().startsWith(HTTPS_PROTOCOL)
													&& !retPorts.contains(port)) {
												retPorts.add(port);
											}
										} else {
											if (toBeSearched.equals(HTTPS_PROTOCOL)) {
											if (port.getWsdlCallUrl() != null 
													&& port.getWsdlCallUrl().startsWith(HTTPS_PROTOCOL)
													&& !retPorts.contains(port)) {
												retPorts.add(port);
											}
										}
										}
									}			
								}
							}								
						}
					}
				}
			}
		}
		return retPorts;
	}
    
	/**
	 * Gets a nice message from an exception.
	 *
	 * @param e The exception.
	 * @return A message always different than null.
	 */
	public static String getMessage(Throwable e) {
		// Tries the localized message, then the plain message, then recurses into the cause. A
		// wrapper with no message whose cause says "timeout" yields "timeout". Since the recursion
		// ends in the resource string at a null cause, the result is never null.
		if (e == null) {
			return Activator.getResourceString("WSTestGen.UNKNOWN_ERROR"); //$NON-NLS-1$
		}
		String message = e.getLocalizedMessage();
		if (message == null) {
			message = e.getMessage();	
		}
		if(message == null) {
			message = getMessage(e.getCause());
		}
		if (message == null) {
			return Activator.getResourceString("WSTestGen.UNKNOWN_ERROR"); //$NON-NLS-1$
		} else {
			return message;
		}
	}
	public static IProject getProjectFromTest(LTTest test) {
		@SuppressWarnings("rawtypes")
		ResourceImpl file = (ResourceImpl) ((EObject)test.getTest()).eResource();
		// The second URI segment is the project name: platform:/resource/Proj/tests/a.testsuite
		// has segments resource, Proj, and so on, so segment(1) is Proj.
		URI uri = file.getURI();
		String p = uri.segment(1);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(p);
		if(project == null) {
			Log.log(Activator.getDefault(), "RPWF0130W_PROJECT_NOT_FOUND", uri.toString()); //$NON-NLS-1$
		}
		return project;
	}
	
	/**
	 * platform:/resource/Proj/t.testsuite yields /Proj/t.testsuite, and a file URI yields its
	 * file-system path. Other schemes, or platform URIs outside /resource, yield null.
	 */
	public static String getTestSuiteFileNameFromTest(LTTest test) {
		String strPath = null;
		@SuppressWarnings("rawtypes")
		ResourceImpl file = (ResourceImpl) ((EObject)test.getTest()).eResource();
		URI uri = file.getURI();
		if(uri == null) {
			return null;
		}
		String strURI = uri.toString();
		
		if("platform".equals(uri.scheme())) { //$NON-NLS-1$
			if(strURI.startsWith("platform:/resource")) { //$NON-NLS-1$
				strPath = strURI.substring("platform:/resource".length()); //$NON-NLS-1$
			} 
		} else if("file".equals(uri.scheme())) { //$NON-NLS-1$
			Path path = new Path(uri.toFileString());
			strPath = path.toString();;
		}
		return strPath;
	}
	
	
	
	
	
	/**
	 * Same rule as the property-list variant, but read straight from the message headers.
	 */
	private static boolean isThisKeepAlive(IBasicHttpMessage basicHttp) {
		boolean keepAlive = false;
		String connection =  basicHttp.getHeader(CONNECTION);
		if (connection == null) {
			connection =  basicHttp.getHeader(PROXYCONNECTION);
		}
		if (connection != null && KEEP_ALIVE.equalsIgnoreCase(connection) ) {
			keepAlive = true;
		}
		return keepAlive ;
	}
	
	/**
	 * For multipart and application/dime bodies, returns a stream over the first part only, which
	 * holds the envelope. Any other or null content type leaves the stream as it is.
	 */
	private static InputStream getContentsStream(String contentType, InputStream streamData) throws Exception {
		InputStream retStream = null;
		if( contentType !=null && contentType.toLowerCase().startsWith(MULTIPART)) {
			String ct = HTTPUtil.parseContentType(contentType);
			retStream = TransportMessageReaderUtil.getFirstAttachmentsStreamFromStreamForMime(streamData, ct);
		}else if(contentType !=null && contentType.toLowerCase().startsWith(APPLICATION_DIME)) {
			retStream = TransportMessageReaderUtil.getFirstAttachmentStreamFromStreamForDime(streamData);
		} else {
			retStream = streamData;
		}
		return retStream;
	}
	
	/**
	 * Parses every part of a multipart or application/dime body and stores those after the first
	 * as attachments of the message. An IOException is printed and leaves the message without
	 * attachments. The caller passes the raw stream so that all parts are still present.
	 */
	private static void populateAttachment(String contentType, String locationValue, InputStream stream, Message message) {
		if( contentType !=null &&
				(contentType.toLowerCase().startsWith(MULTIPART) || contentType.toLowerCase().contains(DIME))) {

			if( contentType !=null && contentType.toLowerCase().startsWith(MULTIPART)) {
				try {	
					String ct = HTTPUtil.parseContentType(contentType);
					AbstractAttachment[] all = TransportMessageReaderUtil.getAttachmentsFromStreamForMime(stream, ct);
					AttachmentContent content = MessageUtil.getAttachmentContentIfExist(message);
					content.setAttachments(populateAttachmentsFrom(all, getAttachmentKind(contentType)));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else if(contentType !=null && contentType.toLowerCase().startsWith(APPLICATION_DIME)) {
				try {	
					AbstractAttachment[] all = TransportMessageReaderUtil.getAttachmentsFromStreamForDime(stream);
					AttachmentContent content = MessageUtil.getAttachmentContentIfExist(message);
					content.setAttachments(populateAttachmentsFrom(all, getAttachmentKind(contentType)));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Keeps header order and duplicates, one property per header.
	 */
	private static List<SimpleProperty> convertHeaders2properties(List<IHeader> headers ){
		List<SimpleProperty> res = new ArrayList<SimpleProperty>();
		for(IHeader header: headers) {
			res.add(UtilsCreationUtil.createSimpleProperty(header.getKey(), header.getValue()));
		}
		return res;
	}
	/**
	 * Returns the index of the transport configuration to use for a socket:
	 * 0 when the connection is not kept alive, otherwise an index registered per socket.
	 */
	private static int extractCurrentConfigurationToUsedAccordingToSocketNumber(boolean keepAlive,
			long socketNumber, Map<String, String> transportConf) {
		
		// Connections that are not kept alive all share index 0, so their calls share the
		// host:port:0 alias.
		if(!keepAlive) {
		return 0;
		}
		String stocketMarker = String.valueOf(socketNumber);
		
		if(transportConf.get(stocketMarker)!=null) {
			return Integer.valueOf(transportConf.get(stocketMarker)).intValue();
		}
		// Indexes start at 1 and are recorded per socket. The first kept-alive socket 17 gets 1,
		// socket 42 gets 2, and socket 17 again gets 1. The index then forms the last part of the
		// alias name in createHttpProtocol.
		int index = transportConf.size()+1;
		transportConf.put(stocketMarker, String.valueOf(index));
		return index;
	}
	
	private static boolean isNTLM(String[] bhaParams) {
		try {
			// A missing scheme gives false, the scheme word NTLM gives true, and a missing token
			// after any other scheme gives false.
			if(bhaParams == null || bhaParams.length < 1 || bhaParams[0] == null) {
				return false;
			}
			if (bhaParams[0].equalsIgnoreCase(NTLM)) {
				return true;
			}
			if(bhaParams.length < 2 || bhaParams[1] == null) {
				return false;
			}
			if (bhaParams[0].equalsIgnoreCase(NEGOTIATE) && bhaParams[1].startsWith("TlRMTVNT") ) { // Sounds NTLMSSP encoded in b64 //$NON-NLS-1$
				return true;
			} 
			// Other tokens are decoded, and their first bytes must equal the NTLM signature. A
			// decoded array shorter than the signature, or an undecodable token, throws, and the
			// catch turns that into false.
			byte[] msg = NtlmUtil.base64DecodeString(bhaParams[1]);
			// Compare the start of the decoded message with the NTLM signature
			byte[] mag = new byte[NtlmUtil.NTLMMAGIC.length];
			System.arraycopy(msg, 0, mag, 0, NtlmUtil.NTLMMAGIC.length);
			if(!Arrays.equals(mag, NtlmUtil.NTLMMAGIC)) {
				return false;
			}
			return true;
		} catch (Throwable t) {
			return false;
		}
	}
	
	/**
	 * Creates the HTTP protocol of a recorded call, or returns null when the call must be skipped.
	 */
	private static Protocol createHttpProtocol(ITestGeneratorContext context, List<SimpleProperty> callProperties
			, IHttpPacket packet, String soapAction, boolean isRest, String method, int indexForTransportConf
			, Proxy throughProxy, String transformationname) throws Exception {
		// Returns null in these cases: an auth challenge with no credentials, an undecodable
		// token, a scheme without support, the proxy NTLM negotiate leg, any 401 or 407 status,
		// and a CONNECT method. Even when it returns null, it may already have updated the shared
		// handshake fields, the password cache, or the stored SSL configurations. A returned
		// protocol carries a configuration alias named host:port:index, or host:port:index (n) on
		// collision.
		TestGeneratorConfiguration testgenConfig = context.getConfiguration();
		LTTest test = context.getStack().getTest();
		
		// -----------------------------------------------------------------------------
//		 Beginning of the changes to support virtual host sharing
//		1) Extract Host header
//		2) Strip or add port
//		3) Use the HOST header rather than the URL from the request line
		String hostname = packet.getRequest().getHeader("Host"); //$NON-NLS-1$
		URL packeturl = packet.getRequest().getUrl();
		if(hostname != null) { // When using HTTP HOST forwarder, hostname is mandatory
								// otherwise no info on the server we reach
			int port = packeturl.getPort();
			// handle the case if not specified in the URL -
			if (port==-1) port = packeturl.getDefaultPort();
			// If there is strictly one ':' separator, first and last positions are the same
			int firstPortPos = hostname.indexOf(':');
			int lastPortPos = hostname.lastIndexOf(':');
			if(lastPortPos != -1) {

				if(firstPortPos == lastPortPos) {
					port = Integer.valueOf(hostname.substring(lastPortPos+1));
					hostname= hostname.substring(0, lastPortPos);						
				} else {
					// Something is possible
					// special case for IPV6 with port and between [...]
					if(hostname.charAt(0)=='[' && hostname.charAt(lastPortPos-1) == ']' ) {
						port = Integer.valueOf(hostname.substring(lastPortPos+1));
						hostname= hostname.substring(1,lastPortPos-1);
					}
				}
			}
		// Rebuilding from the Host header lets calls recorded through a forwarder point at the
		// real server, while keeping the scheme and path of the request line.
		packeturl = new URL(packeturl.getProtocol(), hostname, port, packeturl.getFile());
		}
		
		String urlString = packeturl.toString();
		// ------------------------------------ End of the additional code change to support HOST header
			
		Protocol protocol = ProtocolCreationUtil.createHTTPProtocol(urlString, soapAction);
		
		URL url = packeturl;
		// A URL without an explicit port reports -1, so the scheme's default port is used, giving
		// aliases such as svc:443:0.
		int port = url.getPort();
		port = port>0 ? port : url.getDefaultPort();
		String hostAndPortAliasName = new StringBuilder()
														.append(url.getHost())
														.append(COLON)
														.append(port)
														.append(COLON)
														.append(indexForTransportConf)
														.toString();
		// SSL and protocol configurations are kept in the WebServiceConfiguration among the test
		// options, which is created and added on first use.
		EList options = test.getOptions();
		WebServiceConfiguration conf = (WebServiceConfiguration) BehaviorUtil.findClassTypeInList(options, WebServiceConfiguration.class);
		if (conf == null) {
			conf = WebServicesCreationUtil.createDefaultWebServiceConfiguration();
	    	options.add(conf);
		}
		
		// Identify transport properties
		boolean keepAlive = isThisKeepAlive(callProperties);
		
		String retCode = packet.getResponse().getReturnCode();

		// Remembering connections that succeeded lets the NTLM decode failure below tell a
		// connection already under way from one to skip.
		if(retCode.equals("200")) { //$NON-NLS-1$
			connectedConnections.add(Long.valueOf(packet.getRequest().getConnectionId()));
			// ok we can continue
		}
		
		BasicAuthentification basicAuthentification = null;
		NTLMAuthentification ntlmAuthentification = null;
		KerberosAuthentification kerberosAuthentication = null;
		String authorization = getValueOfSimpleProperty(AUTHORIZATION, callProperties);
		// A 401 without an Authorization header is the server's challenge and produces nothing.
		if(retCode.equals("401") && authorization == null) { //$NON-NLS-1$
			return null;
		}
		boolean isBasic = false;
		boolean isNtlm = false;
		boolean isKerb = false;
		if (authorization != null) { 
			// The value is split on whitespace into scheme and token. For Basic, the decoded text
			// is split at its first colon only, so "user:pa:ss" gives user and pa:ss.
			String[] bhaParams = authorization.split("[\\s]+"); //$NON-NLS-1$
			if (bhaParams[0].equalsIgnoreCase(BASIC)) {
				isBasic = true;
				// Basic authentication
				String userPassString = new String(Base64Util.decodeBase64StringContent(bhaParams[1]));
				String[] userAndPassword = userPassString.split(":", 2);
				basicAuthentification = ProtocolCreationUtil.createBasicAuthentification(userAndPassword[0], userAndPassword[1]);
			} else if (isNTLM(bhaParams)) { 
				isNtlm = true;
				isKerb= false;
			} else {
				// Every scheme that is neither Basic nor NTLM is handled as Kerberos; a token the
				// decoder cannot read makes the method return null.
				isNtlm = false;
				isKerb= true;
			}
			
			if(isKerb || isNtlm) {
				// On a 401 leg only the shared fields are filled. The method goes on to the proxy
				// analysis and then returns null at the status check further down.
				if(retCode.equals("401")) { //$NON-NLS-1$
					if(isKerb) {
						KerberosDecode decoder = new KerberosDecode();
						// The same fixed byte sequence is passed on both legs. When
						// decodeKerbMessage accepts the token, getStringVar gives the value stored
						// as authenticatedDomain and later used as realm.
						byte[] sequence = {0x60,(byte) 0xa0, 0x30, (byte) 0xa2, 
								0x04, 0x60, 0x6e, 0x30, (byte) 0xa3, 
								0x61, 0x30, (byte) 0xa1, 0x1b
						};
						if(!decoder.decodeKerbMessage(bhaParams[1],sequence)) {
							return null;
						}
						authenticatedDomain =  decoder.getStringVar();
						if (authenticatedDomain == null) {
							authenticatedDomain = ""; //$NON-NLS-1$
						}		
					} else {				
						// The negotiate leg's domain and host stay in static fields until the
						// authenticate leg copies them with setNegDomainName and setNegHostName.
						NtlmNegotiateMessage negMsg = new NtlmNegotiateMessage(bhaParams[1]);
						NtlmParameters ntlmP1;
						try {
							ntlmP1 = negMsg.decode();
						} catch (NtlmException e) {
							return null;
						}
						negotiatedDomain = ntlmP1.getDomainName();
						if (negotiatedDomain == null) {
							negotiatedDomain = ""; //$NON-NLS-1$
						}		
						negotiatedHost = ntlmP1.getHostName();
						if (negotiatedHost == null) {
							negotiatedHost = ""; //$NON-NLS-1$
						}
					}
				} else { // second pass
					if(isKerb) {						
						kerberosAuthentication = ProtocolCreationUtil.createKerberosAuthentification();
						KerberosDecode decoder = new KerberosDecode();
						byte[] sequence = {0x60,(byte) 0xa0, 0x30, (byte) 0xa2, 
								0x04, 0x60, 0x6e, 0x30, (byte) 0xa3, 
								0x61, 0x30, (byte) 0xa1, 0x1b
								};
						if(!decoder.decodeKerbMessage(bhaParams[1],sequence)) {
							return null;
						}
						authenticatedDomain =  decoder.getStringVar();
						if (authenticatedDomain == null) {
							authenticatedDomain = ""; //$NON-NLS-1$
						}		
						kerberosAuthentication.setRealm(authenticatedDomain);
					} else {
						NtlmAuthenticateMessage authMsg = new NtlmAuthenticateMessage(bhaParams[1]);
						NtlmParameters ntlmP2 = null;
						try {
							// If decoding fails on a connection that earlier returned a 200, the
							// request is kept: ntlmP2 stays null, no NTLMAuthentification is
							// built, and the password lookup below uses the values left from
							// earlier packets.
							ntlmP2 = authMsg.decode();
						} catch (NtlmException e) {
							// The cause could be because this is an ongoing connection
							// that started when the recorder was started but stopped when we start this generation
							// 
							if (!connectedConnections.contains(packet.getRequest().getConnectionId())) {
								Log.log(Activator.getDefault(), "RPWF0123W_SKIPPING_REQUEST"); //$NON-NLS-1$
								return null;
							}
						}
						if(ntlmP2!=null) {
							ntlmAuthentification = ProtocolCreationUtil.createNTLMAuthentification();
							authenticatedDomain = ntlmP2.getDomainName();
							if (authenticatedDomain == null) {
								authenticatedDomain = ""; //$NON-NLS-1$
							}
							ntlmAuthentification.setAutDomainName(authenticatedDomain);
							authenticatedHost = ntlmP2.getHostName();
							if (authenticatedHost == null) {
								authenticatedHost = ""; //$NON-NLS-1$
							}
							ntlmAuthentification.setAutHostName(authenticatedHost);
							
							authenticatedUser = ntlmP2.getUserName();
							if (authenticatedUser == null) {
								authenticatedUser = ""; //$NON-NLS-1$
							}
							ntlmAuthentification.setAutUserName(authenticatedUser);
							
							ntlmAuthentification.setNegDomainName(negotiatedDomain);
							ntlmAuthentification.setNegHostName(negotiatedHost);
						}
					}
					if (authenticatedDomain == null) {
						authenticatedDomain = ""; //$NON-NLS-1$
					}
					if (authenticatedUser == null) {
						authenticatedUser = ""; //$NON-NLS-1$
					}
					// Credentials are saved for the duration of the test build
					// handle case where several users log on to our machine
					String password = passwordList.get(authenticatedDomain + '\\' + authenticatedUser);
					if(password == null) {
						// Forcer le prompt password
						final Display display = Display.getDefault();
						final String title = hostAndPortAliasName;
						final String ddName = authenticatedDomain.length() == 0 ? "default" : authenticatedDomain; //$NON-NLS-1$;
						final String uuName = authenticatedUser;
						final boolean isFinalKerb = isKerb;
						final boolean isFinalNtlm = isNtlm;
						// run executes on the UI thread through syncExec, which blocks generation
						// until the dialog closes. The fields are read only after syncExec
						// returns. An empty domain is shown as "default" and mapped back to ""
						// from the dialog.
						class PasswordGetter implements Runnable {
							String dName;
							String uName;
							String pWord;
							/* (non-Javadoc)
							 * @see java.lang.Runnable#run()
							 */
							public void run() {
								PasswordPrompt prompt = new PasswordPrompt(display.getActiveShell()
										, title
										, ddName
										, uuName
										, isFinalKerb
										, isFinalNtlm);
								prompt.open();
								this.pWord = prompt.getPasswordInput();
						 
								this.dName = prompt.getDomainNameInput();
								if(this.dName.equals("default")) { //$NON-NLS-1$
									this.dName="";
								}
								this.uName = prompt.getUserNameInput();
							}
						}
						PasswordGetter getter = new PasswordGetter();
						display.syncExec(getter);
						// Take care of CANCEL!!!!
						if(isKerb) {
							kerberosAuthentication.setRealm(getter.dName);
							kerberosAuthentication.setUserName( getter.uName);
							kerberosAuthentication.setPassword(getter.pWord) ;
							// Kerberos tokens carry no user name: keep the one typed for the cached password
							authenticatedUser = getter.uName;
						} else if (ntlmAuthentification != null) {
							ntlmAuthentification.setAutDomainName(getter.dName);
							ntlmAuthentification.setAutUserName(getter.uName);
							ntlmAuthentification.setAuthPassWord(getter.pWord);
						}
						password = getter.pWord; 
						// Now saving into the table
	
						passwordList.put(authenticatedDomain + '\\' + authenticatedUser, password);
					} else if(ntlmAuthentification != null) {
						// Password already known, set it
						ntlmAuthentification.setAuthPassWord(password);
					} else if(kerberosAuthentication != null) {
						// Password already known, set it
						kerberosAuthentication.setUserName(authenticatedUser);
						kerberosAuthentication.setPassword(password);
					}
				}
			} else if (isBasic) {
				// OK do nothing here
			} else {
				String authName = bhaParams[0];
				if (!unsupportedSchemaNotified.contains(authName)) {
					unsupportedSchemaNotified.add(authName);  
					// We should raise a warning and skip the transaction
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openWarning(Display.getDefault().getActiveShell(), 
									Activator.getResourceString("WSRecorder.PRODUCT_NAME"),//$NON-NLS-1$ 
									Activator.getResourceString("WSTestGen.WARN_ABOUT_UNSUPPORTED_AUTHORIZATION_SCHEME", new Object[] { authName }) //$NON-NLS-1$
							);
						}
					});
				}
				return null;
			}
		}
		
		// Build HTTPS Stuff
		String keyStore = null;
		String clientKeyStorePass = null;
		
		
		// The recorder that captured the packet decides below whether client certificates are
		// looked up. An id that the context cannot resolve falls back to a configuration of the
		// socks proxy type.
		RecorderConfiguration recorderConfiguration =recorderConfigurations.get(packet.getRecorderId());
		if(recorderConfiguration == null) {
			try {
			recorderConfiguration = context.getRecorderConfiguration(packet.getRecorderId());
			} catch(IndexOutOfBoundsException ioobe) {
				// Here a fake one
				recorderConfiguration = new RecorderConfiguration("com.ibm.rational.test.lt.recorder.http.common.core.socksProxy"); //$NON-NLS-1$
			}
			recorderConfigurations.put(new Short(packet.getRecorderId()), recorderConfiguration);		 
		}
		com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.Proxy proxy = null;
		// Only an HTTP-type proxy gets a proxy model; NO_PROXY and SOCKS proxies leave proxy null.
		// A null proxy host name is logged as an error.
		if (!throughProxy.equals(Proxy.NO_PROXY) && throughProxy.type().equals(Proxy.Type.HTTP)) {
			String proxyHostName =  ((InetSocketAddress)throughProxy.address()).getHostName();
			int proxyPort = ((InetSocketAddress)throughProxy.address()).getPort();
			if (proxyHostName == null) {
				proxyHostName = "TODO"; //$NON-NLS-1$
				context.logMessage(LogMessageSeverity.ERROR,"Null hostname in proxy"); //$NON-NLS-1$
			}
			
			proxy = ProtocolCreationUtil.createProxy(proxyHostName, proxyPort);
		}

		
		// Client certificate path and password are looked up by the call's host and port, only for
		// the two proxy recorder types. They become the keystore of the SSL configuration below.
		if("com.ibm.rational.test.lt.recorder.http.common.core.httpProxy".equals(recorderConfiguration.getType()) //$NON-NLS-1$
				|| "com.ibm.rational.test.lt.recorder.http.common.core.socksProxy".equals(recorderConfiguration.getType())) { //$NON-NLS-1$
			SSLInformation sslClientCertificates = new SSLInformation(recorderConfiguration.getList(IProxyOptionDefinitions.sslClientCertificates), false);
			sslClientCertificates.initialize();
			
			keyStore = sslClientCertificates.getCertificatePath(packeturl.getHost(), packeturl.getPort());
			clientKeyStorePass = sslClientCertificates.getCertificatePass(packeturl.getHost(), packeturl.getPort()); 
		}
		
		
		
		// Analyze PROXY_AUTHORIZATION
		String proxyAuthorization = getValueOfSimpleProperty(PROXY_AUTHORIZATION, callProperties);
		// A 407 without Proxy-Authorization is the proxy's challenge and produces nothing.
		if (retCode.equals("407") && proxyAuthorization==null) { //$NON-NLS-1$
			return null;
		}

		boolean isProxyBasic = false;
		boolean isProxyNtlm = false;
		if(proxyAuthorization != null) {
			if(proxy == null) {
				// Probablement l'HTTP SOURCE
				// Only the authentication scheme is logged, never the credentials
				Log.log(Activator.getDefault(), "RPWF0081W_UNEXPECTED_PROXY_AUTHORIZATION", proxyAuthorization.split("[\\s]+")[0]); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				String[] bhaParams = proxyAuthorization.split("[\\s]+"); //$NON-NLS-1$
				if (bhaParams[0].equalsIgnoreCase(BASIC)) {
					isProxyBasic = true;				
				} else if (isNTLM(bhaParams)) {
						isProxyNtlm = true;
				} 
				if(isProxyBasic || isProxyNtlm) {
					if(isProxyBasic) {
						// The decoded proxy user and password stay in static fields, and
						// onceProxyBasic makes every later proxied configuration carry them.
						String userPassString = new String(Base64Util.decodeBase64StringContent(bhaParams[1]));
						String[] userAndPassword = userPassString.split(":", 2);
						onceProxyBasic = true;
						proxyBasicUser = userAndPassword[0];
						proxyBasicPassword = userAndPassword[1];					
					}
					if(isProxyNtlm) {
						// The proxy negotiate leg only records domain and host, then returns null
						// at once.
						if(retCode.equals("407")) { //$NON-NLS-1$
							NtlmNegotiateMessage negMsg = new NtlmNegotiateMessage(bhaParams[1]);
							NtlmParameters ntlmP1;
							try {
								ntlmP1 = negMsg.decode();
							} catch (NtlmException e) {
								return null;
							}
							proxyNegotiatedDomain = ntlmP1.getDomainName();
							proxyNegotiatedHost = ntlmP1.getHostName();
							if (proxyNegotiatedDomain == null) {
								proxyNegotiatedDomain = ""; //$NON-NLS-1$
							}		
							if (proxyNegotiatedHost == null) {
								proxyNegotiatedHost = ""; //$NON-NLS-1$
							}
							return null;
						} else { // second pass
							NtlmAuthenticateMessage authMsg = new NtlmAuthenticateMessage(bhaParams[1]);
							try {
								NtlmParameters ntlmP2 = authMsg.decode();
								proxyAuthenticatedDomain = ntlmP2.getDomainName();
								proxyAuthenticatedHost = ntlmP2.getHostName();
								proxyAuthenticatedUser = ntlmP2.getUserName();
							} catch (NtlmException e) {
								// The cause could be because this is an ongoing connection
								// that started when the recorder was started but stopped when we start this generation
								// 
								if (!connectedConnections.contains(packet.getRequest().getConnectionId())) {
									Log.log(Activator.getDefault(), "RPWF0123W_SKIPPING_REQUEST"); //$NON-NLS-1$
									return null;
								}
							}
							// Set even when decoding failed on a connection seen with a 200, in
							// which case the values from earlier packets are reused.
							onceProxyNtlm = true;
							
							if (proxyAuthenticatedDomain == null) {
								proxyAuthenticatedDomain = ""; //$NON-NLS-1$
							}
							if (proxyAuthenticatedHost == null) {
								proxyAuthenticatedHost = ""; //$NON-NLS-1$
							}
							if (proxyAuthenticatedUser == null) {
								proxyAuthenticatedUser = ""; //$NON-NLS-1$
							}
							if (proxyAuthenticatedDomain == null) {
								proxyAuthenticatedDomain = ""; //$NON-NLS-1$
							}
							if (proxyAuthenticatedUser == null) {
								proxyAuthenticatedUser = ""; //$NON-NLS-1$
							}
							// Asking reusable HTTP password and save it
							String password = passwordList.get(proxyAuthenticatedDomain + '\\' + proxyAuthenticatedUser);
							if(password == null) {
								// Forcer le prompt password
								final Display display = Display.getDefault();
								final String title = proxy.getAdresse()+ ":"+proxy.getPort(); //$NON-NLS-1$
								
								final String ddName = proxyAuthenticatedDomain.length() == 0 ? "default" : proxyAuthenticatedDomain; //$NON-NLS-1$;
								final String uuName = proxyAuthenticatedUser;
								final boolean isFinalNtlm = isProxyNtlm;
								class PasswordGetter implements Runnable {
									String dName;
									String uName;
									String pWord;
									/* (non-Javadoc)
									 * @see java.lang.Runnable#run()
									 */
									public void run() {
										PasswordPrompt prompt = new PasswordPrompt(display.getActiveShell()
												, title
												, ddName
												, uuName
												, false
												, isFinalNtlm);
										prompt.open();
										this.pWord = prompt.getPasswordInput();
								 
										this.dName = prompt.getDomainNameInput();
										if(this.dName.equals("default")) { //$NON-NLS-1$
											this.dName="";
										}
										this.uName = prompt.getUserNameInput();
									}
								}
								PasswordGetter getter = new PasswordGetter();
								display.syncExec(getter);
								// Take care of CANCEL!!!!
								proxyAuthenticatedDomain = getter.dName;
								proxyAuthenticatedUser = getter.uName;
								proxyAuthenticatedPassword = getter.pWord;
								password = getter.pWord; 
								// Now save
								passwordList.put(proxyAuthenticatedDomain + '\\' + proxyAuthenticatedUser, password);									
							} else {
								proxyAuthenticatedPassword = password;
							}
						}
					}
				} else {
					String authName = bhaParams[0];
					if (!unsupportedSchemaNotified.contains(authName)) {
						unsupportedSchemaNotified.add(authName);  
						// We should raise a warning and skip the transaction
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openWarning(Display.getCurrent().getActiveShell(), 
										Activator.getResourceString("WSRecorder.PRODUCT_NAME"),//$NON-NLS-1$ 
										Activator.getResourceString("WSTestGen.WARN_ABOUT_UNSUPPORTED_PROXY_AUTHORIZATION_SCHEME", new Object[] { authName }) //$NON-NLS-1$
								);
							}
						});
					}
					return null;
					
				}
			}
		}
		
		
		
		// A 401 or 407 packet only feeds the handshake state above and produces no call.
		if (retCode.equals("401") || retCode.equals("407")) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		
		SSLConnection sslConnection = null; 
		// The SSL alias reuses host:port:index. A null truststore path makes the configuration
		// trust any server certificate, and a found client keystore turns its use on. A keystore
		// file that cannot be resolved makes createKeyConfiguration throw out of this method.
		if (url.getProtocol().equalsIgnoreCase(HTTPS_PROTOCOL)) {
			String sslAliasName = hostAndPortAliasName;
			SSLConfigurationManager sslStore = conf.getConfiguration().getSslStore();	    
			SSLConfiguration existingSSLConfiguration = sslStore.getSSLConfiguration(sslAliasName);			
			String clientTrustStorePath = testgenConfig.getString(ISoaTestgenOptionDefinitions.clientTruststorePath);
			String clientTrustStorePass = testgenConfig.getString(ISoaTestgenOptionDefinitions.clientTruststorePass);
			
			SSLConfiguration sslConfiguration = SecurityCreationUtil.createSSLConfiguration(sslAliasName,
					createKeyConfiguration(clientTrustStorePath, clientTrustStorePass),
					createKeyConfiguration(keyStore, clientKeyStorePass));
			sslConfiguration.setAlwaysTrueTrustStore(new Boolean(clientTrustStorePath == null));
			sslConfiguration.setUseKeyStore(new Boolean(keyStore!=null));
			// A free alias takes the new configuration; an equal one is reused; a different one
			// triggers the suffix search. For example, when svc:443:0 differs, svc:443:0 (2) is
			// tried next and taken if free or equal.
			if (existingSSLConfiguration == null) {
				sslStore.getSSLConfiguration().add(sslConfiguration);
			} else if (!SecuritySameUtil.equals(existingSSLConfiguration, sslConfiguration)) {
				int i=2;
				for(; i < MAX_ITERATION_LOOKING_FOR_FREE_ALIAS_NAME; i++) {
					String otherAliasName = new StringBuilder()
																			.append(sslAliasName)
																			.append(" (") //$NON-NLS-1$
																			.append(i)
																			.append(')')
																			.toString(); 
					existingSSLConfiguration = sslStore.getSSLConfiguration(otherAliasName);
					if(existingSSLConfiguration == null) {
						sslConfiguration.setAlias(otherAliasName);
						sslStore.getSSLConfiguration().add(sslConfiguration);
						break;
					}
					sslConfiguration.setAlias(otherAliasName);
					if(SecuritySameUtil.equals(existingSSLConfiguration, sslConfiguration)) {
						break;
					}
				}
				// When the loop runs out, the configuration keeps the last tried alias and a
				// warning is logged.
				if (i == MAX_ITERATION_LOOKING_FOR_FREE_ALIAS_NAME) {
					// No free name found!!!
					Log.log(Activator.getDefault(),"RPWF0082W_NO_FREE_ALIAS_NAME", sslConfiguration.getAlias()); //$NON-NLS-1$
				} 
			}
			
			sslConnection = ProtocolCreationUtil.createSSLConnection(sslConfiguration.getAlias());
			
		}
		
		// An HTTP CONNECT request does not need any protocol
		if (method != null && "CONNECT".equalsIgnoreCase(method.trim())) { //$NON-NLS-1$
			return null;
		}
		
		String aliasName;
		// With none of these settings, the call uses the default alias that createHTTPProtocol
		// gave the protocol, and nothing is stored in the configuration.
		if( !(  keepAlive 
			 || basicAuthentification  != null
			 || ntlmAuthentification   != null
			 || kerberosAuthentication != null
			 || proxy                  != null
			 || sslConnection          != null
			 || transformationname     != null
			)) {
			// basic call, do not create any protocol configuration
			aliasName = protocol.getProtocolConfigurationAlias().getName();
		} else {
			HttpCallConfiguration httpCallConfiguration = ProtocolCreationUtil.createHttpCallConfiguration();
			
			// A transformation class name turns on the custom class adapter with that name.
			if(transformationname !=null) {
				httpCallConfiguration.getCustomClassAdapter().setUseCustomClass(transformationname !=null);
				httpCallConfiguration.getCustomClassAdapter().setClassName(transformationname);
				
			}
			
			
			httpCallConfiguration.getConnectionType().setKeepAlive(keepAlive);
			
			
//			 Basic authentication
			httpCallConfiguration.setBasicAuthentification(basicAuthentification);
			httpCallConfiguration.setUseBasicAuth(basicAuthentification != null);
			
			httpCallConfiguration.setNTLMAuthentification(ntlmAuthentification);
			httpCallConfiguration.setUseNTLMAuth(ntlmAuthentification != null);

			httpCallConfiguration.setKerberosAuthentification(kerberosAuthentication);
			httpCallConfiguration.setUseKerberosAuth(kerberosAuthentication != null);

			
			
			// Because the once flags are static, proxy authentication recorded earlier in the run
			// is applied here even when this request had no Proxy-Authorization header.
			if(proxy != null) {
				httpCallConfiguration.setProxy(proxy);
				httpCallConfiguration.setUseProxy(true);

				if(onceProxyNtlm) {
					proxy.setUseNTLMAuth(true);
					NTLMAuthentification proxyNtlmAuthentification = ProtocolCreationUtil.createNTLMAuthentification();
					proxyNtlmAuthentification.setNegDomainName(proxyNegotiatedDomain);
					proxyNtlmAuthentification.setNegHostName(proxyNegotiatedHost);
					proxyNtlmAuthentification.setAutDomainName(proxyAuthenticatedDomain);
					proxyNtlmAuthentification.setAutHostName(proxyAuthenticatedHost);
					proxyNtlmAuthentification.setAutUserName(proxyAuthenticatedUser);
					proxyNtlmAuthentification.setAuthPassWord(proxyAuthenticatedPassword);
					proxy.setNTLMAuthentification(proxyNtlmAuthentification);
				}
				if(onceProxyBasic) {
					BasicAuthentification proxyBasicAuthentification = ProtocolCreationUtil.createBasicAuthentification(proxyBasicUser, proxyBasicPassword);
					proxy.setBasicAuthentification(proxyBasicAuthentification);
					proxy.setUseBasicAuth(true);
				}
			}
			
			httpCallConfiguration.setNTLMAuthentification(ntlmAuthentification);
			
			
			// Takes into account aliasName potential existencee: must check if the configuration is the same or not!
			if (sslConnection != null) {
				httpCallConfiguration.setSSLConnection(sslConnection);
				httpCallConfiguration.setUseSSLConnection(true);
			}
			
			// Same alias rule as for SSL. An equal HttpCallConfiguration under host:port:index is
			// reused; a different one moves on to host:port:index (2) and onward until a free or
			// equal alias is found.
			ProtocolConfigurationStoreManager protocolConfigurations = conf.getConfiguration().getProtocolConfigurations();
			ProtocolConfiguration existingProtocolConfiguration = protocolConfigurations.getConfiguration(hostAndPortAliasName);
			aliasName = hostAndPortAliasName;
			if (existingProtocolConfiguration == null) {
				protocolConfigurations.addProtocolConfiguration(aliasName , httpCallConfiguration);
			} else if (! (
							existingProtocolConfiguration instanceof HttpCallConfiguration
							&&
							HttpSameUtil.equals((HttpCallConfiguration) existingProtocolConfiguration,  httpCallConfiguration)
							)) {
				int i=2;
				for(; i < MAX_ITERATION_LOOKING_FOR_FREE_ALIAS_NAME; i++) {
					aliasName = new StringBuilder()
																	.append(hostAndPortAliasName)
																	.append(" (") //$NON-NLS-1$
																	.append(i)
																	.append(')')
																	.toString(); 
					existingProtocolConfiguration = protocolConfigurations.getConfiguration(aliasName);
					if(existingProtocolConfiguration == null) {
						protocolConfigurations.addProtocolConfiguration(aliasName , httpCallConfiguration);					
						break;
					}
					if( existingProtocolConfiguration instanceof HttpCallConfiguration 
							&& HttpSameUtil.equals((HttpCallConfiguration) existingProtocolConfiguration, httpCallConfiguration)) {
						break;
					}

				}
				if (i == MAX_ITERATION_LOOKING_FOR_FREE_ALIAS_NAME) {
					// No free name found!!!
					Log.log(Activator.getDefault(),"RPWF0082W_NO_FREE_ALIAS_NAME", aliasName); //$NON-NLS-1$
				} 
			}
	
			// Persists any SSL or protocol configuration added to the test options during this
			// call.
			conf.saveModel();
		} 
		
		// The alias carries the final alias name and the rebuilt URL. The recorded headers and
		// cookies are filtered into it; isRest is true when no WSDL port matched.
		HttpCallConfigurationAlias protocolAlias = (HttpCallConfigurationAlias) ProtocolCreationUtil.createHTTPProtocolConfigurationAlias(
				aliasName,
				packeturl.toString(), soapAction);
		filterCallHeaders(protocolAlias.getHeaderoptions(), protocolAlias.getCookies(), callProperties, isRest);
		protocol.setProtocolConfigurationAlias(protocolAlias);

		return protocol;
	}
	
	
	/**
	 * Holds one recorded message and hands out fresh streams over its body, so the same body can
	 * be read several times; callers close each stream. The constructor derives chunked and gzip
	 * flags, decrypts when a WSDL security algorithm applies, then tries to parse the envelope
	 * part as XML.
	 */
	private static class MessageContentDecoder {
		/**
		 * When set, replaces the recorded bytes for every stream, raw or not.
		 */
		private byte[]  decryptedData = null;
		private String contentType = null;
		/**
		 * The constructor sets this to true before parsing. A message without content therefore
		 * stays XML with a null document and a null envelope.
		 */
		private boolean isXml = false;
		private boolean isText = false;
		private Document doc = null;
		private boolean chunked = false;
		private boolean ziped = false;
		private boolean hasContent = false;
		private IBasicHttpMessage packet = null;
		private String locationValue =null;
		/**
		 * @return Returns the contentType.
		 */
		public String getContentType() {
			return this.contentType;
		}
		
		public String getLocationValue(){
			return this.locationValue;
		}
		
		public boolean isXml() {
			return isXml;
		}
		
		public boolean isText() {
			return isText;
		}
		
		public Document getDoc() {
			return doc;
		}
		
		/**
		 * Builds a new XmlElement from the parsed DOM on each call, so each caller gets its own
		 * tree.
		 */
		public XmlElement getEnvelope() {
			XmlElement envelope = null;
			if(doc != null) {
				envelope = SerializationUtil.createXmlElement(doc.getDocumentElement());
			}
			return envelope;
		}
		
		/**
		 * Undoes chunking, then gzip, and keeps all parts of a multipart or DIME body, which
		 * populateAttachment needs. An absent body gives an empty stream.
		 */
		public InputStream getNewRawInputStream() throws IOException {
			InputStream stream = null;
			if(this.hasContent) {
				if(decryptedData != null) {
					stream = new ByteArrayInputStream(decryptedData);
				} else {

					stream = packet.getContent().createInputStream();
					if(chunked) {
						stream = new HttpChunkedInputStream(stream);
					}
					if(ziped) {
						stream = new GZIPInputStream(stream);
					}
				} 
			} else {
				stream = new ByteArrayInputStream(new byte[0]);
			}
			return stream;
		}
		/**
		 * Like getNewRawInputStream, but narrowed to the first part for multipart or DIME.
		 * Decrypted data is returned as it is, without that narrowing.
		 */
		public InputStream getNewInputStream() throws Exception {
			InputStream stream = null;
			if(this.hasContent) {
				// it was decrypted or interpreted,
				// it is no longer the original recorded data
					if(decryptedData != null) {
						stream = new ByteArrayInputStream(decryptedData);
					} else {
						stream = packet.getContent().createInputStream();
						if(chunked) {
							stream = new HttpChunkedInputStream(stream);
						}
						if(ziped) {
							stream = new GZIPInputStream(stream);
						}
						stream = TestGenUtil2.getContentsStream(this.contentType, stream);
				}
			} else {
					stream = new ByteArrayInputStream(new byte[0]);
			}
			return stream;
		}
		
		/**
		 * @param packet the message we are analyzing
		 * @param wsdlPort the associated wsdlport (could be null)
		 * @param algo the algorithm if a secure wsdl call
		 * @throws Exception
		 */
		public MessageContentDecoder(IBasicHttpMessage packet
				, WsdlPort wsdlPort
				, IChainedAlgorithm algo) throws Exception {

			this.packet = packet;
			this.locationValue = packet.getHeader(LOCATION_VALUE);
			this.contentType = packet.getContentType();
			if (packet.getContent() != null) {
				hasContent = true;
				String transferEncoding = packet.getTransferEncoding();
				// Only a Transfer-Encoding of exactly chunked and a Content-Encoding of exactly
				// gzip, ignoring case, change how the body is read.
				chunked = transferEncoding != null && transferEncoding.equalsIgnoreCase(CHUNKED);
				String contentEncoding =packet.getHeader(CONTENT_ENCODING);
				ziped = contentEncoding != null && contentEncoding.equalsIgnoreCase(GZIP);
			}
			
			// If this is a secure call, decrypt
			if (wsdlPort != null) {
				// Decryption needs the port's container for its keystore as well as an algorithm.
				// The decrypted bytes replace the recorded body before the XML parse below.
				WSDLInformationContainer container = TestGenUtil2.getContainer(wsdlPort);
				if(algo != null && container != null) {
					InputStream stream = getNewInputStream();
					this.decryptedData = processAlgorithm(algo, stream, container.getKeyStore(), 2);
					stream.close();
				}	
			}
				
			// Analyse only the envelope
			this.isXml = true;
			// Computed from the content type regardless of the XML result. Callers check isXml
			// first, so isText only matters when parsing failed.
			this.isText = TestGenUtil2.isThisTextBasedOnContentType(this.contentType);
			// For multipart content, only the first part is parsed as the envelope
			this.doc = null;
			if(hasContent) {
					InputStream stream = getNewInputStream();
					try {
						// A parse failure switches the message to non-XML; it is then handled as
						// text or binary from its content type.
						doc =  XMLUtil.cleanStreamToDocument(stream);
					} catch(Exception e) {
						this.isXml = false;
					}
					stream.close();
			} 
			
		}
	}


	/**
	 * Creates a web service call from a recorded HTTP packet.
	 * @return the call, or null when the packet is skipped
	 */
	public static WebServiceCall createWebServiceCallFromHttpPacket(ITestGeneratorContext context
			, IHttpPacket packet
			, Long[] currentTimestamp, Map<String, String> transportConf, Proxy throughProxy
			, boolean isAutoDC_ENABLED) throws Exception, UnsupportedEncodingException {
		// Steps: match a WSDL port, decode the request into an XML, text or binary request, vet
		// the response type and status, build the protocol, which may veto with null, attach
		// request parts, set the think time, build the response, and wrap everything in a
		// WebServiceCall. A null result means the packet was skipped or only fed authentication
		// state.
		LTTest test = context.getStack().getTest();
		TestGeneratorConfiguration testgenConfig = context.getConfiguration();
		Boolean doNotGenerateBinaryCalls = testgenConfig.getBoolean(
				ISoaTestgenOptionDefinitions.doNotGenerateBinaryCalls, false);
		
		// Without configured WSDL files, every call is generated WSDL-less.
		List<String> wsdlPathes = testgenConfig.getList(ISoaTestgenOptionDefinitions.wsdlList);
		if (wsdlPathes == null) {
			wsdlPathes = Collections.emptyList();
		}
		
		String restMethod = packet.getRequest().getMethod();
		if (restMethod == null)
			restMethod = UNKNOWN_METHOD;
		
		String callContentType = packet.getRequest().getContentType();
		boolean isSoapActionSoap12Style = getSoapActionStyle(callContentType);
		String soapAction = getSoapAction(packet.getRequest().getHeader(SOAP_ACTION), callContentType);
		// Matching uses the URL of the request line, unlike createHttpProtocol, which rebuilds the
		// URL from the Host header.
		List<WsdlPort> wsdlPorts = getWsdlPorts(packet.getRequest().getUrl().toString(), soapAction, isSoapActionSoap12Style, wsdlPathes);
		WsdlPort wsdlPort = null;// By default no wsdl port
		// For the moment, even if there are many wsdlports associated to an action and a url, take the first 1
		// We could envisage to take them all (case of mutualized actions accross a binding
		// Or case of port and services allowing to call several service (URL)
		if (wsdlPorts.size() > 0) {
			// Among several candidates, the first is used for decoding; the envelope check below
			// may pick another when no SOAP action was recorded.
			wsdlPort = wsdlPorts.get(0);
		}
		
		// Analyze request/response
		// if wsdlPort not null and call uses security, take it into account
		MessageContentDecoder callDecoder = new MessageContentDecoder(packet.getRequest(), wsdlPort, getCallSecurityAlgorithm(wsdlPort));
		
		Request request = null;
		// A request without a body also takes this branch, with a null envelope.
		if(callDecoder.isXml()) { // If contenttype of the request is xml
			// we must have an envelope
			
			XmlElement envelopeCall = callDecoder.getEnvelope();
			
			// Workaround: filter bad texts before creating the stuff
			filterBadRecordedCharactersInTexts(envelopeCall);

			
			// Find potential soapaction and operation name if not specified
			if (wsdlPort != null && (soapAction == null || soapAction.length() == 0)) {
				// Without a SOAP action, the operation named by the first element in the body
				// chooses among the candidate ports. Its declared action is then used, and a null
				// result falls back to a WSDL-less call.
				wsdlPort = findWsdlPortThanksToEnvelope(wsdlPorts, envelopeCall, ""); //$NON-NLS-1$
				if (wsdlPort != null) {
					soapAction = getSoapAction(wsdlPort.getWsdlOperation());
				}
			}
			if (wsdlPort != null) {
				// Create WSDL entity according to the right WSDLOperation
				request = createWSDLCall(wsdlPort, test);
				SoapMessageTransformation transformation = (SoapMessageTransformation)request.getMessageTransformation();
				transformation.setWsdlPortId(wsdlPort.getUniqueID());
			} else {
				// WSDL-less call
				request = createXMLCall(test);
				MessageUtil.setTransformationXML(request);
			}
			XmlContent content = MessageUtil.getXmlContentIfExist(request);
			content.setXmlElement(envelopeCall);
		} else if(callDecoder.isText()) {
			request = createTextCall(test);
			InputStream stream = callDecoder.getNewInputStream();
			MessageUtil.setTextContent(request, stream);
			try {
				stream.close();
			} catch(Exception e) {
				// Because this will not block or fail
				e.printStackTrace();
			}
		} else {
			// Binary bypass is asked
			if(doNotGenerateBinaryCalls) {
				// With binary generation turned off, a non-XML, non-text request is recorded in
				// skippedCalls and produces no call.
				skippedCalls.add(callContentType == null ? "No content type" : callContentType + " at: "+packet.getRequest().getUrl().toString()); //$NON-NLS-1$//$NON-NLS-2$
				return null;
			}
			request = createBinaryCall(test);
			InputStream stream = callDecoder.getNewInputStream();
			MessageUtil.setBinaryContent(request, stream);
			try {
				stream.close();
			} catch(Exception e) {
				// Because this will not block or fail
				e.printStackTrace();
			}
		}
		
		// Read from the request headers only; it decides, together with the connection id, which
		// transport configuration index the call gets.
		boolean keepAlive = isThisKeepAlive(packet.getRequest());
		
		MessageContentDecoder respDecoder = new MessageContentDecoder(packet.getResponse(), wsdlPort, getRespSecurityAlgorithm(wsdlPort));

		// This binary check comes before the status filter. A binary 401 or 407 response is
		// therefore skipped without feeding the authentication analysis when binary calls are off.
		if(!(respDecoder.isXml() || respDecoder.isText()) && doNotGenerateBinaryCalls) {
			skippedCalls.add(respDecoder.getContentType() == null ? "No content type" : respDecoder.getContentType() + " at: "+packet.getRequest().getUrl().toString()); //$NON-NLS-1$//$NON-NLS-2$
			return null;
		}
		// Test ad hoc 404: we must not generate a physical call....
		if(filterReturnCode == null ) {
			// Built once per run from the option, which defaults to "404", with 401 and 407 always
			// added. For example, "404,500" gives [404, 500, 401, 407].
			String filterPacketOnStatus =  testgenConfig.getString(ISoaTestgenOptionDefinitions.filterPacketOnStatus, "404"); //$NON-NLS-1$
			filterReturnCode = new ArrayList<String>(Arrays.asList( filterPacketOnStatus.split(","))); //$NON-NLS-1$
			if(!filterReturnCode.contains("401")) { //$NON-NLS-1$
				filterReturnCode.add( "401"); //$NON-NLS-1$
			}
			if(!filterReturnCode.contains("407")) { //$NON-NLS-1$
				filterReturnCode.add( "407"); //$NON-NLS-1$
			}
		}
		String retCode = packet.getResponse().getReturnCode();
		
		// Filtered codes never produce a call. 401 and 407 still go through createHttpProtocol,
		// with index 0 and no transformer, only to record the handshake values. Other codes are
		// listed as skipped.
		if( filterReturnCode.contains(retCode)) {
			// Why? because if 401, it means that the authorization is required/
			if(!"401".equals(retCode) && !"407".equals(retCode)) { //$NON-NLS-1$ //$NON-NLS-2$
				// skipping cause it is ok to generate it after analysis
				skippedCalls.add("Status code "+retCode+" at: "+packet.getRequest().getUrl().toString()); //$NON-NLS-1$//$NON-NLS-2$
			} else {
				// Analyse the handshake leg only; no call is generated from it.
				createHttpProtocol(context , convertHeaders2properties( packet.getRequest().getHeaders())
						, packet , isSoapActionSoap12Style ? null : soapAction, wsdlPort == null, restMethod
						, 0, throughProxy, null);
			}
			return null;
		}
		
		String nameOfTheTransformer = context.getConfiguration().getString(ISoaTestgenOptionDefinitions.transformationClassName);
		Protocol protocol = createHttpProtocol(context , convertHeaders2properties( packet.getRequest().getHeaders())
				, packet , isSoapActionSoap12Style ? null : soapAction, wsdlPort == null, restMethod
				, extractCurrentConfigurationToUsedAccordingToSocketNumber (keepAlive, packet.getRequest().getConnectionId(), transportConf)
				, throughProxy, nameOfTheTransformer);
		// A vetoed protocol discards the request built above.
		if(protocol == null) {
			return null;
		}
		request.replaceProtocol(protocol);
		HttpCallConfigurationAlias httpcca = (HttpCallConfigurationAlias) protocol.getProtocolConfigurationAlias();
		httpcca.setHttpMethod(restMethod);

		// Add Property
		// Consistency in case of HTTP and WSDL
		InputStream stream = callDecoder.getNewRawInputStream();
		populateAttachment(callContentType, callDecoder.getLocationValue(), stream, request);
		stream.close();
		
		// currentTimestamp is an in/out holder. It receives this packet's end time, which the next
		// call's think time is measured from.
		currentTimestamp[0] =  computeThinkTime(
				context
				, packet
				, currentTimestamp[0]
				, request);
		
		Response response = null;
		// An empty XML response body gives a null envelope.
		if(respDecoder.isXml()) {
			response = DataModelCreationUtil.createDefaultXmlMessageAnswer();
			MessageUtil.setXmlContent(response, respDecoder.getEnvelope());
		} else if(respDecoder.isText()) {
			response = DataModelCreationUtil.createDefaultTextMessageAnswer();
			InputStream stream1 = respDecoder.getNewInputStream();
			MessageUtil.setTextContent(response, stream1);
			stream1.close();
		} else {
			if(doNotGenerateBinaryCalls) {
				return null;
			}
			response = DataModelCreationUtil.createDefaultBinaryMessageAnswer();
			InputStream stream1 = respDecoder.getNewInputStream();
			MessageUtil.setBinaryContent(response, stream1);
			stream1.close();
		}
		
		if(response != null) {
			// Add Property
			PropertyContent content = MessageUtil.getPropertyContentIfExist(response);
			// The response keeps every recorded header plus a Status property holding the return
			// code.
			content.getSimpleProperty().addAll(convertHeaders2properties( packet.getResponse().getHeaders()));
			content.getSimpleProperty().add(UtilsCreationUtil.createSimpleProperty("Status", packet.getResponse().getReturnCode())); //$NON-NLS-1$
			
			// Consistency in case of HTTP and WSDL
			InputStream stream1 = respDecoder.getNewRawInputStream();
			populateAttachment(respDecoder.getContentType(), respDecoder.getLocationValue(), stream1, response);
			stream1.close();
		}
		
		// Create the WebServiceCall
		WebServiceCall webServiceCall = WebservicesFactory.eINSTANCE.createWebServiceCall();
		webServiceCall.setCall(request);
		if (response != null) {
			WebServiceReturn webServiceReturn = WebservicesFactory.eINSTANCE.createWebServiceReturn();
			webServiceReturn.setReturned(response);
			webServiceCall.getMultiReceive().add(webServiceReturn);
			// Data correlation runs only when the auto flag is on and the system property does not
			// suppress it.
			if (isAutoDC_ENABLED && !(doContainNORPTAdaptationCreation())) {
				WebServicesCreationUtil.createRPTAdaptations(webServiceReturn);
			}
		}
		//generate datacorrelations
		if (isAutoDC_ENABLED && !(doContainNORPTAdaptationCreation())){
			WebServicesCreationUtil.createRPTAdaptations(webServiceCall);
		}
		
		//generate server connection variable
		if (isAutoDC_ENABLED) {
			// Needs a selected protocol with an HTTP alias, which createHttpProtocol always set
			// above.
			createServerConnectionVariable(test, webServiceCall);
		}
		webServiceCall.saveModel();
		return webServiceCall;
	}
	
	/**
	 * @param algo chain of algorithm
	 * @param stream stream to process, closed by this method
	 * @param keyStore keystore of the WSDL
	 * @param callMode mode passed to the algorithm
	 * @return the processed data
	 * @throws Exception
	 */
	private static byte[] processAlgorithm(IChainedAlgorithm algo, InputStream stream, KeystoreManager keyStore,
			int callMode) throws Exception {
		// Reads the whole stream into a string and closes it, applies the algorithm chain with the
		// WSDL keystore, and encodes the result with the platform default charset.
		String retString = MessageUtil.getStringValue(stream);
		stream.close();

		retString = WsdlSecurityAlgorithmUtil.processAlgorithm(algo, retString, keyStore, callMode);
		return retString.getBytes();
	}
	
	private static Long computeThinkTime( ITestGeneratorContext context
			, IHttpPacket packet
			, Long currentTimestamp
			, Request messageCall ) {
		// -1 marks the first call, which gets 0. Otherwise, with a previous end of 1000 and this
		// start of 1250, the 250 ticks are converted by the context's time reference. A start
		// before the previous end gives 0 rather than a negative think time.
		long thinkTime = (currentTimestamp.longValue() == -1) ? 0 : packet.getStartTimestamp() - currentTimestamp.longValue();
		messageCall.setThinkTime(
				(int) (thinkTime > 0 ? context.getTimeReference().toRelativeMilliseconds(thinkTime) : 0)
		 );
		// The returned end timestamp becomes the reference for the next packet.
		return new Long(packet.getEndTimestamp());
	}
	
	
	/**
	 * Call before each generation run. It clears the password cache, so passwords are asked again,
	 * as well as the warnings, skipped calls, connection ids, recorder configurations and most
	 * handshake fields. filterReturnCode is set to null so the status option is reread.
	 */
	public static void initialize(){
		skippedCalls.clear();
		passwordList.clear();
		unsupportedSchemaNotified.clear();
		authenticatedDomain = "";//$NON-NLS-1$ 
		authenticatedHost = "";//$NON-NLS-1$
		negotiatedDomain = "";//$NON-NLS-1$
		negotiatedHost = "";//$NON-NLS-1$
		proxyAuthenticatedDomain = "";//$NON-NLS-1$
		proxyAuthenticatedHost = "";//$NON-NLS-1$
		proxyAuthenticatedPassword = "";//$NON-NLS-1$
		proxyNegotiatedDomain = "";//$NON-NLS-1$
		proxyNegotiatedHost = "";//$NON-NLS-1$
		proxyBasicUser = "";//$NON-NLS-1$
		proxyBasicPassword = "";//$NON-NLS-1$
		onceProxyBasic = false;
		onceProxyNtlm = false;
		filterReturnCode = null;
		connectedConnections.clear();
		recorderConfigurations.clear();
	}
	public static void complete() {
		// Logs each skipped call of the run; the list itself is cleared only by initialize.
		for(String s: skippedCalls) {
			Log.log(Activator.getDefault(), "RPWF0122W_SKIPPING_CALL", s); //$NON-NLS-1$
		}
	}
	
	/**
	 * Name of the system property checked by doContainNORPTAdaptationCreation.
	 */
	public static final String RPT_NO_CREATION = "RPTNOSOARPTADAPTATIONCREATION";
	
	public static boolean doContainNORPTAdaptationCreation(){
		// Absent or exactly "false" keeps adaptation creation on. Any other value turns it off,
		// including "true", "" and "FALSE", since the comparison is case-sensitive.
		if (System.getProperty(RPT_NO_CREATION) == null)
			{
			return false;
			}
		
		if (System.getProperty(RPT_NO_CREATION).equals("false"))
			{
			return false;
			}
		return true;
	}

}
