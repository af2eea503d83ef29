/*
 * Turns each MethodUIElement into a table row of ten columns. Columns 0 to 5 climb the element's
 * parent chain: method, class, package, component, application and host. Each of those columns
 * gives a label and, when the column is visible, an image. Columns 6 to 9 format base time,
 * average base time, cumulative time and calls against the matching column totals.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.model.trace.ApplicationComponentUIElement;
import com.ibm.rpa.internal.ui.model.trace.ApplicationUIElement;
import com.ibm.rpa.internal.ui.model.trace.ClassUIElement;
import com.ibm.rpa.internal.ui.model.trace.HostUIElement;
import com.ibm.rpa.internal.ui.model.trace.MethodUIElement;
import com.ibm.rpa.internal.ui.model.trace.PackageUIElement;
import com.ibm.rpa.internal.ui.util.AbstractTableLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Tree Simple label provider class
 */
class SimpleLabelProvider extends AbstractTableLabelProvider {
    public SimpleLabelProvider(Number[] columnTotals) {
	// 10 is the number of columns that getColumnText below fills.
	super(columnTotals, 10);
    }

    public Image getColumnImage(Object element, int columnIndex) {
        // Non-method rows get no image and, in getColumnText, fall back to toString.
        if (!(element instanceof MethodUIElement)) {
            return null;
        }
        MethodUIElement _traceElement = (MethodUIElement) element;
        // Each image needs its column to be visible. The casts assume the parent chain has exactly
        // this order, so a parent of another type throws ClassCastException.
        if ( columnIndex == 0 && _columnVisibilities[columnIndex] ) {
            return _traceElement.getImage();
        } else if ( columnIndex == 1 && _columnVisibilities[columnIndex] ) {
            return ((ClassUIElement) _traceElement.getParent()).getImage();
        } else if ( columnIndex == 2 && _columnVisibilities[columnIndex] ) {
            return ((PackageUIElement) _traceElement.getParent().getParent()).getImage();
        } else if ( columnIndex == 3 && _columnVisibilities[columnIndex] ) {
            return ((ApplicationComponentUIElement) _traceElement.getParent().getParent().getParent()).getImage();
        } else if ( columnIndex == 4 && _columnVisibilities[columnIndex] ) {
            return ((ApplicationUIElement) _traceElement.getParent().getParent().getParent().getParent()).getImage();
        } else if ( columnIndex == 5 && _columnVisibilities[columnIndex] ) {
            return ((HostUIElement) _traceElement.getParent().getParent().getParent().getParent().getParent()).getImage();
        }
        return null;
    }
    
    public String getColumnText(Object element, int columnIndex) {
        if (!(element instanceof MethodUIElement)) {
            return element.toString();
        }
        MethodUIElement _traceElement = (MethodUIElement) element;
        switch (columnIndex) {
        	case 0: return _traceElement.getLabel();
        	case 1: return _traceElement.getParent().getLabel();
        	case 2: return _traceElement.getParent().getParent().getLabel();
        	case 3: return _traceElement.getParent().getParent().getParent().getLabel();
        	case 4: return _traceElement.getParent().getParent().getParent().getParent().getLabel();
        	case 5: return _traceElement.getParent().getParent().getParent().getParent().getParent().getLabel();
        	// The totals index is the column minus 6, so column 8 is formatted against
        	// _columnTotals[2], and column 9, calls, against _columnTotals[3] as an int.
        	case 6: return formatDouble(_traceElement.getBaseTime(),_columnTotals[0].doubleValue());
        	case 7: return formatDouble(_traceElement.getAverageBaseTime(), _columnTotals[1].doubleValue());
        	case 8: return formatDouble(_traceElement.getCumulativeTime(), _columnTotals[2].doubleValue());
        	case 9: return formatInteger(_traceElement.getCalls(),_columnTotals[3].intValue());
        	// Indexes past 9 have no text.
        	default: return null;
       }
    }    
}
