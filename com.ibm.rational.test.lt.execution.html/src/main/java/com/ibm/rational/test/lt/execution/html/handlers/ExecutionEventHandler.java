package com.ibm.rational.test.lt.execution.html.handlers;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.datatransform.adapters.AdapterHandler;
import com.ibm.rational.test.lt.datatransform.adapters.IDataTransform;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.parser.HttpExecutionDataParser;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequest;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponse;
import com.ibm.rational.test.lt.execution.html.views.HttpExecutionDataHighlighting;
import com.ibm.rational.test.lt.execution.html.views.PostProperties;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;
import com.ibm.rational.test.lt.kernel.util.AnnotatedEventProperty;
import com.ibm.rational.test.lt.provider.crypto.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.common.CMNAnnotation;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.test.ui.forms.editor.TestLogViewer;
import org.eclipse.ui.IWorkbenchPart;

public class ExecutionEventHandler extends DataHandler {

	public final static String HTTPPageStart = "com.ibm.rational.test.lt.HTTPPageStart"; //$NON-NLS-1$ 

	public final static String HTTPPageStop = "com.ibm.rational.test.lt.HTTPPageStop"; //$NON-NLS-1$

	public final static String HTTPRequest = "com.ibm.rational.test.lt.HTTPRequest"; //$NON-NLS-1$
	
	public final static String scheduleStart = "com.ibm.rational.test.lt.scheduleStart";//$NON-NLS-1$

	public final static String userStart = "com.ibm.rational.test.lt.userStart";//$NON-NLS-1$

	//Resource Property Names
	public final static String ResponseCodeVP = "com.ibm.rational.test.lt.responseCodeVP"; // $NON-NLS-1$

	public static final String annoFileName = "annotationFileName"; //$NON-NLS-1$
	public static final String annoFileNameList = "annotationFileNameList"; //$NON-NLS-1$


	// Response content data.
	public static final String RESPONSE_CONTENT = "Content"; //$NON-NLS-1$

	// Response status line and headers.
	public static final String RESPONSE_STATUS = "response_status"; //$NON-NLS-1$

	public static final String RESPONSE_HDRS = "response_hdrs"; //$NON-NLS-1$

	// Request line and headers.
	public static final String REQUEST = "request"; //$NON-NLS-1$

	// Primary HTTP request flag
	public static final String PRIMARY_TAG = "primary"; //$NON-NLS-1$
	
	// encoding for the response content
	public static final String ENCODING_TAG = "encoding"; //$NON-NLS-1$

	// Characterset info for the request and response.
	public static final String RESPONSE_CHARSET_TAG = "response_charset"; //$NON-NLS-1$
	public static final String REQUEST_CHARSET_TAG = "request_charset"; //$NON-NLS-1$

	// Response time for the page.
	public static final String RESPONSE_TIME = "pageResponseTime"; //$NON-NLS-1$

	// exec data could be encoded in ASCII 
	public final static String ASCII_CODE = "ASCIIFY"; //$NON-NLS-1$

	public final static String UNEXPECTED_STATUS_VALUE = "unexpected_status_value"; //$NON-NLS-1$

	public final static String UNEXPECTED_STATUS_REASON = "unexpected_status_reason"; //$NON-NLS-1$
	
	// identifies the transformer used to transform the data returned from the server
	public  final static String TRANSFORM_ID = "response_transform"; //$NON-NLS-1
	
	// The name of the property that will hold the post data properties
	public static final String POST_DATA_PROPERTIES = "postProperties";
	
	public static final String BASE64_TAG = "!Base64!=";
	public static final int BASE64_TAG_LENGTH = BASE64_TAG.length();

	public ExecutionEventHandler(IWorkbenchPart part) {
		super(part);
	}


	public boolean isAlreadySelected(Object selection) throws Exception {
		return false;
	}

	/**
	 * The name is matched without regard to case, and the first match wins. Any exception while
	 * iterating, including a failed cast, yields null.
	 */
	protected CMNExtendedProperty getProperty(EList properties, String name) {

		try {
			Iterator it = properties.iterator();
			CMNExtendedProperty prop;
			while (it.hasNext()) {
				prop = (CMNExtendedProperty) it.next();

				if (prop.getName().equalsIgnoreCase(name)) {
					return prop;
				}
			}
		} catch (Exception e) {}

		return null;
	}
	
