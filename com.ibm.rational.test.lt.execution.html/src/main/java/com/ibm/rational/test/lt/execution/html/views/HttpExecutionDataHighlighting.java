/*
 * Turns the logged properties of a test execution event into highlight ranges for the request and
 * response views. collate parses each "Substitution..." or "Harvester..." property, whose value
 * holds fields separated by ":::", into a ProtocolDataStyleRange carrying an
 * ExecutionCorrelatingData, with an offset still relative to its attribute. adjust needs the
 * parsed request and response from the setters, and shifts each unplaced range to an absolute
 * offset in the shown text, marking its target view. highlight applies the placed ranges to the
 * StyledText widgets of ProtocolDataView, so the three calls must run in that order.
 */
package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.execution.html.parser.HttpHeader;
import com.ibm.rational.test.lt.execution.html.parser.HttpParserUtil;
import com.ibm.rational.test.lt.execution.html.parser.HttpRequest;
import com.ibm.rational.test.lt.execution.html.parser.HttpResponse;
import com.ibm.rational.test.lt.execution.html.parser.PostDataChunk;
import com.ibm.rational.test.lt.testeditor.LoadTestEditorPlugin;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

/**
 *  This class is responsible holding the styling information that is derived
 *  from the logged event properties which comes from test execution.
 * 
 *
 */
