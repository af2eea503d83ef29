/*
 * Shared constants for the Protocol Data View code; as interface fields they are implicitly public
 * static final, and implementing classes such as HTMLMassager use them unqualified. Most are tag
 * names, attribute names and markup fragments that the HTML rewriting compares against or injects.
 * The rest are media types, file names for fallback and wrapper pages, map keys, preference keys
 * and their defaults, view states and icon keys.
 */
package com.ibm.rational.test.lt.execution.html.handlers;

/**
 * Constants used throughout the Protocol Data View implementation.
 */
@SuppressWarnings("nls")
public interface IProtocolDataConstants {

    public static final String DataProviderExtensionPntID = "com.ibm.rational.test.lt.execution.html.EventDataProvider"; //$NON-NLS-1$

	final int COLUMN_ORDER_MIN = -333;
	final String ENCODING_UTF8 = "UTF-8";
	final String CONTENT_TYPE = "Content-Type";
	final String IMAGE = "image/";
	final String TEXT = "text/";
	/**
	 * Media types are built from the IMAGE and TEXT prefixes, so GIF_IMAGE reads "image/gif" and
	 * TEXT_CSS reads "text/css".
	 */
	final String GIF_IMAGE = IMAGE+"gif";
	final String JPEG_IMAGE = IMAGE+"jpeg";
	final String TEXT_HTML = TEXT+"html";
	final String TEXT_CSS = TEXT+"css";
	final String JAVASCRIPT = "application/x-javascript";
	final String TEMP_FILE = "temprpt";
	final String EMPTY_STRING = "";
	/**
	 * Appended after each rewritten quoted attribute value; it also serves as a tokenizer
	 * delimiter for unquoted values.
	 */
	final String SPACE = " "; //$NON-NLS-1$
	final String CRLF = "\r\n";

	final String HTTP = "HTTP/";
	final String COLON = ":";
	final String TRUE = "true";
	final String UNKNOWN = "UNKNOWN";

	final String HTML_EXT = ".html";
	final String IMG_EXT = ".img";
	final String JS_EXT = ".js";
	final String CSS_EXT = ".css";
	/**
	 * Put in front of every closing body tag. It nulls the unload handlers and sets body scrolling
	 * to "yes", with each statement on its own CRLF-separated line.
	 */
	final String JS_BEFORE_BODY_END = CRLF+
		"<SCRIPT>"+CRLF+
		"window.onbeforeunload = null; "+CRLF+
		" window.onunload = null; "+CRLF+
		" document.body.scroll = \"yes\"; "+CRLF+
		" </SCRIPT>"+CRLF;

	/**
	 * Stored with Boolean.TRUE when a head tag receives the error handler, consumed by the next
	 * body tag, and removed from the caller's map at the end of each massage call.
	 */
	final String ERROR_JS_KEY = "ERROR_JS";
	/**
	 * Present from an opening body tag until a closing one; while present, script blocks are
	 * wrapped in comments.
	 */
	final String WITHIN_BODY_KEY = "WITHIN_BODY";
	
	// -------------------------------------------------------------
	//                        TAGS AND ATTRIBUTES
	// -------------------------------------------------------------
	
	final String PERFTEST = "com.ibm.rational.test.lt.lttest";
	final String SCHEDULE = "com.ibm.rational.test.common.schedule.Schedule";
	
	final String PDV_VIEW_ID = "com.ibm.rational.test.lt.execution.html.views.ProtocolDataView";

	final String SLASH = "/"; //$NON-NLS-1$
	final String SINGLE_QUOTE = "\'"; //$NON-NLS-1$
	final String DOUBLE_QUOTE = "\""; //$NON-NLS-1$
	final String EQUAL = "="; //$NON-NLS-1$
	final String LEFT_ANGULAR = "<"; //$NON-NLS-1$
	final String RIGHT_ANGULAR = ">"; //$NON-NLS-1$
	/**
	 * Detects self-closing head tags. In attribute parsing its two characters, '/' and '>', act as
	 * separate delimiters.
	 */
	final String END_TAG = "/>"; //$NON-NLS-1$
	final String BEGIN_END_TAG = "</"; //$NON-NLS-1$
	// tags
	final String HEAD_TAG = "head";
	/**
	 * Keeps its brackets because it is written out as-is, unlike the bare names that are matched
	 * against a tag's first token.
	 */
	final String HEAD_END_TAG = "</head>";
	final String META_TAG = "meta";
	/**
	 * Closing tags are listed with their leading '/' so that "</body>" and "</script>" get their
	 * own handlers.
	 */
	final String BODY_TAG = "body";
	final String BODY_END_TAG = "/body";	
	final String LINK_TAG = "link";
	final String IMG_TAG = "img";
	final String INPUT_TAG = "input";
	final String FRAME_TAG = "frame";
	final String IFRAME_TAG = "iframe";
	final String SCRIPT_TAG = "script";
	final String SCRIPT_END_TAG = "/script";	
	/**
	 * Used to wrap scripts inside the body and to append a commented copy of refresh meta tags.
	 */
	final String START_COMMENT = LEFT_ANGULAR + "!--"; //$NON-NLS-1$
	final String END_COMMENT = "--" + RIGHT_ANGULAR; //$NON-NLS-1$
	
