/*
 * Builds the full request text once, at construction: the fragment's text, then userid and
 * password elements, all inside a CT_Get element. Only the built string is kept, so later changes
 * to the fragment are not reflected.
 */
package com.ibm.rpa.itm.query;

public class CTGetQuery {

	private String _queryString;

	private static final String OPEN_CTGET_TAG = 
		"<CT_Get>";

	private static final String CLOSE_CTGET_TAG =
		"</CT_Get>";

	private static final String OPEN_USER_TAG = 
		"<userid>";
	private static final String CLOSE_USER_TAG = 
		"</userid>";

	private static final String OPEN_PW_TAG =  
		"<password>";
	private static final String CLOSE_PW_TAG = 
		"</password>";
	
	public CTGetQuery(IQueryFragment fragment, String username, String password) {
		
		// With user "u" and password "p", the result is "<CT_Get>" + fragment +
		// "<userid>u</userid><password>p</password></CT_Get>".
		_queryString = new StringBuffer(OPEN_CTGET_TAG)
			.append(fragment.getQueryFragment())
			.append(OPEN_USER_TAG).append(username)
			.append(CLOSE_USER_TAG)
			.append(OPEN_PW_TAG).append(password)
			.append(CLOSE_PW_TAG)
			.append(CLOSE_CTGET_TAG)
			.toString();
    }

    public String getQueryString() {
    	return _queryString;
    }

    public String toString() {
    	return getQueryString();
    }

}
