/*
 * Stand-in for TPTP's test UI grid layout utilities.
 */
package org.eclipse.hyades.test.ui.datapool.internal.util;

import org.eclipse.swt.layout.GridData;

public class GridDataUtil {

	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}
}
