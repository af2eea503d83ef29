package com.ibm.rational.test.lt.recorder.core.internal.contextstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Objects written each with the context (e.g. the plug-in) their classes come from, and read back
 * with the classes resolved in that context: a context is declared in the stream once, and every
 * object stands alone (no back-reference to an earlier one).
 */
public class ContextObjectStreamTest {

	@Test
	public void objectsComeBackWithTheirContexts() throws Exception {
		ArrayList<String> shared = new ArrayList<String>(Arrays.asList("GET /index.html", "200")); //$NON-NLS-1$ //$NON-NLS-2$
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ContextObjectOutputStream out = new ContextObjectOutputStream(bytes);
		out.writeContextObject(shared, "com.example.http"); //$NON-NLS-1$
		out.writeContextObject(new java.util.Date(42), "com.example.sap"); //$NON-NLS-1$
		out.writeContextObject(shared, "com.example.http"); //$NON-NLS-1$
		out.writeContextObject(new StringBuilder("no context"), null); //$NON-NLS-1$
		out.flush();

		final List<String> resolved = new ArrayList<String>();
		ContextObjectInputStream in = new ContextObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()),
				new IContextClassResolver() {
					public Class<?> resolveClass(String name, String contextId) throws ClassNotFoundException {
						resolved.add(contextId + ":" + name); //$NON-NLS-1$
						return Class.forName(name);
					}
				});
		Object first = in.readContextObject();
		assertEquals(shared, first);
		assertEquals(new java.util.Date(42), in.readContextObject());
		Object third = in.readContextObject();
		assertEquals(shared, third);
		assertNotSame(first, third);
		assertEquals("no context", in.readContextObject().toString()); //$NON-NLS-1$
		try {
			in.readContextObject();
			throw new AssertionError("read past the last object"); //$NON-NLS-1$
		} catch (EOFException e) {
			// the end of the stream
		}
		assertEquals(Arrays.asList("com.example.http:java.util.ArrayList", "com.example.sap:java.util.Date", //$NON-NLS-1$ //$NON-NLS-2$
				"com.example.http:java.util.ArrayList"), resolved); //$NON-NLS-1$
	}

	@Test
	public void moreThan127ContextsAreReadBack() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ContextObjectOutputStream out = new ContextObjectOutputStream(bytes);
		for (int i = 0; i < 200; i++)
			out.writeContextObject(Integer.valueOf(i), "com.example.plugin" + i); //$NON-NLS-1$
		out.flush();

		final List<String> contexts = new ArrayList<String>();
		ContextObjectInputStream in = new ContextObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()),
				new IContextClassResolver() {
					public Class<?> resolveClass(String name, String contextId) throws ClassNotFoundException {
						contexts.add(contextId);
						return Class.forName(name);
					}
				});
		for (int i = 0; i < 200; i++) {
			assertEquals(Integer.valueOf(i), in.readContextObject());
			assertEquals("com.example.plugin" + i, contexts.get(contexts.size() - 1)); //$NON-NLS-1$
		}
	}
}