	/**
	 * Returns the value of the named property as bytes, decoding Base64 or
	 * annotated values; returns an empty array if not available.
	 */
	private byte[] getPropertyValueAsBytes(TPFExecutionEvent event, String name) {
		CMNExtendedProperty property = getProperty(event.getProperties(), name);
		// Annotated properties are never Base64-decoded here; they are read from their annotation
		// file. This method never returns null. A bare tag, a failed decode or a missing property
		// all give an empty array.
		if (property != null && property.getValue() != null && !AnnotatedEventProperty.TYPE.equals(property.getType()) && property.getValue().startsWith(BASE64_TAG)) {
			if (property.getValue().length() == BASE64_TAG_LENGTH) {
				//return a valid byte array
				return new byte[] {};
			}
			byte[] ret = null;
			try {
				ret = new Base64().decode(property.getValue().substring(BASE64_TAG_LENGTH).getBytes());
			} catch (Exception e) {
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0022E_ERROR_WHILE_DECODING_PROPERTY", 15, e); //$NON-NLS-1$
				return new byte[]{};
			}
			if (ret == null) {
				return new byte[]{};
			}
			return ret;
		} else if (property != null && AnnotatedEventProperty.TYPE.equals(property.getType())) {
			byte[] ret = getAnnotatedValue(event, property);
			if (ret == null) {
				return new byte[]{};
			}
			return ret;
		} else {
			return new byte[]{};
		}
	}

	/**
	 * This function looks for the child property with the given name and
	 * returns the value or "" if not found.
	 */
	private String getPropertyValue(TPFExecutionEvent event, String name) {

		String value = null;
		CMNExtendedProperty property = getProperty(event.getProperties(), name);

		if (property == null) {
			return ""; //$NON-NLS-1$
		}

		if (AnnotatedEventProperty.TYPE.equals(property.getType())) {
			try {
				byte[] mBytes = getAnnotatedValue(event, property);
				if (mBytes != null) {
					value = new String(mBytes, AnnotatedEventProperty.ENCODING);
				}
			} catch (UnsupportedEncodingException e) {
				// Should never happen!
				value = null;
			}
		} else {
			value = property.getValue();
			if (value != null && value.startsWith(BASE64_TAG)) {
				if (value.length() == BASE64_TAG_LENGTH) {
					return "";
				}
				Base64 encoder = new Base64();
				// The decoded bytes become a String in the platform default charset.
				value = new String(encoder.decode(value.substring(BASE64_TAG_LENGTH).getBytes())); 
			}
		}
		// A missing property, a missing value or an annotated value that cannot be read all give
		// "".
		return (value == null) ? "" : value; //$NON-NLS-1$
	}

	/**
	 * This function looks for the child property with the given name and
	 * returns the value or "" if not found.
	 */
	private String getPropertyValue(TPFExecutionEvent event, String name, String def) {
		String value = getPropertyValue(event, name);
		return (value == null) ? def : value;
	}

	private byte[] getAnnotatedValue(TPFExecutionEvent event, CMNExtendedProperty property) {
		byte[] value = null;
		
		URI uri = null;
		// The offset and length come from the annotated property value and locate the bytes within
		// the annotation file.
		AnnotatedEventProperty prop = new AnnotatedEventProperty(property.getName(), property.getType(), property.getValue());
		String filename = null;
		int offset = prop.getOffset();
		int length = prop.getLength();

		// Walk up the containers: the user start names the annotation file,
		// the schedule start holds the annotations.
		Object o = event;
		boolean done = false;
		// The walk goes up through eContainer. The user start event supplies the file name. The
		// schedule start event is where the search ends: it holds the annotations, or it logs and
		// stops when no name was found.
		while(!done) {
			if(o instanceof TPFExecutionEvent) {
				TPFExecutionEvent ev = (TPFExecutionEvent)o;
				if(userStart.equals(ev.getEventType())) {
					// A positive file number selects an entry from the list of file names
					int fileNumber = prop.getFileNumber();
					// A positive file number indexes the comma-split list directly. The list must
					// contain a comma, and a number at or past its size leaves the name null. For
					// "a,b,c" with 2, the file is "c".
					if(fileNumber > 0) {
						String fileNameList = getPropertyValue(ev, annoFileNameList);
						if(fileNameList != null && fileNameList.indexOf(',') > -1) {
							String[] files = fileNameList.split(",");
							if(fileNumber < files.length) {
								filename = files[fileNumber];
							}
						}
					}
					else { 
						filename = getPropertyValue(ev, annoFileName);
					}
				}
				if(scheduleStart.equals(ev.getEventType())) {
					if(filename == null) {
						PDLog.INSTANCE.log(
							HtmlViewerPlugin.getDefault(),
							"RPHD0009W_MISSING_ANNO_FILENAME", //$NON-NLS-1$
							15
						);
						break;
					}
					Iterator iter = ev.getAnnotations().iterator();
					while(iter.hasNext()) {
						CMNAnnotation annotation = (CMNAnnotation) iter.next();
						String name = annotation.getURI();
						// Only the part after the last "/" is compared. A URI without a slash is
						// compared whole, because -1 + 1 = 0.
						name = name.substring(name.lastIndexOf("/")+1);
						if(name != null && name.equals(filename)) {
							try {
								uri = annotation.getFileAnnotation();
							} catch( Exception e) {
								PDLog.INSTANCE.log(
									HtmlViewerPlugin.getDefault(),
									"RPHD0009W_MISSING_ANNO_FILENAME", //$NON-NLS-1$
									15
								);
							}
							break;
						}
					}
					// The search ends at the schedule start
					done = true;
				}
			}
			o = ((EObject)o).eContainer();
		}
		// No matching annotation means null, with a warning only when a file name was known.
		if(uri == null) {
			if(filename != null) {
				PDLog.INSTANCE.log(
					HtmlViewerPlugin.getDefault(),
					"RPHD0012W_MISSING_ANNO_FILE", //$NON-NLS-1$
					15,
					new String[] {filename}
				);
			}
			return null;
		}
		else {
			value = getData(uri, offset, length);
		}
		return value;
	}

