/*
 * Supplies icons and text for the five columns of the distributed trace table: label, base time,
 * average base time, cumulative time and call count. Numeric columns are formatted against the
 * column totals passed at construction, using the inherited format helpers.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;
import com.ibm.rpa.internal.ui.model.trace.ApplicationComponentUIElement;
import com.ibm.rpa.internal.ui.model.trace.ApplicationUIElement;
import com.ibm.rpa.internal.ui.model.trace.ClassUIElement;
import com.ibm.rpa.internal.ui.model.trace.HostUIElement;
import com.ibm.rpa.internal.ui.model.trace.MethodUIElement;
import com.ibm.rpa.internal.ui.model.trace.PackageUIElement;
import com.ibm.rpa.internal.ui.util.AbstractTableLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the filter viewer
 * 
 */
class DistributedLabelProvider extends AbstractTableLabelProvider {

    /**
     * Creates the label provider with the given column totals
     */
    public DistributedLabelProvider(Number[] columnTotals) {
        // Five is the number of columns this provider fills.
        super(columnTotals, 5);
    }

    public Image getColumnImage(Object element, int i) {
        // An image is shown only in column 0, and only while that column is visible. Each
        // recognised element type supplies its own image, and any other type gets none.
        if (i == 0 && _columnVisibilities[i]) {
            if (element instanceof HostUIElement) {
                return ((HostUIElement) element).getImage();
            } else if (element instanceof ApplicationUIElement) {
                return ((ApplicationUIElement) element).getImage();
            } else if (element instanceof ApplicationComponentUIElement) {
                return ((ApplicationComponentUIElement) element).getImage();
            } else if (element instanceof PackageUIElement) {
                return ((PackageUIElement) element).getImage();
            } else if (element instanceof ClassUIElement) {
                return ((ClassUIElement) element).getImage();
            } else if (element instanceof MethodUIElement) {
                return ((MethodUIElement) element).getImage();
            }
        }
        return null;
    }

    public String getColumnText(Object element, int i) {
        if (!(element instanceof AbstractRTBUIElement)) {
            // Elements that are not trace UI elements show their toString text in every column.
            return element.toString();
        }
        AbstractRTBUIElement _traceElement = (AbstractRTBUIElement) element;
        switch(i) {
            case 0:
                return _traceElement.getLabel();
            case 1:
                // Column i uses total i-1, because the label column has no total. For example,
                // column 3 formats the cumulative time against _columnTotals[2].
                return formatDouble(_traceElement.getBaseTime(), _columnTotals[0].doubleValue());
            case 2:
                return formatDouble(_traceElement.getAverageBaseTime(), _columnTotals[1].doubleValue());
            case 3:
                return formatDouble(_traceElement.getCumulativeTime(), _columnTotals[2].doubleValue());
            case 4:
                return formatInteger(_traceElement.getCalls(), _columnTotals[3].intValue());
        }
        // Any column index outside 0 to 4 gets no text.
        return null;
    }
}
