/*
 * Builds a web service test from recorded packets: initialize registers configured XSDs in the
 * project catalog and creates an empty web service configuration, process routes each packet by
 * type, and complete adds missing default protocol aliases and saves the configuration. Proxy
 * connection packets fill two maps that HTTP packets read later, so a connection's type and open
 * packets must arrive before its HTTP packets or the call falls back to no proxy. Configuration
 * packets are appended to the shared wsConf, which is saved only in complete.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

import com.ibm.rational.test.lt.core.ws.prefs.WSPrefs;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.behavior.webservices.WebservicesFactory;
import com.ibm.rational.test.lt.models.behavior.webservices.util.WebServicesCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationAliasStore;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationStoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.util.ProtocolCreationUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.KeyStoreConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.xsd.XSDCatalog;
import com.ibm.rational.test.lt.models.wscore.datamodel.xsd.XSDPathKind;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.packet.connection.ICloseConnectionPacket;
import com.ibm.rational.test.lt.recorder.core.packet.connection.IConnectionPacket;
import com.ibm.rational.test.lt.recorder.core.packet.connection.IOpenConnectionPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.proxydata.IProxyConnectionTypePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.proxydata.IProxyOpenSecuredConnectionPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.proxydata.IProxyOpenSimpleConnectionPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksBrowserConfigPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksClientCertificatePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksConnectPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksMessagePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksStartRecorderPacket;
import com.ibm.rational.test.lt.recorder.http.common.core.socksdata.ISocksStopRecorderPacket;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscConfPacket;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscDataPacket;
import com.ibm.rational.test.lt.recorder.ws.gscpacket.IGscPacket;
import com.ibm.rational.test.lt.recorder.ws.testgen.ustc.TestgenUstcUtil;
import com.ibm.rational.test.lt.recorder.ws.xsd.XsdUtil;
import com.ibm.rational.test.lt.testgen.core.configuration.TestGeneratorConfiguration;
import com.ibm.rational.test.lt.testgen.core.testgen.BaseTestGenerator;
import com.ibm.rational.test.lt.testgen.core.testgen.ITestGeneratorContext;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.IHttpPacket;
import com.ibm.rational.test.lt.testgen.ui.TestGenUIPlugin;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class WsTestGenerator	extends BaseTestGenerator {

	/**
	 * Created empty in initialize and passed to every createWebServiceCallFromHttpPacket call, so
	 * all HTTP packets of one run share this one map.
	 */
	private Map<String, String> transportConfiguration;
	/**
	 * Collects the protocol, SSL and key store configurations from GSC configuration packets;
	 * complete adds the default protocol aliases and saves it.
	 */
	private WebServiceConfiguration wsConf ;
	/**
	 * Connection type number to the proxy recorded for it, holding Proxy.NO_PROXY for direct
	 * connection types.
	 */
	private Map<Integer, Proxy> connectionTypeNbToProxy;
	/**
	 * Connection id to connection type number, filled by simple and secured open packets; with the
	 * map above it resolves the proxy for an HTTP request.
	 */
	private Map<Long, Integer> connectionNbToConnectionTypeNb;


	/**
	 * Initializes the test generator
	 * <ul>
	 *   <li>adds the registered XSDs to the project XSD catalog</li>
	 *   <li>creates the webservice configuration for the generated test</li>
	 * </ul>
	 * @param context the test generator context
	 * @throws CoreException
	 */
	public void initialize(ITestGeneratorContext context) throws CoreException {
		super.initialize(context);

		transportConfiguration = new HashMap<String, String>();

		// declared xsd
		TestGeneratorConfiguration config = context.getConfiguration();
		// Without a configuration the XSD step is skipped, but the web service configuration and
		// maps below are still created.
		if ( config != null) {

			List<String> xsdPathes = (List<String>) context.getConfiguration().getList(ISoaTestgenOptionDefinitions.xsdList);
			if ( xsdPathes != null) {
				IProject project = TestGenUtil2.getProjectFromTest(context.getStack().getTest());
				XSDCatalog catalog = XsdUtil.getXSDCatalog(project);
				List<String> xsdProjectList = XsdUtil.getXsdList(catalog);

				for (String path : xsdPathes) {
					// Only paths not already in the catalog are added, so repeating the same path
					// does not duplicate entries; the catalog is saved after the loop even if
					// nothing was added.
					if ( ! xsdProjectList.contains(path) ) {
						XsdUtil.addXsdToCatalog(catalog, path, XSDPathKind.WORKSPACE_LITERAL);
					}
				}
				XsdUtil.saveXSDCatalog(catalog, project);
			}
		}

		/* Create an empty test config */
		wsConf = TestgenUstcUtil.createEmptyWebServiceConfiguration(context.getStack().getTest());

		// Paired with TestGenUtil2.complete in complete.
		TestGenUtil2.initialize();

		// Both maps are created anew on each initialize, so proxy data from an earlier run is not
		// reused.
		connectionTypeNbToProxy = new HashMap<Integer, Proxy>() ;
		connectionNbToConnectionTypeNb = new HashMap<Long, Integer> () ;
	}


	/**
	 * Returns true when the packet was consumed; SOCKS packets are claimed with true but produce
	 * nothing, and unknown packets return false. Any exception from a handler is printed and the
	 * packet reported as unhandled instead of propagating.
	 */
	public boolean process(IRecorderPacket packet) throws CoreException {
		try {
			if (packet instanceof IHttpPacket) {
				IHttpPacket httpPacket = (IHttpPacket) packet;
				return process(httpPacket);
			} else if (packet instanceof  IConnectionPacket) {
				IConnectionPacket connectionPacket = (IConnectionPacket) packet;
				return process(connectionPacket);
			} else if (packet instanceof IGscPacket) {
				// GSC packets that are neither data nor configuration packets are reported as
				// unhandled.
				if ( packet instanceof IGscDataPacket) {
					IGscDataPacket dataPacket = (IGscDataPacket) packet;
					return process(dataPacket);
				} else if (packet instanceof IGscConfPacket) {
					IGscConfPacket confPacket = (IGscConfPacket) packet;
					return process(confPacket);
				} else {
					return false;
				}
			} else if (packet instanceof ISocksStartRecorderPacket || packet instanceof ISocksStopRecorderPacket
					|| packet instanceof ISocksBrowserConfigPacket || packet instanceof ISocksClientCertificatePacket
					|| packet instanceof ISocksConnectPacket || packet instanceof ISocksMessagePacket) {
				return true;
			} else {
				/* Other IRecorderPacket are just ignored */
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Appends the configuration to the wsConf store that matches its type; any other configuration
	 * type returns false and wsConf is unchanged.
	 */
	private boolean process(IGscConfPacket confPacket) throws Exception {
		EObject configuration=confPacket.getConfiguration();
		if (configuration instanceof ProtocolConfigurationAliasStore) {
			ProtocolConfigurationAliasStore alias = (ProtocolConfigurationAliasStore)configuration;
			wsConf.getConfiguration().getProtocolConfigurations().getProtocolConfigurationAliasStore().add(alias) ;
			return true ;
		} else if (configuration instanceof SSLConfiguration) {
			SSLConfiguration sslconf = (SSLConfiguration) configuration ;
			wsConf.getConfiguration().getSslStore().getSSLConfiguration().add(sslconf);
			return true ;
		} else if (configuration instanceof KeyStoreConfiguration) {
			KeyStoreConfiguration ksconf = (KeyStoreConfiguration)configuration ;
			wsConf.getConfiguration().getAlgoStore().getKeyStoreConfiguration().add(ksconf);
			return true ;

		}
		return false;

	}

	private boolean process(IGscDataPacket dataPacket) throws Exception {
		Request request = dataPacket.getRequest();
		// Think time and timeout come from the preferences, replacing whatever the recorded
		// request held.
		request.setThinkTime(WSPrefs.getDefault().getInt("CallThinkTime"));
		request.setTimeOut(WSPrefs.getDefault().getInt("CallTimeOut"));
		WebServiceCall call = WebservicesFactory.eINSTANCE.createWebServiceCall();
		call.setCall(request);
		// The call is placed on the stack at the packet's end timestamp before its return and
		// adaptations are built.
		getContext().getStack().add(call , dataPacket.getEndTimestamp());

		/* Creates response */
		Response response = dataPacket.getResponse();
		// A request with no recorded response yields a call without any return.
		if (response != null) {
			WebServiceReturn ret = WebservicesFactory.eINSTANCE.createWebServiceReturn();
			ret.setReturned(response);
			call.getMultiReceive().add(ret);
			// The return is saved and adapted before the call itself is saved and adapted.
			ret.saveModel();
			WebServicesCreationUtil.createRPTAdaptations(ret);
		}

		call.saveModel();
		WebServicesCreationUtil.createRPTAdaptations(call);

		return true ;
	}

	/**
	 * Always returns true. Connection type packets record a proxy, simple and secured open packets
	 * link a connection id to its type, and plain open or close packets change nothing.
	 */
	private boolean process(IConnectionPacket connectionPacket) throws Exception {
		if ( connectionPacket instanceof IProxyConnectionTypePacket) {
			IProxyConnectionTypePacket connectionTypePacket = (IProxyConnectionTypePacket)connectionPacket;

			Proxy proxy = Proxy.NO_PROXY ;
			// Direct types keep NO_PROXY because java.net.Proxy rejects a DIRECT type combined
			// with an address.
			if ( connectionTypePacket.getProxyType() != Proxy.Type.DIRECT) {
				proxy = new Proxy(connectionTypePacket.getProxyType() ,  new InetSocketAddress(connectionTypePacket.getHost(), connectionTypePacket.getPort())) ;
			}
			// A later packet with the same type number replaces the earlier proxy.
			connectionTypeNbToProxy.put(connectionTypePacket.getConnectionTypeNumber(), proxy) ;
		} else if (connectionPacket instanceof IProxyOpenSimpleConnectionPacket) {
			IProxyOpenSimpleConnectionPacket open = (IProxyOpenSimpleConnectionPacket) connectionPacket ;
			connectionNbToConnectionTypeNb.put(open.getConnectionId(), open.getConnectionTypeNumber()) ;
		} else if (connectionPacket instanceof IProxyOpenSecuredConnectionPacket) {
			IProxyOpenSecuredConnectionPacket open = (IProxyOpenSecuredConnectionPacket) connectionPacket ;
			connectionNbToConnectionTypeNb.put(open.getConnectionId(), open.getConnectionTypeNumber()) ;
		} else if ( connectionPacket instanceof IOpenConnectionPacket) {

		} else if ( connectionPacket instanceof ICloseConnectionPacket) {

		}
		return true ;
	}

	/**
	 * Processes an HTTP packet
	 * <ul>
	 *   <li>creates a WebServiceCall</li>
	 *   <li>adds the created WebServiceCall to the generation stack</li>
	 * </ul>
	 * @param httpPacket the HTTP packet
	 * @return true if the HTTP packet has been processed, false otherwise
	 * @throws Exception
	 */
	private boolean process(IHttpPacket httpPacket) throws Exception {
		// Timestamp of the last element on the stack, passed as a one-element array to the call
		// builder.
		Long[]  currentTimestamp = new Long[] {getContext().getStack().getLastElementTimestamp() };

		// Resolves connection id to type number to proxy. If the id was never opened, the inner
		// get returns null and HashMap.get(null) finds nothing, so proxy is null. Example:
		// connection 7 opened with type 2, type 2 recorded as an HTTP proxy on port 8080, gives
		// that proxy; connection 9 with no open packet gives NO_PROXY.
		Proxy proxy = connectionTypeNbToProxy.get(connectionNbToConnectionTypeNb.get(httpPacket.getRequest().getConnectionId())) ;
		if ( proxy == null) {
			proxy = Proxy.NO_PROXY ;
		}

		WebServiceCall webServiceCall = TestGenUtil2.createWebServiceCallFromHttpPacket(getContext(), httpPacket, currentTimestamp , this.transportConfiguration, proxy, TestGenUIPlugin.isAutoDataCorrelationEnabled());
		// A null result means the packet produced no call, so nothing is added and the packet is
		// reported as unhandled.
		if ( webServiceCall != null) {
			getContext().getStack().add(webServiceCall ,   httpPacket.getEndTimestamp());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * TestGenUtil2.complete runs first, then the default protocols are added, and wsConf is saved
	 * last so it includes them.
	 */
	public void complete(IProgressMonitor monitor) throws CoreException {
		TestGenUtil2.complete();
		completeProtocolList(wsConf.getConfiguration().getProtocolConfigurations());
		wsConf.saveModel();
	}


	//Add http, jms, mq if not in the list
	private static void completeProtocolList(ProtocolConfigurationStoreManager storeMgr) {
		// Each flag turns true when an alias with that exact name is present; every missing
		// default then gets a freshly created configuration. Example: if recording added only
		// XdefaulthttpX, the JMS and MQ defaults are added and HTTP is left as recorded.
		boolean httpFound = false;
		boolean jmsFound = false;
		boolean mqFound = false;
		EList<ProtocolConfigurationAliasStore> list = storeMgr.getProtocolConfigurationAliasStore();
		for (ProtocolConfigurationAliasStore alias : list) {
			if ( alias.getAliasName().equals("XdefaulthttpX")) {
				httpFound = true;
			}
			if ( alias.getAliasName().equals("XdefaultjmsX")) {
				jmsFound = true;
			}
			if ( alias.getAliasName().equals("XdefaultmqX")) {
				mqFound = true;
			}
		}

		if ( ! httpFound) {
			storeMgr.addProtocolConfiguration("XdefaulthttpX", ProtocolCreationUtil.createHttpCallConfiguration());
		}
		if ( ! jmsFound) {
			storeMgr.addProtocolConfiguration("XdefaultjmsX", ProtocolCreationUtil.createJMSProtocolConfiguration());
		}
		if ( ! mqFound) {
			storeMgr.addProtocolConfiguration("XdefaultmqX", ProtocolCreationUtil.createMQProtocolConfiguration());
		}
	}

}
