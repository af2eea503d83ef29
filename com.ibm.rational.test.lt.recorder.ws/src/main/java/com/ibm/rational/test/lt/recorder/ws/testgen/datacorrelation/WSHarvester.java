package com.ibm.rational.test.lt.recorder.ws.testgen.datacorrelation;

import com.ibm.rational.test.lt.datacorrelation.testgen.DCStringLocator;
import com.ibm.rational.test.lt.datacorrelation.testgen.IDCStringLocator;
import com.ibm.rational.test.lt.datacorrelation.testgen.common.DCMatcher;
import com.ibm.rational.test.lt.models.behavior.webservices.RPTAdaptation;


public class WSHarvester {
	/**
	 * One locator per instance, so each createHarvester call overwrites the previous settings.
	 */
	private IDCStringLocator harvest;
	
	public WSHarvester() {
		super();		
		harvest=new DCStringLocator();
		
	}
	/* build data source on the identified match
	 * 
	 * @param adapt : the adaptation of the response element
	 * @param m : the matching between value to look-up and expected response 
	 * @param propType : the harvested property type
	 * @param fieldRefNeeded : whole field is harvested instead of a computed regex
	 */
	public void createHarvester ( RPTAdaptation adapt, DCMatcher m, String propType, boolean fieldRefNeeded ){
		// -- creat data source --
		harvest.setAction(adapt);
		String dataStr=m.group();
		harvest.setDataString(dataStr);
		harvest.setBeginOffset(m.start());						
		harvest.setPropertyType(propType);
		
		// Length -1 with ".*" harvests the entire field instead of the matched span.
		if (fieldRefNeeded) {
			harvest.setLength(-1);
			harvest.setRegex(".*");
		} else  {
			harvest.setLength(m.end()-m.start());
			harvest.findRegex();
			// Returns before setOcc with a null regex, which callers test to discard this
			// harvester.
			if (harvest.getRegex()==null) return;
			// create a StringBuffer with source to allow modification :
			StringBuffer sb = new StringBuffer(harvest.getRegex());
			harvest.setRegex(sb.toString());
		}
		
		harvest.setOcc(1); // Find first occurrence in dataString
	}// createHarvester

	public IDCStringLocator getStrLoc( ){
		return harvest;
	}
	
}
