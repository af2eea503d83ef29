/*
 * Drives WsTestGenerator with hand-built proxy packets and checks the test it builds. Each test
 * first feeds a connection-type packet and an open packet for connection 7, then HttpPacket
 * exchanges whose request and response both carry connection id 7, and finally calls
 * complete(null). The anonymous context sends every stack add into both the shared LTTest and the
 * added list, and turns any logged message into a failure. Assertions then read the generated
 * WebServiceCall, the WebServiceConfiguration at option index 0 and, in the NTLM test, private
 * fields of the NTLM settings through reflection.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTTestImpl;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.impl.MessageUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationAliasStore;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationStoreManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsSimpleProperty;
import com.ibm.rational.test.lt.recorder.core.ITimeReference;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.TimeReference;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyConnectionTypePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyOpenSimplePacket;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.testgen.core.LogMessageSeverity;
import com.ibm.rational.test.lt.testgen.core.configuration.TestGeneratorConfiguration;
import com.ibm.rational.test.lt.testgen.core.testgen.ITestGeneratorContext;
import com.ibm.rational.test.lt.testgen.core.testgen.ITestStack;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl.HttpMessage;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl.HttpPacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

/**
 * The web-service test generator turns the packets of a recording through the HTTP proxy (a
 * connection, a SOAP call, a call answered 404) into a test.
 */
public class WsTestGeneratorTest {

	/**
	 * SOAP envelope namespace shared by every request and response body built below.
	 */
	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/"; //$NON-NLS-1$

	/**
	 * Test the stack hands out through getTest; assertions later read its elements and options
	 * directly.
	 */
	private final LTTest test = new LTTestImpl();
	/**
	 * Only elements that pass through the stack's add land here, so the variable container found
	 * at test.getElements().get(0) does not count toward added.size().
	 */
	private final List<CBActionElement> added = new ArrayList<CBActionElement>();

	/**
	 * Minimal generator context: one configuration and one stack for the test's lifetime, a fixed
	 * recorder configuration and no real logging.
	 */
	private final ITestGeneratorContext context = new ITestGeneratorContext() {
		private final TestGeneratorConfiguration configuration = new TestGeneratorConfiguration("com.ibm.rational.test.lt.recorder.ws.testgen"); //$NON-NLS-1$
		private final ITestStack stack = new ITestStack() {
			// Timestamp of the latest add; -1 until the first element arrives.
			private long last = -1;

			public LTTest getTest() {
				return test;
			}

			// Puts each element into added as well as the test, in arrival order, and keeps its
			// timestamp for getLastElementTimestamp.
			public void add(CBActionElement element, long timestamp) {
				test.getElements().add(element);
				added.add(element);
				last = timestamp;
			}

			public long getLastElementTimestamp() {
				return last;
			}
		};

		public TestGeneratorConfiguration getConfiguration() {
			return configuration;
		}

		public ITestStack getStack() {
			return stack;
		}

		// Same WS HTTP proxy recorder configuration whatever recorderId is asked for; the packets
		// here all use recorder id 1.
		public RecorderConfiguration getRecorderConfiguration(short recorderId) {
			return new RecorderConfiguration("com.ibm.rational.test.lt.recorder.ws.proxy.WSHttpProxyRecorder"); //$NON-NLS-1$
		}

		public ITimeReference getTimeReference() {
			return new TimeReference(0, 1000);
		}

		// Any message, whatever its severity, throws AssertionError, so each test also proves the
		// generator logs nothing along the way.
		public void logMessage(LogMessageSeverity severity, String message) {
			throw new AssertionError(message);
		}
	};

