/*
 * Stand-in for TPTP's grid layout utilities.
 */
package org.eclipse.hyades.ui.util;

import org.eclipse.swt.layout.GridData;

public class GridUtil {

	public static GridData createFill() {
		return new GridData(GridData.FILL_BOTH);
	}

	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}
}
