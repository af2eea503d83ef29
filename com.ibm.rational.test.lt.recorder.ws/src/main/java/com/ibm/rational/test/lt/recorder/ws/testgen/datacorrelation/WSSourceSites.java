/*
 * Finds a recorded response value equal to a substituter's substituted string and binds the
 * substituter to a harvester on that value. findSources searches calls backward from a position
 * and checks each call's returns in order. Within a return it checks XML text nodes, then cookies,
 * then attributes, and the first equal value wins. A static list of harvesters, shared by all
 * instances, is checked first, so the same response site is reused rather than registered twice
 * with the DataCorrelator. uninit clears that list, and the next construction creates a fresh one.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen.datacorrelation;

import com.ibm.rational.test.lt.datacorrelation.testgen.DCException;
import com.ibm.rational.test.lt.datacorrelation.testgen.DataCorrelator;
import com.ibm.rational.test.lt.datacorrelation.testgen.common.DCMatcher;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.webservices.RPTAdaptation;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceCall;
import com.ibm.rational.test.lt.models.behavior.webservices.WebServiceReturn;
import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.recorder.ws.Activator;
import com.ibm.rational.ttt.common.ustc.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WSSourceSites {
	private static LinkedList<CorrelationHarvester> sources;
	private static DataCorrelator dc ;
	
	/**
	 * dc is fetched only together with a new list, so both are set on first use and again after
	 * each uninit.
	 */
	public WSSourceSites() { 
		if ( sources== null ){
		    sources= new LinkedList<CorrelationHarvester>();
		    dc = DataCorrelator.getInstance();			
		}
	}
	public void findSources( ArrayList<?> elem, int index,Substituter sub){
		findHarvester(elem,  index, sub);
	}		
		
	/**
	 * index must be a valid position in elem, and the element at index is itself checked. Returns
	 * false when nothing matches or registration fails, and findSources ignores the result.
	 */
	private  boolean findHarvester ( ArrayList<?> elem, int index, Substituter sub){
		WSHarvester harvester=null;
		WebServiceCall wsCall=null;
		
		for(int i=index; i>=0 && harvester==null; i--){
			Object obj = elem.get(i);
			if (obj instanceof WebServiceCall){
	    		wsCall = (WebServiceCall)obj;
		   		harvester =findMatch(sub, wsCall);
			}
		}
		if (harvester == null)  return false;
			
		boolean found= false;
		// check if are already known source site
		for ( Iterator iterator = sources.iterator(); iterator.hasNext(); ) {
			CorrelationHarvester ch = (CorrelationHarvester)iterator.next();
			if (ch.getParent().getId().compareTo(harvester.getStrLoc().getAction().getId())==0 
				&& ch.getOffset()==harvester.getStrLoc().getBeginOffset()
				&& ch.getHarvestedAttribute().compareTo(harvester.getStrLoc().getPropertyType())==0){
				found=true;
				sub.setEncode(false);
				sub.setDataSource(ch); // Associate the source with the substitution
			}
		} // for iterator
		// if not found, create a source in the list
		if (!found){
			// On DCException the substituter is left without a data source and no model is saved.
			try {
				sources.add(dc.addHarvester(harvester.getStrLoc()));
			} catch (DCException e) {
				Log.log(Activator.getDefault(), "RPWF0112E_EXCEPTION_HARVERSTER_CREATION", e);
				return false;
			}
			// Set the substitution to get its data from
			// the source we just created (the last one in the previous list)
			sub.setDataSource(sources.getLast());
			sub.setEncode(false);
			// save the models involved :
			 RPTAdaptation adapt=(RPTAdaptation)sub.getParent(); 

			 if(adapt.getParent() instanceof WebServiceCall){
				 ((WebServiceCall)adapt.getParent()).saveModel();
				 if (wsCall != null)
					 wsCall.saveModel();
			 }	
		}
		return true;
	}// findHarvester

	// return a WSHarvester of ref for correlation
	private WSHarvester findMatch(Substituter sub,	WebServiceCall wsCall) {
			WSHarvester harv;
			Iterator<WebServiceReturn> iter = wsCall.getMultiReceive().iterator();
			while (iter.hasNext()) {
				WebServiceReturn o = iter.next();
				harv = findMatch(sub, o);
				if (harv != null)
					return harv;
			}
			return null;
		}
	 // return a WSHarvester of ref for correlation
	private WSHarvester findMatch( Substituter sub, WebServiceReturn wsRet ) {
		WSHarvester harvester=null;       
	    
		List<IElementReferencable> paramList = WSUtil.getInstance().exploreWebServiceReturn(wsRet);
		for (IElementReferencable obj : paramList) {				
				if (obj instanceof TextNodeElement) {
					TextNodeElement tn = (TextNodeElement)obj;
				    String value = tn.getText();
				    if (false == WSUtil.getInstance().needToFilterThisValueForDC(value)){
				       harvester = createHarvester_inCaseOfMatching(sub, 0, value, tn, wsRet, "Xml Node Value");
				       if (harvester != null) return harvester;
				    	}
				}
		}
		List<SimpleProperty> cookieList = WSUtil.getInstance().exploreWebServiceReturn_Cookies(wsRet);
		for(SimpleProperty elt : cookieList) {
				WSCookieString cookieStr = new WSCookieString(elt);
				cookieStr.start();
				while ( cookieStr.hasNext() && (harvester==null)) {
					String id = cookieStr.getId(); 
					String value  = cookieStr.getValue();
					int offset = cookieStr.getOffset();
					// The begin offset points just past "id=". For the Set-Cookie value "sid=123;
					// Path=/", the first pair has offset 0, so 123 starts at 0+3+1=4.
					harvester = createHarvester_inCaseOfMatching(sub, offset+id.length()+1, value, elt, wsRet, "Return Property");
					if (harvester != null) return harvester;
					else cookieStr.next();
				}
		}
		
		List<IElementReferencable> attrList = WSUtil.getInstance().exploreWebServiceReturn_Attributes(wsRet);
			for ( IElementReferencable ref: attrList) {
				if (ref instanceof SimpleProperty) {
					SimpleProperty elt = (SimpleProperty) ref;
					    String value = elt.getValue();
					    if (false == WSUtil.getInstance().needToFilterThisValueForDC(value)){
      					  harvester = createHarvester_inCaseOfMatching(sub, 0, value,elt,wsRet, "Xml Node Value");
					    }				
					if (harvester != null) return harvester;
				}
			}
		return harvester;
	}
		

	/**
	 * A harvester is built only when the value exactly equals the substituted string. Text nodes
	 * are harvested as a whole field. SimpleProperty sites such as cookies and attributes get a
	 * computed regex, and a null regex discards the harvester so the search goes on.
	 */
	private WSHarvester createHarvester_inCaseOfMatching(Substituter sub,
			int i, String value, IElementReferencable iref, WebServiceReturn wsRet, String propType) {
		    WSHarvester harvester = null;
		
		    // The matcher carries offset i and the value, and WSHarvester takes its begin offset
		    // and length from it.
		    DCMatcher m = new DCMatcher ( i , value.length()+i, value);
			
			// correlation between Set and get
		    String setVal = sub.getSubstitutedString();			
			if ( value.equals(setVal) ) {
				  RPTAdaptation adapt=wsRet.getRPTAdaptation(iref);
								
				  harvester = new WSHarvester();
				  harvester.createHarvester(adapt, m, propType, !(iref instanceof SimpleProperty));
				  if ((harvester.getStrLoc().getRegex()==null))
					harvester=null;
			}
			return harvester;
	}
	
	/**
	 * Only the list is cleared, and dc keeps its value until the next constructor call.
	 */
	public void uninit() {
		sources = null;		
	} // uninit

}
