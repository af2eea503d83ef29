package com.ibm.rpa.internal.ui.linking;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;

/**
 * Generates the appropriate subtype of TimeSelection based on the object selected and any
 * available offsets. 
 * 
 * If the selection is an IEObjectSelection, offsets from start of Host & agent lifetime,
 * along with TRCFullMethodInvocation and TRCThread have time offsets to use for this.
 * 
 * Other objects do not have timing information, and should be given exact time values through 
 * this factory.
 *
 */
public class TimeSelectionFactory {

	/**
	 * Generate the appropriate TimeSelection given any IEObjectSelection or 
	 * isupported object, which can provide time data.
	 * 
	 * @param selections
	 * @return the appropriate time selection or select nothing if an inapplicable type is given
	 */
	public static TimeSelection getTimeSelection(Object[] selections) {
		// A null array throws, and an empty one gives the no-match result below.
		ArrayList timeSelections = new ArrayList();
		for (int i = 0; i < selections.length; i++) {
			timeSelections.add(getTimeSelection(selections[i]));
		}
		Iterator iter = timeSelections.iterator();
		// With no usable entry the result is start Double.MAX_VALUE and end 0, which no agent time
		// can fall inside.
		double minTime = Double.MAX_VALUE;
		double maxTime = 0;
		TimeSelection ts;
		
		while (iter.hasNext()) {
			ts = (TimeSelection) iter.next();
			// Inapplicable types yield no time selection
			if (ts == null) {
				continue;
			}
			
			minTime = Math.min(minTime, ts.getStartDate());
			// For example, 100 to 200 and 150 to 300 combine to 100 to 300.
			maxTime = Math.max(maxTime, ts.getEndDate());
		}

		// The union carries no EObject, so it reports itself empty.
		return new TimeSelection(minTime, maxTime, null);		
	}
	
	/**
	 * Generate the appropriate TimeSelection given any IEObjectSelection, 
	 * TRCFullMethodInvocation, TRCThread or Double.
	 * 
	 * @param thing
	 * @return the time selection, or null for an unsupported type
	 */
	public static TimeSelection getTimeSelection(Object thing) {

		TimeSelection timeSelection = null;
		if (thing instanceof IEObjectSelection) {
			IEObjectSelection eSelection = (IEObjectSelection) thing;
			// Unwraps to the model object so both paths share the checks below. An unsupported
			// wrapped object gives null.
			thing = eSelection.getEObject();
			// Now use logic below
		} 
		if (thing instanceof TRCFullMethodInvocation) {
			timeSelection = new TraceTimeSelection((TRCFullMethodInvocation) thing);
		} else if (thing instanceof TRCThread) {
			timeSelection = new TraceTimeSelection((TRCThread) thing);
		} else if (thing instanceof Double) {
			// We can create a TimeSelection from a double value
			timeSelection = new TimeSelection(((Double) thing).doubleValue(), null);
		}

		// Null for any type not handled above, including null input. A Double gives a point in
		// time with no EObject.
		return timeSelection;
	}

	private TimeSelectionFactory() {
		//Access through static methods
	}
}
