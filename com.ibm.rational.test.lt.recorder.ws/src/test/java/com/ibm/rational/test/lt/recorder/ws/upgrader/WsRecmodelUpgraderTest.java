/*
 * Feeds WsRecmodelUpgrader legacy PayloadMsg records and checks what it writes through a
 * RecordingSessionProducer into a temporary file. Each test calls initializeUpgrade, then
 * convertMessage once per record, then completeUpgrade, and closes the writer; only after that
 * close is the file loaded back with RecordingSessionFactory. Warnings from the upgrade log go to
 * a shared list so tests can check which records were refused. The file is reached through an
 * IFile proxy that answers only location and full path.
 */
package com.ibm.rational.test.lt.recorder.ws.upgrader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.recorder.compatibility.upgrade.IRecModelUpgradeLog;
import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.session.RecordingSessionFactory;
import com.ibm.rational.test.lt.recorder.core.internal.session.RecordingSessionProducer;
import com.ibm.rational.test.lt.recorder.core.io.IPacketInputStream;
import com.ibm.rational.test.lt.recorder.core.io.IPacketOutputStream;
import com.ibm.rational.test.lt.recorder.core.packet.IPacketAttachment;
import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyConnectionTypePacket;
import com.ibm.rational.test.lt.recorder.http.common.core.internal.proxydata.ProxyOpenSimplePacket;
import com.ibm.rational.test.lt.recorder.ws.internal.gscpacket.GscConfPacket;
import com.ibm.rational.test.lt.recorder.ws.internal.gscpacket.GscDataPacket;
import com.ibm.rational.test.lt.runtime.ws.data.WSRawHttpCallData;
import com.ibm.rational.test.lt.testgen.http.common.core.httppacket.impl.HttpPacket;
import com.ibm.rational.test.lt.trace.PayloadMsg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.Proxy.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A recording of the old format (payload messages) is upgraded into a recording file through the
 * recorder core's producer, then read back.
 */
public class WsRecmodelUpgraderTest {

	/**
	 * Fresh directory per test for the .recmodel file, removed by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Warnings the upgrader logs, in order; a new list per test since JUnit builds a new instance
	 * for each test method.
	 */
	private final List<String> warnings = new ArrayList<String>();