public class HttpExecutionDataHighlighting extends ExecutionDataHighlighting {

	
	/**
	 * Parsed request and response that adjust searches for the request line, headers and post data
	 * chunks; both stay null until the setters are called.
	 */
	HttpRequest reqMsg = null;
	HttpResponse respMsg = null;

	
	/**
	 * Grab the test data from the event and set it up for highlighting
	 * 
	 * @param i_testExecutionEvent
	 */
	@Override
	public void collate(Object i_testExecutionEvent){
		// The try sits inside the loop, so a property that fails to cast or parse is printed and
		// skipped while the rest are still collected.
		TPFExecutionEvent testExecutionEvent = (TPFExecutionEvent) i_testExecutionEvent;
		
		EList<CMNDefaultProperty> props = testExecutionEvent.getProperties();
		for (int i = 0; i < props.size(); i ++){

			try{
				CMNExtendedProperty p = (CMNExtendedProperty) props.get(i);
				ProtocolDataStyleRange range = null;
				
				// Add event information
				if (p.getName().startsWith("Substitution")){
					range = parseSubstituter(p);
					if (range != null){
						styles.add(range);
					}
				}else if (p.getName().startsWith("Harvester")){
				  range = parseHarvester(p);
					if(range != null){
						styles.add(range);
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 *  Parse the data for the  harvester based on which the styling info 
	 *  is set up.
	 * 
	 * @param p
	 * @return
	 */
	ProtocolDataStyleRange parseHarvester(CMNExtendedProperty p){
		// Fields are prop, attribute name, start and length; "p:::req_hdr_5:::12:::4" gives start
		// 12 and length 4. A missing field or non-numeric number lands in the catch and yields
		// null.
		String[] harvProps = p.getValue().split(":::", 6);	
		ProtocolDataStyleRange style = new ProtocolDataStyleRange();
		ExecutionCorrelatingData data = new ExecutionCorrelatingData();
		
		try{
			if(p.getName().compareTo("Harvester Failed") == 0){
				return null;
			}
			
			data.setSubstitutedProp(harvProps[0]);
			data.setAttributeName(harvProps[1]);
			
		
			if(p.getName().compareTo("Harvester") == 0){
				data.setSubstitutionType("Harvester");
				style.start = Integer.valueOf(harvProps[2]).intValue();
				style.length = Integer.valueOf(harvProps[3]).intValue();
				style.background = LoadTestEditorPlugin.getColorRegistry().get("used.reference.color.bg");
				style.foreground = LoadTestEditorPlugin.getColorRegistry().get("used.reference.color.fg");
				style.borderColor = style.foreground;
			
			}else if(p.getName().compareTo("Harvester Failed") == 0){
				data.setSubstitutionType("Harvester Failed");
				data.setSubstitutedString(harvProps[2]);
				style.background = LoadTestEditorPlugin.getColorRegistry().get("unused.reference.color.bg");
				style.foreground = LoadTestEditorPlugin.getColorRegistry().get("unused.reference.color.fg");
				style.borderColor = style.foreground;
			}
		
			// A zero length sets the shared isZeroLengthPresent flag, since such a range needs the
			// marker that ProtocolDataStyleRange.doDraw paints rather than a style range.
			if(style.length == 0){
				isZeroLengthPresent = true;
			}
			
			// Ranges shorter than LENGTH_FOR_BORDER, 100 characters, get a dotted border.
			if(style.length < ProtocolDataStyleRange.LENGTH_FOR_BORDER){
				style.borderStyle = SWT.BORDER_DOT;
			}
			style.data = data;
			// APPLIED_TO_NOTHING marks the offset as still relative, which is what makes adjust
			// pick the range up.
			style.applied = ProtocolDataStyleRange.APPLIED_TO_NOTHING;

			return style;
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Has the logic to parse the substitution event properties
	 * 
	 * @param p
	 * @return
	 */
	ProtocolDataStyleRange parseSubstituter(CMNExtendedProperty p){
		// Fields are read in order: prop, type, attribute, start, length, the substituted string
		// unless the substitution failed, then an id when the attribute is "req_content". A failed
		// substitution has no string field, so its id sits one position earlier, which the running
		// index handles.
		String[] subProps = p.getValue().split(":::", 7);
		int subPropsIndex = 0;
		ProtocolDataStyleRange style = new ProtocolDataStyleRange();
		ExecutionCorrelatingData data = new ExecutionCorrelatingData();
		
		try{
			boolean isFailedSubstitution = "Substitution Failed".equals(p.getName());
			
			data.setSubstitutedProp(subProps[subPropsIndex++]);
			data.setSubstitutionType(subProps[subPropsIndex++]);
			data.setAttributeName(subProps[subPropsIndex++]);
			style.start = Integer.valueOf(subProps[subPropsIndex++]).intValue();
			style.length = Integer.valueOf(subProps[subPropsIndex++]).intValue();
			data.setSubstitutedString(isFailedSubstitution? "" : subProps[subPropsIndex++]);
			if(data.getAttributeName().compareTo("req_content") == 0){
				// adjust recovers the id by splitting on "_": id field "7" gives "req_content_7",
				// whose third part "7" names the post data chunk.
				data.setAttributeName(data.getAttributeName() + "_" + subProps[subPropsIndex++]);
			}
			
		
			
			if(isFailedSubstitution){
				style.background = LoadTestEditorPlugin.getColorRegistry().get("substituted.failed.color.bg");
				style.foreground = LoadTestEditorPlugin.getColorRegistry().get("substituted.failed.color.fg");
				style.borderColor = style.foreground;
			}else{
				
				String background = "";
				String borderColor = "";
			
				if(data.getSubstitutionType().compareTo("harvester") == 0){
					background = "substituted.reference.color.bg";
					borderColor = "substituted.reference.color.fg";
				}else if(data.getSubstitutionType().compareTo("datapool") == 0){
					background = "datapooled.text.color.bg";
					borderColor = "datapooled.text.color.fg";
				}else if(data.getSubstitutionType().compareTo("variable") == 0){
					background = "substituted.testvar.color.bg";
					borderColor = "substituted.testvar.color.fg";
				}else if(data.getSubstitutionType().compareTo("builtIn") == 0){
					background = "substituted.builtin.color.bg";
					borderColor = "substituted.builtin.color.fg";
				}else if (data.getSubstitutionType().compareTo("customCode") == 0){
					background = "src.custom.code.color.bg";
					borderColor = "src.custom.code.color.fg";
				}
				
				style.background = LoadTestEditorPlugin.getColorRegistry().get(background);
				style.foreground = LoadTestEditorPlugin.getColorRegistry().get(borderColor);
				style.borderColor = style.foreground;
			}
			
			if(style.length < ProtocolDataStyleRange.LENGTH_FOR_BORDER){
				style.borderStyle = SWT.BORDER_DOT;
			}
			
			if(style.length == 0){
				isZeroLengthPresent = true;
			}

	
			
			style.data = data;
			style.applied = ProtocolDataStyleRange.APPLIED_TO_NOTHING;
			
			return style;
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 *  Applies the adjusted styles to the request and response views so that
	 *  substitutions and harvesters are displayed correctly.
	 */
	@Override
	public void highlight(){
		Iterator iter = getStyles().iterator();
		StyledText request = ProtocolDataView.getDefault().request;
		StyledText responseHdrs = ProtocolDataView.getDefault().responseHeaders;
		StyledText responseContent = ProtocolDataView.getDefault().responseContent;
		
		while(iter.hasNext()){
			ProtocolDataStyleRange style = (ProtocolDataStyleRange) iter.next();
			switch(style.applied){
			case ProtocolDataStyleRange.APPLIED_TO_REQUEST:
				try{
					// A range is set only when start plus length fits the text, e.g. start 26 and
					// length 4 need 30 characters. Each case has its own try, so one failure skips
					// only that range.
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
					if (style.start + style.length <= responseContent.getText().length()){
						responseContent.setStyleRange(style);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
		}
	}



	/**
	 * Adjust the style range offsets to the parsed request and response
	 * 
	 */
	@Override
	public void adjust(){
		// The try encloses the whole loop, so the first exception, such as a null request message,
		// stops adjustment of all later ranges.
		try{
			Iterator iter = getStyles().iterator();
	
			while(iter.hasNext()){
				ProtocolDataStyleRange style = (ProtocolDataStyleRange) iter.next();
				// Skipping placed ranges keeps a repeated call from shifting an offset twice.
				if (style.applied != ProtocolDataStyleRange.APPLIED_TO_NOTHING){
					continue;
				}
				
				String attrib = null;
				
				if (style.data instanceof ExecutionCorrelatingData){
					 attrib = ((ExecutionCorrelatingData)style.data).getAttributeName();
				}
	
				/**** Request ***/
				if(HttpParserUtil.isRequestAttribute(attrib)){
					if (attrib.compareTo("req_uri") == 0){
						// The URI follows the method and one space, so with "GET" a start of 0
						// becomes 4.
						style.start +=  getReqMsg().getMethod().length() + " ".length();
					}else if(attrib.startsWith("req_hdr_")){
						// "req_hdr_5" splits into "req", "hdr", "5", so loc[2] is the header id.
						// The value begins after index, name, colon and space: header "Host" at
						// index 20 moves start 0 to 26.
						String[] loc = attrib.split("_");
						
						HttpHeader element = (HttpHeader) HttpParserUtil.getElementById(getReqMsg(), loc[2]);
	
						if(element != null && element instanceof HttpHeader){
							style.start += element.getIndex() + element.getHead().length() + ":".length() + " ".length();
						}

					}else if (attrib.startsWith("req_content")){
						String[] loc = attrib.split("_");
	
						PostDataChunk element = (PostDataChunk) HttpParserUtil.getElementById(getReqMsg(), loc[2]);
						
						if(element != null && element instanceof PostDataChunk){
							style.start += element.getIndex();
						}
					}
					// The range goes to the request view even when no element was found and its
					// start stayed relative.
					style.applied = ProtocolDataStyleRange.APPLIED_TO_REQUEST;
					continue;
				}
				
				
				/*** Response ** **/
				
				if(HttpParserUtil.isResponseHeaderAttribute(attrib)){
					String[] loc = attrib.split("_");
					HttpHeader element = (HttpHeader) HttpParserUtil.getElementById(getRespMsg(), loc[2]);
								
					if(element != null && element instanceof HttpHeader){
						style.start += element.getIndex() + element.getHead().length() + ":".length() + " ".length();
					}
		
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_HDRS;
					
					continue;
				}
				
				// Content offsets are kept; only the view is set. A range matching no attribute
				// kind stays APPLIED_TO_NOTHING and highlight skips it.
				if (HttpParserUtil.isResponseContentAttribute(attrib)){
					style.applied = ProtocolDataStyleRange.APPLIED_TO_RESPONSE_CONTENT;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	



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



}
