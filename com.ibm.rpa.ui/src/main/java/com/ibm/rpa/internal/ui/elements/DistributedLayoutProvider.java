/*
 * Hands the distributed table its content and label providers, creating each one once and then
 * reusing it. The content provider is built with the filter viewer given at construction, and the
 * label provider with the column totals.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.util.AbstractFilteredContentProvider;
import com.ibm.rpa.internal.ui.util.ITableLayoutProvider;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;

// Supplies the content and label providers for the distributed table,
// reusing the content provider with the current filter
public class DistributedLayoutProvider implements ITableLayoutProvider {
    // references
    private AbstractFilteredContentProvider _contentProvider;

    private IBaseLabelProvider _labelProvider;

    private Number[] _columnTotals;
    
    private RtbFilterViewer _filter;

    public DistributedLayoutProvider(Number[] columnTotals, RtbFilterViewer filter) {
        _columnTotals = columnTotals;
        _filter = filter;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.util.ITableLayoutProvider#getContentProvider()
     */
    public IContentProvider getContentProvider() {
        // Later calls reuse the same content provider and set the stored filter on it again
        // instead of building a new one.
        if(_contentProvider == null) {
            _contentProvider = new DistributedContentProvider(_filter);
        }
        else {
        	_contentProvider.setFilter(_filter);
        }
        return _contentProvider;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpa.internal.ui.util.ITableLayoutProvider#getLabelProvider()
     */
    public IBaseLabelProvider getLabelProvider() {
        if(_labelProvider == null) {
            _labelProvider = new DistributedLabelProvider(_columnTotals);
        }
        return _labelProvider;
    }
}