	private class DataStoreWrapper {
		DataStore dataStore;
		Exception e;
	}
	
	public DataStore gatherData(Object selection) throws Exception {
		TPFExecutionEvent event = (TPFExecutionEvent) selection;

		String eventType = event.getEventType();
		TPFExecutionEvent ev = event;

		// Selecting a page start works on its primary request; selecting anything other than an
		// HTTP request (after that step) yields null.
		if (!eventType.equals(HTTPPageStart)) {
			ev = ev.getParent();
		}

		try {
			if (eventType.equals(HTTPPageStart)) {
				event = getPrimaryRequest(event);
			}

			if (event == null) {
				return null;
			}

			eventType = event.getEventType();

			if (eventType == null || !eventType.equals(HTTPRequest)) {
				event = null;
				return null;
			}

			DataStore store = null;
			// A request whose id already exists is rebuilt alone without overwrite; otherwise the
			// whole enclosing page is processed so that HTML content can be massaged against its
			// sibling resources.
			if (exists(event.getId())) {
				store = processRequest(event, null, false);
			} else {
				TPFExecutionEvent page = getPage(event);
				if (page != null) {
					// The real-time browser handler processes the page on the calling thread,
					// otherwise the page is processed in a separate job.
					if(this instanceof RealTimeBrowserHandler){
						store = processPage(page.getChildren(), event, null);						
					}else{
						final TPFExecutionEvent fPage = page;
						final TPFExecutionEvent fEvent = event;
						// The job cannot return a value or throw, so the result and any exception
						// are carried out through this holder and the exception is rethrown on the
						// calling thread.
						final DataStoreWrapper mWrapper = new DataStoreWrapper();
						Job job = new Job(HtmlViewerPlugin.getResourceString("PROCESSING_SELECTION_JOB")) {  //$NON-NLS-1$
							protected IStatus run(IProgressMonitor arg0) {
								try {
									mWrapper.dataStore = processPage(fPage.getChildren(), fEvent, null);
								} catch (Exception e) {
									mWrapper.e = e;
								}
								return Status.OK_STATUS;	
							}
						};
						job.setUser(false);
						job.schedule();
						// join blocks the caller until the job ends, so the store is read only
						// after the job is done.
						job.join();
						if (mWrapper.e != null) {
							throw mWrapper.e;
						}
						store = mWrapper.dataStore;
					}
				}
			}
			if(store != null) {
				HttpExecutionDataHighlighting info = new HttpExecutionDataHighlighting();
				info.collate(event);
				try {
					HttpExecutionDataParser parser = new HttpExecutionDataParser();
					// The parsed results are cast to the request and response types; any failure
					// here is logged and rethrown, and the outer handler logs it again.
					info.setReqMsg((HttpRequest)parser.parse(store, 1));
					info.setRespMsg((HttpResponse)parser.parse(store, 2));
				} catch(Exception e) {
					PDLog.INSTANCE.log(
							HtmlViewerPlugin.getDefault(), 
							"RPHD0014W_FAILED_GATHER_DATA", //$NON-NLS-1$
							15,
							e);
					e.printStackTrace();
					throw e;
				}
				info.adjust();
				store.setInfo(info);
			}
			return finishGathering(store);
		} catch (Exception e) {
			PDLog.INSTANCE.log(
					HtmlViewerPlugin.getDefault(), 
					"RPHD0014W_FAILED_GATHER_DATA", //$NON-NLS-1$
					15,
					e);
			throw e;
		}

	}

