/*
 * Converts the messages of an older recording into recorder packets, one message per
 * convertMessage call. initializeUpgrade must run first: it keeps the log, adds a proxy recorder
 * configuration to the session and writes the direct connection type numbered 0. Each PayloadMsg
 * is dispatched by its numeric type: WSDL and XSD messages fill two sets, request messages queue
 * GscDataPacket objects that later response messages finish in arrival order, and raw HTTP call
 * data becomes connection and HttpPacket packets. completeUpgrade then stores the WSDL and XSD
 * sets as lists in that configuration.
 */
package com.ibm.rational.test.lt.recorder.ws.upgrader;

import com.ibm.rational.test.lt.recorder.compatibility.upgrade.IMsgUpgrader;
import com.ibm.rational.test.lt.recorder.compatibility.upgrade.IRecModelUpgradeLog;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyConnectionTypePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyOpenSimplePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.options.IProxyOptionDefinitions;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.core.WSPacketFactory;
import com.ibm.rational.test.lt.recorder.ws.internal.gscpacket.GscConfPacket;
import com.ibm.rational.test.lt.recorder.ws.internal.gscpacket.GscDataPacket;
import com.ibm.rational.test.lt.recorder.ws.testgen.ISoaTestgenOptionDefinitions;
import com.ibm.rational.test.lt.runtime.ws.data.WSRawHttpCallData;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.NotHttpException;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl.HttpPacket;
import com.ibm.rational.test.lt.trace.Msg;
import com.ibm.rational.test.lt.trace.PayloadMsg;
import com.ibm.rational.ttt.common.ustc.log.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WsRecmodelUpgrader implements IMsgUpgrader {
	/**
	 * Splits recorded header blocks into lines; the first piece is the request or status line and
	 * every later piece must be a "name: value" header.
	 */
	private static final String EOL_MARKER = "\r\n"; //$NON-NLS-1$

	/**
	 * Created in initializeUpgrade; addInRecConf and completeUpgrade dereference it, so both
	 * depend on initializeUpgrade having run.
	 */
	private RecorderConfiguration recorderConfiguration = null;
	/**
	 * Starts at construction time and only moves down, to the smallest payload timestamp seen.
	 */
	private long initialTimestamp = System.currentTimeMillis();
	/**
	 * Sets, so a path seen twice is stored once; the order of arrival is not kept when copied to
	 * lists in completeUpgrade.
	 */
	private Set<String> WSDLSources = new HashSet<String>();
	private Set<String> XSDSources = new HashSet<String>();
	/**
	 * Socket markers that already have a connection open packet, so each connection is opened once
	 * however many calls it carries.
	 */
	private Set<Long> openedConnection = new HashSet<Long>();
	// all defined proxy types
	private Set<ProxyConnectionTypePacket> existingProxyConnectionTypePackets = new HashSet<ProxyConnectionTypePacket>();
	/**
	 * Next free connection type number: initializeUpgrade gives 0 to the direct type and leaves
	 * this at 1, so proxy types get 1, 2 and so on.
	 */
	private int connectionTypeNumberCounter = 0; // counter for proxy types
	private IRecModelUpgradeLog log;
	/**
	 * Requests waiting for their response, oldest first; created on the first request message.
	 */
	private List<GscDataPacket> gscDataPackets = null;


	/**
	 * A null value is skipped, so it never clears a value an earlier call stored, while any later
	 * non-null value overwrites it.
	 */
	private void addInRecConf(String key, String value){
		if(value != null) {
			recorderConfiguration.setString(key, value);
		}
	}
	/**
	 * Only positive numbers are stored, so a missing port such as -1 or 0 leaves the setting
	 * untouched.
	 */
	private void addInRecConf(String key, int value){
		if(value > 0) {
			recorderConfiguration.setInteger(key, value);
		}
	}
	/**
	 * Returns true when the message was consumed; non-payload messages, unknown types and failed
	 * conversions return false after a warning.
	 */
	public boolean convertMessage(Msg msg, IPacketOutputStream writer,
			RecordingSessionConfiguration configuration) throws IOException {
		boolean res = false;
		if (msg instanceof PayloadMsg) {
			PayloadMsg plMsg = (PayloadMsg) msg;

			long timestamp = plMsg.getTimestamp();
			// Keeps the earliest timestamp, which getRecordingInitialTime reports.
			if (timestamp < initialTimestamp) {
				initialTimestamp = timestamp;
			}

			switch (plMsg.getType()) {
			case 11: // WSDL path
				try {
					// UTF-8 is a charset every Java platform must support, so the catch below only
					// logs and leaves the result false.
					String path = new String(plMsg.getBytes(), "UTF-8"); //$NON-NLS-1$
					WSDLSources.add(path);
					res = true;
				} catch (UnsupportedEncodingException e1) {
					log.logWarning(e1.getLocalizedMessage());
				}
				break;

			case 12: // XSD path
				try {
					String path = new String(plMsg.getBytes(), "UTF-8"); //$NON-NLS-1$
					XSDSources.add(path);	
					res = true;
				} catch (UnsupportedEncodingException e1) {
					log.logWarning(e1.getLocalizedMessage());
				}
				break;	

			// Types 13 and 31 are accepted as handled but produce no packet.
			case 13:
				res = true;
				break;

			case 21: // raw HTTP call data
				res = conv_WS_RAW_HTTP_CALL_DATA(writer, plMsg);
				break;
				
			case 31:
				res = true;
				break;

				
			case 41: // request
				res = conv_WS_REQUEST(writer, plMsg);
				break;

			case 42: // response
				res = conv_WS_RESPONSE(writer, plMsg);
				break;
				
			case 43: // null response
				res = conv_WS_NULL_RESPONSE(writer, plMsg);
				break;
				
			// Types 44, 45 and 46 take the same path and each writes one configuration packet.
			case 44:
				res = conv_WS_CONF(writer, plMsg);
				break;
				
			case 45:
				res = conv_WS_CONF(writer, plMsg);
				break;
				
			case 46:
				res = conv_WS_CONF(writer, plMsg);
				break;
				
			case 47: // XSD content
				// Decoded with the platform default charset rather than UTF-8, and added to the
				// same set as the XSD paths of type 12.
				String s = new String(plMsg.getBytes());
				XSDSources.add(s);
				res = true;
				break;	
			
			default:
				// Unknown types are logged and leave the result false.
				log.logWarning("Unknow PayloadMsg"); //$NON-NLS-1$
				break;
			}
		}
		else {
			log.logWarning("Not a PayloadMsg"); //$NON-NLS-1$
		}
		
		return res;
	}
	/**
	 * The whole payload becomes the packet content, and entering and leaving dates are both the
	 * message timestamp; the packet is written at once, unlike data packets.
	 */
	private boolean conv_WS_CONF(IPacketOutputStream writer, PayloadMsg plMsg) throws IOException {
		GscConfPacket p = new GscConfPacket((short) 1);
		IPacketAttachment contents = writer.createPacketAttachment();
		java.io.OutputStream os = contents.getOutputStream();
		os.write(plMsg.getBytes());
		os.close();
		p.setContent(contents, plMsg.getBytes().length);
		p.setEnteringDate(plMsg.getTimestamp());
		p.setConnectionId(plMsg.getConnectionNumber());
		p.setLeavingDate(plMsg.getTimestamp());
		writer.writePacket(p);
		return true;
	}
	/**
	 * The packet is only queued here; it reaches the writer when a response or null response
	 * message takes it from the queue.
	 */
	private boolean conv_WS_REQUEST(IPacketOutputStream writer, PayloadMsg plMsg) throws IOException {
		GscDataPacket p = new GscDataPacket((short) 1);
		if(gscDataPackets==null)
			gscDataPackets = new java.util.ArrayList<GscDataPacket>();
		gscDataPackets.add(p);
		IPacketAttachment contents = writer.createPacketAttachment();
		java.io.OutputStream os = contents.getOutputStream();
		os.write(plMsg.getBytes());
		os.close();
		p.setRequest(contents, plMsg.getBytes().length);
		p.setEnteringDate(plMsg.getTimestamp());
		p.setConnectionId(plMsg.getConnectionNumber());  
		return true;
	}
	
	private boolean conv_WS_RESPONSE(IPacketOutputStream writer, PayloadMsg plMsg) throws IOException {
		// Pairs with the oldest queued request, not by connection id: after requests A then B, the
		// first response completes A. With nothing queued the response is dropped yet still
		// reported as handled.
		GscDataPacket p  = (gscDataPackets == null || gscDataPackets.isEmpty()) ? null : gscDataPackets.remove(0);
		if (p == null)
			return true;
		IPacketAttachment contents = writer.createPacketAttachment();
		java.io.OutputStream os = contents.getOutputStream();
		os.write(plMsg.getBytes());
		os.close();
		p.setResponse(contents, plMsg.getBytes().length);
		p.setLeavingDate(plMsg.getTimestamp());
		writer.writePacket(p);
		return true;
	}
	
	
	/**
	 * Finishes the oldest request with only a leaving date, so the written packet has no response
	 * content.
	 */
	private boolean conv_WS_NULL_RESPONSE(IPacketOutputStream writer, PayloadMsg plMsg) throws IOException {
		GscDataPacket p  = (gscDataPackets == null || gscDataPackets.isEmpty()) ? null : gscDataPackets.remove(0);
		if (p == null)
			return true;
		p.setLeavingDate(plMsg.getTimestamp());
		writer.writePacket(p);
		return true;
	}
	
	/**
	 * Returns false when decoding, the URL or either header block fails; connection type and open
	 * packets written before a header failure stay in the stream.
	 */
	private boolean conv_WS_RAW_HTTP_CALL_DATA (IPacketOutputStream writer, PayloadMsg plMsg) throws IOException {
		WSRawHttpCallData callData;
		try {
			callData = (WSRawHttpCallData) WSPacketFactory.convertFromByteArray(plMsg.getBytes());
		} catch (Exception e1) {
			log.logWarning("Conversion from byte array failed: "+e1.getLocalizedMessage()); //$NON-NLS-1$
			return false;
		}
		
		URL url;
		int port;
		try {
			url = new URL(callData.getUrl());
			// getPort gives -1 when the URL has no explicit port, and that value goes into the
			// HttpPacket unchanged.
			port = url.getPort();
		} catch (MalformedURLException e) {
			Log.log(Activator.getDefault(), "RPWF0072E_EXCEPTION_MALFORMED_URL", e);  //$NON-NLS-1$
			return false;
		}
		
		// The first call on a socket marker writes the connection packets; later calls on it go
		// straight to the HttpPacket.
		if(!openedConnection.contains((long)callData.getSocketMarker())) {

			int connectionTypeNumber = 0;
			// Without a proxy host the connection keeps type 0, the direct type written by
			// initializeUpgrade.
			if(callData.getProxyHost() != null) {
			// Check to see if the per-recording proxy type was defined earlier in
			// the stream
			boolean found = false;
			for (Iterator<ProxyConnectionTypePacket> iterator = existingProxyConnectionTypePackets
					.iterator(); iterator
					.hasNext();) {
				ProxyConnectionTypePacket p = iterator.next();
				// The host is matched ignoring case and the port exactly; the loop does not stop,
				// so if several match, the last one's number is used.
				if (p.getHost().equalsIgnoreCase(callData.getProxyHost()) && p.getPort() == callData.getProxyPort()) { 
					found = true;
					connectionTypeNumber = p.getConnectionTypeNumber();
				}
			}
			
			if (!found) 
			{
				// Could not find the per-recording type. Write a proxy packet
				ProxyConnectionTypePacket newConnectionTypePacket = new ProxyConnectionTypePacket(
						(short) 1, Proxy.Type.HTTP, 
						callData.getProxyHost(), callData.getProxyPort(), 
						connectionTypeNumberCounter);
				// Offsets keep the packets in order before the request: with an entering time of
				// 1000, the proxy type is at 998, the open packet at 999 and the request at 1000.
				newConnectionTypePacket
				.setTime(callData.getTimestampEntering() - 2);
				writer.writePacket(newConnectionTypePacket);
				existingProxyConnectionTypePackets
				.add(newConnectionTypePacket);
				// Incremented after the packet was built, so the packet keeps the old value, which
				// is read back just below.
				++connectionTypeNumberCounter;
				connectionTypeNumber = newConnectionTypePacket
						.getConnectionTypeNumber();
			}
			}
			
			// write connection open packet
			ProxyOpenSimplePacket p = new ProxyOpenSimplePacket(
					callData.getSocketMarker(), connectionTypeNumber,
					(short) 1, url);
			p.setStartTime(callData.getTimestampEntering() - 1);
			p.setEndTime(callData.getTimestampEntering() - 1);
			writer.writePacket(p);
	
			// Recorded only after the open packet is written.
			openedConnection.add((long)callData.getSocketMarker());
		}

		HttpPacket packet  = new HttpPacket((short) 1,
				url.getHost(), port, url.getProtocol());
		// write into the packet the request
		packet.getRequest().setEnteringDate(callData.getTimestampEntering());
		packet.getRequest().setLeavingDate(callData.getTimestampEntering());

		// request headers
		String[] headers = callData.getRequestHeaders().split(EOL_MARKER);
		try {
			packet.getRequest().setFirstLine(headers[0]);

			for (int i = 1; i<headers.length; i++) {
				
				// Splits at the first colon, so a value with colons stays whole: "Host: h:8080"
				// gives name "Host" and value "h:8080".
				int colonIdx = headers[i].indexOf(':');
				if (colonIdx < 0) {
					throw new IllegalStateException();
				}
				String name = headers[i].substring(0, colonIdx).trim();
				if (null == name || name.length() == 0) {
					throw new IllegalStateException();
				}
				String value = headers[i].substring(colonIdx + 1).trim();
				// A request header with an empty value rejects the whole call, whereas response
				// headers accept empty values.
				if (null == value || value.length() == 0) {
					throw new IllegalStateException();
				}
				packet.getRequest().addHeader(name, value);
			}
			// Each header rule break is raised as IllegalStateException so it shares the
			// NotHttpException handling below, which returns false without writing the HttpPacket.
			packet.getRequest().setConnectionId(callData.getSocketMarker());

			// request contents
			if (callData.getRequestContents().length > 0) {
				IPacketAttachment contents = writer.createPacketAttachment();
				contents.getOutputStream().write(callData.getRequestContents());
				contents.getOutputStream().close();
				packet.getRequest().setContent(contents, callData.getRequestContents().length);
			}
		} catch (NotHttpException | IllegalStateException e) {
			log.logWarning("Packet request is not HTTP: "+e.getLocalizedMessage()); //$NON-NLS-1$
			return false;
		}

		// Both response dates use the leaving timestamp, so the response spans zero time.
		packet.getResponse().setEnteringDate(callData.getTimestampLeaving());
		packet.getResponse().setLeavingDate(callData.getTimestampLeaving());
	

		packet.getResponse().setConnectionId(callData.getSocketMarker());

		// response headers
		headers = callData.getResponseHeaders().split(EOL_MARKER);
		try {
			packet.getResponse().setFirstLine(headers[0]);

			for (int i = 1; i < headers.length; i++) {
				int colonIdx = headers[i].indexOf(':');
				if (colonIdx < 0) {
					throw new IllegalStateException();
				}
				String name = headers[i].substring(0, colonIdx).trim();
				if (null == name || name.length() == 0) {
					throw new IllegalStateException();
				}
				// Response headers need a non-empty name, but an empty value is kept and added.
				String value = headers[i].substring(colonIdx + 1).trim();
				if (null == value) {
					value = ""; //$NON-NLS-1$
				}
				packet.getResponse().addHeader(name, value);
			}
		} catch (NotHttpException | IllegalStateException e) {
			log.logWarning("Packet response is not HTTP: "+e.getLocalizedMessage()); //$NON-NLS-1$
			return false;
		}

		

		// response contents
		if (callData.getResponseContents().length > 0) {
			IPacketAttachment contents = writer.createPacketAttachment();
			contents.getOutputStream().write(callData.getResponseContents());
			contents.getOutputStream().close();
			packet.getResponse().setContent(contents, callData.getResponseContents().length);
		}
		
		// Written only after both header blocks parsed, so a failed call leaves no HttpPacket.
		writer.writePacket(packet);
		// Run after every successful call; since null and non-positive values are skipped, the
		// last call with a proxy or SSL value decides what the configuration holds.
		addInRecConf(IProxyOptionDefinitions.inPlaceHttpProxyHost, callData.getProxyHost());
		addInRecConf(IProxyOptionDefinitions.inPlaceHttpProxyPort, callData.getProxyPort());
	
		// These keys are literal strings, trailing colon included.
		addInRecConf("SSLAliasName:",callData.getSSLAliasName()); //$NON-NLS-1$
		addInRecConf("SSLClientKeyStorePassword:",callData.getSSLClientKeyStorePassword()); //$NON-NLS-1$
		addInRecConf("SSLClientKeyStorePath:",callData.getSSLClientKeyStorePath()); //$NON-NLS-1$
		addInRecConf("SSLTrustStorePassword:",callData.getSSLTrustStorePassword()); //$NON-NLS-1$
		addInRecConf("SSLTrustStorePath:",callData.getSSLTrustStorePath()); //$NON-NLS-1$

		
		return true;
	}

	/**
	 * Must be called before any convertMessage: it sets the log used for warnings and the
	 * configuration used by addInRecConf.
	 */
	public void initializeUpgrade(IPacketOutputStream writer,
			RecordingSessionConfiguration configuration, IRecModelUpgradeLog log)
			throws IOException {
		this.log = log;
		recorderConfiguration = new RecorderConfiguration(
				"com.ibm.rational.test.lt.recorder.http.common.core.httpProxy"); //$NON-NLS-1$
				// The configuration object is shared with the session, so values set later through
				// addInRecConf and completeUpgrade land in it.
				configuration.getRecorderConfigurations().add(recorderConfiguration);

				// Add initial proxy with connection type number 0
				connectionTypeNumberCounter = 0;
				ProxyConnectionTypePacket p = new ProxyConnectionTypePacket(
						(short) 1, Proxy.Type.DIRECT, null, -1,
						connectionTypeNumberCounter);
				// Leaves 1 as the first number for proxy types added during conversion.
				connectionTypeNumberCounter++;
				writer.writePacket(p);


	}


	public void completeUpgrade(IPacketOutputStream writer,
			RecordingSessionConfiguration configuration) {
		// Copies each set into a new list at the end, so paths gathered over the whole recording
		// are stored in one step.
		recorderConfiguration.setList(ISoaTestgenOptionDefinitions.wsdlList,
				new ArrayList<String>(WSDLSources));
		recorderConfiguration.setList(ISoaTestgenOptionDefinitions.xsdList,
				new ArrayList<String>(XSDSources));
	}

	public long getRecordingInitialTime() {
		// Reports construction time if no payload message with an earlier timestamp was converted.
		return initialTimestamp;
	}
}
