/*
 * Wraps a behavior element in a new ModelElement tagged with the given action type, but only for
 * the four types checked below.
 */
package com.ibm.rational.test.lt.codegen.http.model;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.model.ModelElement;
import com.ibm.rational.test.lt.codegen.lttest.lang.ILTTestTranslationConstants;

public class HTTPElementAdapter implements IElementAdapter {

	public HTTPElementAdapter() {
		super();
	}

	/**
	 * actionType must not be null, because equals is called on it directly; the element is passed
	 * through unchanged as the wrapped model object.
	 */
	public IModelElement getAdapterFor(CBActionElement elem,String actionType) {
		ModelElement rtnVal = null;		
		if ( actionType.equals(IHTTPElementConstants.TYPE_HTTP_REQUEST)) {
			rtnVal = new ModelElement(IHTTPElementConstants.TYPE_HTTP_REQUEST,elem);
		} 
		if ( actionType.equals(IHTTPElementConstants.TYPE_HTTP_PAGE) ) {	
			rtnVal = new ModelElement(IHTTPElementConstants.TYPE_HTTP_PAGE,elem);
		}		
		if ( actionType.equals(IHTTPElementConstants.TYPE_HTTP_ENTRUST) ) {	
			rtnVal = new ModelElement(IHTTPElementConstants.TYPE_HTTP_ENTRUST,elem); 
		}
		if ( actionType.equals(ILTTestTranslationConstants.TYPE_KERBEROS) ) {
			rtnVal = new ModelElement(ILTTestTranslationConstants.TYPE_KERBEROS,elem);
		}		
		// Returns null when actionType matches none of the four constants, so callers must handle
		// an absent adapter.
		return rtnVal;
	}
}
