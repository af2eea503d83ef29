/*
 * Splits a cookie property into id/value pairs at ';' and records where each pair's part starts in
 * the cookie's value text. The constructor fills three parallel lists, and start, next and the
 * getters walk them with one shared cursor. The getters read the current pair, and only next
 * advances.
 */
package com.ibm.rational.test.lt.recorder.ws.testgen.datacorrelation;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.ArrayList;

public class WSCookieString {
	private ArrayList<String> valueList ;
	private ArrayList<String> idList;
	private ArrayList<Integer> offsetList;
	private int curindex;
	
	
	/**
	 * Unless the name is Set-Cookie, the name and '=' are put in front, so the first part yields
	 * the cookie name as its id. Example: name C with value "a; b=x" gives the parts "C=a" and "
	 * b=x". The second part gets offset 4-2=2, and 2 plus id length 2 plus 1 is 5, where x sits.
	 */
	public WSCookieString(SimpleProperty cookie) {
		super();
		valueList = new ArrayList<String>();
		idList = new ArrayList<String>();
		offsetList = new ArrayList<Integer>();
		
		String refString=null;
	    String opt_cookieHeader ="" + cookie.getName() + '=';
	    String [] cookiePartsArray = null;
	    
	    boolean is_serverReturnedCookie = cookie.getName().equalsIgnoreCase("Set-Cookie");
	    if (is_serverReturnedCookie) refString=cookie.getValue();
	    else refString = opt_cookieHeader + cookie.getValue();
	    cookiePartsArray= refString.split(";");
		curindex=0;
		int offset=0;
		for ( int i=0; i<cookiePartsArray.length; i++){
			String part = cookiePartsArray[i];
		    int idx = part.indexOf('=');
			// Parts with no '=', a leading '=' or nothing after it are skipped, but their length
			// still advances the offset.
			if ((idx>0) & (idx+1 < part.length()))   {
		        idList.add(part.substring(0,idx));
				valueList.add(part.substring(idx+1));	
				// parts after the first are shifted by the prepended header
				if ((is_serverReturnedCookie == true) || (i==0)) offsetList.add(new Integer(offset));
				else offsetList.add( new Integer(offset - opt_cookieHeader.length()));
			}
		    offset+= part.length()+1;
		}	 
		
		
	}
	
	/**
	 * Drops only spaces from values and leaves ids and offsets as parsed, so a stripped value can
	 * be shorter than its span.
	 */
	public void removeWhiteSpace (){
		StringBuffer newStr=new StringBuffer();
		for ( int i=0; i<valueList.size(); i++){
			newStr.setLength(0);
			String tmp = valueList.get(i);
			for( int j=0; j<tmp.length();j++){
				if (tmp.charAt(j)!=' ') newStr.append(tmp.charAt(j));
			}
			valueList.set(i, newStr.toString());
		}
	}
	
	public void start (){
		curindex=0;
	}
	public boolean hasNext(){
		if (curindex<valueList.size()) return true;
		else return false;
	}
	public String next(){
		if (curindex<valueList.size()) return valueList.get(curindex++);
		else return null;
	}
	public String getValue(){
		if (curindex<valueList.size()) return valueList.get(curindex);
		else return null;
	}
	public String getId(){
		if (curindex<idList.size()) return idList.get(curindex);
		else return null;
	}
	public int getOffset(){
		if (curindex<offsetList.size()) return offsetList.get(curindex).intValue();
		else return -1;
	}
	public boolean isNull(){
		if ( (valueList==null) || ( valueList.size()==0)) return true;
		else return false;
	}
	
	
	
}
