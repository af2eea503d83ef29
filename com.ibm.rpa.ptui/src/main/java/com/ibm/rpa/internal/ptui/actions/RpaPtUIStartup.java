/*
 * Early-startup hook whose only action is constructing a CheckRptTestType instance and discarding
 * it.
 */
package com.ibm.rpa.internal.ptui.actions;

import com.ibm.rpa.internal.ptui.propertyTesters.CheckRptTestType;

import org.eclipse.ui.IStartup;

public class RpaPtUIStartup implements IStartup {

	
	public RpaPtUIStartup() {}

	 public void earlyStartup() {
		 // initialization code
		 new CheckRptTestType();
	 	}
}
