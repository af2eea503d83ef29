/*
 * Turns each substitutable value in a recorded web service request into a substituter registered
 * with the DataCorrelator. findSubs collects XML text nodes and attributes only when
 * TestGenUtil2.doContainNORPTAdaptationCreation() returns false, and it always collects headers,
 * cookies and URL strings from WSUtil. It passes each list with a kind code to
 * findSubsFromTypedList, which builds a string locator per value. addNewSubstituter then registers
 * that locator, appends the result to the list getList returns and saves the call model. The list
 * order therefore follows the order of collection.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen.datacorrelation;

import com.ibm.rational.test.lt.datacorrelation.testgen.DCException;
import com.ibm.rational.test.lt.datacorrelation.testgen.DCStringLocator;
import com.ibm.rational.test.lt.datacorrelation.testgen.DataCorrelator;
import com.ibm.rational.test.lt.datacorrelation.testgen.IDCStringLocator;
import com.ibm.rational.test.lt.datacorrelation.testgen.regex.RegexString;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.webservices.RPTAdaptation;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.utils.ReferencedString;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.test.lt.recorder.ws.testgen.TestGenUtil2;
import com.ibm.rational.ttt.common.ustc.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class  WSSubSites {  
	/**
	 * Static and reassigned by each constructor, so all instances share the DataCorrelator fetched
	 * last.
	 */
	private static DataCorrelator dc ;
	private WebServiceCall wsCall = null;
	// result is found in this list of substituer
	private LinkedList<Substituter> wsParameters =null;
	/**
	 * Kind codes pick how findSubsFromTypedList casts and locates each element, and they are used
	 * only inside this class.
	 */
	private static final int XMLCALLS_LIST_KIND = 1;
    private static final int COOKIES_LIST_KIND = 2;
    private static final int HEADERS_LIST_KIND = 3;
    private static final int ATTRIBUTES_LIST_KIND = 4;
    private static final int HTTP_URL_LIST_KIND = 5;

	public WSSubSites(WebServiceCall wsCall) {
		super();
		this.wsCall = wsCall;
		wsParameters = new LinkedList<Substituter>();
		dc = DataCorrelator.getInstance();
	}
	
	/**
	 * Returns the live list, so it reflects substituters added by later findSubs calls.
	 */
	public LinkedList<Substituter> getList() {
		return wsParameters;
	}
	// creates substituters for each element of the list, according to its kind
	private void findSubsFromTypedList( List<?> paramList, int kind ){
		for ( Iterator iterator = paramList.iterator(); iterator.hasNext(); ){
			Object cur = iterator.next();
			IDCStringLocator strl = null;
			switch (kind){
			case XMLCALLS_LIST_KIND:{
				TextNodeElement tn = (TextNodeElement)cur;
				String value = tn.getText();
				if (false == WSUtil.getInstance().needToFilterThisValueForDC(value)){
					RPTAdaptation adapt = wsCall.getRPTAdaptation(tn);				
					strl = new DCStringLocator(adapt, 0, value.length(),
							value, "Xml Node Value", "",false ); 
					addNewSubstituter(strl);
				}// if 
				}
				break;
			case COOKIES_LIST_KIND:{
				SimpleProperty cookie = (SimpleProperty) cur;
				WSCookieString cookieStr = new WSCookieString(cookie);
				cookieStr.start();
				// the offset of the first part is not shifted by the id
				boolean is_name_part = true;
				while (cookieStr.hasNext()){
					String id = cookieStr.getId(); 
					String cvalue  = cookieStr.getValue();
					int offset = cookieStr.getOffset();
						
					RPTAdaptation adapt = wsCall.getRPTAdaptation( cookie );
					RegexString reStr = new RegexString();
					reStr.setString(cvalue);
					// Example: cookie C with value "a; b=x" yields "a" at offset 0 and id " b" at
					// offset 2, so x is located at 2+2+1=5. Each cookie value also gets a regex
					// built by RegexString.
					if (is_name_part)
						strl = new DCStringLocator(adapt, offset, cvalue.length(),
								cvalue, "Cookie", reStr.toString(), false ); 
					else
						strl = new DCStringLocator(adapt, (offset+id.length()+1), cvalue.length(),
								cvalue, "Cookie", reStr.toString(),false ); 
					addNewSubstituter(strl);
					cookieStr.next();
					is_name_part=false;
				}
				}
				break;
			case HEADERS_LIST_KIND: {
				SimpleProperty attrib = (SimpleProperty) cur ;
				if( attrib != null ){
					String value = attrib.getValue();
					if ( value.length() > 0 ) {
						RPTAdaptation adapt = wsCall.getRPTAdaptation(attrib);
						strl = new DCStringLocator( adapt,
							0, value.length(), value, "Header", "", false );
						addNewSubstituter(strl);
					}
				}
				}
				break; 
			case ATTRIBUTES_LIST_KIND:{
				SimpleProperty attrib = (SimpleProperty) cur ;
				if( attrib != null ){
					String value = attrib.getValue();
					if ( value.length() > 0 ) {
						RPTAdaptation adapt = wsCall.getRPTAdaptation(attrib);
						strl = new DCStringLocator( adapt,
							0, value.length(), value, "Xml Node Value", "", false );
						addNewSubstituter(strl);
					}
				}
			 }
				break;			
			case HTTP_URL_LIST_KIND:{
				ReferencedString rs = (ReferencedString) cur ;
				if( rs != null ){
					String value = rs.getValue();
					if ( value.length() > 0 ) {
						RPTAdaptation adapt = wsCall.getRPTAdaptation(rs);
						strl = new DCStringLocator( adapt,
							0, value.length(), value, "HTTP Url", "", false );
						addNewSubstituter(strl);
					}
				}
			  }
				break;
			} // switch
		} // for		
	}
	// mixt WS and HTTP ...
	public void findSubs(){
		
		// Headers, cookies and URLs are collected whatever this check returns.
		if (TestGenUtil2.doContainNORPTAdaptationCreation() == false){
			List<IElementReferencable> txtNodeList = WSUtil.getInstance().exploreWebServiceCall(wsCall);
			findSubsFromTypedList(txtNodeList, XMLCALLS_LIST_KIND);
			List<IElementReferencable> attributesList = WSUtil.getInstance().exploreWebServiceCall_Attributes(wsCall);
			findSubsFromTypedList(attributesList, ATTRIBUTES_LIST_KIND);
		}
		List<?> headersList = WSUtil.getInstance().exploreWebServiceCall_Headers(wsCall);
			findSubsFromTypedList(headersList, HEADERS_LIST_KIND);
		List<?> cookiesList = WSUtil.getInstance().exploreWebServiceCall_Cookies(wsCall);
			findSubsFromTypedList(cookiesList, COOKIES_LIST_KIND);
		List<ReferencedString> urlList =  WSUtil.getInstance().exploreWebServiceCallUrl(wsCall);
			findSubsFromTypedList(urlList, HTTP_URL_LIST_KIND);
	}
	
	
	// creates the substituter, records it and saves the call
	private void addNewSubstituter(IDCStringLocator strl) {
		Substituter newSub = null;
		// On DCException the error is logged and nothing is recorded or saved, so wsParameters
		// holds only registered substituters.
		try {
			newSub = dc.addSubstituter(strl);
		} catch (DCException e) {
			Log.log(Activator.getDefault(), "RPWF0111E_EXCEPTION_SUBSTITUTION_CREATION", e);
			return;
		}
		wsParameters.add(newSub);		
		wsCall.saveModel();
	}
	
	// the type is not used
	public void findSites(String type){
			findSubs();
	} 
}