	// Attributes
	final String HTTP_EQUIV_ATTRIB = "http-equiv";
	/**
	 * Attribute names are searched together with EQUAL, so a value written as "src = x" is not
	 * found.
	 */
	final String SRC_ATTRIB = "src";
	final String TYPE_ATTRIB = "type";
	final String HREF_ATTRIB = "href";

	// Deliminating character set
	final String SQ_DQ_DELIM = DOUBLE_QUOTE + SINGLE_QUOTE; //$NON-NLS-1$
	// IMG wrapper prologue
	final String IMG_WRAP_PREFIX = "<html><head/><body><img src=\""; //$NON-NLS-1$
	// IMG wrapper epilog
	final String IMG_WRAP_SUFFIX = "\"/></body></html>"; //$NON-NLS-1$
	// No Selection wrapper prologue
	final String NO_SEL_PREFIX = "<html><head><meta http-equiv=\""+
		CONTENT_TYPE+
		"\" content=\""+
		TEXT_HTML+
		"; charset="+ENCODING_UTF8+"\"/></head><body>&lt;&lt;"; //$NON-NLS-1$
	// No selection wrapper epilog
	final String NO_SEL_SUFFIX = "&gt;&gt;</body></html>"; //$NON-NLS-1$
	// Prologue for w/o File
	final String NO_FILE_PREFIX = "<html><head><meta http-equiv=\""+
		CONTENT_TYPE+
		"\" content=\""+
		TEXT_HTML+
		"; charset="+ENCODING_UTF8+"\"/></head><body>"; //$NON-NLS-1$
	// Epilog for w/o File
	final String NO_FILE_SUFFIX = "</body></html>"; //$NON-NLS-1$
	
	/**
	 * Matched as a substring of the lowercased http-equiv value.
	 */
	final String REFRESH_VALUE = "refresh"; //$NON-NLS-1$
	/**
	 * Compared for equality with the lowercased type value of an input tag.
	 */
	final String IMAGE_VALUE = "image"; //$NON-NLS-1$	
	
	// -------------------------------------------------------------
	//                             MISC
	// -------------------------------------------------------------
	
	final String CONTENTS_TYPE = "Content-type";
	// Renderer root dir prefix
	final String ROOT_DIR_PREFIX = "ProtocolDataView"; //$NON-NLS-1$
	// Renderer root dir suffix
	final String ROOT_DIR_SUFFIX = ".Temp"; //$NON-NLS-1$
	// Root Dir temp image
	final String NOT_FOUND_IMG = "NoImage"+IMG_EXT;
	// root dir temp html
	final String NOT_FOUND_HTML =  "NoFile"+HTML_EXT;
	// No selection html
	final String NO_SELECTION_HTML =  "NoSelection"+HTML_EXT;
	final String NO_RENDER_HTML =  "NoRender"+HTML_EXT;
	// Waiting html
	final String WAITING_HTML =  "Waiting"+HTML_EXT;
	// Waiting image
	final String WAITING_IMAGE = "waiting_animation.gif";
	/**
	 * Shows WAITING_IMAGE between two non-breaking spaces.
	 */
	final String WAIT_IMAGE_TAG = "&nbsp;<img src=\""+WAITING_IMAGE+"\" />&nbsp;";
	
	// Map file cursors
	final String PRIMARY_KEY   = ":primary:";
	final String HTML_KEY      = ":html:";
	final String SELECTION_KEY = ":selection:";
	
	// Preferences
	final String P_SAVE_AS_UNICODE = "P_SAVE_AS_UNICODE";
	final boolean P_REAL_TIME_BROWSER_ENABLED_DEFAULT = true;
	final String P_REAL_TIME_BROWSER_ENABLED = "P_REAL_TIME_BROWSER_ENABLED"; 

	// Show pdv in browser view
	final String P_SHOW_PDV_BROWSER_TAB = "P_SHOW_PDV_BROWSER_TAB"; 

	final String P_RENDER_BINARY_DATA = "P_RENDER_BINARY_DATA";
	final boolean P_RENDER_BINARY_DATA_DEFAULT = false;
	
	// Real Time Browser replay speed
	final String P_REPLAY_SPEED = "P_REPLAY_SPEED";
	final int P_REPLAY_SPEED_DEFAULT = 4;
	
	// HTML highlighting
	final boolean P_HTML_HIGHLIGHT_ENABLED_DEFAULT = true;
	final String P_HTML_HIGHLIGHT_ENABLED = "P_HTML_HIGHLIGHT_ENABLED";
	
	// Real Time Browser states
	public final int REAL_TIME_STATE_PAUSED  = 0;
	/**
	 * The three states use the values 0, 1 and 2.
	 */
	public final int REAL_TIME_STATE_RUNNING = 1;
	public final int REAL_TIME_STATE_INACTIVE= 2;
	
	// Tree viewer
	final String CURRENT_ICON = "CURRENT_ICON";
	final String STATUS_PASS_ICON = "STATUS_PASS_ICON";
	final String STATUS_FAIL_ICON = "STATUS_FAIL_ICON";
	final String STATUS_WARNING_ICON = "STATUS_WARNING_ICON";
	final String STATUS_INFO_ICON = "STATUS_INFO_ICON";
	final String PDV_ATTRIBUTE_LIMIT_VM_ARG = "pdvAttributeLimit";
}
