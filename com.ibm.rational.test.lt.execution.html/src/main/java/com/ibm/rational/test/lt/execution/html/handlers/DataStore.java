/*
 * Holds the request, response and display state for one selected protocol item, and turns it into
 * text or a local file URI that a viewer can show. All instances share a lazily created temp
 * directory. It holds placeholder pages for no selection, empty, not rendered and waiting; their
 * URIs are built when the class loads and rebuilt on demand after cleanup. An instance is filled
 * through setters, optionally massaged, then written out with processContent or createFile. After
 * that, getUrl and the text getters choose between the response, a transformed or raw view, and a
 * placeholder, based on the content type.
 */
package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.datatransform.adapters.AdapterHandler;
import com.ibm.rational.test.lt.datatransform.adapters.IDataTransform;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.views.Desasciify;
import com.ibm.rational.test.lt.execution.html.views.HighlightingInfo;
import com.ibm.rational.test.lt.execution.html.views.PostProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.models.common.util.FileUtil;

public class DataStore implements IProtocolDataConstants {

	/**
	 * Set once by getTempRootDir and kept by cleanup, so later calls recreate the same path with
	 * mkdir instead of choosing a new unique name.
	 */
	private static File tempRootDir = null;

	/**
	 * These initializers run in textual order. getDefaultUri already fills noRenderUri and
	 * waitingUri, so the two initializers below find them non-null and simply return the same
	 * URIs.
	 */
	private static URI defaultUri = getDefaultUri();

	private static URI noRenderUri = getNoRenderUri();

	private static URI waitingUri = getWaitingUri();

	/**
	 * Extensions, with their leading dot, that getRealContentType compares against the start of a
	 * resource's extension.
	 */
	private static ArrayList<String> imageExtensions = new ArrayList<String>();
	static {
		imageExtensions.add(".gif");
		imageExtensions.add(".jpg");
		imageExtensions.add(".png");
		imageExtensions.add(".bmp");

	}

	public ArrayList<PostProperties> getPostProps() {
		return postProps;
	}

	public void setPostProps(ArrayList<PostProperties> postProps) {
		this.postProps = postProps;
	}

	public HighlightingInfo getInfo() {
		return info;
	}

	public void setInfo(HighlightingInfo info) {
		this.info = info;
	}

