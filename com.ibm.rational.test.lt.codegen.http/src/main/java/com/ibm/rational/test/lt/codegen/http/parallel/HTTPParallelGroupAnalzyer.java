package com.ibm.rational.test.lt.codegen.http.parallel;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.codegen.http.model.LTTestModelQuery;
import com.ibm.rational.test.lt.models.behavior.http.HTTPOptions;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.ServerConnection;
import com.ibm.rational.test.lt.models.behavior.lttest.util.LTTestUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class which will analyze the grouping of HTTP requests and mark them
 * as parallel when appropriate.
 *
 */
public class HTTPParallelGroupAnalzyer {

	/**
	 * Splits the enabled children into maximal runs of consecutive HTTPRequest elements; any other
	 * element ends a run. Each run is marked before recursing into the children.
	 */
	public static void processHTTPRequestGrouping(CBActionElement node ) {
		
		if ( node == null ) { return; } 
		
		Vector currentHTTPGroup = null;
		CBActionElement elm;
		Iterator eleIter = LTTestModelQuery.getEnabledElementsAtCurrentLevel(node).iterator();
		while (eleIter.hasNext()) {
			elm = (CBActionElement) eleIter.next();
			// Exact type-string match, so an element whose getType() differs is never grouped.
			if (HTTPRequest.class.getName().compareTo(elm.getType()) == 0) {
				if ( currentHTTPGroup == null ) { currentHTTPGroup = new Vector(); }
				currentHTTPGroup.add(elm);
			} else if ( currentHTTPGroup != null ) {
				httpRequestGroupFound(currentHTTPGroup);
				currentHTTPGroup=null;
			}
		}
		// Flushes a run that reaches the end of the level.
		if ( currentHTTPGroup != null ) {
			httpRequestGroupFound(currentHTTPGroup);
		}

		// now that the children are marked up, process them.
		eleIter = LTTestModelQuery.getEnabledElementsAtCurrentLevel(node).iterator();
		while (eleIter.hasNext()) {
			elm = (CBActionElement) eleIter.next();
			// Recursing on every element, not just containers, also visits each request's own
			// children.
			Vector vect = LTTestModelQuery.getPossibleEnabledChildrenFlows(elm);
			for ( int i = 0; i < vect.size(); i++ ) {
				processHTTPRequestGrouping((CBActionElement)vect.get(i));
			}
		}		
		
	}


	/**
	 * Determine if the two requests are on the same connection
	 * 
	 * @param req1
	 * @param req2
	 * @return boolean
	 */
	private static boolean areRequestsOnSameConnection(HTTPRequest req1, HTTPRequest req2) {
		// Compares by connection id, so both requests need a server connection.
		String con1Id = req1.getServerConnection().getId();
		String con2Id = req2.getServerConnection().getId();
		return con1Id.equals(con2Id);	
	}
	
	
	
	/**
	 * Given a set of requests mark them with the tmp attributes for
	 * parallelism.
	 *  
	 * @param httpGroup
	 */
	private static void httpRequestGroupFound(Vector httpGroup) {
		// setup a Map of the connections to indexes 
		HashMap connectionIdentificationMap = new HashMap();
		// Connections are numbered in order of first appearance. For example, A,B,A,C gives A=0,
		// B=1, C=2, and First gets 3.
		HTTPRequest[] requests = new HTTPRequest[httpGroup.size()];
		Integer intObj = null;
		int currentConnNum = 0;
		for ( int i = 0; i < httpGroup.size(); i++ ) {
			HTTPRequest req = (HTTPRequest)httpGroup.get(i);			
			requests[i] = req;
			ServerConnection serConn = req.getServerConnection();
			intObj = (Integer)connectionIdentificationMap.get(serConn.getId());
			if ( intObj == null ){ connectionIdentificationMap.put(serConn.getId(), new Integer(currentConnNum++)); }
		}
		
		// depending on option settings, setup the delays
		setupHTTPDelays(requests); 
		
		// setup the first in group
		HTTPParallelAttr.First firstInGroup = 
			new HTTPParallelAttr.First(connectionIdentificationMap.size());
		// Groups are never empty because the caller creates one on its first add. A single-request
		// group puts First, Member and Last on the same request.
		requests[0].setTempAttribute(HTTPParallelAttr.First.KEY,firstInGroup);

		// for all the http requests in the group.
		for ( int i = 0; i < requests.length; i++ ) {
			ServerConnection serConn = requests[i].getServerConnection();
			intObj = (Integer)connectionIdentificationMap.get(serConn.getId());
			HTTPParallelAttr.Member member = new HTTPParallelAttr.Member(intObj);
			requests[i].setTempAttribute(HTTPParallelAttr.Member.KEY,member);
		}
		
		// setup the last in the group
		requests[requests.length-1].setTempAttribute(
				HTTPParallelAttr.Last.KEY,new HTTPParallelAttr.Last());		
	}
	
	
	private static void setupHTTPDelays(HTTPRequest[] requests) {

		HashMap openConnections = new HashMap();
		HTTPRequest primaryRequest = null;
		
		if ( requests.length == 0 ) {
			return;
		}
		
		HTTPOptions opts = (HTTPOptions)LTTestUtil.getOptionsOfType(
				LTTestModelQuery.findLTTest(requests[0]), HTTPOptions.class);
		// With new-client delay turned on, no delay elements are added.
		if ( opts != null && opts.isNewClientDelay() ) {
			return;
		}
		
		for ( int i = 0; i < requests.length; i++ ) {
			// Later requests depend on the most recent primary seen. A primary compared with
			// itself shares its connection, so it gets no dependency.
			if ( requests[i].isPrimary() ) {
				primaryRequest = requests[i]; 
			}
			
			// record the open connections
			if ( ! openConnections.containsKey(requests[i].getServerConnection().getId()) ) {
				// False means no request on this connection waits on the primary yet.
				openConnections.put(requests[i].getServerConnection().getId(),new Boolean(false));
			}
			
			// The first request never gets a delay element, even when its own delay is nonzero.
			if ( i > 0 ) {
				
				// if the current request is NOT on the same connetion as the 
				// primary request and we don't have the connection open, then
				// it depends on the primary request
				boolean dependencyExists =false;
				// Only the first request on each other connection after a primary depends on it.
				// Marking the connection true stops later ones on it from depending.
				if ( primaryRequest != null && 
						!areRequestsOnSameConnection(requests[i],primaryRequest) &&  
						((Boolean)openConnections.get(requests[i].getServerConnection().getId())).booleanValue() == false) {
					dependencyExists = true;
				}

				// insert a delay if needed.
				if ( requests[i].getDelay() != 0 || dependencyExists ) {
					// The delay is cast to int.
					HTTPDelayElement delayElem = new HTTPDelayElement((int)requests[i].getDelay());
					requests[i].setTempAttribute(HTTPDelayElement.KEY, delayElem);
					if ( dependencyExists ) {
						delayElem.setDependencyId(primaryRequest.getId());	
						openConnections.put(requests[i].getServerConnection().getId(),new Boolean(true));	
					}
				}
			}
		}	
	}
}
