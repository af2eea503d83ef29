/*
 * Produces no translation of its own and only routes child elements: getTranslationFor always
 * returns a new empty collection, while translateChildren translates each typed child through the
 * inherited translateUnknownElemType and hangs the results under a given parent.
 */
package com.ibm.rational.test.lt.codegen.core.lang.pleiades;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.lang.AbstractTranslator;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.TranslationException;
import com.ibm.rational.test.lt.codegen.core.model.IModelElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CommonElementTranslator extends AbstractTranslator {

	public Collection getTranslationFor(IModelElement modelElement) throws TranslationException {
		Collection rtnVal = new ArrayList();
		return rtnVal;
	}
	protected void translateChildren(ILanguageElement parentLangElem, List childElements)
			throws ConfigurationException, TranslationException {
		Iterator reqIter = childElements.iterator();
		while (reqIter.hasNext()) {
			// Every entry of childElements must be a CBActionElement, or this cast throws
			// ClassCastException.
			CBActionElement elem = (CBActionElement) reqIter.next();
			String typeValue = elem.getType();
			// A child with a null type is logged with its id and skipped, so its own children are
			// never reached through this loop.
			if (typeValue == null) {
				String[] msgArgs = { elem.getId() };
				log.log(codegenPlugin, "RPTA0197E_MISSING_TYPE_ATTRIBUTE", 49, msgArgs);
				continue;
			}
			Iterator tmpIter;
			Collection childTranslation = null;
			childTranslation = translateUnknownElemType(elem);
			tmpIter = childTranslation.iterator();
			while (tmpIter.hasNext()) {
				ILanguageElement langElem = (ILanguageElement) tmpIter.next();
				// Only parentless results are attached, so a language element already placed under
				// another parent keeps that parent and is not linked twice.
				if (langElem.getParent() == null) {
					parentLangElem.addChild(langElem);
					langElem.setParent(parentLangElem);
				}
			}
		}
	}

}
