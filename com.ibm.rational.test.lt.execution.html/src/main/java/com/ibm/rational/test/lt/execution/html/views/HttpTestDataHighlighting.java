/*
 * Builds highlight ranges from the substituters and correlation harvesters of an HTTP request in
 * the test model and shows them in the request and response views. collate reads offsets, lengths
 * and colors from the model elements, adjust turns attribute-relative offsets into positions in
 * the parsed request and response given through the setters, and highlight applies the placed
 * ranges to the widgets of ProtocolDataView. A length of -1 marks a whole-field harvester and is
 * carried through all three steps. The three methods are synchronized on the instance, so none
 * runs while another changes the inherited styles list.
 */
package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.common.models.behavior.util.BehaviorUtil;
import com.ibm.rational.test.lt.execution.html.parser.HttpElement;
import com.ibm.rational.test.lt.execution.html.parser.HttpHeader;
import com.ibm.rational.test.lt.execution.html.parser.HttpParserUtil;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequest;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequestHeader;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponse;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponseHeader;
import com.ibm.rational.test.lt.execution.html.parser.PostDataChunk;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.testeditor.LoadTestEditorPlugin;
import com.ibm.rational.test.lt.testeditor.dc.DataCorrelationLabelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;

/**
 *  This class is responsible holding the styling information that is derived
 *  from the test data
 *
 */
public class HttpTestDataHighlighting extends TestDataHighlighting {
	
	/**
	 * Parsed messages that adjust searches for header, chunk and status line positions; null until
	 * set.
	 */
	HttpRequest reqMsg = null;
	HttpResponse respMsg = null;
	
	public HttpRequest getReqMsg() {
		return reqMsg;
	}

	public void setReqMsg(HttpRequest reqMsg) {
		this.reqMsg = reqMsg;
	}

	public HttpResponse getRespMsg() {
		return respMsg;
	}
	