	/**
	 * Goes up the parent to find a page event.
	 */
	private TPFExecutionEvent getPage(TPFExecutionEvent event) {
		TPFExecutionEvent ev = event;
		String type = null;

		// The event itself counts. The result is null when no page start lies above it.
		while (ev != null) {
			type = ev.getEventType();

			if (type != null && type.equals(HTTPPageStart)) {
				return ev;
			}

			ev = ev.getParent();
		}

		return ev;
	}

	/**
	 * Process a page and all of its requests to gather the data.
	 * 
	 * @param children the events of the page
	 * @param selection the selected request
	 * @param map the processed data, or null at the top level
	 * @return the data of the selected request
	 */
	protected DataStore processPage(EList children, TPFExecutionEvent selection, HashMap map) {

		if (children == null || children.size() == 0) {
			return null;
		}

		ArrayList html = null;
		DataStore ds = null;
		boolean topLevel = false;

		// Only the outermost call creates the map. Nested containers share it through recursion,
		// so HTML requests from all depths land in one list.
		if (map == null) {
			topLevel = true;
			map = new HashMap();
			html = new ArrayList();
			map.put(":html:", html); //$NON-NLS-1$
		}

		// Process the non-HTML requests first and collect the HTML requests
		// for later.
		Iterator iterator = children.iterator();
		TPFExecutionEvent child = null;
		String type = null;

		while (iterator.hasNext()) {
			child = (TPFExecutionEvent) iterator.next();
			type = child.getEventType();

			if (HTTPRequest.equals(type)) {

				// Find the primary request.
				if (map.get(":primary:") == null && isPrimary(child)) { //$NON-NLS-1$
					map.put(":primary:", child); //$NON-NLS-1
					continue;
				}

				ds = processRequest(child, null, true);

				if (ds.isHTML()) {
					html = (ArrayList) map.get(":html:"); //$NON-NLS-1$
					html.add(child);
				} else {
					map.put(ds.res, ds);

					if (selection.getId().equals(child.getId())) {
						map.put(":selection:", ds); //$NON-NLS-1$
					}
				}
				
			} else {				
				EList list = child.getChildren();
				if (list.size() > 0) {
					processPage(list, selection, map);
				}
			}

		}
		
		if (topLevel) {
			// Process the html requests now.
			TPFExecutionEvent ev;

			// HTML requests run in reverse order of collection, and each result is added to the
			// map before the next one, so an HTML request can use the HTML requests that follow it
			// in the page.
			for (int i = html.size() - 1; i >= 0; i--) {
				ev = (TPFExecutionEvent) html.get(i);
				ds = processRequest(ev, map, true);
				map.put(ds.res, ds);

				if (selection.getId().equals(ev.getId())) {
					map.put(":selection:", ds); //$NON-NLS-1$
				}
			}

			// Put primary last.
			TPFExecutionEvent primary = (TPFExecutionEvent) map.get(":primary:"); //$NON-NLS-1$
			if (primary != null) {
				// The primary store is not put into the map; it can only come back as the
				// selection.
				ds = processRequest(primary, map, true);

				if (selection.getId().equals(primary.getId())) {
					map.put(":selection:", ds); //$NON-NLS-1$
				}
			}
		}

		// This returns null when the selected id matched none of the processed requests.
		return (DataStore) map.get(":selection:"); //$NON-NLS-1$
	}

