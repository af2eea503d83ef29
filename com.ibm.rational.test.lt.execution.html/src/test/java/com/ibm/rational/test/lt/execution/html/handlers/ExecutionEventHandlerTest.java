package com.ibm.rational.test.lt.execution.html.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.HttpExecutionDataHighlighting;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataStyleRange;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.common.impl.CommonModel;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.impl.ExecutionModel;
import org.eclipse.hyades.test.ui.forms.editor.TestLogViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Selecting a page of a test log (two pages: a shop's home with its image and style sheet, and a
 * search whose query came from a data pool): the data the Protocol Data view shows for it. Needs a
 * display (an X server, e.g. Xvfb); skipped without one.
 */
public class ExecutionEventHandlerTest {

	private static TPFExecutionEvent user;

	@BeforeClass
	public static void loadLog() throws Exception {
		try {
			// the highlighting's colours need a display
			Display.getDefault();
		} catch (Throwable e) {
			Assume.assumeNoException("no display", e); //$NON-NLS-1$
		}
		// the plug-in as the code reaches it (getDefault()), its preferences held in memory
		new HtmlViewerPlugin() {
			private final PreferenceStore store = new PreferenceStore();

			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// the test log's packages, as the workbench's registry of generated packages gives them
		CommonModel.eINSTANCE.getName();
		ExecutionModel.eINSTANCE.getName();
		URI log = URI.createFileURI(new File("src/test/resources/TwoPages.execution").getAbsolutePath()); //$NON-NLS-1$
		TPFExecutionResult result = (TPFExecutionResult) new ResourceSetImpl().getResource(log, true).getContents().get(0);
		user = (TPFExecutionEvent) result.getExecutionHistory().getExecutionEvents().get(0);
	}

	private static TPFExecutionEvent page(int i) {
		return (TPFExecutionEvent) user.getChildren().get(i);
	}

	@Test
	public void aPageShowsItsPrimaryRequestResponseAndRenderablePage() throws Exception {
		ExecutionEventHandler handler = new ExecutionEventHandler(new TestLogViewer());
		try {
			assertTrue(handler.isSupported(page(0)));
			DataStore home = handler.gatherData(page(0));
			assertTrue(home.getRequestText().startsWith("GET /shop/index.html HTTP/1.1\r\nHost: shop.example\r\n")); //$NON-NLS-1$
			assertTrue(home.getResponseHdrs().startsWith("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\n")); //$NON-NLS-1$
			assertTrue(home.getUnmassagedResponseText().contains("<h1>Welcome to the shop</h1><img src=\"/shop/logo.gif\"")); //$NON-NLS-1$

			// the browser's page: the image and style sheet point at the page's own responses,
			// scripts are kept from running
			File shown = new File(new java.net.URI(home.getUrl()));
			assertEquals("req1.html", shown.getName()); //$NON-NLS-1$
			String html = new String(Files.readAllBytes(shown.toPath()), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("window.onerror = ignore_ForProtocolDataView;")); //$NON-NLS-1$
			assertTrue(html, html.matches("(?s).*<img src=\"file:[^\"]*/req2\\.img\" .*")); //$NON-NLS-1$
			assertTrue(html, html.matches("(?s).*<link href=\"file:[^\"]*/req3\\.css\" .*")); //$NON-NLS-1$

			// the data pool value of the second page's query is highlighted in its request
			DataStore search = handler.gatherData(page(1));
			HttpExecutionDataHighlighting info = (HttpExecutionDataHighlighting) search.getInfo();
			assertEquals("GET", info.getReqMsg().getMethod()); //$NON-NLS-1$
			ProtocolDataStyleRange style = info.getStyles().get(0);
			assertEquals(ProtocolDataStyleRange.APPLIED_TO_REQUEST, style.applied);
			assertEquals("blue+shoes", info.getReqMsg().toString().substring(style.start, style.start + style.length)); //$NON-NLS-1$
			assertEquals(200, info.getRespMsg().getStatusCode());
		} finally {
			handler.cleanup();
		}
	}

	@Test
	public void aSourceIsReplacedByItsStoredResponseWhereverItStands() throws Exception {
		DataStore image = new DataStore();
		image.setUri(new java.net.URI("file:/pdv/req2.img")); //$NON-NLS-1$
		HashMap<String, DataStore> stored = new HashMap<String, DataStore>();
		stored.put("logo.gif", image); //$NON-NLS-1$
		DataStore page = new DataStore();
		// an unquoted value that ends the tag, and a value that also stands earlier in the tag
		page.setResponseBytes("<p><img src=logo.gif><img alt=\"logo.gif\" src=\"logo.gif\"></p>".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		String html = new String(new HTMLMassager().massage(page, stored), StandardCharsets.UTF_8);
		assertEquals("<p><img src=\"file:/pdv/req2.img\" ><img alt=\"logo.gif\" src=\"file:/pdv/req2.img\" ></p>", html); //$NON-NLS-1$
	}
}
