/*
 * Supplies the content and label providers for the data source table. Each provider is created
 * lazily on its first request, and later calls return the same instance.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.util.ITableLayoutProvider;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;

public class DataSourceListLayoutProvider implements ITableLayoutProvider {
	private IContentProvider _contentProvider = null;
	private IBaseLabelProvider _labelProvider = null;
	
	public IContentProvider getContentProvider() {
		if (_contentProvider == null) {
			_contentProvider = new DataSourceListContentProvider();
		}
		return _contentProvider;
	}

	public IBaseLabelProvider getLabelProvider() {
		if (_labelProvider == null) {
			_labelProvider = new DataSourceListLabelProvider();
		}
		return _labelProvider;
	}

}
