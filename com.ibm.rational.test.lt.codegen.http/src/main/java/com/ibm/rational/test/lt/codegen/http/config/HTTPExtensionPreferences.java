/*
 * Extends the LTTest code-generation preferences for HTTP tests. It reports its own model-reader
 * and structure-definition type names. It appends the HTTP page, request and Entrust element types
 * to the inherited list. It accepts a test only when the test's feature list contains the HTTP
 * feature id.
 */
package com.ibm.rational.test.lt.codegen.http.config;

import com.ibm.rational.test.lt.codegen.http.model.IHTTPElementConstants;
import com.ibm.rational.test.lt.codegen.lttest.config.LTTestExtensionPreferences;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HTTPExtensionPreferences extends LTTestExtensionPreferences {

    public HTTPExtensionPreferences() {
    } 

    public String getModelReaderType() {
        return "codegenHTTPExtensions"; //$NON-NLS-1$
    }

    public String getStructureDefinitionType() {
        return "codegenHTTPExtensions"; //$NON-NLS-1$
    }
    
    public String[] getSupportedModelElementTypes() {
        ArrayList types = new ArrayList();
        // Inherited types keep their order and come first; the three HTTP types are appended after
        // them, so an inherited list of two gives a result of five.
        String[] superTypes = super.getSupportedModelElementTypes();
        for(int idx = 0; idx < superTypes.length; idx++) {
            types.add(superTypes[idx]);
        }
        types.add(IHTTPElementConstants.TYPE_HTTP_PAGE);
        types.add(IHTTPElementConstants.TYPE_HTTP_REQUEST);
        types.add(IHTTPElementConstants.TYPE_HTTP_ENTRUST);
        String rtnVal[] = new String[types.size()];
        types.toArray(rtnVal);
        return rtnVal;
    }
    
    
    public LTTestExtensionPreferences supportsFeatures(List featureList) {
    	Iterator featureIterator= featureList.iterator();
    	boolean foundHttp = false;
    	// Stops at the first feature whose value equals the HTTP feature id. An empty list returns
    	// null. Each entry must be an LTFeature, or the cast throws ClassCastException.
    	while(featureIterator.hasNext() && !foundHttp) {
    		LTFeature feature = (LTFeature) featureIterator.next();
    		if(feature.getValue().equals("com.ibm.rational.test.lt.feature.http")) { //$NON-NLS-1$
    			foundHttp = true;
    		}
    	}
    	// A match returns this same preferences object, not a new one; no match returns null.
    	if(foundHttp) {
    		return this;
    	} else {
    		return null;
    	}
    }

}
