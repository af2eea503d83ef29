/*
 * Rewrites a captured HTML response so a viewer can show it with page script stubbed out and with
 * resource references pointing at stored copies. massage walks the decoded text, copies the text
 * between tags unchanged, and hands each '<...>' fragment to the inner TagParser, which picks a
 * handler by tag name. Handlers do the following: inject a script that replaces window and
 * document calls with a no-op; turn scripts inside the body into comments; add a commented copy of
 * refresh meta tags; rewrite src and href attributes from the caller's map. Per-page state lives
 * in that map under ERROR_JS_KEY and WITHIN_BODY_KEY, so tags must be parsed in document order.
 */
package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is responsible for making the HTML data suitable for
 * display in the ProtocolDataView.  Pieces of the protocol data stream
 * may not be permitted to execute client side code, among other things.
 */
public class HTMLMassager
	implements IProtocolDataConstants, IMassager {

	/**
	 * Static but created by each constructor call, so constructing another massager replaces the
	 * parser that every existing instance uses.
	 */
	private static TagParser parser = null;

	protected HTMLMassager () {
		parser = new TagParser ();
	}

	/**
	 * Returns the rewritten text encoded in the response's own charset. On any exception it logs
	 * the failure and returns the original bytes. dataMap may be null. Example: "a<b>c" becomes
	 * "a" + parse("<b>") + "c".
	 */
	public synchronized byte[] massage (DataStore dc, HashMap dataMap) {
		StringBuffer outstr = null;
		int i, startTag = 0, endTag = 0, len = 0;
		String tagstr = null;
		final String startTagPattern = "<";
		final String endTagPattern = ">";

		try {
			// setMap must come first so the handlers and getResource see this call's map;
			// extractBasePath then fixes the base that "./" references resolve against for this
			// response.
			parser.setMap (dataMap);
			parser.extractBasePath (dc);
			String str = new String (dc.getResponseBytes (), dc.getResponseCharset ());
			if (str != null) {
				len = str.length ();
			}
			
			int fudgefactor = 0;
			outstr = new StringBuffer (len+fudgefactor);
			do {				
				// Locate the next processable tag
				if ((startTag = str.indexOf(startTagPattern, startTag)) >= 0) {
					// endTag still holds the end of the previous tag (0 on the first pass), so
					// this copies the plain text between two tags.
					if (endTag < startTag) {
						outstr.append (str.substring (endTag, startTag));
					}
					endTag = str.indexOf(endTagPattern, startTag);
					// A '<' before the closing '>' ends the current tag early
					i = str.indexOf (startTagPattern, startTag+1);
					if (i > 0 && i < endTag) {
						// Example "<a <b>": '<' is at 0, the next '<' is at 3 and '>' is at 5.
						// endTag becomes 2, then 3 after the increment, so "<a " is parsed alone
						// and "<b>" is handled on the next pass.
						endTag = i-1;
					}
				} else {
					// No more tags, dump remaining string and break from loop
					outstr.append (str.substring (endTag));
					break;
				}
				// include the closing '>' in the tag
				if (endTag >= 0) {
					endTag += 1;
				} else {
					// With no '>' after this '<', the remaining text, including the unterminated
					// tag, is copied without parsing.
					outstr.append (str.substring (startTag));
					break;
				}
				// Process tags of interest
				tagstr = str.substring (startTag, endTag);
				outstr.append (parser.parse (tagstr));
				// The next search starts just past this tag. Once it reaches len, indexOf returns
				// -1 and the else branch appends the empty tail and leaves the loop.
				startTag = endTag;
			} while (startTag <= len);
			// Detaches the caller's map; passing null also empties the parser's fallback map.
			parser.setMap (null);
			
			// Drops the head marker so it cannot affect the next page's body tag. WITHIN_BODY_KEY
			// is left in place, and only a closing body tag removes it.
			if (dataMap != null) {
				if (dataMap.get (ERROR_JS_KEY) != null) {
					dataMap.remove (ERROR_JS_KEY);
				}
			}
			byte responseBytes[] = outstr.toString ().getBytes (dc.getResponseCharset ());
			return responseBytes;
		} catch (Exception e) {
			PDLog.INSTANCE.log (
					HtmlViewerPlugin.getDefault (), "RPHD1004W_FAILED_MASSAGING_HTML",
					11,
					e);
			// The map is detached on failure too, so a later call never writes into this call's
			// map.
			parser.setMap (null);
			return dc.getResponseBytes ();
		}
	}

	private class TagParser {
		private HashMap emptyMap = new HashMap();
		/**
		 * emptyMap stands in whenever the caller passes null, so the handlers never test map for
		 * null.
		 */
		private HashMap map = emptyMap;
		HashMap tagMap = null;

		/**
		 * Codes run from -1 to 11. They are constant variables, so they can serve as switch
		 * labels; TAG_COUNT (11) is used only as tagMap's initial capacity.
		 */
		final int TAG_NOT = -1;
		final int TAG_HEAD = TAG_NOT + 1;
		final int TAG_META = TAG_HEAD + 1;
		final int TAG_SCRIPT = TAG_META + 1;
		final int TAG_IMG = TAG_SCRIPT + 1;
		final int TAG_INPUT = TAG_IMG + 1;
		final int TAG_FRAME = TAG_INPUT + 1;
		final int TAG_LINK = TAG_FRAME + 1;
		final int TAG_BODY = TAG_LINK + 1;
		final int TAG_BODY_END = TAG_BODY + 1;
		final int TAG_SCRIPT_END = TAG_BODY_END + 1;
		final int TAG_IFRAME = TAG_SCRIPT_END + 1;
		final int TAG_COUNT = TAG_IFRAME + 1;
		String basePath = null;

		public TagParser() {
			// Keys are bare lowercase names, and closing tags keep their '/', matching the first
			// token that tagOfInterest extracts.
			tagMap = new HashMap (TAG_COUNT);
			tagMap.put (HEAD_TAG, new Integer (TAG_HEAD));
			tagMap.put (META_TAG, new Integer (TAG_META));
			tagMap.put (SCRIPT_TAG, new Integer (TAG_SCRIPT));
			tagMap.put (SCRIPT_END_TAG, new Integer (TAG_SCRIPT_END));
			tagMap.put (IMG_TAG, new Integer (TAG_IMG));
			tagMap.put (INPUT_TAG, new Integer (TAG_INPUT));
			tagMap.put (FRAME_TAG, new Integer (TAG_FRAME));
			tagMap.put (IFRAME_TAG, new Integer (TAG_IFRAME));
			tagMap.put (LINK_TAG, new Integer (TAG_LINK));
			tagMap.put (BODY_TAG, new Integer (TAG_BODY));
			tagMap.put (BODY_END_TAG, new Integer (TAG_BODY_END));
		}

		public void setMap (HashMap map) {
			this.map = map;
			if (this.map == null) {
				emptyMap.clear ();
				this.map = emptyMap;
			}
		}
		
		/**
		 * Example: res "/app/page.html" gives "/app/", and "/page.html" gives "/". A null store or
		 * a res not starting with '/' leaves basePath null.
		 */
		public void extractBasePath (DataStore ds) {
			basePath = null;
			try {
				if (ds == null) {
					return;
				}
				String path = ds.res;
				if (path != null
				&&  path.startsWith (SLASH)) {					
					int i = path.lastIndexOf(SLASH);
					if (i > 0) {
						path = path.substring (0, i+1);
					} else {
						path = SLASH;
					}
					basePath = path;
				}
			} catch (Exception e) {
				PDLog.INSTANCE.log (
						HtmlViewerPlugin.getDefault (), "RPHD0016W_ERROR_BASE_PATH",
						11,
						e);
			}
		}

		public String parse (String tag) {
			String outtag = tag;

			try {
				switch (tagOfInterest (tag)) {
				case TAG_HEAD:
					outtag = processHead (tag);
					break;
				case TAG_BODY:
					outtag = processBody (tag);
					break;
				case TAG_BODY_END:
					outtag = processBodyEnd (tag);
					break;					
				case TAG_META:
					outtag = processMeta (tag);
					break;
				case TAG_SCRIPT:
					outtag = processScript (tag);
					break;
				case TAG_SCRIPT_END:
					outtag = processScriptEnd (tag);
					break;					
				case TAG_IMG:
					outtag = processImg (tag);
					break;
				case TAG_INPUT:
					outtag = processInput (tag);
					break;
				case TAG_FRAME:
					outtag = processFrame (tag);
					break;
				// iframe tags get the same src rewriting as frame tags.
				case TAG_IFRAME:
					outtag = processFrame (tag);
					break;					
				case TAG_LINK:
					outtag = processLink (tag);
					break;
				case TAG_NOT:
				default:
					break;

				}
			} catch (Exception e) {
				// ignore any error and return the tag unprocessed
			}
			return outtag;
		}

		int tagOfInterest (String tag) {
			Integer tagType = null;

			// Splits only on '<', '>' and space. "<SCRIPT src=x>" yields "script", and "</BODY>"
			// yields "/body"; a name followed by a tab or newline stays joined to the rest and is
			// not recognised.
			String str = new String (tag.toLowerCase ());
			String s[] = str.split("[<> ]");

			String tagStr = null;
			for(int i=0;i<s.length;i++){
				if(s[i].length()>0){
					tagStr = s[i];
					break;
				}
				
			}
			
			if (tagStr == null) {
				return TAG_NOT;
			}
			// Only the tag name decides the handler; attributes play no part here.
			tagType = (Integer) tagMap.get (tagStr);

			if (tagType == null) {
				return TAG_NOT;
			}
			return tagType.intValue ();

		}

		String processHead (String str) {

			StringBuffer outstr = new StringBuffer (str.length ());
			if (str.endsWith (END_TAG)) {
				// Self-closing head: expand it so the handler sits inside
				outstr.append (LEFT_ANGULAR);
				outstr.append (HEAD_TAG);
				outstr.append (RIGHT_ANGULAR);
				// Suppress JS errors
				outstr.append (getErrorJS ());
				outstr.append (HEAD_END_TAG);
			} else {
				outstr.append (str);
				outstr.append (getErrorJS ());
			}
			// Marks that the handler was written, so the following body tag does not write it
			// again.
			map.put (ERROR_JS_KEY, Boolean.TRUE);
			return outstr.toString ();
		}
		
		/**
		 * Marks that the body has been entered and, if no head tag injected
		 * the error handler yet, injects it in front of the body tag.
		 */
		String processBody (String str) {
			// Set before the marker check, so every later script tag is commented out whichever
			// branch returns.
			map.put (WITHIN_BODY_KEY, Boolean.TRUE);
			if (map.get (ERROR_JS_KEY) != null) {
				map.remove (ERROR_JS_KEY);
				return str;
			}
			StringBuffer outstr = new StringBuffer ();
			String lstr = str.toLowerCase ();
			if (!lstr.startsWith (BEGIN_END_TAG)) {		
				outstr.append (getErrorJS ());
				outstr.append (str);
			}
			return outstr.toString ();
		}	

		String processBodyEnd (String str) {
			// Clear unload handlers and restore scrolling before the body closes
			StringBuffer outstr = new StringBuffer ();
			// The reset script sits in front of the closing tag so it still runs inside the body.
			outstr.append (JS_BEFORE_BODY_END);
			outstr.append (str);
			if (map.get(WITHIN_BODY_KEY) != null) {
				map.remove (WITHIN_BODY_KEY);
			}
			return outstr.toString ();
		}

		String processMeta (String str) {
			// append a commented copy of refresh meta tags
			String outstr = null;
			String strlower = str.toLowerCase ();
			StringBuffer strbuff = new StringBuffer (
					str.length () + START_COMMENT.length () + END_COMMENT.length ());
			strbuff.append (str);
			// <META http-equiv="Content-Type" content="text/html; charset=iso-8859-1" />
			String res = getAttribute (strlower, HTTP_EQUIV_ATTRIB);
			// The attribute is read from the lowercased copy, so "Refresh" also matches.
			if (res != null && 
				res.indexOf (REFRESH_VALUE) >= 0) {
				strbuff.append (START_COMMENT);
				// Example: `<meta http-equiv="refresh" content="5">` stays and is followed by
				// `<!--meta http-equiv="refresh" content="5"-->`.
				strbuff.append (str.substring (1, str.length()-1));
				strbuff.append (END_COMMENT);
			}
			outstr = strbuff.toString ();
			return outstr;
		}
		
		String processScript (String str) {
			String res = getAttribute (str, SRC_ATTRIB);
			String path;
			StringBuffer outstr = new StringBuffer (2*str.length ());
			int i;
			
			// If within body, "comment" the script.
			if (map.get (WITHIN_BODY_KEY) != null){
				// "<script src=a.js>" becomes "<!--script src=a.js>". processScriptEnd turns the
				// matching "</script>" into "</script-->", so the whole block becomes one comment.
				outstr.append(START_COMMENT);
				outstr.append(str.substring(1));					
				return outstr.toString();	
			}
			
			// Nothing to do
			if (res == null) {
				return str;				
			}

			// Locate the stored JS
			if ((path = getResource (res, null)) == null) {
				return str;
			}

			// Replace the path in the script tag with the stored JS
			
			i = str.toLowerCase ().indexOf (SRC_ATTRIB+EQUAL);
			// Keeps everything up to and including "src=", then writes the stored path in double
			// quotes and the rest of the tag after the old value.
			outstr.append (str.substring (0, i+SRC_ATTRIB.length ()+EQUAL.length ()));
			int j = endIndex (str, SRC_ATTRIB);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (path);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (SPACE);
			outstr.append (str.substring (j+1));
			return outstr.toString ();
		}

		String processScriptEnd (String str) {
			StringBuffer outstr = new StringBuffer (2*str.length ());
			
			// If within body, "comment" the script.
			if (map.get (WITHIN_BODY_KEY) != null){
				// Replaces the closing '>' with "-->", ending the comment opened by processScript.
				outstr.append(str.substring(0,str.length()-1));
				outstr.append(END_COMMENT);					
				return outstr.toString();	
			} 
			
			return str;
		}		
		
		String processImg (String str) {
			String noImage = null;
			// substitute the IMG source with the stored image, or NoImage.img
			//  <IMG src="images/key/key-blank.gif" border=0 />


			StringBuffer outstr = new StringBuffer (2*str.length ());
			String strlower = str.toLowerCase ();
			int i = strlower.indexOf (SRC_ATTRIB+EQUAL);
			if (i < 0) {
				return str;
			}
			i += SRC_ATTRIB.length ()+EQUAL.length ();
			outstr.append (str.substring (0, i));
			String res = getAttribute (str, SRC_ATTRIB);
			// Images are always rewritten: a source that is not stored points at NOT_FOUND_IMG.
			noImage = getResource (res, NOT_FOUND_IMG);
			int e = endIndex (str, SRC_ATTRIB);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (noImage);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (SPACE);
			outstr.append (str.substring (e+1));
			return outstr.toString ();
		}

		String processInput (String str) {
			String noImage = null;
			// <INPUT ... type="IMAGE" ...>
			
			String strlower = str.toLowerCase ();
			StringBuffer outstr = new StringBuffer (2*str.length ());
			String res = getAttribute (str, TYPE_ATTRIB);
			if (res == null) {
				return str;
			}
			res = res.toLowerCase ();
			// Only inputs whose type is exactly "image", ignoring case, carry an image source to
			// rewrite.
			if (!res.equals (IMAGE_VALUE)) {
				return str;
			}
			res = getAttribute (str, SRC_ATTRIB);
			if (res == null) {
				return str;
			}
			int e = endIndex (str, SRC_ATTRIB);
			noImage = getResource (res, NOT_FOUND_IMG);
			// Construct the new input tag pointing at the stored image
			int i = strlower.indexOf (SRC_ATTRIB+EQUAL);
			outstr.append (str.substring (0, i + SRC_ATTRIB.length () + EQUAL.length ()));
			outstr.append (DOUBLE_QUOTE);
			outstr.append (noImage);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (SPACE);
			outstr.append (str.substring (e+1));
			return outstr.toString ();
		}

		String processFrame (String str) {
			int i;
			// <FRAME NAME="ref_nav" SRC="../hdrFr1.html" scrolling="yes" frameBorder=0>
			
			StringBuffer outstr = new StringBuffer (2*str.length ());
			String strlower = str.toLowerCase ();
			i = strlower.indexOf (SRC_ATTRIB+EQUAL);
			if (i < 0) {
				return str;
			}
			i += SRC_ATTRIB.length ()+EQUAL.length ();
			outstr.append (str.substring (0, i));
			String res = getAttribute (str, SRC_ATTRIB);
			// Frames without a stored page point one directory up at NOT_FOUND_HTML.
			String path = getResource (res, "../" + NOT_FOUND_HTML);
			int e = endIndex (str, SRC_ATTRIB);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (path);
			outstr.append (DOUBLE_QUOTE);
			outstr.append (SPACE);
			outstr.append (str.substring (e+1));
			return outstr.toString ();
		}

		String processLink (String str) {
			String linkPath = null;
			StringBuffer buff;
			// <LINK href="screen.css" type="text/css" rel="stylesheet" media="screen">
			
			String res = getAttribute (str, HREF_ATTRIB);
			buff = new StringBuffer (2*str.length ());
			
			if (res == null) {
				return str;
			}			
			int e;
			// Stylesheets that are not stored keep their original href.
			if ((linkPath = getResource (res, null)) == null) {
				return str;
			}
			
			// Replace the href with the stored stylesheet path
			// rebuild the link
			String strlower = str.toLowerCase ();
			int i = strlower.indexOf (HREF_ATTRIB+EQUAL);
			buff.append (str.substring (0, i+HREF_ATTRIB.length () + EQUAL.length ()));
			e = endIndex (str, HREF_ATTRIB);
			buff.append (DOUBLE_QUOTE);
			buff.append (linkPath);
			buff.append (DOUBLE_QUOTE);
			buff.append (SPACE);
			buff.append (str.substring (e+1));
			return buff.toString ();
		}

		/**
		 * Finds "attrib=" ignoring case and returns the value from the original text. A quoted
		 * value ends at the next quote of either kind. An unquoted value ends at the first space
		 * when any space follows, otherwise at the first '/' or '>'.
		 */
		String getAttribute (String str, String attrib) {

			int i = str.toLowerCase ().indexOf (attrib+EQUAL);
			if (i < 0) {
				return null;
			}
			String s = new String (str.substring (i+attrib.length ()+1));
			String delim = null;
			if (s.startsWith (DOUBLE_QUOTE) || s.startsWith (SINGLE_QUOTE)) {
				delim = SQ_DQ_DELIM;
			} else if (s.indexOf (SPACE) >= 0) {
				delim = SPACE;
			} else {
				delim = END_TAG;
			}
			StringTokenizer st = new StringTokenizer (s, delim);

			// Throws when nothing remains to read, as in `<img src=>`; parse catches it and keeps
			// the tag unchanged.
			return st.nextToken ();
		}

		int endIndex (String str, String attrib) {

			int i = str.toLowerCase ().indexOf (attrib+EQUAL);
			if (i < 0) {
				return -1;
			}
			String s = new String (str.substring (i+attrib.length ()+1));
			String delim = null;
			if (s.startsWith (DOUBLE_QUOTE) || s.startsWith (SINGLE_QUOTE)) {
				delim = SQ_DQ_DELIM;
			} else if (s.indexOf (' ') > 0) {
				delim = SPACE;
			} else {
				// An unquoted value with no following space, as in <img src=a.gif>, runs to the
				// closing '>'.
				delim = ">";
			}
			StringTokenizer st = new StringTokenizer (s, delim);
			String token = st.nextToken ();
			// Points just past the value that follows attrib=. For src="a.js"
			// that is the closing quote, which callers skip with e+1. For an unquoted value
			// followed by a space, e+1 skips that space, and callers append SPACE in its place.
			// For an unquoted value that ends the tag, it points at the value's last character,
			// so e+1 keeps the '>'.
			int eindex = str.length () - s.length () + s.indexOf (token) + token.length ();
			if (delim.equals (">")) {
				eindex -= 1;
			}
			return eindex;
		}

		/**
		 * Looks the reference up in the map, first exactly, then by substring match against stored
		 * paths, then resolved against basePath. It returns the stored store's URI string, or def
		 * when nothing matches.
		 */
		String getResource (String res, String def) {

			String path = null;
			Object obj = null;
			
			if (res.indexOf (":") > 0) {
				// Strip the scheme and server information from the path
				int i = res.indexOf(":");
				i = res.indexOf("/", i+3);
				if (i < 0) {
					return def;
				}
				res = res.substring(i);
			}
			
			obj = map.get (res);
			if (obj == null) {
				// The map also holds Boolean markers, hence the type check. HashMap order is
				// unspecified, so with several matching stores which one wins is not fixed.
				Iterator it = map.values().iterator();
				while (it.hasNext()) {
					Object next = it.next();
					if (next instanceof DataStore) {
						DataStore mds = (DataStore) next;
						if (mds.res != null
						&&  mds.res.indexOf (res) > 0) {
							obj = mds;
							break;
						}
					}
				}
			}
			if (obj == null
			&&  basePath != null
			&&  res.indexOf ("./") >= 0)
				try {
					// Example: basePath "/a/c/" and "../b.css" resolve to "/a/b.css", which is
					// then looked up exactly.
					URI uri = new URI (basePath);
					URI resolvedURI = uri.resolve (res);
					res = resolvedURI.toString();
					obj = map.get (res);
				} catch (Exception e) {
					PDLog.INSTANCE.log (
							HtmlViewerPlugin.getDefault (), "RPHD0017W_ERROR_RESOLVING_PATH",
							11,
							e);					
				}
			
			if (obj != null) {
				path = ((DataStore)obj).getUriString ();
			}
			return  (path == null ? def : path);
		}

		/**
		 * Builds a script whose no-op function returns true. It is assigned to window.onerror, so
		 * script errors are not reported, and to the listed window and document methods, so page
		 * calls to them do nothing.
		 */
		private String getErrorJS () {
			StringBuilder sb = new StringBuilder ();
			
			sb.append(CRLF);
			sb.append("<SCRIPT>");
			sb.append(CRLF);
			sb.append("//Rational Performance Tester Page Error Handler");
			sb.append(CRLF);
			sb. append ("function ignore_ForProtocolDataView() {");
			sb. append (CRLF);
			sb. append ("  return true;");
			sb. append (CRLF);
			sb. append ("}");
			sb. append (CRLF);
			
			sb. append ("window.onerror = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("window.close = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("window.alert = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("window.showModalDialog = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("window.showModelessDialog = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("window.location.replace = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("document.write = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb. append ("document.createElement = ignore_ForProtocolDataView;");
			sb. append (CRLF);
			
			sb.append ("</SCRIPT>");
			sb.append (CRLF);
			return sb.toString ();
		}
	};
}