	/**
	 * Process the request AND its children for the proper responses.
	 */
	protected DataStore processRequest(TPFExecutionEvent child, HashMap map, boolean overwrite) {

		DataStore store = new DataStore();

		store.id = child.getId();

		String charset = getPropertyValue(child, REQUEST_CHARSET_TAG);
		byte[] requestBytes = getPropertyValueAsBytes(child, REQUEST);
		
		String requestAsString = (requestBytes.length == 0) ? "" : store.getString(requestBytes, charset);
		store.setRequestText(requestAsString);
		
		StringBuffer tempReq = new StringBuffer(); 
		CMNExtendedProperty postProp = getProperty(child.getProperties(), POST_DATA_PROPERTIES);
		
		try {		
			if (postProp != null){
				ArrayList<PostProperties> pdata = new ArrayList<PostProperties>(); 				
				//Parse the property string to see what data is actually chunked
				//This property looks like "CHUNK:::id:::tid:::charset:::offset:::length"		
				String[] tokens = postProp.getValue().split(":::");
				int tempBytes=0;
				int byteOffset = 0;
				int byteLength = 0;
				
				for(int i=0; i< tokens.length; i++){
					PostProperties p = new PostProperties();
					
					if (tokens[i].compareTo("CHUNK")==0){
						p.id = tokens[++i];
						p.tid = tokens[++i];
						p.charset = tokens[++i];
						byteOffset = Integer.valueOf(tokens[++i]);
						byteLength = Integer.valueOf(tokens[++i]);
						
						//get data before the chunk
						if(pdata.isEmpty()){
							byte[] b = subbytes(requestBytes, 0 , byteOffset);
							String s = store.getString(b, charset);
							tempReq.append(s);
						}
						
						if (byteOffset <= requestBytes.length){
							String s = null;												
						
							//Grab section
						    if ((byteOffset+byteLength) <= requestBytes.length){
						    	byte[] b = subbytes(requestBytes, byteOffset, byteOffset+byteLength);
								tempBytes = byteOffset+byteLength;						    							    						
						    	s= store.getString(b, p.charset);
						    }else{
						    	byte[] b = subbytes(requestBytes, byteOffset );
								tempBytes = requestBytes.length-byteOffset;
								s= store.getString(b, p.charset);
						    }
							
							// The offset and length are in characters of the rebuilt text, not
							// bytes. For example, 10 characters of prefix followed by a
							// 4-character chunk give offset 10 and length 4.
							p.offset = tempReq.length();					    
							p.length = s.length();
							
							pdata.add(p);
							//append to the editor content
							tempReq.append(s);
						}
					}
				}
				if(tempBytes < requestBytes.length){
					byte[] b = subbytes(requestBytes, tempBytes, requestBytes.length);
					String s = store.getString(b, charset);
					//Append any remaining bytes
					tempReq.append(s);
				}
				store.setPostProps(pdata); 
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		store.calcResFromRequest();

		// Set the response character set.
		charset = getPropertyValue(child, RESPONSE_CHARSET_TAG);
		store.setResponseCharset(charset);

		// The response headers are the status line, then CRLF, then the header bytes decoded in
		// the response charset.
		String responseHdrs = getPropertyValue(child, RESPONSE_STATUS, ""); //$NON-NLS-1$
		responseHdrs += "\r\n"; //$NON-NLS-1$
		byte[] responseHdrsBytes = getPropertyValueAsBytes(child, RESPONSE_HDRS);
		String responseHdrsAsString = (responseHdrsBytes.length == 0) ? "" : store.getString(responseHdrsBytes, charset);
		responseHdrs += responseHdrsAsString;
		store.setResponseHdrs(responseHdrs);
		
		String encoding = getPropertyValue(child, ENCODING_TAG);
		// With the ASCII marker, the content is stored as text. Otherwise it is stored as raw or
		// decoded bytes.
		if(encoding.equals(ASCII_CODE)) {
			store.setResponseText(getPropertyValue(child, RESPONSE_CONTENT, ""), true); //$NON-NLS-1$
		}
		else {
			store.setResponseBytes(getPropertyValueAsBytes(child, RESPONSE_CONTENT));
		}

		// if the data is transformed, let's unTransform it before dealing 
		// with displaying the data
		String transformId = getPropertyValue(child, TRANSFORM_ID);
		if(transformId != null && transformId.length() > 0) {
			try {
				IDataTransform transform = AdapterHandler.getInstance().getAdapterForId(transformId);
				// The bytes are decoded with the response charset before the transform is undone.
				// Only a byte[] result replaces them. On any Throwable, the error is logged and
				// the original bytes are kept.
				Object o = transform.unTransformData(new String(store.getResponseBytes(), store.getResponseCharset()));
				if(o instanceof byte[]) {
					store.setResponseBytes((byte[]) o);
					store.setResponseTransformId(transformId);
				}
			} catch(Throwable t) {
				PDLog.INSTANCE.log(
					HtmlViewerPlugin.getDefault(),
					"RPHD1059E_ERROR_WHILE_HANDLING_TRANSFORMED_DATA", //$NON-NLS-1$
					15,
					t
				);
			}
		}
				
		if (ProtocolDataView.getDefault()!= null && ProtocolDataView.getDefault().showModelObjectTab()){
			store.setModelObjectString(getModelObjectData(child));
		}
		
		// let's add the content type so that we properly handle
		// the display of the response data
		store.setContentType(getPropertyValue(child, "Content-type")); //$NON-NLS-1$

		// massage content
		if (store.isHTML() && overwrite) {
			store.massage(map);
		}

		store.processContent(getTempDir(), overwrite);

		return store;
	}

	public boolean isSupported(Object selection) {

		if (!(selection instanceof TPFExecutionEvent)) {
			return false;
		}

		String eventType = ((TPFExecutionEvent) selection).getEventType();

		if (eventType == null) {
			return false;
		}

		if (eventType.equals(HTTPPageStart) || eventType.equals(HTTPRequest)) {
			return true;
		}

		return false;
	}

	/**
	 * Get the primary request by searching the descendants of the
	 * TPFExecutionEvent for the 'primary' property.
	 */
	private TPFExecutionEvent getPrimaryRequest(TPFExecutionEvent event) {
		TPFExecutionEvent primary = null;
		EList children = event.getChildren();

		// The search is depth-first: a child's descendants are searched before its next sibling.
		// The value must equal "true" exactly, so case matters.
		for (int i = 0; i < children.size(); i++) {
			TPFExecutionEvent ev = (TPFExecutionEvent) children.get(i);
			CMNExtendedProperty property = getProperty(ev.getProperties(), PRIMARY_TAG);
			if (property != null && property.getValue() != null && property.getValue().equals("true")) { //$NON-NLS-1$
				primary = ev;
				break;
			}
			
			primary = getPrimaryRequest(ev);
			if(primary != null) {
				return primary;
			}
			
		}

		return primary;
	}

	/**
	 * Checks to see if this is the primary request.
	 */
	private boolean isPrimary(TPFExecutionEvent event) {
		CMNExtendedProperty property = getProperty(event.getProperties(), PRIMARY_TAG);
		if (property != null && property.getValue() != null && property.getValue().equals("true")) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	public String getId() {
		// This assumes the part is a TestLogViewer; any other part fails the cast.
		TestLogViewer p = (TestLogViewer) getPart();
		EObject res = p.getEditorObject();
		if (res instanceof TPFExecutionResult) {
			return ((TPFExecutionResult) res).getId();
		}
		return null;
	}
	private String getModelObjectData(TPFExecutionEvent	event) {
		
		StringBuffer result = new StringBuffer();
		
		result.append("\n\n");
				
		result.append("name: " + event.getName()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("description: " + event.getDescription()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("ownerId: " + event.getOwnerId()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("timestamp: " + event.getTimestamp()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("text: " + event.getText()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		
		result.append("eventType: " + event.getEventType()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("scriptFileURI: " + event.getScriptFileURI()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		result.append("scriptLineNumber: " + event.getScriptLineNumber()		+ "\n"); //$NON-NLS-1$ //$NON-NLS-2$
			
		result.append("\n\n");
		result.append("PROPERTIES:"); //$NON-NLS-1$
		result.append("\n\n");

		EList properties = event.getProperties();
		
		for( Object object : properties) {
			result.append(object.toString() + "\n");
		}
		
		return result.toString();
	}
	
	//substracts byte[] from srcBegin to the srcEnd --> returns a new byte array based on src
	public static byte[] subbytes(byte[] source, int srcBegin) {
		return subbytes(source, srcBegin, source.length);
	}
	
	/**
	 * srcEnd is exclusive, so subbytes(b, 2, 5) returns the 3 bytes at indexes 2, 3 and 4. If the
	 * range lies outside the source or is reversed, an exception is thrown.
	 */
	public static byte[] subbytes(byte[] source, int srcBegin, int srcEnd) {
		 byte destination[];

	    destination = new byte[srcEnd - srcBegin];
	    getBytes(source, srcBegin, srcEnd, destination, 0);

	    return destination;
	}

	public static void getBytes(byte[] source, int srcBegin, int srcEnd, byte[] destination,
	                        int dstBegin) {
	    System.arraycopy(source, srcBegin, destination, dstBegin,
	    		srcEnd-srcBegin);
	}
}