	/**
	 * Synchronized on the class so concurrent first calls create only one directory. Returns null
	 * if createTempDirectory failed, and callers then build their files against a null parent.
	 */
	public synchronized static File getTempRootDir() {

		if (tempRootDir == null) {
			File systemTempDir = null;
			try {
				systemTempDir = FileUtil.getTempDir();
				// The directory is created under a unique name in a single step.
				tempRootDir = Files.createTempDirectory(systemTempDir.toPath(),
						"ProtocolDataView").toFile(); //$NON-NLS-1$
			} catch (IOException e) {
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
						"RPHD0015W_ERROR_CREATING_TEMP", 15, //$NON-NLS-1$
						new String[] { String.valueOf(systemTempDir) });
			}
		}
		// Recreates the directory after cleanup has deleted it, since the field still holds the
		// old path.
		if (tempRootDir != null && !tempRootDir.exists() && !tempRootDir.mkdir()) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0015W_ERROR_CREATING_TEMP", 15, //$NON-NLS-1$
					new String[] { tempRootDir.getAbsolutePath() });
		}
		return tempRootDir;
	}

	/**
	 * Deletes the whole temp tree, including placeholder pages and response files written by
	 * createFile. It also clears the placeholder URIs so the next reset or getUrl rebuilds them.
	 * Stores still holding file URIs from before then point at missing files.
	 */
	public static void cleanup() {
		if (tempRootDir != null) {
			FileUtil.deltree(tempRootDir);
		}
		defaultUri = null;
		noRenderUri = null;
		waitingUri = null;
	}

	/**
	 * Gets the URI of the default file
	 */
	private static URI getDefaultUri() {
		// Builds NoSelection.html and NoFile.html once, then triggers the other two placeholder
		// builders. NoFile.html is written but its URI is not kept in any field here.
		if (defaultUri == null) {
			File nsFile = new File(getTempRootDir(), "NoSelection.html"); // $NON-NLS-1$

			try {
				// An existing file is reused as is, so text written before is not refreshed.
				if (!nsFile.exists()) {
					try (OutputStreamWriter fw = new OutputStreamWriter(
							new FileOutputStream(nsFile),
							"UTF-8")) { // $NON-NLS-1$
						fw.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body>&lt;&lt;"); // $NON-NLS-1$
						fw.write(HtmlViewerPlugin
								.getResourceString("NOTEXT_TO_DISPLAY")); // $NON-NLS-1$
						fw.write("&gt;&gt;</body></html>"); // $NON-NLS-1$
					}
				}
				// Assigned only when writing succeeded. On failure defaultUri stays null and the
				// next call tries again.
				defaultUri = nsFile.toURI();
			} catch (Exception e) {
				// not essential but worth a log
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
						"RPHD0013W_CANNOT_CREATE_NO_SELECTION_FILE", //$NON-NLS-1$
						15, e);
			}

			// create NoFile.html
			nsFile = new File(getTempRootDir(), "NoFile.html"); // $NON-NLS-1$
			try {
				if (!nsFile.exists()) {
					try (OutputStreamWriter fw = new OutputStreamWriter(
							new FileOutputStream(nsFile),
							"UTF-8")) { // $NON-NLS-1$
						fw.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body>"); // $NON-NLS-1$
						fw.write("</body></html>"); // $NON-NLS-1$
					}
				}
			} catch (Exception e) {
				// not essential but worth a log
				PDLog.INSTANCE.log(
						HtmlViewerPlugin.getDefault(),
						"RPHD0018W_CANNOT_CREATE_NOT_FOUND_HTML_FILE", 15, e); //$NON-NLS-1$
			}
			// After cleanup these fields are null, so this is the step that restores noRenderUri
			// for getUnmassagedResponseText.
			noRenderUri = getNoRenderUri();
			waitingUri = getWaitingUri();
		}
		return defaultUri;
	}

	/**
	 * Gets the URI of the page shown for content that is not rendered
	 */
	private static URI getNoRenderUri() {
		// Reached from the static initializer and from getDefaultUri. It follows the same
		// create-if-absent pattern, leaving the field null when writing fails.
		if (noRenderUri == null) {
			File nrFile = new File(getTempRootDir(), "NoRender.html"); // $NON-NLS-1$
			try {
				if (!nrFile.exists()) {
					try (OutputStreamWriter fw = new OutputStreamWriter(
							new FileOutputStream(nrFile),
							"UTF-8")) { // $NON-NLS-1$
						fw.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body>&lt;&lt;"); // $NON-NLS-1$
						fw.write(HtmlViewerPlugin
								.getResourceString("NO_CONTENT_TO_RENDER")); // $NON-NLS-1$
						fw.write("&gt;&gt;</body></html>"); // $NON-NLS-1$
					}
				}
				noRenderUri = nrFile.toURI();
			} catch (Exception e) {
				// not essential but worth a log
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
						"RPHD0044W_CANNOT_CREATE_NO_RENDER_HTML_FILE", 15, e); //$NON-NLS-1$
			}
		}
		return noRenderUri;
	}

	/**
	 * The page refers to the animation by a relative src, so it only shows correctly once the gif
	 * has been copied into the same directory below.
	 */
	public static URI getWaitingUri() {
		if (waitingUri == null) {
			// create Waiting.html
			File wFile = new File(getTempRootDir(), "Waiting.html"); // $NON-NLS-1$
			try {
				if (!wFile.exists()) {
					try (OutputStreamWriter fw = new OutputStreamWriter(
							new FileOutputStream(wFile),
							"UTF-8")) { // $NON-NLS-1$
						fw.write("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/></head><body>\n"); // $NON-NLS-1$
						fw.write("<BR>&nbsp;<img src=\"waiting_animation.gif\" />&nbsp;" //$NON-NLS-1$
								+ HtmlViewerPlugin.getResourceString("WAITING_FOR_FIRST_PAGE") //$NON-NLS-1$
								+ "<BR>"); //$NON-NLS-1$
						fw.write("</body></html>"); // $NON-NLS-1$
					}
				}
				waitingUri = wFile.toURI();
			} catch (Exception e) {
				// not essential but worth a log
				PDLog.INSTANCE.log(
						HtmlViewerPlugin.getDefault(),
						"RPHD1057W_CANNOT_CREATE_WAITING_HTML_FILE", 15, e); //$NON-NLS-1$
			}
			// Create image icon as well
			try {
				// Attempted even if writing the page failed, and skipped when the gif already
				// exists.
				File imageOutFile = new File(getTempRootDir(), "waiting_animation.gif"); // $NON-NLS-1$
				if (!imageOutFile.exists()) {
					try (FileOutputStream outputStream = new FileOutputStream(
							imageOutFile);
							InputStream inputStream = FileLocator.openStream(HtmlViewerPlugin
									.getDefault().getBundle(), new Path(
									"icons/waiting_animation.gif"), false)) { //$NON-NLS-1$
						// Copies the bundled image in 1024-byte chunks until read returns -1 at
						// end of stream.
						byte[] buffer = new byte[1024];
						int bytes_read = 0;
						while (true) {
							bytes_read = inputStream.read(buffer);
							if (bytes_read == -1)
								break;
							outputStream.write(buffer, 0, bytes_read);
						}
						outputStream.flush();
					}
				}
			} catch (Exception ex) {
				PDLog.INSTANCE.log(
						HtmlViewerPlugin.getDefault(),
						"RPHD1058W_CANNOT_CREATE_WAITING_IMAGE_FILE", 15, ex); //$NON-NLS-1$

			}
		}
		return waitingUri;
	}

	/**
	 * Uses the private constructor, which skips reset. As a result postProps and modelObjectString
	 * stay null, while the request and header panes both show the waiting message.
	 */
	public static DataStore getWaitingDataStore() {
		DataStore wStore = new DataStore(true);
		wStore.setRequestText(HtmlViewerPlugin
				.getResourceString("WAITING_FOR_FIRST_PAGE"));
		wStore.setResponseHdrs(HtmlViewerPlugin
				.getResourceString("WAITING_FOR_FIRST_PAGE"));
		wStore.setUri(getWaitingUri());
		return wStore;
	}

	public DataStore() {
		reset();
	}

	/**
	 * Only for the waiting placeholder; every other field keeps its declared default.
	 */
	private DataStore(boolean isWaitingStore) {
		this.isWaitingStore = isWaitingStore;
	}

	/**
	 * Matches by substring on the lower-cased type. For example, "text/css; charset=utf-8" gives
	 * ".css" and "image/png" gives ".img"; anything unmatched, such as "application/json", gives
	 * ".html".
	 */
	public String getFileExtension() {
		String ctLower = contentType.toLowerCase();
		if (ctLower.indexOf("image/") >= 0)
			return ".img";
		if (ctLower.indexOf("application/x-javascript") >= 0)
			return ".js";
		if (ctLower.indexOf("text/css") >= 0)
			return ".css";
		return ".html";

	}

	/**
	 * Restores the placeholder texts and default page, and drops response bytes, transform id and
	 * post properties. contentType, charset, res, id, info and the selection and handler fields
	 * are left as they were.
	 */
	public void reset() {
		requestText = NOTEXT_TO_DISPLAY;
		responseHdrs = NOTEXT_TO_DISPLAY;
		responseBytes = null;
		responseTransformId = null;
		unmassagedResponseBytes = null;
		// May rebuild the placeholder pages if cleanup ran since they were last made.
		uri = getDefaultUri();
		modelObjectString = NOTEXT_TO_DISPLAY;
		postProps = new ArrayList<PostProperties>();
	}

	private String requestText = null;

	private String responseHdrs = null;

	private byte[] responseBytes = null;

	// id of the data transform to apply to the response
	private String responseTransformId = null;

	// the raw response, before massaging. only non-null if the response
	// has been massaged
	private byte[] unmassagedResponseBytes = null;

	private URI uri = null;

	/**
	 * originalContentType keeps exactly what setContentType received, even null, and
	 * extractContentType prefers it over the headers.
	 */
	private String contentType = "text/html";
	private String originalContentType = null;

	/**
	 * Null until setResponseCharset. getResponseText decodes with it directly, while
	 * getResponseCharset reports UTF-8 for null.
	 */
	private String resp_charset = null;

	private String modelObjectString = null;

	/**
	 * Resource path filled by calcResFromRequest; setContentType reads it when no type is given.
	 */
	public String res = null;

	private boolean isWaitingStore = false;

	/**
	 * Only a URI ending in ".html" is shown directly. A stored "abc.css" or an unwrapped "abc.img"
	 * falls back to the no-selection page, which is why images get an HTML wrapper from
	 * createHTMLForImage.
	 */
	public String getUrl() {
		try {
			if (uri != null && uri.toString().endsWith(".html"))
				return uri.toURL().toString();
			return getDefaultUri().toURL().toString();
		} catch (MalformedURLException e) {
			return getDefaultUri().toString();
		}
	}

	public String getUriString() {
		return (uri == null ? null : uri.toString());
	}

	public boolean isImage() {
		if (contentType.equals(null)) {
			return false;
		}
		String ctLower = contentType.toLowerCase();
		if (ctLower.indexOf("image/") >= 0)
			return true;
		return false;
	}

	public boolean isHTML() {
		if (contentType.equals(null)) {
			// In case no content type , we dont know what it can be.
			return true;
		}
		String ctLower = contentType.toLowerCase();
		if (ctLower.indexOf("text/") >= 0)
			return true;
		return false;
	}

	/**
	 * With a null type, the type is guessed from res and responseHdrs, so calcResFromRequest and
	 * setResponseHdrs must run before this call.
	 */
	protected void setContentType(String ct) {

		contentType = ct;
		originalContentType = ct;
		if (contentType != null)
			return;
		contentType = getRealContentType(res, responseHdrs);

	}

	static private String getRealContentType(String res, String responseHdrs) {

		// we need to parse the resource (res) to see if it seems to indicate a
		// particular content type
		if (responseHdrs != null && res != null) {
			String url = res.toLowerCase();
			// lastIndexOf returns -1 when there is no dot, giving index 0 and skipping the check.
			// A trailing dot gives an index equal to the length and is skipped as well.
			int index = url.lastIndexOf('.') + 1;
			// look if the extension of the file corresponds to a image type
			if (index > 0 && index < url.length()) {
				String ext = url.substring(index);
				// only the first 3 characters of the extension are compared
				if (ext.length() > 3)
					ext = ext.substring(0, 3);
				// Every listed image extension maps to the same "image/gif" value; callers only
				// test for the "image/" prefix.
				if (imageExtensions.contains("." + ext))
					return "image/gif";
			}

			return "text/html";

		}
		// default
		return "text/html";
	}

	/**
	 * Try to retrieve the content type as defined in the response header.
	 */
	private String extractContentType() {
		// A type given to setContentType wins. Headers are only parsed when none was given.
		if (originalContentType != null && originalContentType.length() > 0)
			return originalContentType.toLowerCase();
		// try to retrieve the content type information if any
		try {
			if (responseHdrs != null) {
				// Headers are lower-cased first, so the comparison with the lower-cased
				// "content-type" ignores case.
				final StringTokenizer st = new StringTokenizer(responseHdrs
						.toLowerCase(), "\n"); //$NON-NLS-1$
				while (st.hasMoreTokens()) {
					String line = st.nextToken();
					line = (line == null ? "" : line.trim()); //$NON-NLS-1$
					if (line.startsWith("Content-type".toLowerCase())) { //$NON-NLS-1$
						// Skips the name plus one character for the colon. For example,
						// "content-type: text/html; charset=utf-8" yields "text/html;
						// charset=utf-8" after trimming.
						String mContentType = line.substring("Content-type" //$NON-NLS-1$
								.length() + 1);
						mContentType = mContentType.trim().toLowerCase();
						if (mContentType.length() > 0) {
							return mContentType;
						}
						// Only the first Content-type line is examined; an empty value there
						// yields "" without checking later lines.
						break;
					}
				}
			}
			return ""; //$NON-NLS-1$
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Answer if it seems safe to render content of the specified type.
	 * 
	 * @param mContentType
	 *            the content type of the response
	 * @param browser
	 *            true when rendering in the browser
	 * @return true if the content may be rendered
	 */
	private boolean shouldRenderContentType(String mContentType, boolean browser) {
		// A transform produces text, so the text pane (browser false) always renders; the browser
		// check still goes on to the type rules.
		if (responseTransformId != null && !browser) {
			// have data transform, so render
			return true;
		}
		// The user preference overrides every type rule below.
		if (HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean(
				"P_RENDER_BINARY_DATA")) { //$NON-NLS-1$
			// Render anything when "show binary data" property is set
			return true;
		}

		if (mContentType != null && mContentType.length() > 0) {
			if (mContentType.startsWith("audio")) { //$NON-NLS-1$
				return false;
			}

			// Do not render images outside the browser
			if (mContentType.startsWith("image") && !browser) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.startsWith("video")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.startsWith("multipart")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/x-shockwave-flash")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/pdf")) { //$NON-NLS-1$
				return false;
			}
			if (mContentType.equals("application/octet-stream")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/zip")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/ogg")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/vnd.ms-excel")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/vnd.ms-powerpoint")) { //$NON-NLS-1$
				return false;
			}

			if (mContentType.equals("application/msword")) { //$NON-NLS-1$
				return false;
			}
		}

		// by default, render content is could be displayed by browser.
		return true;
	}

	/**
	 * Image bytes are never decoded as text. Decoding uses resp_charset, so setResponseCharset
	 * should have run first.
	 */
	public String getResponseText() {
		if (responseBytes == null || isImage()) {
			return NOTEXT_TO_DISPLAY;
		}

		try {
			String ret = new String(responseBytes, resp_charset);
			return ret;
		} catch (UnsupportedEncodingException e) {
			return NOTEXT_TO_DISPLAY;
		}
	}

	/**
	 * Order matters here. The waiting store short-circuits; then the type check may swap the
	 * browser URI and return the binary message. Only after that is the transform applied, and
	 * finally the raw or current bytes are decoded.
	 */
	public String getUnmassagedResponseText() {
		String s = null;
		if (isWaitingStore) {
			return HtmlViewerPlugin.getResourceString("WAITING_FOR_FIRST_PAGE");
		}
		if (unmassagedResponseBytes != null || responseBytes != null) {
			// first try to get the content type
			String mContentType = extractContentType();
			// A side effect on the shared uri: the browser is pointed at the not-rendered page.
			// This is skipped if that page could not be created.
			if (!shouldRenderContentType(mContentType, true)
					&& noRenderUri != null) {
				// avoid external program rendering
				setUri(noRenderUri);
			}

			if (!shouldRenderContentType(mContentType, false)) {
				return HtmlViewerPlugin.getResourceString(
						"DONT_SHOW_BINARY_TEXT", //$NON-NLS-1$
						new Object[] { mContentType });
			}
		}
		if (responseTransformId != null) {
			// The transform gets the raw bytes when massage saved them, otherwise the current
			// response bytes.
			byte[] bytesToTransform = unmassagedResponseBytes;
			if (bytesToTransform == null) {
				bytesToTransform = responseBytes;
			}
			if (bytesToTransform == null) {
				return NOTEXT_TO_DISPLAY;
			}
			try {
				// look up the transform for the id
				IDataTransform transform = AdapterHandler.getInstance()
						.getAdapterForId(responseTransformId);
				// The transform's result is cast to String. A null result, or any error including
				// a failed lookup or cast, falls back to the placeholder text.
				String transformedText = (String) transform.transformData(bytesToTransform);
				return transformedText != null ? transformedText : NOTEXT_TO_DISPLAY;
			} catch (Throwable t) {
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
						"RPHD1059E_ERROR_WHILE_HANDLING_TRANSFORMED_DATA", //$NON-NLS-1$
						15, t);
				return NOTEXT_TO_DISPLAY;
			}
		}

		// if there's no unmassaged text, just return the responseText
		if (unmassagedResponseBytes == null) {
			// No massage happened, so the current bytes are the raw response.
			return getResponseText();
		}

		try {
			s = new String(unmassagedResponseBytes, resp_charset);
		} catch (UnsupportedEncodingException e) {
			s = NOTEXT_TO_DISPLAY;
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0019W_ERROR_ENCODING_UNMASSAGED_TEXT", //$NON-NLS-1$
					15, e);
		}
		return s;
	}

	protected void setResponseText(String text, boolean ascii) {
		if (text != null) {
			if (ascii) {
				// In ascii mode, Desasciify turns the text back into bytes. Otherwise
				// String.getBytes uses the platform default charset, not resp_charset.
				responseBytes = Desasciify.convert(text);
			} else
				responseBytes = text.getBytes();
		} else
			responseBytes = null;
	}

	protected void setResponseBytes(byte[] resp) {
		responseBytes = resp;
	}

	protected byte[] getResponseBytes() {
		return responseBytes;
	}

	/**
	 * The raw bytes are saved only on the first call, so repeated massaging keeps the original
	 * response for getUnmassagedResponseText. The massager receives this store and the map, and
	 * its result replaces responseBytes.
	 */
	protected void massage(HashMap map) {
		if (unmassagedResponseBytes == null) {
			unmassagedResponseBytes = responseBytes;
		}
		responseBytes = MassagerManager.getInstance().getMassager().massage(
				this, map);
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getUri() {
		return this.uri;
	}

	/**
	 * Takes the text between the first and second space of the request line. For example, "GET
	 * /index.html HTTP/1.1" gives "/index.html". With fewer than two spaces, or a leading space,
	 * res becomes null.
	 */
	public String calcResFromRequest() {
		int index = requestText.indexOf(" ");
		res = null;
		if (index > 0) {
			index = index + 1;
			int j = requestText.indexOf(" ", index);
			if (j > 0)
				res = requestText.substring(index, j);
		}

		return res;
	}

	public String getResponseCharset() {
		if (resp_charset == null)
			return "UTF-8"; //$NON-NLS-1$ default
		return resp_charset;
	}

	/**
	 * Null, "UNKNOWN" and "" are all stored as UTF-8, so after this call resp_charset is never
	 * null.
	 */
	public void setResponseCharset(String charset) {
		// also force a default charset when the given one is invalid
		if (charset == null || charset.equals("UNKNOWN") || charset.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
			resp_charset = "UTF-8"; //$NON-NLS-1$
		else
			resp_charset = charset;
	}

	public String getRequestText() {
		return requestText;
	}

	public void setRequestText(String requestText) {
		this.requestText = requestText;
	}

	/**
	 * Unknown charsets decode with the platform default. A failed decode is logged and returns
	 * null rather than throwing.
	 */
	protected String getString(byte[] bytes, String charset) {
		String content = null;
		try {
			if (charset == null || charset.equals("UNKNOWN")
					|| charset.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
				content = new String(bytes);
			else
				content = new String(bytes, charset);
		} catch (Exception e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0011W_FAILED_TO_CREATE_STRING", 15); //$NON-NLS-1$
			content = null;
		}
		return content;
	}

	public String getResponseHdrs() {
		return responseHdrs;
	}

	public void setResponseHdrs(String responseHdrs) {
		this.responseHdrs = responseHdrs;
	}

	public String getModelObjectString() {
		if (modelObjectString == null) {
			return "";
		}
		return modelObjectString;
	}

	public void setModelObjectString(String modelObjectString) {
		this.modelObjectString = modelObjectString;
	}

	/**
	 * Returns false only when there are no bytes. I/O errors are logged and still return true,
	 * with uri unchanged because it is assigned after the write.
	 */
	protected boolean createFile(File tempDir, boolean overwrite) {
		if (responseBytes == null)
			return false;

		try {
			// The name comes from the public id field, so id must be set first; otherwise the name
			// starts with "null". Stores sharing an id share a file.
			String filename = id + getFileExtension();
			File file = new File(tempDir, filename);

			// Without overwrite, an existing file is kept and its old content is what the viewer
			// shows.
			if (!file.exists() || overwrite) {
				try (FileOutputStream outStream = new FileOutputStream(file)) {
					outStream.write(responseBytes);
				}
			}

			uri = file.toURI();
		} catch (FileNotFoundException e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0003W_TEMPORARY_FILE_NOT_FOUND", 15, //$NON-NLS-1$
					e);
		} catch (IOException e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0004W_CANNOT_CREATE_TEMPORARY_FILE", //$NON-NLS-1$
					15, e);
		}
		return true;
	}

	/**
	 * Expects uri to already point at the image file written by createFile. It wraps that file in
	 * id.html so getUrl, which only accepts .html URIs, can show it.
	 */
	protected void createHTMLForImage(File tempDir) {
		try {
			if (uri == null || !isImage())
				return;
			File hFile = new File(tempDir, id + ".html"); //$NON-NLS-1$
			if (!hFile.exists()) {
				try (FileWriter fw = new FileWriter(hFile)) {
					String tag = "<html><head/><body><img src=\""; //$NON-NLS-1$
					tag = tag + uri.toString();
					tag = tag + "\"/></body></html>"; //$NON-NLS-1$
					fw.write(tag);
				}
			}
			// From here on uri points at the wrapper page, not the image file.
			uri = hFile.toURI();
		} catch (FileNotFoundException e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0003W_TEMPORARY_FILE_NOT_FOUND", 15, //$NON-NLS-1$
					e);
		} catch (IOException e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD0004W_CANNOT_CREATE_TEMPORARY_FILE", //$NON-NLS-1$
					15, e);
		}
	}

	/**
	 * Empty or missing bytes produce no file, so uri keeps its previous value, normally the
	 * default page set by reset.
	 */
	protected void processContent(File tempDir, boolean overwrite) {
		if (responseBytes == null || responseBytes.length <= 0)
			return;

		try {

			createFile(tempDir, overwrite);

		} catch (Exception e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(),
					"RPHD1001W_ERROR_RENDERING_IMAGE", 49, e); //$NON-NLS-1$
		}
	}

	private EventModelElement eventModelElement = null;

	private HighlightingInfo info = null;

	private ArrayList<PostProperties> postProps = null;

	public EventModelElement getEventModelElement() {
		return eventModelElement;
	}

	public void setEventModelElement(EventModelElement eventModelElement) {
		this.eventModelElement = eventModelElement;
	}

	public String getResponseTransformId() {
		return responseTransformId;
	}

	public void setResponseTransformId(String responseTransformId) {
		this.responseTransformId = responseTransformId;
	}

	// stores the currently selected object
	private Object currentSelection = null;

	public Object getCurrentSelection() {
		return currentSelection;
	}

	public void setCurrentSelection(Object currentSelection) {
		this.currentSelection = currentSelection;
	}

	/**
	 * Base name for files written by createFile and createHTMLForImage.
	 */
	public String id = null;

	private DataHandler currentHandler = null;

	public DataHandler getCurrentHandler() {
		return currentHandler;
	}

	public void setCurrentHandler(DataHandler currentHandler) {
		this.currentHandler = currentHandler;
	}

	/**
	 * Wrapped in << >>, matching the placeholder page, which writes the same markers as &lt;&lt;
	 * and &gt;&gt;.
	 */
	public final static String NOTEXT_TO_DISPLAY = "<<" + HtmlViewerPlugin.getResourceString("NOTEXT_TO_DISPLAY") + ">>";

}
