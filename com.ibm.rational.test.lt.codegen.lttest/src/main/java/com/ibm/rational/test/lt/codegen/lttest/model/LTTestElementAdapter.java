/*
 * Maps a behavior action, together with the type name it was given, to a generator ModelElement
 * tagged with one of the known element keys. A disabled action is always tagged as disabled,
 * whatever its type. An enabled action whose type matches one of the listed keys is wrapped under
 * that same key. Any other type yields null.
 */
package com.ibm.rational.test.lt.codegen.lttest.model;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.codegen.core.model.ICoreElementConstants;
import com.ibm.rational.test.lt.codegen.core.model.IElementAdapter;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;
import com.ibm.rational.test.lt.codegen.core.model.ModelElement;

public class LTTestElementAdapter implements IElementAdapter {

	/**
	 * Each branch that matches builds a ModelElement with the key it matched, so the key passed in
	 * comes back unchanged; for example LTLoop's class name gives a ModelElement of TYPE_CB_LOOP.
	 * Keys that no branch tests, such as TYPE_PACED_LOOP or TYPE_HARVESTER, give null.
	 */
	public IModelElement getAdapterFor(CBActionElement elem, String actionType) {
		ModelElement rtnVal = null;
		// This check runs before actionType is read, so a disabled element may come with a null
		// actionType. An enabled element needs a non-null actionType, because the branches below
		// call equals on it.
		if(!elem.isEnabled()) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_DISABLED, elem);
			return rtnVal;
		} else if (actionType.equals(ILTTestElementConstants.TYPE_CB_RANDOM_SELECTOR)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_CB_RANDOM_SELECTOR, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_CB_WEIGHT_BLOCK)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_CB_WEIGHT_BLOCK, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_LTTEST_ARBITRARY)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_LTTEST_ARBITRARY, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_DATAPOOL)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_DATAPOOL, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_TRANSACTION)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_TRANSACTION, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_CBTRANSACTION)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_CBTRANSACTION, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_CB_LOOP)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_CB_LOOP, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_CB_DELAY)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_CB_DELAY, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_LT_IF)) {
				rtnVal = new ModelElement(ILTTestElementConstants.TYPE_LT_IF, elem);
		} else if (actionType.equals(ILTTestElementConstants.TYPE_DIGITAL_CERTIFICATE)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_DIGITAL_CERTIFICATE, elem);
		}else if (actionType.equals(ICoreElementConstants.TYPE_SYNC_POINT)) {
			rtnVal = new ModelElement(ICoreElementConstants.TYPE_SYNC_POINT, elem);
		}else if (actionType.equals(ICoreElementConstants.TYPE_DATAVAR_CONTAINER)) {
			rtnVal = new ModelElement(ICoreElementConstants.TYPE_DATAVAR_CONTAINER, elem);
		}else if (actionType.equals(ILTTestElementConstants.TYPE_DATA_VARIABLE)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_DATA_VARIABLE, elem);
		}else if (actionType.equals(ILTTestElementConstants.TYPE_DATA_VARIABLE_ASSIGN)) {
			rtnVal = new ModelElement(ILTTestElementConstants.TYPE_DATA_VARIABLE_ASSIGN, elem);
		}
		// Null when the element is enabled and no branch matched.
		return rtnVal;
	}
}