	public void setRespMsg(HttpResponse respMsg) {
		this.respMsg = respMsg;
	}


	
	/**
	 * Collects the substituters and harvesters of the request as styles
	 * before highlighting
	 */
	@Override
	public synchronized void collate(Object httpObj) {
		HTTPRequest req = (HTTPRequest) httpObj;
		
		ArrayList arr = BehaviorUtil.getElementsOfType( req, 
			new String[]{"com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester",
						 "com.ibm.rational.test.lt.models.behavior.data.Substituter"}, null);
		
		// Clearing first makes each call replace the previous request's ranges; a null search
		// result leaves the list empty.
		styles.clear();
		
		if(arr != null){
			Iterator iter = arr.iterator();
		
			while(iter.hasNext()){
				Object obj = iter.next();
				if(obj instanceof Substituter){
					ProtocolDataStyleRange style = new ProtocolDataStyleRange();
					Substituter sub = (Substituter)obj;
					style.data = sub;
					style.start = sub.getOffset();
					style.length = sub.getLength();
					style.background = DataCorrelationLabelProvider.getBackground( sub);
					style.foreground = DataCorrelationLabelProvider.getForeground( sub); 
					
					// A zero length raises isZeroLengthPresent for the marker drawing; lengths up
					// to 100 inclusive get a dotted border in the foreground color.
					if(style.length == 0){
						isZeroLengthPresent = true;
					}
					
					if(style.length <= ProtocolDataStyleRange.LENGTH_FOR_BORDER){
						style.borderColor = style.foreground; 
						style.borderStyle = SWT.BORDER_DOT;
					}
					
					styles.add(style);
				}else if(obj instanceof CorrelationHarvester){
					ProtocolDataStyleRange style = new ProtocolDataStyleRange();
					CorrelationHarvester corr = (CorrelationHarvester)obj;
					style.data = corr;
					style.start = corr.getOffset();
					style.length = corr.getLength();
					
					
					if(style.length == 0){
						isZeroLengthPresent = true;
					}
					
					// a length of -1 marks a harvester of a whole field
					if(style.length == -1){
						// Since -1 also passes the border test below, a whole-field harvester gets
						// a dotted border too.
						style.background = LoadTestEditorPlugin.getColor("field.reference.color.bg");
						style.foreground = LoadTestEditorPlugin.getColor("field.reference.color.fg");
					}else{
						style.background =  DataCorrelationLabelProvider.getBackground( corr);
						style.foreground = DataCorrelationLabelProvider.getForeground( corr);
					}
					
					if(style.length <= ProtocolDataStyleRange.LENGTH_FOR_BORDER){
						style.borderColor = style.foreground;
						style.borderStyle = SWT.BORDER_DOT;
					}
					styles.add(style);
				}
			}
		}
	}

	
	@Override
	public synchronized void adjust() {
		// The try is inside the loop, so a range that throws is printed and skipped while the
		// others are still adjusted.
		Iterator iter = getStyles().iterator();
		
		while(iter.hasNext()){
			try{
				ProtocolDataStyleRange style = (ProtocolDataStyleRange) iter.next();
				if (style.applied != ProtocolDataStyleRange.APPLIED_TO_NOTHING){
					continue;
				}
				
				String attrib = null;
				String attributeID = null;
				
				if (style.data instanceof Substituter){
					 attrib = ((Substituter)style.data).getSubstitutedAttribute();
				}else if (style.data instanceof CorrelationHarvester){
					attrib = ((CorrelationHarvester) style.data).getHarvestedAttribute();
				}
	
				/**** Request ***/
				if(HttpParserUtil.isRequestAttribute(attrib)){
					if (attrib.compareTo("req_uri") == 0){
						style.start +=  getReqMsg().getMethod().length() + " ".length();
					}else if(attrib.startsWith("req_hdr_")){
						
						// The id is everything after "req_hdr_", so ids containing "_" stay whole;
						// "Host" at index 20 moves start 0 to 26.
						attributeID = attrib.substring("req_hdr_".length());
						
						HttpHeader element = (HttpHeader) HttpParserUtil.getElementById(getReqMsg(), attributeID);
	
						if(element != null && element instanceof HttpRequestHeader){
							style.start += element.getIndex() + element.getHead().length() + ":".length() + " ".length();
						}

					}else if (attrib.compareTo("req_content") == 0){
						
						String id = null;
						if(style.data instanceof Substituter){
							// Post data is found by the id of the model element's parent, and the
							// chunk index is added to the offset.
							id = ((Substituter)style.data).getParent().getId();
						}else if(style.data instanceof CorrelationHarvester){
							id = ((CorrelationHarvester)style.data).getParent().getId();
						}
						
						PostDataChunk chunk = (PostDataChunk) HttpParserUtil.getElementById(getReqMsg(), id);
						if(chunk != null){
							style.start += chunk.getIndex();
						}
					}
					// Request ranges go to the request view even when nothing matched and the
					// start stayed unchanged.
					style.applied = ProtocolDataStyleRange.APPLIED_TO_REQUEST;
					continue;
				}
				
				
				/*** Response ** **/
				
				if(HttpParserUtil.isResponseHeaderAttribute(attrib)){
					attributeID = attrib.substring("resp_hdr_".length());
					HttpHeader element = (HttpHeader) HttpParserUtil.getElementById(getRespMsg(), attributeID);
								
					if(element != null && element instanceof HttpResponseHeader){
						style.start += element.getIndex() + element.getHead().length() + ":".length() + " ".length();
						
						// a whole-field harvester covers the complete header line
						if(style.length == -1){
							// This replaces the shift above: "Server: Apache" at index 40 gets
							// start 40 and length 6 + 2 + 6 = 14.
							style.start = element.getIndex();
											
							HashMap<String, HttpElement> emap = element.getElements();
								
							style.length =  
								element.getHead().length() + ":".length() + " ".length() + 
								emap.get("value").getValue().length();	
						}
					}
					
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_HDRS;
					
					continue;
				}
				// Content ranges keep their offsets, and a -1 length reaches highlight unchanged.
				if (HttpParserUtil.isResponseContentAttribute(attrib)){
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_CONTENT;
					continue;
				}
				
				// Status line fields are placed absolutely, not shifted: for "HTTP/1.1 200 OK" the
				// code gets start 9 and length 3.
				if(attrib.compareTo("resp_value") == 0){
					style.start = getRespMsg().getRespVer().length() + " ".length();
					style.length = Integer.toString(getRespMsg().getStatusCode()).length();
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_HDRS;
					
					continue;
				}
				// For the same line the reason gets start 9 + 3 + 1 = 13 and length 2.
				if(attrib.compareTo("resp_status") == 0){
					style.start = getRespMsg().getRespVer().length() + " ".length() + 
						Integer.toString(getRespMsg().getStatusCode()).length() + " ".length();
					style.length = getRespMsg().getStatusReason().length();
					
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_HDRS;
					
					continue;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	
	/**
	 *   Applies the adjusted styles to the request and response views.
	 *   It does the actual highlighting.
	 */
	@Override
	public synchronized void highlight() {
		Iterator iter = getStyles().iterator();
		StyledText request = ProtocolDataView.getDefault().request;
		StyledText responseHdrs = ProtocolDataView.getDefault().responseHeaders;
		StyledText responseContent = ProtocolDataView.getDefault().responseContent;

		// Resetting to white background and black text clears whole-field coloring left by an
		// earlier call.
		responseContent.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		responseContent.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		
		while(iter.hasNext()){
			ProtocolDataStyleRange style = (ProtocolDataStyleRange) iter.next();
			switch(style.applied){
			case ProtocolDataStyleRange.APPLIED_TO_REQUEST:
				try{
					if (style.start + style.length <= request.getText().length()){
						request.setStyleRange(style);
					}
				}catch(Exception e){ 
					e.printStackTrace(); }
				break;
			case ProtocolDataStyleRange.APPLIED_TO_RESPONSE_HDRS:
				try{
					if (style.start + style.length <= responseHdrs.getText().length()){
						responseHdrs.setStyleRange(style);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case ProtocolDataStyleRange.APPLIED_TO_RESPONSE_CONTENT:
				try{
					// a whole-field harvester colours the complete content
					if(style.length == -1){
						responseContent.setBackground(style.background);
						responseContent.setForeground(style.foreground);
					}else{
						if (style.start + style.length <= responseContent.getText().length()){
							responseContent.setStyleRange(style);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
		}
	}
}
