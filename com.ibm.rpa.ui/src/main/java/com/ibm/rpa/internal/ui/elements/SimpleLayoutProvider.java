/*
 * Hands out one lazily created content provider and one label provider for the flat method list,
 * returning the same instances on later calls.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.util.ITableLayoutProvider;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;

/**
 * An implementer of ITableLayoutProvider which provides a simple flat list of
 * methods.
 */
public class SimpleLayoutProvider implements ITableLayoutProvider {
    private SimpleContentProvider _contentProvider;

    private IBaseLabelProvider _labelProvider;

    private Number[] _columnTotals;
    
    
    private RtbFilterViewer _filter;

    public SimpleLayoutProvider(Number[] columnTotals, RtbFilterViewer filter) {
        _columnTotals = columnTotals;
        _filter = filter;

    }

    public IContentProvider getContentProvider() {
        if (_contentProvider == null) {
            _contentProvider = new SimpleContentProvider(_filter);
        }
        else
        {
            // On reuse, the filter given to the constructor is applied again.
            _contentProvider.setFilter(_filter);
        }
        return _contentProvider;
    }

    public IBaseLabelProvider getLabelProvider() {
        if (_labelProvider == null) {
            // Built once with the constructor's totals; later calls return this same instance.
            _labelProvider = new SimpleLabelProvider(_columnTotals);
        }
        return _labelProvider;
    }
}
