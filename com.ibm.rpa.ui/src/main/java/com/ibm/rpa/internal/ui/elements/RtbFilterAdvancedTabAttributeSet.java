/*
 * Supplies the advanced filter tab with three filterable attributes, the method, class and package
 * name features of the trace model, each offering the same fixed list of relational operators.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators;
import org.eclipse.hyades.models.trace.TracePackage;
import org.eclipse.hyades.ui.filters.IAdvancedTabAttributeSet;
import org.eclipse.hyades.ui.filters.IFilterAttribute;
import org.eclipse.hyades.ui.internal.filters.BasicFeatureFilterAttribute;

public class RtbFilterAdvancedTabAttributeSet implements IAdvancedTabAttributeSet {
	/**
	 * Operators are looked up by their integer value, and this one array is shared by all three
	 * attributes.
	 */
	public static final RelationalOperators[] RTB_FILTER_ADVANCED_OPERATORS = {
		RelationalOperators.get(6),
		RelationalOperators.get(2),
		RelationalOperators.get(5),
		RelationalOperators.get(1),
		RelationalOperators.get(0),
		RelationalOperators.get(4),
		RelationalOperators.get(3)
	};
	
	public static final IFilterAttribute[] RTB_FILTER_ADVANCED_ATTRIBUTES = {
		new BasicFeatureFilterAttribute("rtb.filter.method", //$NON-NLS-1$
									RPAUIMessages.rtbAdvancedFilterMethod,
									TracePackage.eINSTANCE.getTRCMethod_Name(),
									RTB_FILTER_ADVANCED_OPERATORS,
									true),
		new BasicFeatureFilterAttribute("rtb.filter.class", //$NON-NLS-1$
									RPAUIMessages.rtbAdvancedFilterClass,
									TracePackage.eINSTANCE.getTRCClass_Name(),
									RTB_FILTER_ADVANCED_OPERATORS,
									true),
		new BasicFeatureFilterAttribute("rtb.filter.package", //$NON-NLS-1$
								RPAUIMessages.rtbAdvancedFilterPackage,
								TracePackage.eINSTANCE.getTRCPackage_Name(),
								RTB_FILTER_ADVANCED_OPERATORS,
								true)
    };

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every user.
	 */
	public IFilterAttribute[] getAttributes() {
		return RTB_FILTER_ADVANCED_ATTRIBUTES;
	}

}
