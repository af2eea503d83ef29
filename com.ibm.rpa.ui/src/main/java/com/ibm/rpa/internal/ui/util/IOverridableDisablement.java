package com.ibm.rpa.internal.ui.util;

/**
 * Interface to use for disabling a composite and forcing all children to be disabled
 */
public interface IOverridableDisablement
{
	/**
	 * A way to force disablement of widgets on or off
	 * @param enable
	 */
	public void setOverrideEnabled(boolean enable);
}