	/**
	 * Dynamic proxy standing in for the workspace IFile: getLocation and getFullPath both return
	 * the file's absolute path, and any other method throws with its name, so a test fails if the
	 * producer or loader needs more.
	 */
	private static IFile iFile(final File f) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, args) -> {
			if (m.getName().equals("getLocation") || m.getName().equals("getFullPath")) //$NON-NLS-1$ //$NON-NLS-2$
				return new Path(f.getAbsolutePath());
			throw new UnsupportedOperationException(m.getName());
		});
	}

	/**
	 * Only type, connection and bytes vary between records; the first three fields are the same
	 * for all.
	 */
	private static PayloadMsg msg(int type, int connection, byte[] bytes) {
		return new PayloadMsg("WS", "IBM", "1", type, connection, bytes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Java serialization of a WSRawHttpCallData, the byte form that type-21 records carry here.
	 */
	private static byte[] serialize(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
			oos.writeObject(o);
		}
		return bytes.toByteArray();
	}

	/**
	 * Whole content of an attachment, read through a new stream that is closed afterwards.
	 */
	private static byte[] content(IPacketAttachment a) throws Exception {
		try (InputStream is = a.createInputStream()) {
			return is.readAllBytes();
		}
	}

	/**
	 * Reflective read of a private field declared on the object's own class, used for
	 * GscDataPacket's request and response attachments.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void responsesWithoutRequestAreSkipped() throws Exception {
		File file = new File(tmp.getRoot(), "unpaired.recmodel"); //$NON-NLS-1$
		// Producer writing to the temporary file through the proxy IFile.
		RecordingSessionProducer producer = new RecordingSessionProducer(iFile(file), 0L, 1000L);
		IPacketOutputStream writer = producer.getPacketWriter();
		WsRecmodelUpgrader upgrader = new WsRecmodelUpgrader();
		upgrader.initializeUpgrade(writer, producer.getConfiguration(), new IRecModelUpgradeLog() {
			public void logWarning(String message) {
				warnings.add(message);
			}
		});

		byte[] response = "<Envelope>pong</Envelope>".getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
		// A type-42 record on connection 7 before any type-41 one; the test's name says it is
		// skipped, yet convertMessage still returns true.
		assertTrue(upgrader.convertMessage(msg(42, 7, response), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(43, 7, new byte[0]), writer, producer.getConfiguration()));
		// The single type-41 record, followed by two type-42 ones, the second coming after the
		// first has already followed the 41.
		assertTrue(upgrader.convertMessage(msg(41, 7, response), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(42, 7, response), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(42, 7, response), writer, producer.getConfiguration()));
		upgrader.completeUpgrade(writer, producer.getConfiguration());
		writer.close();
		// None of the five records, paired or not, raised a warning.
		assertEquals(List.of(), warnings);
	}

	@Test
	public void upgradesOldRecordingIntoPackets() throws Exception {
		File file = new File(tmp.getRoot(), "upgraded.recmodel"); //$NON-NLS-1$
		RecordingSessionProducer producer = new RecordingSessionProducer(iFile(file), 0L, 1000L);
		IPacketOutputStream writer = producer.getPacketWriter();
		WsRecmodelUpgrader upgrader = new WsRecmodelUpgrader();
		upgrader.initializeUpgrade(writer, producer.getConfiguration(), new IRecModelUpgradeLog() {
			public void logWarning(String message) {
				warnings.add(message);
			}
		});

		byte[] request = "<Envelope>ping</Envelope>".getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
		byte[] response = "<Envelope>pong</Envelope>".getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$
		// Call data with request and response headers as CRLF-separated text, connection 7, and an
		// upstream proxy proxyhost:3128 that later shows in the recorder configuration and in a
		// via-proxy connection packet.
		WSRawHttpCallData call = new WSRawHttpCallData("http://localhost:8080/ws/echo", 7, 100L, 150L, //$NON-NLS-1$
				"POST /ws/echo HTTP/1.1\r\nHost: localhost:8080\r\nSOAPAction: echo", request, //$NON-NLS-1$
				"HTTP/1.1 200 OK\r\nContent-Type: text/xml", response, "proxyhost", 3128, null); //$NON-NLS-1$ //$NON-NLS-2$
		// Type 11 carries a WSDL path as text; it ends up in the recorder configuration's
		// wsdlList.
		assertTrue(upgrader.convertMessage(msg(11, 0, "/p/echo.wsdl".getBytes(StandardCharsets.UTF_8)), writer, producer.getConfiguration())); //$NON-NLS-1$
		assertTrue(upgrader.convertMessage(msg(21, 7, serialize(call)), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(41, 7, request), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(42, 7, response), writer, producer.getConfiguration()));
		assertTrue(upgrader.convertMessage(msg(44, 7, new byte[] { 1, 2 }), writer, producer.getConfiguration()));
		// An unknown type returns false and logs the single warning checked next, whose text is
		// matched exactly as written.
		assertFalse(upgrader.convertMessage(msg(99, 7, new byte[0]), writer, producer.getConfiguration()));
		assertEquals(List.of("Unknow PayloadMsg"), warnings); //$NON-NLS-1$
		// A request text whose first line is not an HTTP request line is refused with false.
		WSRawHttpCallData notHttp = new WSRawHttpCallData("http://localhost:8080/x", 7, 1L, 2L, "NOT A REQUEST", new byte[0], //$NON-NLS-1$ //$NON-NLS-2$
				"HTTP/1.1 200 OK", new byte[0], null, 0, null); //$NON-NLS-1$
		assertFalse(upgrader.convertMessage(msg(21, 7, serialize(notHttp)), writer, producer.getConfiguration()));
		// A header line without a colon is refused with false as well.
		WSRawHttpCallData noColon = new WSRawHttpCallData("http://localhost:8080/x", 7, 1L, 2L, "POST /x HTTP/1.1\r\nNo colon", new byte[0], //$NON-NLS-1$ //$NON-NLS-2$
				"HTTP/1.1 200 OK", new byte[0], null, 0, null); //$NON-NLS-1$
		assertFalse(upgrader.convertMessage(msg(21, 7, serialize(noColon)), writer, producer.getConfiguration()));
		// The file is loaded only after completeUpgrade and the writer's close.
		upgrader.completeUpgrade(writer, producer.getConfiguration());
		writer.close();

		IRecordingSession session = RecordingSessionFactory.loadRecordingSession(iFile(file));
		// The upgrade's settings are read back from the HTTP proxy recorder's configuration in the
		// loaded session.
		RecorderConfiguration rc = session.getConfiguration().getRecorderConfiguration("com.ibm.rational.test.lt.recorder.http.common.core.httpProxy"); //$NON-NLS-1$
		assertEquals(List.of("/p/echo.wsdl"), rc.getList("wsdlList")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("proxyhost", rc.getString("inPlaceHttpProxyHost")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(3128, rc.getInteger("inPlaceHttpProxyPort", 0)); //$NON-NLS-1$

		List<IRecorderPacket> packets = new ArrayList<IRecorderPacket>();
		IPacketInputStream in = session.getContent();
		// readPacket returns null at the end of the content.
		for (IRecorderPacket p; (p = in.readPacket()) != null;)
			packets.add(p);
		in.close();
		// Six packets in this order: direct connection type, via-proxy connection type, open of
		// connection 7, HTTP exchange, GSC data, GSC configuration.
		assertEquals(6, packets.size());
		assertEquals(Type.DIRECT, ((ProxyConnectionTypePacket) packets.get(0)).getProxyType());
		ProxyConnectionTypePacket viaProxy = (ProxyConnectionTypePacket) packets.get(1);
		assertEquals("proxyhost", viaProxy.getHost()); //$NON-NLS-1$
		ProxyOpenSimplePacket open = (ProxyOpenSimplePacket) packets.get(2);
		assertEquals(7, open.getConnectionId());
		// The open packet refers to the via-proxy connection type by its number.
		assertEquals(viaProxy.getConnectionTypeNumber(), open.getConnectionTypeNumber());
		HttpPacket http = (HttpPacket) packets.get(3);
		assertEquals("POST /ws/echo HTTP/1.1", http.getRequest().getFirstLine()); //$NON-NLS-1$
		assertEquals("echo", http.getRequest().getHeader("SOAPAction")); //$NON-NLS-1$ //$NON-NLS-2$
		// Request and response bodies survive byte for byte into the HTTP packet and again into
		// the GSC data packet's private attachments.
		assertArrayEquals(request, content(http.getRequest().getContent()));
		assertArrayEquals(response, content(http.getResponse().getContent()));
		GscDataPacket data = (GscDataPacket) packets.get(4);
		assertArrayEquals(request, content((IPacketAttachment) field(data, "request"))); //$NON-NLS-1$
		assertArrayEquals(response, content((IPacketAttachment) field(data, "response"))); //$NON-NLS-1$
		assertTrue(packets.get(5) instanceof GscConfPacket);
		// No SSL alias entry is written for this recording.
		assertNull(rc.getString("SSLAliasName:")); //$NON-NLS-1$
	}
}
