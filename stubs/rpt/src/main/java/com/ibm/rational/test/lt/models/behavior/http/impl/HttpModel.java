/*
 * Stand-in, not the real product: the test workbench's behaviour model, the EMF package of com.ibm.rational.test.lt.models.behavior.http. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.BehaviorModel;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LttestModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class HttpModel {

	public static final String NS_URI = "http:///com/ibm/rational/test/lt/models/behavior/http.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("http", NS_URI); //$NON-NLS-1$

	public static final EClass CONNECTION_AUTHENTICATION = MODEL.eClass("ConnectionAuthentication", ConnectionAuthenticationImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass BASIC_AUTHENTICATION = MODEL.eClass("BasicAuthentication", BasicAuthenticationImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, CONNECTION_AUTHENTICATION }); //$NON-NLS-1$
	public static final EClass CLIENT_DELAY = MODEL.eClass("ClientDelay", ClientDelayImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass DELAY_TIME = MODEL.eClass("DelayTime", DelayTimeImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_DATA = MODEL.eClass("HTTPData", HTTPDataImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_ENTRUST_AUTHENTICATION = MODEL.eClass("HTTPEntrustAuthentication", HTTPEntrustAuthenticationImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_HEADER = MODEL.eClass("HTTPHeader", HTTPHeaderImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_OPTIONS = MODEL.eClass("HTTPOptions", HTTPOptionsImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, LttestModel.OPTION }); //$NON-NLS-1$
	public static final EClass HTTP_PAGE = MODEL.eClass("HTTPPage", HTTPPageImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT, BehaviorModel.CB_BLOCK }); //$NON-NLS-1$
	public static final EClass HTTP_POST_DATA = MODEL.eClass("HTTPPostData", HTTPPostDataImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_POST_DATA_CHUNK = MODEL.eClass("HTTPPostDataChunk", HTTPPostDataChunkImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_REQUEST = MODEL.eClass("HTTPRequest", HTTPRequestImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass HTTP_REQUEST_HEADER = MODEL.eClass("HTTPRequestHeader", HTTPRequestHeaderImpl.class, new EClass[] { HTTP_HEADER }); //$NON-NLS-1$
	public static final EClass HTTP_RESPONSE = MODEL.eClass("HTTPResponse", HTTPResponseImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass NTLM = MODEL.eClass("NTLM", NTLMImpl.class, new EClass[] { CONNECTION_AUTHENTICATION }); //$NON-NLS-1$
	public static final EClass PROXY = MODEL.eClass("Proxy", ProxyImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass SSL = MODEL.eClass("SSL", SSLImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass SERVER_CONNECTION = MODEL.eClass("ServerConnection", ServerConnectionImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$
	public static final EClass VP_PAGE_TITLE = MODEL.eClass("VPPageTitle", VPPageTitleImpl.class, new EClass[] { BehaviorModel.CB_ACTION_ELEMENT }); //$NON-NLS-1$

	static {
		MODEL.attribute(BASIC_AUTHENTICATION, "userId", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(BASIC_AUTHENTICATION, "password", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(BASIC_AUTHENTICATION, "realm", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(CLIENT_DELAY, "delayTime", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(CLIENT_DELAY, "dependReqGUID", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CLIENT_DELAY, "fCR", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(DELAY_TIME, "duration", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(HTTP_DATA, "boundary", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_DATA, "bytes", EcorePackage.Literals.EBYTE_ARRAY); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfPassword", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfPath", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfServer", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfServerPort", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfType", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_ENTRUST_AUTHENTICATION, "epfUserName", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(HTTP_ENTRUST_AUTHENTICATION, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_HEADER, "value", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_OPTIONS, "delayScale", StubModel.INT); //$NON-NLS-1$
		// HTTPOptionsImpl reads this int through HTTPTimeoutAction.get, which in this stub gives
		// CONTINUE for any number outside 0 and 1. An EMF-generated enumeration's get(int) returns
		// null for a value it does not define.
		MODEL.attribute(HTTP_OPTIONS, "timeoutAction", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(HTTP_OPTIONS, "timeoutValue", StubModel.LONG); //$NON-NLS-1$
		MODEL.attribute(HTTP_OPTIONS, "clearCookieCache", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(HTTP_OPTIONS, "newClientDelay", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(HTTP_PAGE, "primaryRequest", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.attribute(HTTP_PAGE, "thinkTime", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(HTTP_PAGE, "title", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(HTTP_PAGE, "titleVP", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_PAGE, "armEnabled", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(HTTP_POST_DATA, "httpPostDataChunk", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_POST_DATA_CHUNK, "bytes", EcorePackage.Literals.EBYTE_ARRAY); //$NON-NLS-1$
		MODEL.attribute(HTTP_POST_DATA_CHUNK, "charset", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_POST_DATA_CHUNK, "string", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_POST_DATA_CHUNK, "binary", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(HTTP_POST_DATA_CHUNK, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "authentication", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "charset", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "clientDelay", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "data2", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "dataSources", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "delay", StubModel.LONG); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "depends", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "headers", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "httpPostData", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "method", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "response", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "serverConnection", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_REQUEST, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "uri", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "version", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "armEnabled", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(HTTP_REQUEST, "primary", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(HTTP_RESPONSE, "charset", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(HTTP_RESPONSE, "headers", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_RESPONSE, "statusCode", StubModel.INT); //$NON-NLS-1$
		MODEL.attribute(HTTP_RESPONSE, "responseSize", StubModel.LONG); //$NON-NLS-1$
		MODEL.reference(HTTP_RESPONSE, "returnCodeVP", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_RESPONSE, "responseSizeVP", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(HTTP_RESPONSE, "contentVP", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(HTTP_RESPONSE, "reasonPhrase", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(HTTP_RESPONSE, "content", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "authenticateDomainName", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "authenticateHostName", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "authenticatePassword", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "authenticateUserName", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "negotiateDomainName", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(NTLM, "negotiateHostName", StubModel.STRING); //$NON-NLS-1$
		MODEL.reference(PROXY, "authentication", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(PROXY, "basicAuthentication", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(PROXY, "proxyHost", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(PROXY, "proxyPort", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(PROXY, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(SSL, "cypherSuite", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SSL, "protocol", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(SERVER_CONNECTION, "ssl", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(SERVER_CONNECTION, "proxy", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.reference(SERVER_CONNECTION, "authentication", StubModel.ANY, false, true); //$NON-NLS-1$
		MODEL.attribute(SERVER_CONNECTION, "host", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SERVER_CONNECTION, "port", StubModel.INT); //$NON-NLS-1$
		MODEL.reference(SERVER_CONNECTION, "substituters", StubModel.ANY, true, true); //$NON-NLS-1$
		MODEL.attribute(SERVER_CONNECTION, "keepAliveAcrossTests", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.reference(SERVER_CONNECTION, "lastRequest", StubModel.ANY, false, false); //$NON-NLS-1$
		MODEL.attribute(SERVER_CONNECTION, "searchForKeepAliveConn", StubModel.BOOLEAN); //$NON-NLS-1$
		MODEL.attribute(VP_PAGE_TITLE, "title", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(VP_PAGE_TITLE, "regex", StubModel.BOOLEAN); //$NON-NLS-1$
	}

	public static final EPackage eINSTANCE = MODEL.getEPackage();

	private HttpModel() {
	}
}