	/**
	 * Attachment over the text's UTF-8 bytes; createInputStream opens a fresh stream on each call
	 * so the content can be read more than once, and writing is unsupported.
	 */
	private static IPacketAttachment content(String text) {
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		return new IPacketAttachment() {
			private static final long serialVersionUID = 1L;

			public InputStream createInputStream() {
				return new ByteArrayInputStream(bytes);
			}

			public OutputStream getOutputStream() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * Fills one side of an exchange: headers come as name/value pairs, so their count must be even
	 * or headers[i + 1] overruns the array; a null body leaves the message without content.
	 */
	private static void message(HttpMessage m, String firstLine, String body, long time, String... headers) throws Exception {
		m.setFirstLine(firstLine);
		for (int i = 0; i < headers.length; i += 2)
			m.addHeader(headers[i], headers[i + 1]);
		// The length passed is the char count, which equals the UTF-8 byte count only because the
		// bodies here are ASCII.
		if (body != null)
			m.setContent(content(body), body.length());
		// Connection 7 ties the message to the ProxyOpenSimplePacket opened with id 7 in each
		// test.
		m.setConnectionId(7);
		// Entering and leaving dates are the same instant; requests use 1000 and responses 1500.
		m.setEnteringDate(time);
		m.setLeavingDate(time);
	}

	/**
	 * Builds a POST to /ws/Quote whose headers back later assertions: the quoted SOAPAction, the
	 * Cookie sid, the extra X-Client header, Content-Type and Keep-Alive. The newline and spaces
	 * between Envelope and Body are what recordedSoapCallBecomesWebServiceCallOfTheTest expects to
	 * be filtered out.
	 */
	private static HttpPacket call(String status, String responseBody) throws Exception {
		HttpPacket p = new HttpPacket((short) 1, "localhost", 8080, "http"); //$NON-NLS-1$ //$NON-NLS-2$
		message(p.getRequest(), "POST /ws/Quote HTTP/1.1", //$NON-NLS-1$
				"<s:Envelope xmlns:s=\"" + SOAP + "\">\n  <s:Body><getQuote><symbol>IBM</symbol></getQuote></s:Body></s:Envelope>", 1000, //$NON-NLS-1$ //$NON-NLS-2$
				"Host", "localhost:8080", "Content-Type", "text/xml; charset=utf-8", "SOAPAction", "\"urn:getQuote\"", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"Connection", "Keep-Alive", "Cookie", "sid=abc", "X-Client", "t1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The status text becomes the returned Status property (200), while the 404 exchange is
		// the one process refuses.
		message(p.getResponse(), "HTTP/1.1 " + status, responseBody, 1500, "Content-Type", "text/xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return p;
	}

	/** An NTLM message (no Unicode) of that type and header length whose security buffers at those offsets hold those names. */
	private static String ntlm(int type, int length, int[] at, String[] names) throws Exception {
		// Trace for type 1, length 32, at {16, 24}, names {CORP, WS1}: bytes 16 and 18 get 4 and
		// byte 20 gets 32 + 0 = 32; bytes 24 and 26 get 3 and byte 28 gets 32 + 4 = 36; the
		// payload CORPWS1 follows the 32-byte header.
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		byte[] msg = new byte[length];
		// Eight-byte signature, then the message type at byte 8.
		System.arraycopy("NTLMSSP\0".getBytes(StandardCharsets.US_ASCII), 0, msg, 0, 8); //$NON-NLS-1$
		msg[8] = (byte) type;
		for (int i = 0; i < at.length; i++) {
			byte[] name = names[i].getBytes(StandardCharsets.US_ASCII);
			// Length and maximum length of the buffer, each written only as the low byte of its
			// field, so names must stay under 256 bytes.
			msg[at[i]] = msg[at[i] + 2] = (byte) name.length;
			// Offset is the header length plus what the payload already holds, so the names sit
			// one after another right after the header; only the low byte is set, which holds
			// while the total stays under 256.
			msg[at[i] + 4] = (byte) (msg.length + payload.size());
			payload.write(name);
		}
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		all.write(msg);
		all.write(payload.toByteArray());
		// The result is the full Authorization header value: scheme, space, then Base64 of header
		// and payload.
		return "NTLM " + Base64.getEncoder().encodeToString(all.toByteArray()); //$NON-NLS-1$
	}

	/**
	 * Same endpoint as call but with a chosen Authorization header and an empty SOAP Body in the
	 * response, so packets of the handshake differ only in status and authorization.
	 */
	private static HttpPacket ntlmCall(String status, String authorization) throws Exception {
		HttpPacket p = new HttpPacket((short) 1, "localhost", 8080, "http"); //$NON-NLS-1$ //$NON-NLS-2$
		message(p.getRequest(), "POST /ws/Quote HTTP/1.1", //$NON-NLS-1$
				"<s:Envelope xmlns:s=\"" + SOAP + "\"><s:Body><getQuote/></s:Body></s:Envelope>", 1000, //$NON-NLS-1$ //$NON-NLS-2$
				"Host", "localhost:8080", "Content-Type", "text/xml; charset=utf-8", "Authorization", authorization); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		message(p.getResponse(), "HTTP/1.1 " + status, "<Envelope xmlns=\"" + SOAP + "\"><Body/></Envelope>", 1500, "Content-Type", "text/xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		return p;
	}

	/**
	 * Reads a private field by reflection; getDeclaredField searches only the object's own class,
	 * not its superclasses.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void ntlmNegotiatedDomainAndHostReachTheCallConfiguration() throws Exception {
		new Activator();
		WsTestGenerator generator = new WsTestGenerator();
		generator.initialize(context);
		TestGenUtil2.passwordList.put("CORP\\alice", "secret"); //$NON-NLS-1$ //$NON-NLS-2$

		assertTrue(generator.process(new ProxyConnectionTypePacket((short) 1, Proxy.Type.DIRECT, null, 0, 1)));
		assertTrue(generator.process(new ProxyOpenSimplePacket(7, 1, (short) 1, new URL("http://localhost:8080/ws/Quote")))); //$NON-NLS-1$
		// Type-1 message answered 401; its return value is not checked, but it carries the domain
		// and host that the negDomainName and negHostName assertions expect.
		generator.process(ntlmCall("401 Unauthorized", ntlm(1, 32, new int[] { 16, 24 }, new String[] { "CORP", "WS1" }))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Type-3 message with domain, user and host in three buffers, answered 200 and accepted by
		// process.
		assertTrue(generator.process(ntlmCall("200 OK", ntlm(3, 64, new int[] { 28, 36, 44 }, new String[] { "CORP", "alice", "WS1" })))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		generator.complete(null);

		// Exactly one call: the 401 exchange adds nothing through the stack.
		assertEquals(1, added.size());
		HttpCallConfigurationAlias alias = ((WebServiceCall) added.get(0)).getCall().getSelectedProtocol().getProtocolConfigurationAlias();
		WebServiceConfiguration conf = (WebServiceConfiguration) test.getOptions().get(0);
		// Follows the call's alias name to its HTTP configuration in the test's
		// WebServiceConfiguration and reads the private NTLM settings object from it.
		Object ntlm = field(conf.getConfiguration().getProtocolConfigurations().getConfiguration(alias.getName()), "ntlmAuthentification"); //$NON-NLS-1$
		assertEquals("CORP", field(ntlm, "negDomainName")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("WS1", field(ntlm, "negHostName")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("alice", field(ntlm, "autUserName")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("secret", field(ntlm, "authPassWord")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void recordedSoapCallBecomesWebServiceCallOfTheTest() throws Exception {
		new Activator(); // the plug-in whose messages the generator logs
		WsTestGenerator generator = new WsTestGenerator();
		generator.initialize(context);

		// Connection setup comes before the exchanges that carry connection id 7; process accepts
		// both packets.
		assertTrue(generator.process(new ProxyConnectionTypePacket((short) 1, Proxy.Type.DIRECT, null, 0, 1)));
		assertTrue(generator.process(new ProxyOpenSimplePacket(7, 1, (short) 1, new URL("http://localhost:8080/ws/Quote")))); //$NON-NLS-1$
		assertTrue(generator.process(call("200 OK", "<Envelope xmlns=\"" + SOAP + "\"><Body><getQuoteResponse><price>42</price></getQuoteResponse></Body></Envelope>"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertFalse("a call answered 404 is not generated", generator.process(call("404 Not Found", null))); //$NON-NLS-1$ //$NON-NLS-2$
		generator.complete(null);

		assertEquals(1, added.size());
		WebServiceCall call = (WebServiceCall) added.get(0);
		// The request body as parsed XML, rooted at Envelope.
		XmlElement envelope = MessageUtil.getXmlContentIfExist(call.getCall()).getXmlElement();
		assertEquals("Envelope", envelope.getName()); //$NON-NLS-1$
		assertEquals("the line break before the body is filtered", 1, envelope.getChilds().size()); //$NON-NLS-1$
		// Path is Envelope, then Body, then getQuote; below it, symbol holds the text node IBM.
		XmlElement operation = (XmlElement) ((XmlElement) envelope.getChilds().get(0)).getChilds().get(0);
		assertEquals("getQuote", operation.getName()); //$NON-NLS-1$
		assertEquals("IBM", ((TextNodeElement) ((XmlElement) operation.getChilds().get(0)).getChilds().get(0)).getText()); //$NON-NLS-1$

		HttpCallConfigurationAlias alias = call.getCall().getSelectedProtocol().getProtocolConfigurationAlias();
		assertEquals("http://localhost:8080/ws/Quote", alias.getURL()); //$NON-NLS-1$
		assertEquals("POST", alias.getHttpMethod()); //$NON-NLS-1$
		assertEquals("urn:getQuote", alias.getSoapAction()); //$NON-NLS-1$
		assertEquals("t1", UtilsSimpleProperty.getSimpleProperty(alias.getHeaderoptions(), "X-Client")); //$NON-NLS-1$ //$NON-NLS-2$
		// Content-Type is not among the alias's header options while X-Client is, and Cookie
		// values go to the separate cookie list.
		assertEquals(null, UtilsSimpleProperty.getSimpleProperty(alias.getHeaderoptions(), "Content-Type")); //$NON-NLS-1$
		assertEquals("abc", UtilsSimpleProperty.getSimpleProperty(alias.getCookies(), "sid")); //$NON-NLS-1$ //$NON-NLS-2$

		// the kept-alive connection gets a configuration of its own: host:port:first socket
		assertEquals("localhost:8080:1", alias.getName()); //$NON-NLS-1$
		WebServiceConfiguration conf = (WebServiceConfiguration) test.getOptions().get(0);
		ProtocolConfigurationStoreManager protocols = conf.getConfiguration().getProtocolConfigurations();
		// Keep-Alive from the request header shows up as this configuration's keep-alive flag.
		assertTrue(((HttpCallConfiguration) protocols.getConfiguration("localhost:8080:1")).isKeepAlive()); //$NON-NLS-1$
		List<String> aliases = new ArrayList<String>();
		for (ProtocolConfigurationAliasStore s : protocols.getProtocolConfigurationAliasStore())
			aliases.add(s.getAliasName());
		// Besides the per-connection alias, the store holds the default HTTP, JMS and MQ aliases;
		// the list is printed on failure.
		assertTrue(aliases.toString(), aliases.containsAll(List.of("XdefaulthttpX", "XdefaultjmsX", "XdefaultmqX"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The first receive holds the response: Status property 200 and the Envelope, Body,
		// getQuoteResponse tree.
		List<SimpleProperty> returned = MessageUtil.getPropertyContentIfExist(call.getMultiReceive().get(0).getReturned()).getSimpleProperty();
		assertEquals("200", UtilsSimpleProperty.getSimpleProperty(returned, "Status")); //$NON-NLS-1$ //$NON-NLS-2$
		XmlElement response = MessageUtil.getXmlContentIfExist(call.getMultiReceive().get(0).getReturned()).getXmlElement();
		assertEquals("getQuoteResponse", ((XmlElement) ((XmlElement) response.getChilds().get(0)).getChilds().get(0)).getName()); //$NON-NLS-1$

		// the server's host and port become a variable that the call's URL takes
		CBVarContainer vars = (CBVarContainer) test.getElements().get(0);
		LTVar var = (LTVar) vars.getElements().get(0);
		assertEquals("Host:Port_localhost:8080", var.getName()); //$NON-NLS-1$
		// Substituter on the call's URL that takes its value from the host variable.
		Substituter sub = (Substituter) call.getRPTAdaptation(alias.getUrl()).getSubstituters().get(0);
		assertNotNull(sub);
		assertEquals(var, sub.getDataSource());
		assertEquals("localhost:8080", sub.getSubstitutedString()); //$NON-NLS-1$
		assertEquals(7, sub.getOffset());
	}
}
