/*
 * Stand-in, not the real product: the test workbench's labels of data correlation elements, for
 * the colours of substituters and harvesters.
 */
package com.ibm.rational.test.lt.testeditor.dc;

import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.testeditor.LoadTestEditorPlugin;

import org.eclipse.swt.graphics.Color;

public class DataCorrelationLabelProvider {

	private static final DataCorrelationLabelProvider INSTANCE = new DataCorrelationLabelProvider();

	private DataCorrelationLabelProvider() {
	}

	public static DataCorrelationLabelProvider getInstance() {
		return INSTANCE;
	}

	/** @return the background of a substituter or harvester */
	public static Color getBackground(Object element) {
		return LoadTestEditorPlugin.getColor(key(element) + ".bg"); //$NON-NLS-1$
	}

	/** @return the foreground (border) of a substituter or harvester */
	public static Color getForeground(Object element) {
		return LoadTestEditorPlugin.getColor(key(element) + ".fg"); //$NON-NLS-1$
	}

	private static String key(Object element) {
		return element instanceof Substituter ? "substituted.reference.color" : "used.reference.color"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
