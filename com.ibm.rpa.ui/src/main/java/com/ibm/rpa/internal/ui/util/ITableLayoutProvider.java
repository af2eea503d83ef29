/*
 * Pairs a JFace content provider with a label provider, so both come from one object.
 */
package com.ibm.rpa.internal.ui.util;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;

public interface ITableLayoutProvider
{
	public IContentProvider getContentProvider();
	
	public IBaseLabelProvider getLabelProvider();
	
}
