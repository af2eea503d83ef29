package com.ibm.rational.test.lt.codegen.lttest.config;

import com.ibm.rational.test.lt.codegen.core.config.pleiades.AbstractLTCodegenPreferences;
import com.ibm.rational.test.lt.codegen.lttest.model.ILTTestElementConstants;
import com.ibm.rational.test.lt.models.behavior.lttest.LTFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Configuration settings for LTTest code generation.
 */
public class LTTestExtensionPreferences extends AbstractLTCodegenPreferences {

	/********************************************************************************
	 * Public methods
	 ********************************************************************************/

	/**
	 * Return the id of the model reader being used to populate the supported model 
	 * element types and structures for this configuration.
	 */
	public String getModelReaderType() {
		// Returns the same id as getStructureDefinitionType(), so changing only one makes the two
		// differ.
		return "codegenLTTestExtensions";
	}
	
	/**
	 * Return the id of the model structure definition used to construct the structure.
	 */
	public String getStructureDefinitionType() {
		return "codegenLTTestExtensions";
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.config.pleiades.AbstractLTCodegenPreferences#getSupportedModelElementTypes()
	 */
	public String[] getSupportedModelElementTypes() {
		ArrayList types = new ArrayList();
		// the super class types come first, followed by the LTTest types
		String[] superTypes = super.getSupportedModelElementTypes();
		for (int idx = 0; idx < superTypes.length; idx++) {
			types.add(superTypes[idx]);
		}
		
		// Added after the super class types in this order, which becomes the order of the returned
		// array.
		types.add(ILTTestElementConstants.TYPE_LTTEST_ARBITRARY);
		types.add(ILTTestElementConstants.TYPE_DATAPOOL);
		types.add(ILTTestElementConstants.TYPE_TRANSACTION);
		types.add(ILTTestElementConstants.TYPE_CBTRANSACTION);
		types.add(ILTTestElementConstants.TYPE_CB_LOOP);
		types.add(ILTTestElementConstants.TYPE_LT_IF);
		types.add(ILTTestElementConstants.TYPE_LT_CONTAINER);
		
		String[] rtnVal = new String[types.size()];
		types.toArray(rtnVal);
		return rtnVal;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.codegen.core.config.pleiades.AbstractLTCodegenPreferences#supportsFeatures(java.util.List)
	 */
	public LTTestExtensionPreferences supportsFeatures(List featureList) {
		boolean foundLt = false;
		// Stops at the first match. Every element must be an LTFeature, or the cast fails.
		for(Iterator lit = featureList.iterator(); lit.hasNext() && !foundLt; ) { 
			LTFeature f = (LTFeature)lit.next();
			// Only an exact match on this feature id counts, and a null value throws.
			if (f.getValue().equals("com.ibm.rational.test.lt.feature.lt")) {
				foundLt = true;
			}
		}
		// Returns null rather than a flag when the feature is missing, including for an empty
		// list, so callers must check for null.
		return foundLt ? this : null;
	}
}
